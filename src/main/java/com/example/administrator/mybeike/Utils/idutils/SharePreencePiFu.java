/*
 * Saves and reads the chosen skin id under key "pifuid" in the private "pifu" preferences file;
 * PIFUtil reads it to find the skin folder.
 */
package com.example.administrator.mybeike.Utils.idutils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreencePiFu {
    final static String CreatePIFU = "pifu";


    public static boolean CreatePIFU(Context c,String name){
        SharedPreferences sp = c.getSharedPreferences(CreatePIFU, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("pifuid", name);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }
    public static String GetCreatePIFUID(Context c) {
        SharedPreferences sp = c.getSharedPreferences(CreatePIFU, Context.MODE_PRIVATE);
        // Returns "" when no id was ever saved.
        return sp.getString("pifuid", "");
    }
}
