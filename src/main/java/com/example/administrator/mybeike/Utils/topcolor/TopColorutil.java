/*
 * Tints the status bar and navigation bar with a color string on API levels above 18; on older
 * releases the call does nothing.
 */
package com.example.administrator.mybeike.Utils.topcolor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class TopColorutil {
    public static void ChengeColor(Window mywindow, Context context, String color) {
        // Only level 19 and up gets the translucent status and navigation flags set here.
        if (Build.VERSION.SDK_INT > 18) {
            mywindow.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            mywindow.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);


            // The context must be an Activity, or this cast throws ClassCastException.
            SystemBarTintManager tintManager = new SystemBarTintManager((Activity) context);
            tintManager.setStatusBarTintEnabled(true);// 启用状态栏着色
            tintManager.setNavigationBarTintEnabled(true);// 启用导航栏着色
            // Color.parseColor throws IllegalArgumentException for an unrecognised color string,
            // so callers such as ActivityUerSeting wrap this call in try/catch.
            tintManager.setTintColor(Color.parseColor(color));
        }
    }
}
