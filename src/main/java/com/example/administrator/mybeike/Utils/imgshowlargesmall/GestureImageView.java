/*
 * Shows a picture through its own matrix: the image is fitted into the view (fitScale), then
 * zoomed by scale around a stored center point. TouchDetector turns touches into drag, fling and
 * pinch callbacks; each callback moves centerX/centerY or scale, clamp keeps the picture over the
 * view, and apply rebuilds the matrix. Fling and the snap-back zoom run as Animation steps driven
 * by one posted Runnable. The parent may intercept touches while the image is unzoomed or once a
 * drag hits a left or right edge.
 */
package com.example.administrator.mybeike.Utils.imgshowlargesmall;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ImageView;

import com.example.administrator.mybeike.Utils.imagviewpagershow.GestureDetector;
import com.example.administrator.mybeike.Utils.imagviewpagershow.OnGestureListener;

/**
 * 看大图: 两指缩放, 拖动, 快速滑动(FlingAnimation); 缩得比屏幕小时松手弹回(ZoomAnimation)
 * 没放大时不拦截触摸, 外面的 ViewPager 照样能左右翻页; 放大后拖到边上再交给 ViewPager
 */
public class GestureImageView extends ImageView implements OnGestureListener {
    private static final float MAX_SCALE = 4f; // 最多放大 4 倍
    private static final float MIN_SCALE = 0.5f; // 最多缩到一半, 松手后弹回

    private Matrix matrix; // 父类构造时还是 null
    /**
     * E.g. a 540x1080 image in a 1080x1920 view gets min(2, 1.78) = 1.78, so the height fits
     * exactly.
     */
    private float fitScale = 1f; // 图片刚好放进 view 时的缩放
    private float scale = 1f; // 在 fitScale 上再放大的倍数
    /**
     * Where the image's middle is drawn; drag, fling and zoom move it and then pass it through
     * clamp.
     */
    private float centerX, centerY; // 图片中心在 view 里的位置
    /**
     * Calls back into onDrag, onFling and onScale of this view.
     */
    private GestureDetector gestureDetector;
    private FlingAnimation flingAnimation;
    /**
     * Setting it to null stops the loop, because the runnable then returns without posting again.
     */
    private Animation animation; // 正在进行的动画
    /**
     * Uptime of the last step, so each update gets the real elapsed milliseconds.
     */
    private long lastTime;

    // 每 16 毫秒走一步动画, update 返回 false 时结束
    private final Runnable animator = new Runnable() {
        @Override
        public void run() {
            // A local copy, so if a new animation was started meanwhile, only the finished one is
            // cleared below.
            Animation current = animation;
            if (current == null) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            long elapsed = now - lastTime;
            lastTime = now;
            if (current.update(GestureImageView.this, elapsed)) {
                postDelayed(this, 16);
            } else if (animation == current) {
                animation = null;
            }
        }
    };

