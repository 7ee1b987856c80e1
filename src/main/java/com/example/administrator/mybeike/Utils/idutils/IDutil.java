/*
 * Wraps a list from UserContent.UserData, reading element 0 as sid and element 1 as cid; ["1","5"]
 * gives sid=1 and &cid=5.
 */
package com.example.administrator.mybeike.Utils.idutils;

import android.content.Context;

import com.example.administrator.mybeike.entity.UserContent;

import java.util.List;

public class IDutil {
    /**
     * Static, so each new IDutil replaces the list all instances read.
     */
    static List<String> zandain;

    public IDutil(Context c,int i) {
        zandain = UserContent.UserData(c, i);
    }

    public String Sid() {
        return "sid=" + zandain.get(0);
    }

    public String MySid() {


        return zandain.get(0);
    }

    public String Cid_() {
        return "&cid=" + zandain.get(1);
    }

    public String Cid_int() {
        return zandain.get(1);
    }


}
