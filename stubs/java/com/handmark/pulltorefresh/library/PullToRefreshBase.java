// Stand-in for PullToRefresh (com.handmark.pulltorefresh.library): a vertical LinearLayout around a refreshable
// view (ListView or ScrollView). A pull down at the top calls the refresh listener, a pull up at the bottom in
// Mode.BOTH asks for more; a line of text shows the state until onRefreshComplete. Plain touch handling, no
// animation.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only two modes exist here; the library also has DISABLED, PULL_FROM_END and
     * MANUAL_REFRESH_ONLY, so pulling can't be switched off.
     */
    public enum Mode {
        /** 下拉刷新，上拉加载更多 */
        BOTH,
        /** 只能下拉刷新 */
        PULL_FROM_START
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int PULL_NONE = 0, PULL_DOWN = 1, PULL_UP = -1;

    private final T refreshableView;
    private final TextView headerText;
    private final TextView footerText;
    private final int touchSlop;
    private final float refreshDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    private int pull = PULL_NONE;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Release is judged on raw finger travel against a fixed 60dp; the library divides the
        // travel by its friction and compares it with the indicator's height.
        refreshDistance = 60 * getResources().getDisplayMetrics().density;
        headerText = newIndicator(context);
        footerText = newIndicator(context);
        refreshableView = createRefreshableView(context);
        addHeaderIndicator(headerText);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerText, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 子类建出被包住的 View */
    protected abstract T createRefreshableView(Context context);

    /** 顶部已经没法再往上滚 */
    protected abstract boolean isReadyForPullStart();

    /** 底部已经没法再往下滚 */
    protected abstract boolean isReadyForPullEnd();

    /** 下拉提示放在哪里：默认放在被包住的 View 上方 */
    protected void addHeaderIndicator(View indicator) {
        super.addView(indicator, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView newIndicator(Context context) {
        TextView textView = new TextView(context);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.GRAY);
        textView.setVisibility(GONE);
        return textView;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    /** 刷新或加载结束，收起提示 */
    public void onRefreshComplete() {
        refreshing = false;
        headerText.setVisibility(GONE);
        footerText.setVisibility(GONE);
    }

    // 判断这次移动是不是开始下拉/上拉
    private void checkPull(float y) {
        // During a refresh no pull starts and touches pass to the inner view, so it keeps
        // scrolling; the library by default intercepts them until the refresh completes.
        if (refreshing || pull != PULL_NONE) {
            return;
        }
        float dy = y - downY;
        if (dy > touchSlop && isReadyForPullStart()) {
            pull = PULL_DOWN;
        } else if (dy < -touchSlop && mode == Mode.BOTH && isReadyForPullEnd()) {
            pull = PULL_UP;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pull = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                checkPull(event.getY());
                break;
        }
        return pull != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 里面的 View 没接住按下事件时，由这里接着判断
                downY = event.getY();
                pull = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkPull(event.getY());
                if (pull == PULL_DOWN) {
                    headerText.setText(dy >= refreshDistance ? "松开刷新" : "下拉刷新");
                    headerText.setVisibility(VISIBLE);
                } else if (pull == PULL_UP) {
                    footerText.setText(-dy >= refreshDistance ? "松开加载更多" : "上拉加载更多");
                    footerText.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pull == PULL_DOWN && dy >= refreshDistance) {
                    startRefresh(true);
                } else if (pull == PULL_UP && -dy >= refreshDistance) {
                    startRefresh(false);
                } else if (!refreshing) {
                    onRefreshComplete();
                }
                pull = PULL_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) {
                    onRefreshComplete();
                }
                pull = PULL_NONE;
                return true;
        }
        return true;
    }

    private void startRefresh(boolean fromStart) {
        refreshing = true;
        if (fromStart) {
            headerText.setText("正在刷新...");
            headerText.setVisibility(VISIBLE);
        } else {
            footerText.setText("正在加载...");
            footerText.setVisibility(VISIBLE);
        }
        // Both listeners are called if both are set; the library calls OnRefreshListener when it
        // is set and OnRefreshListener2 only otherwise.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
