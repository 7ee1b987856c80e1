/*
 * Reads a whole text file decoded as GB2312 and returns it as one string, or "" when opening or
 * reading fails.
 */
package com.example.administrator.mybeike.Utils.idutils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class FilejsonString {


    public static String FileJosn(String path){
        String ReadStr = "";
        try{
            File urlFile = new File(path);
            InputStreamReader isr = new InputStreamReader(new FileInputStream(urlFile),"GB2312");
            BufferedReader bufferedReader = new BufferedReader(isr);
            String line = null ;
            while((line = bufferedReader.readLine()) != null){
                // readLine strips line breaks, so lines are joined with nothing between them: 'a'
                // then 'b' gives "ab".
                ReadStr +=line;
            }
            Log.e("MyINOF0","解析成功！");
        } catch(Exception e){
            e.printStackTrace();
            // Any text read before the failure is discarded.
            ReadStr = "";
        }
       return ReadStr;
    }
}
