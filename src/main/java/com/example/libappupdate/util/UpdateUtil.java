/*
 * Queues an APK download with the system DownloadManager, built from the options, and opens the
 * package installer on the file once that download completes. update enqueues the request, keeps
 * the returned id, and registers a receiver for completion broadcasts that reacts only to that id.
 */
package com.example.libappupdate.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * 用系统的 DownloadManager 下载新版本的 apk, 下载完成后打开安装界面
 */
public class UpdateUtil {

    public static void update(Context context, DownloadManagerOptations options) {
        // Uses the application context so that the receiver and the later startActivity don't
        // depend on the calling screen still being alive.
        final Context appContext = context.getApplicationContext();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(options.url));
        request.setTitle(options.title);
        request.setDescription(options.description);
        request.setAllowedNetworkTypes(options.allowedNetworkTypes);
        request.setAllowedOverRoaming(options.roaming);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //保存到 app 自己的外部下载目录, 文件名 = 名字.apk
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, options.name + ".apk");
        final DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        final long id = downloadManager.enqueue(request);
        //下载完成 -> 安装
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // A completion broadcast arrives for every download in the system. The -1 default
                // never equals an enqueued id, so other downloads are ignored and the receiver
                // stays registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                // Unregistered on the first matching broadcast, so the install screen opens at
                // most once per update call.
                appContext.unregisterReceiver(this);
                Uri uri = downloadManager.getUriForDownloadedFile(id);
                // Null when the download did not finish successfully. In that case nothing is
                // installed.
                if (uri == null) {
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                // NEW_TASK is needed because the start comes from a non-activity context. The read
                // grant lets the installer open the downloaded file's URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                appContext.startActivity(install);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
