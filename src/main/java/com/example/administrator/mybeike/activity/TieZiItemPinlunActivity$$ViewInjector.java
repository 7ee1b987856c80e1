/*
 * Binds the comment-reply screen's views to the fields of TieZiItemPinlunActivity and wires its
 * send button, as ButterKnife.inject(this) in that activity's onCreate requests. inject looks up
 * each id in source through the finder, casts the view to the field's type and stores it. reset
 * clears the same thirteen fields, so the activity no longer holds the views.
 */
package com.example.administrator.mybeike.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.CustomListView;
import com.example.administrator.mybeike.custom.GridViewForListView;
import com.example.administrator.mybeike.custom.ImageCircular;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class TieZiItemPinlunActivity$$ViewInjector
{
    /**
     * findRequiredView throws when an id is absent, and the description string names the field or
     * method, so the failure points to the binding that could not be made. A view of the wrong
     * type fails at the cast instead.
     */
    public static void inject(ButterKnife.Finder finder, final TieZiItemPinlunActivity target, Object source)
    {
        View paramView = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (CustomListView)paramView;
        paramView = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
        target.editContent = (EditText)paramView;
        // This view is both stored and given a click listener, so its description names the field
        // and the onClick method together.
        paramView = finder.findRequiredView(source, R.id.txt_send, "field 'txtSend' and method 'onClick'");
        target.txtSend = (TextView)paramView;
        paramView.setOnClickListener(new View.OnClickListener()
        {

            // Every click is forwarded to the activity's no-argument onClick, which posts the
            // typed reply; the clicked view is dropped.
            public void onClick(View paramView)
            {
                target.onClick();
            }
        });
        target.linearlayout = (LinearLayout)finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
        target.anctivityTop = (RelativeLayout)finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
        target.userimg = (ImageCircular)finder.findRequiredView(source, R.id.userimg, "field 'userimg'");
        target.username = (TextView)finder.findRequiredView(source, R.id.username, "field 'username'");
        target.uertitle = (TextView)finder.findRequiredView(source, R.id.uertitle, "field 'uertitle'");
        target.uercontent = (TextView)finder.findRequiredView(source, R.id.uercontent, "field 'uercontent'");
        target.usercontentImg = (GridViewForListView)finder.findRequiredView(source, R.id.usercontent_img, "field 'usercontentImg'");
        target.linearuser = (LinearLayout)finder.findRequiredView(source, R.id.linearuser, "field 'linearuser'");
        target.textview = (TextView)finder.findRequiredView(source, R.id.textview, "field 'textview'");
        target.pulltorefresh = (PullToRefreshScrollView)finder.findRequiredView(source, R.id.pulltorefresh, "field 'pulltorefresh'");
    }

    /**
     * reset nulls only the fields that inject set and leaves the listener on the send view in
     * place.
     */
    public static void reset(TieZiItemPinlunActivity target)
    {
        target.listview = null;
        target.editContent = null;
        target.txtSend = null;
        target.linearlayout = null;
        target.anctivityTop = null;
        target.userimg = null;
        target.username = null;
        target.uertitle = null;
        target.uercontent = null;
        target.usercontentImg = null;
        target.linearuser = null;
        target.textview = null;
        target.pulltorefresh = null;
    }
}
