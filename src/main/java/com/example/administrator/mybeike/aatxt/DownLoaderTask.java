/*
 * Downloads one file over HTTP into the output directory and then unzips it there with
 * ZipExtractorTask, on the same background thread. The task result is the number of bytes
 * unzipped. A non-200 reply or any exception is logged and yields 0. The connection is
 * disconnected in finally whenever it was opened.
 */
package com.example.administrator.mybeike.aatxt;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载皮肤包到 out 目录(文件名 = 地址的最后一段), 下载完在同一个后台线程里解压到 out 目录,
 * 这样排在它后面的 AsyncTask 开始时皮肤文件夹已经有了
 */
public class DownLoaderTask extends AsyncTask<Void, Integer, Long> {
    private final String mUrl;
    private final File mOutDir;

    //context 不用: 不显示进度框, 调用的页面随后就 finish 了
    public DownLoaderTask(String url, String out, Context context) {
        mUrl = url;
        mOutDir = new File(out);
    }

    @Override
    protected Long doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(mUrl);
            // The saved file name is the last path segment, e.g. a URL path ending in /a/b.zip
            // gives b.zip inside mOutDir.
            String name = new File(url.getPath()).getName();
            if (!mOutDir.exists()) {
                mOutDir.mkdirs();
            }
            File file = new File(mOutDir, name);
            connection = (HttpURLConnection) url.openConnection();
            // Allows ten seconds to connect and thirty seconds per read; a timeout throws and ends
            // the task with 0.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e("DownLoaderTask", "下载失败: " + mUrl + " " + connection.getResponseCode());
                return 0L;
            }
            ZipExtractorTask.copy(connection.getInputStream(), new FileOutputStream(file));
            // Passing true overwrites files already in the directory; the unzip byte count becomes
            // the task result, so 0 can also mean an empty or unreadable archive.
            return new ZipExtractorTask(file.getPath(), mOutDir.getPath(), null, true).unzip();
        } catch (Exception e) {
            Log.e("DownLoaderTask", "下载失败: " + mUrl, e);
            return 0L;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
