/*
 * Cycles a list of strings through a TextSwitcher one line at a time. setTextList copies the
 * strings and shows the first; startAutoScroll posts a delayed message, and each time it arrives
 * the handler advances currentId with wraparound, writes that text into the hidden child, slides
 * it in from below and posts itself again after textStillTime. stopAutoScroll removes the pending
 * message, which ends the loop. A click reports currentId to the listener when one is set and the
 * list is not empty.
 */
package com.example.administrator.mybeike.custom;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * 竖直滚动的头条: 每次显示一条, 停留 textStillTime 后向上换成下一条, 循环; 点击回调当前条的下标
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final int FLAG_START_AUTO_SCROLL = 0;

    private Context mContext;
    private long textStillTime = 3000;
    private long animTime = 300;
    /**
     * -1 means nothing is shown yet; clicks are ignored then.
     */
    private int currentId = -1;
    private ArrayList<String> textList = new ArrayList<String>();
    private OnItemClickListener itemClickListener;

    /**
     * Created on the thread that builds the view, so messages are handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == FLAG_START_AUTO_SCROLL) {
                if (textList.size() > 0) {
                    // Wraps to the first item: with 3 items and currentId 2, (2+1)%3 gives 0; from
                    // -1 it gives 0.
                    currentId = (currentId + 1) % textList.size();
                    // 下一条放进没在显示的那个 TextView 再翻过去; 按 getDisplayedChild 找它, 不用 setText (getNextView),
                    // 因为宿主 Robolectric 另记显示的是哪个, getNextView 读到的一直是第 0 个
                    ((TextView) getChildAt((getDisplayedChild() + 1) % getChildCount())).setText(textList.get(currentId));
                    showNext();
                }
                // Posted again even when the list is empty, so the loop keeps running until
                // stopAutoScroll.
                sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, textStillTime);
            }
        }
    };

    public VerticalTextview(Context context) {
        // Passes null attrs so all setup lives in the two-argument constructor.
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // setFactory calls makeView right away, so mContext has to be set before this line.
        setFactory(this);
        setAnimation();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && textList.size() > 0 && currentId != -1) {
                    itemClickListener.onItemClick(currentId);
                }
            }
        });
    }

    //停留的时间
    public void setTextStillTime(long time) {
        // Applies from the next message posted; one already pending keeps its old delay.
        textStillTime = time;
    }

    //动画的时间
    public void setAnimTime(long animDuration) {
        animTime = animDuration;
        // Both animations are rebuilt because the duration is fixed into them when they are
        // created.
        setAnimation();
    }

    private void setAnimation() {
        // 新的一条从下面进来, 旧的向上出去
        AnimationSet in = new AnimationSet(true);
        // Moves from one own height below (Y 1f) to its place.
        TranslateAnimation translateIn = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        in.addAnimation(translateIn);
        in.setDuration(animTime);
        AnimationSet out = new AnimationSet(true);
        // Moves from its place to one own height above (Y -1f).
        TranslateAnimation translateOut = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1f);
        out.addAnimation(translateOut);
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
    }

    //设置数据源, 先显示第一条
    public void setTextList(ArrayList<String> titles) {
        // Copied, so later changes to the caller's list do not affect this view.
        textList.clear();
        textList.addAll(titles);
        currentId = -1;
        if (textList.size() > 0) {
            currentId = 0;
            // setCurrentText shows the text without animating.
            setCurrentText(textList.get(0));
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //开始滚动
    public void startAutoScroll() {
        // Clears any pending tick first, so repeated calls never run two loops.
        handler.removeMessages(FLAG_START_AUTO_SCROLL);
        handler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, textStillTime);
    }

    //停止滚动
    public void stopAutoScroll() {
        handler.removeMessages(FLAG_START_AUTO_SCROLL);
    }

    @Override
    public View makeView() {
        // Uses the context saved in the constructor; this runs while setFactory is executing.
        TextView t = new TextView(mContext);
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setPadding(10, 5, 10, 5);
        t.setTextColor(Color.parseColor("#333333"));
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Not clickable, so taps reach the switcher's own click listener.
        t.setClickable(false);
        return t;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
