/*
 * Binds the three views that MyFuliorActivity marks as injected fields, finding each by id in the
 * given source, and sends clicks on the buy text to the activity's onClick. reset clears those
 * same fields.
 */
package com.example.administrator.mybeike.activity.fuliacitivy;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class MyFuliorActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyFuliorActivity target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes this description when the id is absent,
        // so the source layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.mywebview, "field 'mywebview'");
        target.mywebview = (WebView) view;
        view = finder.findRequiredView(source, R.id.txt_goumai, "field 'txtGoumai' and method 'onClick'");
        target.txtGoumai = (TextView) view;
        // target is final so this anonymous listener can capture it. Each click is forwarded with
        // the clicked view, so onClick can branch on its id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
        target.anctivityTop = (RelativeLayout) view;
    }

    /**
     * Only the references set in inject are nulled, so the activity must not touch these views
     * until inject runs again.
     */
    public static void reset(MyFuliorActivity target) {
        target.mywebview = null;
        target.txtGoumai = null;
        target.anctivityTop = null;
    }
}
