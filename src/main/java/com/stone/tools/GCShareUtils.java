package com.stone.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 系统分享
 */
public class GCShareUtils {

    private final Context mContext;

    public GCShareUtils(Context context) {
        mContext = context;
    }

    /**
     * Opens the system share sheet titled title: an existing file path is sent as the file itself
     * (through the app's FileProvider), any other content as plain text.
     */
    public void shareToSystem(Activity activity, String content, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        File file = TextUtils.isEmpty(content) ? null : new File(content);
        if (file != null && file.isFile()) {
            intent.setType(GCFileUtils.getFileMimeTypeFromFile(file));
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, content);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
