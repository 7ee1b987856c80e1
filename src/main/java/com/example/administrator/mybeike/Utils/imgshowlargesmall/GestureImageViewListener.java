package com.example.administrator.mybeike.Utils.imgshowlargesmall;

/**
 * Listener for GestureImageView position and scale events.
 */
public interface GestureImageViewListener {

    /**
     * The GestureImage position has changed.
     *
     * @param positionX X coordinate
     * @param positionY Y coordinate
     */
    void onPosition(float positionX, float positionY);

    /**
     * The GestureImage scale has changed.
     *
     * @param scale The new scale value
     */
    void onScale(float scale);

    /**
     * The GestureImage has been touched.
     *
     * @param x X coordinate of the touch point
     * @param y Y coordinate of the touch point
     */
    void onTouch(float x, float y);
}
