/*
 * Handles DownloadManager broadcasts for one tracked download. A completion broadcast counts only
 * when its id equals the "download_id" saved in shared preferences. The file's URI is then passed
 * to the APK installer, and the download row's details are logged. Static fields carry that
 * outcome to a later notification-click broadcast, which opens the downloaded file only if the
 * last completion succeeded.
 */
package com.stone.app.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCLogUtils;

import java.io.FileNotFoundException;

public class CompleteReceiver extends BroadcastReceiver {

    private DownloadManager downloadManager;
    /**
     * Static so the outcome outlives this receiver instance within the process; the click branch
     * reads both fields.
     */
    private static boolean successDownlaod = false;
    private static long download_id = 0L;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // Reset before any check, so a broadcast for another id or one with no file leaves the
            // click branch doing nothing.
            successDownlaod = false;
            download_id = 0L;
            // 下载完成
            try {
                System.out.println("下载完成");
                long download_id_temp = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,0);
                long downID_sp_value = AppSharedPreferences.getInstance().getLongValue("download_id", 0L);
                // Completions of other downloads return here with the flags left cleared.
                if(download_id_temp != downID_sp_value) return;

                download_id = download_id_temp;
                downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = downloadManager.getUriForDownloadedFile(download_id);
                // A null URI means the download did not finish successfully, so success stays
                // false and nothing is installed.
                if (uri == null) return;
                successDownlaod = true;
                // Installation is requested before the logging query, so a failure while logging
                // cannot stop it.
                GCDeviceUtils.installApkByUri(context,uri);

                //use the download_id to the detailed download info
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(download_id_temp);
                Cursor cursor = downloadManager.query(query);
                // Everything inside this block only logs; the finally closes the cursor even if a
                // column lookup throws.
                if (cursor != null) {
                    try {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            String strLocalFileName = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                            String strMessage = "下载文件信息";
                            strMessage += "\n下载编号＝" + cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                            strMessage += "\n下载地址＝" + cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                            strMessage += "\n下载本地＝" + cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                            strMessage += "\n下载大小＝" + cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            strMessage += "\n下载类型＝" + cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                            strMessage += "\n下载状态＝" + cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            GCLogUtils.d(strMessage);
                        }
                    }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (SecurityException se) {
                se.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {

            System.out.println("用户点击了通知");
            // Opens the file by the id stored at the last matched completion; with no successful
            // completion it does nothing.
            if (successDownlaod) {//下载完成
                downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                try {
                    downloadManager.openDownloadedFile(download_id);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
