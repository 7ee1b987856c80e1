/*
 * Receives a scale with its pivot point during a zoom, then a completion notice.
 */
package com.example.administrator.mybeike.Utils.imgshowlargesmall;

public interface ZoomAnimationListener {
    public void onZoom(float scale, float pivotX, float pivotY);
    public void onComplete();
}
