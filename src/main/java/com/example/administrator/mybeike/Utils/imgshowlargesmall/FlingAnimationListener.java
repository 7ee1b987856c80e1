/*
 * Receives the offset of each fling step and a completion notice.
 */
package com.example.administrator.mybeike.Utils.imgshowlargesmall;

public interface FlingAnimationListener {

    void onMove(float deltaX, float deltaY);

    void onComplete();
}
