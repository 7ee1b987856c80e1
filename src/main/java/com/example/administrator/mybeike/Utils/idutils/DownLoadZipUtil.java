/*
 * Starts a download of the theme file attached to site i of a LoginFollowUtil result into the
 * beike folder on external storage. It parses the attachment JSON into a SaiChengImgUtil to find
 * the file path.
 */
package com.example.administrator.mybeike.Utils.idutils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.example.administrator.mybeike.Utils.UrlHelper;
import com.example.administrator.mybeike.aatxt.DownLoaderTask;
import com.example.administrator.mybeike.entity.LoginFollowUtil;
import com.example.administrator.mybeike.entity.SaiChengImgUtil;
import com.google.gson.Gson;

import java.io.File;

public class DownLoadZipUtil {

    public static void ZipDownLoad(Context context,LoginFollowUtil util,int i){
        Gson gson = new Gson();
        // attachment is wrapped in one extra character on each side
        String img = util.getItems().get(i).getTheme().getAttachment();
        // substring(1, length-1) keeps chars 1 to length-2, so a 10-char string yields 8; a string
        // under 2 chars throws StringIndexOutOfBoundsException.
        SaiChengImgUtil saiChengImgUtil = gson.fromJson(img.substring(1, img.length() - 1), SaiChengImgUtil.class);
        File mFile = new File(Environment.getExternalStorageDirectory().getPath()+"/beike/");
        // Both branches call mkdirs; when the folder exists it does nothing, and only the log line
        // differs.
        if (mFile.exists()) {
            mFile.mkdirs();
            Log.i("INFP",mFile.getPath());
        } else {
            mFile.mkdirs();
        }
        // The file path is appended directly after HeadUrl_L, which has no trailing slash.
        DownLoaderTask task = new DownLoaderTask(UrlHelper.HeadUrl_L + saiChengImgUtil.getFile(),mFile.getPath(), context);
        task.execute();
    }
}
