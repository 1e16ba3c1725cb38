/*
 * Downloads the APK named by the downloadUrl string resource into the public Downloads folder
 * through DownloadManager and opens the package installer once a download completes. Each start
 * replaces the completion receiver, deletes the old file and enqueues a new download. The receiver
 * launches the installer and stops the service, and onDestroy unregisters the receiver.
 */
package com.lorbedex.wolfs_artificer.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lorbedex.wolfs_artificer.R;

import java.io.File;

public class DownloadService extends Service {

    private DownloadManager dm;
    private long enqueue;
    private BroadcastReceiver receiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removes the receiver from an earlier start so that repeated starts do not leave several
        // receivers each launching the installer.
        if (receiver != null)
            unregisterReceiver(receiver);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because the activity is started from a service context.
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setDataAndType(Uri.fromFile(
                        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "wolfsartificer.apk")),
                        "application/vnd.android.package-archive");
                startActivity(install);
                DownloadService.this.stopSelf();
            }
        };
        //注册广播
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        //下载
        startDownload();
        // START_STICKY asks the system to recreate the service after it is killed, which runs this
        // method again and starts a new download.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Relies on onStartCommand having run first, since receiver is only assigned there.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
//获取下载任务
        DownloadManager.Request r = new DownloadManager.Request(Uri.parse(getString(R.string.downloadUrl)));
        r.setMimeType("application/vnd.android.package-archive");
//设置下载路径，旧的安装包先删掉，否则新文件会另起名字，安装的仍是旧包
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "wolfsartificer.apk").delete();
        // This must be the same file name the receiver opens for installation.
        r.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "wolfsartificer.apk");
//将下载任务加入下载队列，否则不会进行下载
        enqueue = dm.enqueue(r);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
