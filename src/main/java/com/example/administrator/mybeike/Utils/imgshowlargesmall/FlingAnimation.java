/*
 * Decelerates a fling. Each update turns the current per-second velocity into an offset for the
 * elapsed time, then decays both velocities by a constant factor. The offset goes to the listener
 * through onMove, followed by onComplete once both velocities have fallen to the threshold. The
 * return value of update tells the caller whether to keep calling it.
 */
package com.example.administrator.mybeike.Utils.imgshowlargesmall;

public class FlingAnimation implements Animation {

    /**
     * Decay multiplier applied once per update whatever the elapsed time, e.g. 0.95 turns a
     * velocity of 1000 into 950.
     */
    private float factor = 0.95f;
    private float velocityX;
    private float velocityY;
    /**
     * Velocity magnitude at or below which an axis counts as stopped.
     */
    private float threshold = 10.0f;
    private FlingAnimationListener listener;

    public FlingAnimation() {
    }

    @Override
    public boolean update(GestureImageView view, long elapsedMillis) {

        float deltaX;
        float deltaY;

        // Velocity is per second, so velocityX 2000 with elapsedMillis 16 gives deltaX 32.
        deltaX = velocityX * (elapsedMillis / 1000.0f);
        deltaY = velocityY * (elapsedMillis / 1000.0f);

        // Decay comes after the delta, so the first step moves at the full velocity that was set.
        velocityX *= factor;
        velocityY *= factor;

        boolean done = true;
        // Stops once both axes have slowed to the threshold or below.
        if (Math.abs(velocityX) > threshold || Math.abs(velocityY) > threshold) {
            done = false;
        }

        // With no listener the velocities still decay and the animation still ends, but no
        // movement is delivered.
        if (listener != null) {
            listener.onMove(deltaX, deltaY);
            if (done) {
                listener.onComplete();
            }
        }

        // True means keep animating; a fling whose velocities start at 10 or below ends after one
        // update.
        return !done;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setListener(FlingAnimationListener listener) {
        this.listener = listener;
    }
}
