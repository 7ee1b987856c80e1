/*
 * Wires MoreSeting's views to its fields and click handlers. inject finds each required view by id
 * in source and casts it into the matching field, and reset nulls all ten fields. Three views get
 * listeners, split across two overloads of target.onClick: one takes the clicked View and one
 * takes nothing. The two switches and the other rows are bound as fields only.
 */
package com.example.administrator.mybeike.activity.sting;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class MoreSeting$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.sting.MoreSeting target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
        target.anctivityTop = (RelativeLayout) view;
        // relative_zhanghu and relative_xiugaimima share onClick(View), which tells them apart by
        // the id of p0.
        view = finder.findRequiredView(source, R.id.relative_zhanghu, "field 'relativeZhanghu' and method 'onClick'");
        target.relativeZhanghu = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.relative_xiugaimima, "field 'relativeXiugaimima' and method 'onClick'");
        target.relativeXiugaimima = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // switch1 and switch2 get no listener here, so their state changes reach the activity only
        // if it registers its own.
        view = finder.findRequiredView(source, R.id.switch2, "field 'switch2'");
        target.switch2 = (Switch) view;
        view = finder.findRequiredView(source, R.id.relative_xiaoxi, "field 'relativeXiaoxi'");
        target.relativeXiaoxi = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.switch1, "field 'switch1'");
        target.switch1 = (Switch) view;
        view = finder.findRequiredView(source, R.id.relative_wifi, "field 'relativeWifi'");
        target.relativeWifi = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.relative_banben, "field 'relativeBanben'");
        target.relativeBanben = (RelativeLayout) view;
        // btn_over calls the onClick() overload that takes no argument, so p0 is dropped; the
        // @OnClick lists on the two overloads decide which one each listener calls.
        view = finder.findRequiredView(source, R.id.btn_over, "field 'btnOver' and method 'onClick'");
        target.btnOver = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.textbanben, "field 'textbanben'");
        target.textbanben = (TextView) view;
    }

    /**
     * Nulls the same fields inject filled, so the views can be released; the listeners stay
     * attached to the views themselves.
     */
    public static void reset(com.example.administrator.mybeike.activity.sting.MoreSeting target) {
        target.anctivityTop = null;
        target.relativeZhanghu = null;
        target.relativeXiugaimima = null;
        target.switch2 = null;
        target.relativeXiaoxi = null;
        target.switch1 = null;
        target.relativeWifi = null;
        target.relativeBanben = null;
        target.btnOver = null;
        target.textbanben = null;
    }
}
