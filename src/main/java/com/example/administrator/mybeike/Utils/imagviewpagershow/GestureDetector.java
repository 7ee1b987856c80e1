/*
 * Detects gestures from motion events and reports them to one registered listener.
 */
package com.example.administrator.mybeike.Utils.imagviewpagershow;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean isScaling();

    boolean onTouchEvent(MotionEvent event);

    void setOnGestureListener(OnGestureListener listener);
}
