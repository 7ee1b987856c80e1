/*
 * A ListView whose header grows under the finger to trigger a refresh, and whose footer content
 * gains a growing bottom margin to trigger load-more; both are reported through
 * IXListViewListener. onTouchEvent turns finger movement into header height or footer margin, and
 * on release decides whether to start refreshing or loading. A shared Scroller then animates that
 * size back, driven frame by frame through computeScroll. The host calls stopRefresh or
 * stopLoadMore when its work ends, which clears the flags so that a later gesture can trigger
 * again.
 */
package com.example.administrator.mybeike.custom.mylistview.listshuaxin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.example.administrator.mybeike.R;

/**
 * 下拉刷新, 上拉(或点击底部)加载更多的 ListView
 * 头部占第 0 行, 所以 item 的 position 要减 1
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Selects which of the two sizes the shared Scroller is animating; it is set just before each
     * startScroll and read in computeScroll.
     */
    private final static int SCROLLBACK_HEADER = 0;
    private final static int SCROLLBACK_FOOTER = 1;
    private final static int SCROLL_DURATION = 400; // 回弹时间
    private final static int PULL_LOAD_MORE_DELTA = 50; // 上拉超过 50px 松开加载更多
    /**
     * Finger movement is divided by this value, so a 90 px drag grows the header by 50 px.
     */
    private final static float OFFSET_RADIO = 1.8f; // 拉动的阻力

    /**
     * -1 means there is no reference point yet; the first event after a reset records its own raw
     * Y, which makes the first MOVE delta 0.
     */
    private float mLastY = -1;
    private Scroller mScroller; // 回弹
    private int mScrollBack;
    private IXListViewListener mListViewListener;

    // 头部
    private View mHeaderView;
    private ProgressBar mHeaderProgressBar;
    private TextView mHeaderHintTextView;
    private TextView mHeaderTimeView;
    /**
     * Full natural height, measured once: pulling past it arms a refresh, and a running refresh
     * rests the header at it.
     */
    private int mHeaderViewHeight;
    /**
     * True from a release past the threshold until stopRefresh; it blocks a second onRefresh and
     * keeps the header open.
     */
    private boolean mPullRefreshing = false;

    // 底部
    private View mFooterView;
    private View mFooterContent;
    private ProgressBar mFooterProgressBar;
    private TextView mFooterHintView;
    private boolean mEnablePullLoad;
    /**
     * True from startLoadMore until stopLoadMore; pulls or footer clicks in between do nothing.
     */
    private boolean mPullLoading;
    /**
     * Guards addFooterView, so the footer is added only once even if setAdapter is called again.
     */
    private boolean mIsFooterReady = false;

    private int mTotalItemCount;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        super.setOnScrollListener(this);

        mHeaderView = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        mHeaderProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
        mHeaderHintTextView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderTimeView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
        // Measured without limits to get the natural height before the layout params below force
        // the height to 0.
        mHeaderView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        // 头部平时高度为 0, 拉下来时才露出来
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        // Added as row 0, not selectable and carrying no data.
        addHeaderView(mHeaderView, null, false);

        mFooterView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
        mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
        mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
        mFooterHintView = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        // Hidden until setPullLoadEnable(true); the footer view itself is only added in
        // setAdapter.
        mFooterContent.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部在第一次设置 adapter 前加上, 只加一次
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    /**
     * 开关上拉加载更多
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            mFooterContent.setVisibility(View.GONE);
            mFooterView.setOnClickListener(null);
        } else {
            // Enabling clears any in-progress load flag and shows the idle hint, so a later pull
            // or click can start loading again.
            mPullLoading = false;
            mFooterContent.setVisibility(View.VISIBLE);
            FooterShow(false);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * 刷新完成
     */
    public void stopRefresh() {
        // Does nothing unless a refresh is running. The flag is cleared before resetHeaderHeight,
        // so the header animates all the way to 0 instead of stopping at full height.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderProgressBar.setVisibility(View.GONE);
            mHeaderHintTextView.setText("下拉刷新");
            resetHeaderHeight();
        }
    }

    /**
     * 加载更多完成
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            FooterShow(false);
        }
    }

    /**
     * 上次刷新的时间
     */
    public void setRefreshTime(String time) {
        mHeaderTimeView.setText("最近更新：" + time);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    private void FooterShow(boolean loading) {
        mFooterProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        mFooterHintView.setText(loading ? "正在加载..." : "查看更多");
    }

    private int getVisibleHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
        // Clamped at 0, so upward drags cannot make the height negative.
        lp.height = Math.max(height, 0);
        mHeaderView.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        setVisibleHeight((int) delta + getVisibleHeight());
        if (!mPullRefreshing) {
            mHeaderHintTextView.setText(getVisibleHeight() > mHeaderViewHeight ? "松开刷新数据" : "下拉刷新");
        }
        // Keeps the list pinned at row 0 while the header grows.
        setSelection(0); // 一直停在顶部
    }

    // 头部回弹: 刷新中回到完整高度, 否则收起
    private void resetHeaderHeight() {
        int height = getVisibleHeight();
        if (height == 0) {
            return;
        }
        // While refreshing, a header at or below full height stays where it is, and a taller one
        // springs back to full height: with a full height of 120 and a current height of 200, it
        // animates by -80.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
        mScrollBack = SCROLLBACK_HEADER;
        // The Scroller's y value stands for the header height, from the current height to the
        // final one.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private int getBottomMargin() {
        return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
    }

    private void setBottomMargin(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
        lp.bottomMargin = Math.max(height, 0);
        mFooterContent.setLayoutParams(lp);
    }

    private void updateFooterHeight(float delta) {
        int height = getBottomMargin() + (int) delta;
        // The hint changes only while pull-load is on and no load is running; the margin grows
        // either way.
        if (mEnablePullLoad && !mPullLoading) {
            mFooterHintView.setText(height > PULL_LOAD_MORE_DELTA ? "松开载入更多" : "查看更多");
        }
        setBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = getBottomMargin();
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            // Animates the margin from its current value down to 0.
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    private void startLoadMore() {
        // Ignores repeated triggers from a release and a click while a load is running.
        if (mPullLoading) {
            return;
        }
        mPullLoading = true;
        FooterShow(true);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header takes priority when the first row (the header) is visible and either
                // the header is already open or the finger moves down; upward moves then shrink
                // it. Otherwise, at the last row, the footer margin grows on upward moves or while
                // it is already open.
                if (getFirstVisiblePosition() == 0 && (getVisibleHeight() > 0 || deltaY > 0)) {
                    // 在顶部往下拉, 露出头部
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (getLastVisiblePosition() == mTotalItemCount - 1
                        && (getBottomMargin() > 0 || deltaY < 0)) {
                    // 在底部往上拉
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // Any other action, including UP and CANCEL, ends the gesture: the reference point
                // is dropped and the release is evaluated.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A refresh arms only past the full height: with a 120 px header, the header
                    // must be at least 121 px tall.
                    if (getVisibleHeight() > mHeaderViewHeight && !mPullRefreshing) {
                        mPullRefreshing = true;
                        mHeaderProgressBar.setVisibility(View.VISIBLE);
                        mHeaderHintTextView.setText("正在加载...");
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                } else if (getLastVisiblePosition() == mTotalItemCount - 1) {
                    // Load-more needs pull-load enabled and a margin above 50 px; the margin
                    // springs back in either case.
                    if (mEnablePullLoad && getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Each frame applies the animated value and asks for another frame until the Scroller
        // finishes.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                setVisibleHeight(mScroller.getCurrY());
            } else {
                setBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The count includes the header and footer rows, so the last-row checks compare against
        // the footer's index.
        mTotalItemCount = totalItemCount;
    }

    /**
     * 下拉刷新和加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
