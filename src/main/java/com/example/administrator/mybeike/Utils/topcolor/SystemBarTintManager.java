/*
 * Builds two plain colored views and inserts both at index 0 of the window's decor view, so they
 * draw behind the content. One is sized to the system status bar height and pinned to the top; the
 * other is sized to the navigation bar height and pinned to the bottom. Both start hidden: the two
 * enable methods switch each view's visibility, and setTintColor paints both with the same color.
 * The constructor needs an activity that already has its content view, since it looks up
 * android.R.id.content.
 */
package com.example.administrator.mybeike.Utils.topcolor;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 透明状态栏/导航栏下面放一个有颜色的 View (TopColorutil 用)
 */
public class SystemBarTintManager {
    /**
     * Top strip; its height is the platform status_bar_height dimension, or 0 if that resource is
     * not found.
     */
    private View mStatusBarTintView;
    private View mNavBarTintView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        Resources resources = activity.getResources();

        mStatusBarTintView = new View(activity);
        FrameLayout.LayoutParams statusParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getHeight(resources, "status_bar_height"));
        statusParams.gravity = Gravity.TOP;
        mStatusBarTintView.setLayoutParams(statusParams);
        mStatusBarTintView.setVisibility(View.GONE);
        // 着色 View 放在内容后面, 内容让出系统栏的位置
        decorView.addView(mStatusBarTintView, 0);
        decorView.findViewById(android.R.id.content).setFitsSystemWindows(true);

        mNavBarTintView = new View(activity);
        FrameLayout.LayoutParams navParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getHeight(resources, "navigation_bar_height"));
        navParams.gravity = Gravity.BOTTOM;
        mNavBarTintView.setLayoutParams(navParams);
        mNavBarTintView.setVisibility(View.GONE);
        // Also inserted at index 0, so it ends up ahead of the status view in child order; both
        // still sit behind the content.
        decorView.addView(mNavBarTintView, 0);
    }

    //系统的状态栏/导航栏高度
    private static int getHeight(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for an unknown name, so a missing dimension gives a zero-height
        // strip rather than a resource lookup failure.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        mNavBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintColor(int color) {
        mStatusBarTintView.setBackgroundColor(color);
        mNavBarTintView.setBackgroundColor(color);
    }
}
