/*
 * Binds the top bar and text box of TieZimuSendActivity and sends taps on txt_next to its onClick.
 * inject stores the two views and attaches the listener. The txt_next view is not kept, so reset
 * nulls only the two stored fields.
 */
package com.example.administrator.mybeike.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class TieZimuSendActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final TieZimuSendActivity target, Object source)
    {
        View paramView = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
        target.anctivityTop = (RelativeLayout)paramView;
        paramView = finder.findRequiredView(source, R.id.editview, "field 'editview'");
        target.editview = (EditText)paramView;
        // Only the method is named here because txt_next has no field in the activity.
        paramView = finder.findRequiredView(source, R.id.txt_next, "method 'onClick'");
        paramView.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View paramView)
            {
                target.onClick();
            }
        });
    }

    public static void reset(TieZimuSendActivity target)
    {
        target.anctivityTop = null;
        target.editview = null;
    }
}
