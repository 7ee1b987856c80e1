/*
 * Extracts every file entry of a zip archive into an output directory, keeping each entry's
 * relative path, and returns the total bytes written. unzip can run as this task's background work
 * or be called directly by code that is already off the main thread. copy is the shared stream
 * pump and closes both streams it is given. An IOException is logged, and the bytes counted up to
 * that point are returned.
 */
package com.example.administrator.mybeike.aatxt;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压皮肤包: 把 zip 里的每个文件(保留目录)解压到 out 目录下
 */
public class ZipExtractorTask extends AsyncTask<Void, Integer, Long> {
    private final File mInput;
    private final File mOutput;
    /**
     * When false, files that already exist at the destination are left untouched and add nothing
     * to the byte count.
     */
    private final boolean mReplaceAll;

    //context 不用: 不显示进度框; replaceAll: 已有的文件是否覆盖
    public ZipExtractorTask(String in, String out, Context context, boolean replaceAll) {
        mInput = new File(in);
        mOutput = new File(out);
        mReplaceAll = replaceAll;
    }

    @Override
    protected Long doInBackground(Void... params) {
        return unzip();
    }

    //解压, 返回解压出的字节数; DownLoaderTask 下载完也在它的后台线程里调用
    long unzip() {
        long extractedSize = 0L;
        ZipFile zip = null;
        try {
            zip = new ZipFile(mInput);
            if (!mOutput.exists()) {
                mOutput.mkdirs();
            }
            // The trailing separator makes the prefix test match only paths inside the directory,
            // not a sibling folder whose name merely starts with the same text.
            String outPath = mOutput.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Entry names may contain subfolders, such as a/b.png, which resolve under
                // mOutput.
                File destination = new File(mOutput, entry.getName());
                //不解压到 out 目录外面去
                if (!destination.getCanonicalPath().startsWith(outPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    destination.mkdirs();
                    continue;
                }
                if (destination.exists() && !mReplaceAll) {
                    continue;
                }
                File parent = destination.getParentFile();
                // Parent folders are created here because a file entry may come before its
                // directory entry or have none at all.
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                extractedSize += copy(zip.getInputStream(entry), new FileOutputStream(destination));
            }
        } catch (IOException e) {
            Log.e("ZipExtractorTask", "解压失败: " + mInput.getPath(), e);
        } finally {
            try {
                if (zip != null) {
                    zip.close();
                }
            } catch (IOException e) {
            }
        }
        // A failure partway through still returns the sum for the entries finished before it.
        return extractedSize;
    }

    static long copy(InputStream input, OutputStream output) throws IOException {
        // Uses an 8 KB buffer; count adds the bytes actually read on each pass, so the return
        // value equals the bytes written.
        byte[] buffer = new byte[8 * 1024];
        long count = 0;
        int n;
        try {
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
                count += n;
            }
            output.flush();
        } finally {
            // Both streams are closed even if reading or writing throws, so callers hand ownership
            // of both to this method.
            input.close();
            output.close();
        }
        return count;
    }
}
