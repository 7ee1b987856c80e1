/*
 * Receives an x and y offset for each move step.
 */
package com.example.administrator.mybeike.Utils.imgshowlargesmall;

public interface MoveAnimationListener {
    public void onMove(float deltaX, float deltaY);
}
