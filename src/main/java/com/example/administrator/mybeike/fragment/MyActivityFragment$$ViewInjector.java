/*
 * Binds the fragment's layout views to its fields and sends clicks on four of them to the
 * fragment's single onClick handler. It also clears those fields again on reset. inject looks up
 * each id through the finder, which requires the view to exist; each description string names the
 * field, and the method where there is one, for the finder's failure message. reset undoes inject
 * and must run when the layout is torn down, so that views from a destroyed layout are not held.
 */
package com.example.administrator.mybeike.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.ImageCircular;

public class MyActivityFragment$$ViewInjector
{
    /**
     * Each listener captures the final target and passes the clicked view on, so the fragment's
     * one onClick tells imgQiudui, imgUser, txtAllactivity and txtMyactivity apart by view id.
     */
    public static void inject(ButterKnife.Finder finder, final MyActivityFragment target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.img_qiudui, "field 'imgQiudui' and method 'onClick'");
        target.imgQiudui = ((ImageCircular)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser' and method 'onClick'");
        target.imgUser = ((ImageCircular)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
        // relativelayout, viewpager, view1, view2 and qiuduiName are only assigned and get no
        // listener; view1 and view2 are plain Views, so they need no cast.
        target.relativelayout = ((RelativeLayout)finder.findRequiredView(source, R.id.relativelayout, "field 'relativelayout'"));
        view = finder.findRequiredView(source, R.id.txt_allactivity, "field 'txtAllactivity' and method 'onClick'");
        target.txtAllactivity = ((TextView)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_myactivity, "field 'txtMyactivity' and method 'onClick'");
        target.txtMyactivity = ((TextView)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
        target.viewpager = ((ViewPager)finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"));
        view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view1 = view;
        view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
        target.view2 = view;
        target.qiuduiName = ((TextView)finder.findRequiredView(source, R.id.qiuduiName, "field 'qiuduiName'"));
    }

    /**
     * Nulls every field that inject set, so the fragment stops referencing views of a destroyed
     * layout; reading any of them before the next inject gives a NullPointerException.
     */
    public static void reset(MyActivityFragment target)
    {
        target.imgQiudui = null;
        target.imgUser = null;
        target.relativelayout = null;
        target.txtAllactivity = null;
        target.txtMyactivity = null;
        target.viewpager = null;
        target.view1 = null;
        target.view2 = null;
        target.qiuduiName = null;
    }
}
