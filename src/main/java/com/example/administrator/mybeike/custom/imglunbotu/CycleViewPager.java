/*
 * A Fragment that shows a list of ImageViews in a ViewPager with one dot per page, optionally
 * wrapping around and advancing on a timer. setData fills the pager and builds the dots; in cycle
 * mode callers pass the images with a copy at each end, RealPosition maps pager indexes to dot
 * indexes, and JumpFromCopy snaps off a copy without animation. The timer is a handler message
 * that reposts itself every time milliseconds while isWheel is set. onCreateView must run before
 * setData or setWheel, because both use the views or the handler it creates.
 */
package com.example.administrator.mybeike.custom.imglunbotu;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.administrator.mybeike.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播: ViewPager + 每张图一个指示点, 可循环, 每隔 time 毫秒自动翻到下一张
 * 循环时 views = [最后一张的副本, 第1张 ... 第N张, 第一张的副本], 翻到副本上时不动画地跳到真的那一张
 */
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {
    /**
     * Each place that posts this message first removes the pending ones or is handling the one
     * that just fired, so at most one timer loop runs.
     */
    private static final int WHEEL = 100; // 转动

    private List<ImageView> imageViews = new ArrayList<ImageView>();
    private List<ADInfo> infos = new ArrayList<ADInfo>();
    private ImageView[] indicators;
    private FrameLayout viewPagerFragmentLayout;
    private LinearLayout indicatorLayout; // 指示器
    private ViewPager viewPager;
    private int time = 5000; // 默认轮播时间
    /**
     * Raw ViewPager index, which includes the copy slots 0 and size - 1 in cycle mode; pass it
     * through RealPosition before using it as a dot or info index.
     */
    private int currentPosition = 0; // 轮播当前位置
    /**
     * Set on DRAGGING and cleared on IDLE; while it is true a timer tick skips its page change but
     * still schedules the next tick.
     */
    private boolean isScrolling = false; // 手指正在拖动
    private boolean isCycle = false; // 是否循环
    private boolean isWheel = false; // 是否轮播
    private ImageCycleViewListener mImageCycleViewListener;
    /**
     * Created in onCreateView, so setWheel called before the view exists hits a null handler.
     */
    private CycleViewPagerHandler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_cycle_viewpager, container, false);
        viewPagerFragmentLayout = (FrameLayout) view.findViewById(R.id.layout_viewager_content);
        viewPager = (ViewPager) view.findViewById(R.id.cycle_viewpager);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.layout_viewpager_indicator);
        viewPager.addOnPageChangeListener(this);
        handler = new CycleViewPagerHandler(getActivity()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // No repost happens when the tick is stale after setWheel(false) or when there is
                // at most one image, which ends the loop.
                if (msg.what == WHEEL && isWheel && imageViews.size() > 1) {
                    if (!isScrolling) {
                        // 还停在副本上(没等到 IDLE)时先跳到真的那一张
                        JumpFromCopy();
                        // Without cycle mode the wrap to 0 jumps back to the first image. In cycle
                        // mode next can land on the trailing copy: with 3 images plus copies (size
                        // 5), position 3 gives 4, and on idle the copy is swapped for position 1.
                        int next = currentPosition + 1;
                        if (next >= imageViews.size()) {
                            next = 0;
                        }
                        viewPager.setCurrentItem(next, true);
                    }
                    // Reposts even while the finger is down, so ticks keep their interval during a
                    // drag.
                    sendEmptyMessageDelayed(WHEEL, time);
                }
            }
        };
        return view;
    }

    /**
     * 设置数据
     *
     * @param views    要显示的图片(循环时两头各多一张副本)
     * @param list     每张图片的信息, 一张一个指示点
     * @param listener 点击图片的回调
     */
    public void setData(List<ImageView> views, List<ADInfo> list, ImageCycleViewListener listener) {
        mImageCycleViewListener = listener;
        infos = list;
        imageViews.clear();
        // imageViews is already cleared; an empty list hides the whole pager and returns before
        // the dots or the adapter are rebuilt.
        if (views.size() == 0) {
            viewPagerFragmentLayout.setVisibility(View.GONE);
            return;
        }
        viewPagerFragmentLayout.setVisibility(View.VISIBLE);
        imageViews.addAll(views);

        indicatorLayout.removeAllViews();
        // One dot per info entry rather than per view, so in cycle mode infos should hold
        // views.size() - 2 entries.
        indicators = new ImageView[infos.size()];
        // 8dp dots with half that margin on each side; at density 2.0, dip2px gives 16 px dots
        // with 8 px margins.
        int size = dip2px(8);
        for (int i = 0; i < indicators.length; i++) {
            indicators[i] = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            indicatorLayout.addView(indicators[i], params);
        }
        viewPager.setAdapter(new ViewPagerAdapter());
        // Cycle mode starts on index 1, the first real image, skipping the leading copy; both
        // starting indexes map to dot 0.
        currentPosition = isCycle ? 1 : 0;
        viewPager.setCurrentItem(currentPosition, false);
        setIndicator(0);
    }

    /**
     * 设置指示器居中, 默认指示器在右方
     */
    public void setIndicatorCenter() {
        indicatorLayout.setGravity(Gravity.CENTER);
    }

    /**
     * Must be set before setData, which reads it for the start index; RealPosition and
     * JumpFromCopy read it on every page change.
     */
    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    /**
     * 是否自动轮播(循环时才有意义)
     */
    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        // Removing the queued ticks first keeps repeated calls from stacking several loops.
        handler.removeMessages(WHEEL);
        if (isWheel) {
            handler.sendEmptyMessageDelayed(WHEEL, time);
        }
    }

    /**
     * 轮播间隔(毫秒)
     */
    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Drops all pending ticks, so the self-reposting loop ends with the fragment.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stores the raw index, copies included; only the dot gets the mapped index.
        currentPosition = position;
        setIndicator(RealPosition(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isScrolling = true;
            return;
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // The settle has finished at IDLE, so a copy can be swapped for its real page without
            // a visible jump.
            JumpFromCopy();
            // Only a drag by the user restarts the countdown; a settle caused by a timer tick
            // keeps the existing tick.
            if (isScrolling && isWheel) {
                // 手指拖过之后重新计时
                handler.removeMessages(WHEEL);
                handler.sendEmptyMessageDelayed(WHEEL, time);
            }
            isScrolling = false;
        }
    }

    // 停在副本上时不动画地跳到真的那一张
    private void JumpFromCopy() {
        // Needs more than 2 views, so that both copies exist. With size 5, index 0 goes to 3 (the
        // last real image) and index 4 goes to 1; setCurrentItem then reports the new page through
        // onPageSelected, which updates currentPosition and the dot.
        if (isCycle && imageViews.size() > 2) {
            if (currentPosition == 0) {
                viewPager.setCurrentItem(imageViews.size() - 2, false);
            } else if (currentPosition == imageViews.size() - 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    // ViewPager 的位置 -> 第几张图(指示点的下标)
    private int RealPosition(int position) {
        // Without cycle mode, or with no room for two copies, the pager index is already the dot
        // index.
        if (!isCycle || imageViews.size() <= 2) {
            return position;
        }
        // With size 5, count is 3: index 0 maps to 2, index 4 maps to 0, and indexes 1 to 3 map to
        // 0 to 2.
        int count = imageViews.size() - 2;
        if (position == 0) {
            return count - 1;
        } else if (position == count + 1) {
            return 0;
        }
        return position - 1;
    }

    // 当前的点亮, 其他的暗
    private void setIndicator(int selectedPosition) {
        // Null until the first non-empty setData.
        if (indicators == null) {
            return;
        }
        for (int i = 0; i < indicators.length; i++) {
            // Builds a new oval for each dot on every call, white for the selected index and grey
            // for the others; an index out of range leaves every dot grey.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selectedPosition ? Color.WHITE : Color.parseColor("#88888888"));
            indicators[i].setImageDrawable(dot);
        }
    }

    private int dip2px(float dp) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 页面适配器 返回对应的view
     */
    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // Views are reused rather than created; one still attached elsewhere is detached
            // first, because a view can have only one parent.
            ImageView v = imageViews.get(position);
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mImageCycleViewListener != null) {
                        // Uses the page currently shown rather than the position this view was
                        // bound at, so a copy reports the same info as its real page.
                        int real = RealPosition(currentPosition);
                        // 循环时回调的位置从 1 开始(调用的地方会减 1)
                        mImageCycleViewListener.onImageClick(infos.get(real), isCycle && imageViews.size() > 2 ? real + 1 : real, v);
                    }
                }
            });
            container.addView(v);
            return v;
        }
    }

    /**
     * 轮播控件的监听事件
     */
    public interface ImageCycleViewListener {

        /**
         * 单击图片事件
         *
         * @param info      图片信息
         * @param position  图片在 views 里的位置(循环时从 1 开始)
         * @param imageView 图片
         */
        void onImageClick(ADInfo info, int position, View imageView);
    }
}
