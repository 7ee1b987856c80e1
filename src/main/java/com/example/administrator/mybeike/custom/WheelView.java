/*
 * Scroll-based picker. setItems fills an inner vertical LinearLayout with one TextView per item
 * between offset blank rows, measures one row to get itemHeight and sizes the view to 2*offset+1
 * rows. While scrolling, onScrollChanged recolours the row nearest the centre; after the finger
 * lifts, scrollerTask waits until the scroll position stops changing, snaps to the nearest row and
 * reports it through the listener. onDraw adds two lines around the middle row.
 */
package com.example.administrator.mybeike.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择: 中间一行是选中的, 上下各显示 offset 行; 停下来时对齐到最近的一行并回调 onSelected
 */
public class WheelView extends ScrollView {

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    LinearLayout views;
    List<String> items = new ArrayList<String>();
    //上下空出的行数
    int offset = 1;
    /**
     * 0 until setItems measures a row; each method that divides by it returns early while it is 0.
     */
    int itemHeight = 0;
    //选中的是第几个(items 里的下标)
    int selectedIndex = 0;
    /**
     * The scroll position sampled last by scrollerTask.
     */
    int initialY;
    Paint paint;
    OnWheelViewListener onWheelViewListener;

    //停止滚动后对齐到最近的一行
    Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            // Compared with the sample from 50 ms ago; if it is still moving, the task tries again
            // later.
            int newY = getScrollY();
            if (initialY != newY) {
                initialY = newY;
                postDelayed(scrollerTask, 50);
                return;
            }
            if (itemHeight == 0) {
                return;
            }
            // With itemHeight 60 and scroll 100, remainder 40 is more than 30, so divided becomes
            // 2, the view snaps to 120 and item index 2 is selected.
            int remainder = initialY % itemHeight;
            int divided = initialY / itemHeight;
            if (remainder > itemHeight / 2) {
                divided++;
            }
            smoothScrollTo(0, divided * itemHeight);
            Select(divided);
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        // Makes sure onDraw runs so the divider lines appear.
        setWillNotDraw(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView holds one child, so all rows go into this layout.
        addView(views);
        paint = new Paint();
        paint.setColor(Color.parseColor("#83cde6"));
        paint.setStrokeWidth(dip2px(1));
    }

    /**
     * Only the next setItems uses it, so it must be called before that.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // Copied, so later changes to the caller's list do not affect the wheel.
        items = new ArrayList<String>(list);
        views.removeAllViews();
        //上下各加 offset 个空行, 第一项和最后一项才能滚到中间
        for (int i = 0; i < offset; i++) {
            views.addView(createView(""));
        }
        for (String item : items) {
            views.addView(createView(item));
        }
        for (int i = 0; i < offset; i++) {
            views.addView(createView(""));
        }
        View first = views.getChildAt(0);
        // Measured on its own and unconstrained because layout has not happened yet; every row
        // uses the same text size and padding.
        first.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        itemHeight = first.getMeasuredHeight();
        //高度正好显示 offset * 2 + 1 行
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view has layout params its height is left unchanged.
        if (params != null) {
            // With offset 1 and rows of 60 px, the view becomes 180 px tall.
            params.height = itemHeight * (offset * 2 + 1);
            setLayoutParams(params);
        }
        // Resets to the first item without calling the listener.
        selectedIndex = 0;
        scrollTo(0, 0);
        refreshItemView();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = dip2px(15);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    private void Select(int index) {
        // Ignores indexes outside items, which can come from snapping onto a blank padding row.
        if (index < 0 || index >= items.size()) {
            return;
        }
        selectedIndex = index;
        refreshItemView();
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    //选中行深色, 其他灰色
    private void refreshItemView() {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            // The child index is shifted by offset because the blank rows come first.
            itemView.setTextColor(i == selectedIndex + offset ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight == 0) {
            return;
        }
        //滚动中也跟着改颜色
        int position = (t + itemHeight / 2) / itemHeight;
        // Only recolours; the listener is called only once snapping ends.
        if (position != selectedIndex && position >= 0 && position < items.size()) {
            selectedIndex = position;
            refreshItemView();
        }
    }

    //中间选中行的上下两条线
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemHeight == 0) {
            return;
        }
        // Canvas coordinates follow the content, so adding getScrollY keeps the lines fixed on
        // screen around the middle row.
        int top = getScrollY() + itemHeight * offset;
        canvas.drawLine(0, top, getWidth(), top, paint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, paint);
    }

    @Override
    public void fling(int velocityY) {
        // Dividing the velocity by 3 makes a fling travel less far.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The snap check starts only when the finger lifts; a fling that keeps moving is covered
        // because scrollerTask reposts itself until the position holds steady.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            initialY = getScrollY();
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    private int dip2px(float dpValue) {
        // Rounds to the nearest pixel: 15 dp at density 2 gives 30.
        return (int) (dpValue * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