    public GestureImageView(Context context) {
        super(context);
        init(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        matrix = new Matrix();
        // The MATRIX scale type makes the view draw through setImageMatrix, which apply drives.
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new TouchDetector(context);
        gestureDetector.setOnGestureListener(this);
        flingAnimation = new FlingAnimation();
        flingAnimation.setListener(new FlingAnimationListener() {
            @Override
            public void onMove(float deltaX, float deltaY) {
                // Fling steps move the center like a drag, and clamp stops the image at the view's
                // edges.
                centerX += deltaX;
                centerY += deltaY;
                clamp();
                apply();
            }

            @Override
            public void onComplete() {
            }
        });
        // Returns early here since the view has no size yet; onSizeChanged repeats it after
        // layout.
        reset();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Every new picture starts fitted and centered, dropping any zoom.
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    // 新图片或新尺寸: 整张图居中放进 view
    private void reset() {
        Drawable drawable = getDrawable();
        // matrix is still null when the ImageView constructor sets a drawable before init;
        // drawables without an intrinsic size, such as a plain color, report -1 and cannot be
        // fitted.
        if (matrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // A running animation would otherwise keep moving the fresh layout.
        animation = null;
        fitScale = Math.min(getWidth() / (float) drawable.getIntrinsicWidth(),
                getHeight() / (float) drawable.getIntrinsicHeight());
        scale = 1f;
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
        apply();
    }

    private void apply() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        matrix.reset();
        // Order matters: move the image's middle to the origin, scale around it, then move it to
        // (centerX, centerY).
        matrix.postTranslate(-drawable.getIntrinsicWidth() / 2f, -drawable.getIntrinsicHeight() / 2f);
        matrix.postScale(fitScale * scale, fitScale * scale);
        matrix.postTranslate(centerX, centerY);
        setImageMatrix(matrix);
    }

    /**
     * 不让图片离开 view: 比 view 小时居中, 比 view 大时边不能进到 view 里面
     *
     * @return 横向被挡住了(已经到左右边上)
     */
    private boolean clamp() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return true;
        }
        float oldX = centerX;
        centerX = clampCenter(centerX, drawable.getIntrinsicWidth() * fitScale * scale, getWidth());
        centerY = clampCenter(centerY, drawable.getIntrinsicHeight() * fitScale * scale, getHeight());
        // True when clamp pulled the center back horizontally or the image is not wider than the
        // view, since either way it cannot move further sideways.
        return oldX != centerX || drawable.getIntrinsicWidth() * fitScale * scale <= getWidth();
    }

    private static float clampCenter(float center, float size, float viewSize) {
        if (size <= viewSize) {
            // Smaller than the view: centered, e.g. 800 in 1000 gives 500.
            return viewSize / 2f;
        }
        // Larger: the center is kept in [viewSize - size/2, size/2]; e.g. 1500 in 1000 allows 250
        // to 750, so 900 becomes 750.
        return Math.max(viewSize - size / 2f, Math.min(size / 2f, center));
    }

