/*
 * Connects FuliorActivity's fields to its layout. inject finds each required view by id in source,
 * casts it into the matching field and forwards clicks on txt_goumai to target.onClick, while
 * reset nulls the same three fields so the activity stops referring to the views.
 */
package com.example.administrator.mybeike.activity.myfuli;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class FuliorActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.myfuli.FuliorActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mywebview, "field 'mywebview'");
        target.mywebview = (WebView) view;
        // Only txt_goumai gets a listener; mywebview and anctivity_top are bound as fields alone.
        view = finder.findRequiredView(source, R.id.txt_goumai, "field 'txtGoumai' and method 'onClick'");
        target.txtGoumai = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
        target.anctivityTop = (RelativeLayout) view;
    }

    public static void reset(com.example.administrator.mybeike.activity.myfuli.FuliorActivity target) {
        target.mywebview = null;
        target.txtGoumai = null;
        target.anctivityTop = null;
    }
}
