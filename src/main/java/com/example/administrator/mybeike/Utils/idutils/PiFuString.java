/*
 * Fixed skin file paths: the beike folder on external storage, computed once at class load, and
 * the name of the JSON file in each skin folder.
 */
package com.example.administrator.mybeike.Utils.idutils;

import android.os.Environment;

public class PiFuString {
    public static final  String wenjianurl =
            Environment.getExternalStorageDirectory().getPath()+"/beike/";//文件夹根目录

    public static final String MyJsonTXT = "josntxt.txt";//txt文件

    private final String nantong = wenjianurl+"nantong";  //南通文件目录

}
