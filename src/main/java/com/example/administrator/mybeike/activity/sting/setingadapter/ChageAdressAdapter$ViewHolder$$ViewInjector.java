/*
 * Binds the six TextViews of a ChageAdressAdapter.ViewHolder to the views found by id in a row,
 * and clears them again. inject must run before any holder field is read. reset drops the
 * references so a discarded holder no longer points at its row's views.
 */
package com.example.administrator.mybeike.activity.sting.setingadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class ChageAdressAdapter$ViewHolder$$ViewInjector {

    /**
     * Each lookup uses findRequiredView, which fails and reports the quoted field name if source
     * lacks that id, so the row layout must contain all six ids. Each result is cast straight to
     * TextView.
     */
    public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.sting.setingadapter.ChageAdressAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.username, "field 'username'");
        target.username = (TextView) view;
        view = finder.findRequiredView(source, R.id.userno, "field 'userno'");
        target.userno = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_moren, "field 'txtMoren'");
        target.txtMoren = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_bianji, "field 'txtBianji'");
        target.txtBianji = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_delect, "field 'txtDelect'");
        target.txtDelect = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_adress, "field 'txtAdress'");
        target.txtAdress = (TextView) view;
    }

    /**
     * Nulls every field that inject set, leaving the holder unusable until it is injected again.
     */
    public static void reset(com.example.administrator.mybeike.activity.sting.setingadapter.ChageAdressAdapter.ViewHolder target) {
        target.username = null;
        target.userno = null;
        target.txtMoren = null;
        target.txtBianji = null;
        target.txtDelect = null;
        target.txtAdress = null;
    }
}