    // 以 (pivotX, pivotY) 为中心缩放到 newScale
    private void zoomTo(float newScale, float pivotX, float pivotY) {
        // Limits to 0.5 to 4 times the fitted size before the factor is computed.
        newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScale));
        float factor = newScale / scale;
        // Scales the pivot-to-center distance so the point under the pivot stays put; e.g. center
        // 500, pivot 100, scale 1 to 2 gives 900.
        centerX = pivotX + (centerX - pivotX) * factor;
        centerY = pivotY + (centerY - pivotY) * factor;
        scale = newScale;
        clamp();
        apply();
    }

    private void runAnimation(Animation newAnimation) {
        animation = newAnimation;
        // Backdated one frame so the first update advances 16 ms instead of 0.
        lastTime = SystemClock.uptimeMillis() - 16;
        // Dropping a queued step keeps just one animation loop running.
        removeCallbacks(animator);
        post(animator);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            // Without a picture there is nothing to move, so the default ImageView handling
            // applies.
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        ViewParent parent = getParent();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new touch stops any fling or snap-back at once.
            animation = null;
            // 放大了才自己处理拖动, 否则让 ViewPager 翻页
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(scale > 1f);
            }
        } else if (action == MotionEvent.ACTION_POINTER_DOWN && parent != null) {
            // A second finger means a pinch, which the parent must not take.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        // A scale below 1 is only reached during a pinch; on release it animates back to 1 around
        // the view center.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scale < 1f) {
            runAnimation(new ZoomAnimation(scale, 1f, getWidth() / 2f, getHeight() / 2f));
        }
        // Always consuming keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        centerX += dx;
        centerY += dy;
        boolean edge = clamp();
        apply();
        // 拖到左右边上了, 交给 ViewPager
        if (edge && !gestureDetector.isScaling() && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // Unzoomed, the image already fits on both axes, so a fling would have nothing to pan.
        if (scale > 1f) {
            flingAnimation.setVelocityX(velocityX);
            flingAnimation.setVelocityY(velocityY);
            runAnimation(flingAnimation);
        }
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // scaleFactor is the change since the last scale event, so it multiplies the current
        // scale.
        zoomTo(scale * scaleFactor, focusX, focusY);
    }

    /**
     * 缩放动画: duration 毫秒内从 from 变到 to
     */
    private class ZoomAnimation implements Animation {
        private final float from;
        private final float to;
        private final float pivotX;
        private final float pivotY;
        private final long duration = 200;
        private long time = 0;
        private final ZoomAnimationListener listener = new ZoomAnimationListener() {
            @Override
            public void onZoom(float scale, float pivotX, float pivotY) {
                zoomTo(scale, pivotX, pivotY);
            }

            @Override
            public void onComplete() {
            }
        };

        ZoomAnimation(float from, float to, float pivotX, float pivotY) {
            this.from = from;
            this.to = to;
            this.pivotX = pivotX;
            this.pivotY = pivotY;
        }

        @Override
        public boolean update(GestureImageView view, long elapsedMillis) {
            time += elapsedMillis;
            // Linear over 200 ms; e.g. from 0.6 to 1 the scale is 0.8 after 100 ms.
            float t = Math.min(1f, time / (float) duration);
            // Goes through zoomTo, so each step is limited and clamped and keeps the view center
            // fixed.
            listener.onZoom(from + (to - from) * t, pivotX, pivotY);
            if (t >= 1f) {
                listener.onComplete();
                return false;
            }
            return true;
        }
    }

    /**
     * 把触摸事件变成拖动, 快速滑动和两指缩放
     */
    private static class TouchDetector implements GestureDetector {
        private final ScaleGestureDetector scaleDetector;
        /**
         * Distance a finger must move before motion counts as a drag.
         */
        private final float touchSlop;
        /**
         * Fling speed threshold in pixels per second.
         */
        private final float minimumVelocity;
        private OnGestureListener listener;
        private VelocityTracker velocityTracker;
        private float lastX, lastY;
        /**
         * False until the first move passes touchSlop in the current gesture.
         */
        private boolean dragging;

        TouchDetector(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            minimumVelocity = configuration.getScaledMinimumFlingVelocity();
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float scaleFactor = detector.getScaleFactor();
                    // A NaN or infinite factor is skipped so scale never becomes invalid.
                    if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                        return false;
                    }
                    listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
        }

        @Override
        public boolean isScaling() {
            return scaleDetector.isInProgress();
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Fed every event first, so isScaling is current when onDrag checks it.
            scaleDetector.onTouchEvent(ev);
            int action = ev.getActionMasked();
            // 按着的手指的中点(抬起的那根不算)
            int skip = action == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
            float x = 0, y = 0;
            int count = 0;
            for (int i = 0; i < ev.getPointerCount(); i++) {
                if (i != skip) {
                    x += ev.getX(i);
                    y += ev.getY(i);
                    count++;
                }
            }
            if (count > 0) {
                x /= count;
                y /= count;
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    recycle();
                    // A fresh tracker per gesture; the old one is released first.
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                    lastX = x;
                    lastY = y;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                    // 手指数变了, 中点会跳, 从新的中点算起
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = x - lastX;
                    float dy = y - lastY;
                    // lastX and lastY are not updated before dragging starts, so small moves add
                    // up until the total reaches touchSlop.
                    if (!dragging) {
                        dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                    }
                    if (dragging) {
                        listener.onDrag(dx, dy);
                        lastX = x;
                        lastY = y;
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(ev);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (dragging && velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                        // Units of 1000 give pixels per second, matching minimumVelocity.
                        velocityTracker.computeCurrentVelocity(1000);
                        float vx = velocityTracker.getXVelocity();
                        float vy = velocityTracker.getYVelocity();
                        // One axis fast enough is sufficient.
                        if (Math.max(Math.abs(vx), Math.abs(vy)) >= minimumVelocity) {
                            listener.onFling(lastX, lastY, vx, vy);
                        }
                    }
                    recycle();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    recycle();
                    break;
            }
            return true;
        }

        /**
         * VelocityTracker objects are pooled and must be recycled once; nulling prevents a double
         * recycle.
         */
        private void recycle() {
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
    }
}
