/*
 * Reads a stream to its end and decodes the bytes as UTF-8; the input stream is closed even when a
 * read throws.
 */
package com.example.administrator.mybeike.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AsyncTaskUtil {
    //把流全部读成 UTF-8 字符串
    public static String readStrem(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                // Only len bytes are copied, so a short final read leaves no stale buffer bytes in
                // the result.
                outputStream.write(buffer, 0, len);
            }
        } finally {
            inputStream.close();
        }
        return new String(outputStream.toByteArray(), "UTF-8");
    }
}
