/*
 * One animation step applied to a GestureImageView, given the elapsed milliseconds.
 */
package com.example.administrator.mybeike.Utils.imgshowlargesmall;

public interface Animation {

    public boolean update(GestureImageView view, long elapsedMillis);
}
