/*
 * Checks runtime permissions, including a storage check that also counts all-files access and
 * paths inside the app's own directories. requestPermission calls back at once when everything is
 * granted. Otherwise it needs a FragmentActivity whose state is not saved, and it adds a headless
 * PermissionFragment there. That fragment's onCreate starts the system request, and its result
 * handler removes the fragment and reports the granted or denied permissions to the listener. The
 * listener and the permission list live only in the fragment's fields, not its arguments.
 */
package com.stone.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.stone.app.AppManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：检查、申请（通过当前界面上的无界面 Fragment）、打开应用设置
 */
public class PermissionsUtil {
    /**
     * Tag under which the headless fragment is added.
     */
    private static final String TAG_FRAGMENT = "PermissionsUtil";

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            // Every permission must be granted; an empty list counts as granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 读写存储：Android 11 起有所有文件访问权限也算
     */
    public static boolean hasPermissionStorage(Context context) {
        // From API level 30, all-files access is enough on its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            return true;
        }
        return hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 访问 path 是否不缺存储权限：应用自己的目录不需要权限
     */
    public static boolean hasPermissionStorage(Context context, String path) {
        if (path != null) {
            File ext = context.getExternalFilesDir(null);
            // A prefix match against the parent of the internal files directory and the parent of
            // the external files directory. A path under either counts as granted without asking.
            if (path.startsWith(context.getFilesDir().getParent())
                    || (ext != null && path.startsWith(ext.getParent()))) {
                return true;
            }
        }
        return hasPermissionStorage(context);
    }

    public static boolean hasPermissionCamera(Context context) {
        return hasPermission(context, Manifest.permission.CAMERA);
    }

    /**
     * 已全部授予时直接回调；否则在 context（或当前界面）上弹出系统授权框，结果通过 listener 返回
     */
    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        // An empty permission list also ends here, with a grant.
        if (hasPermission(context, permissions)) {
            listener.permissionGranted(permissions);
            return;
        }
        // A non-Activity context, such as the application, falls back to the activity that
        // AppManager reports as current.
        Activity activity = context instanceof Activity ? (Activity) context : AppManager.getInstance().currentActivity();
        // Committing after state is saved throws, so this case is reported as denied without
        // asking.
        if (!(activity instanceof FragmentActivity) || ((FragmentActivity) activity).getSupportFragmentManager().isStateSaved()) {
            listener.permissionDenied(permissions);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.listener = listener;
        // Handed over through fields, so a recreated fragment has neither value. commitNow runs
        // the transaction at once, not later.
        fragment.permissions = permissions;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, TAG_FRAGMENT).commitNow();
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void gotoSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 发出申请并接收结果后移除自己
     */
    public static class PermissionFragment extends Fragment {
        /**
         * Not saved across recreation; onCreate removes the fragment when these are missing.
         */
        PermissionListener listener;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // 重建后没有回调，直接移除
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The request code is not checked in the result, since each fragment sends only one
            // request.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // A result missing from grantResults counts as denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // The fragment is removed before the listener runs, so a new request from inside the
            // callback does not find the old one.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An interrupted request can return empty arrays. For a request for CAMERA, that gives
            // permissions [] and denied [], which reaches the else branch.
            if (permissions.length > 0 && denied.isEmpty()) {
                listener.permissionGranted(permissions);
            } else {
                // In that case the original list (CAMERA) is reported as denied. Otherwise only
                // the refused permissions are reported.
                listener.permissionDenied(denied.isEmpty() ? this.permissions : denied.toArray(new String[0]));
            }
        }
    }
}
