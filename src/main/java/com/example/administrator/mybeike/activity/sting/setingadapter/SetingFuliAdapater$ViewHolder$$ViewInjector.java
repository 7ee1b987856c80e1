/*
 * Fills the six view fields of a SetingFuliAdapater.ViewHolder (two ImageViews and four TextViews)
 * from views found by id in a row, and reset nulls them again. Every id is required:
 * findRequiredView fails and reports the quoted field name when the row lacks it. Each result is
 * cast to its field's type, so each id must belong to a view of that type.
 */
package com.example.administrator.mybeike.activity.sting.setingadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class SetingFuliAdapater$ViewHolder$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.sting.setingadapter.SetingFuliAdapater.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fuli_img, "field 'fuliImg'");
        target.fuliImg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.filiname, "field 'filiname'");
        target.filiname = (TextView) view;
        view = finder.findRequiredView(source, R.id.fuli_price, "field 'fuliPrice'");
        target.fuliPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.fulli_qiubi, "field 'fulliQiubi'");
        target.fulliQiubi = (TextView) view;
        view = finder.findRequiredView(source, R.id.fulli_qiubi2, "field 'fulliQiubi2'");
        target.fulliQiubi2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.imgshouchang, "field 'imgshouchang'");
        target.imgshouchang = (ImageView) view;
    }

    /**
     * Call once the holder is no longer used, so its fields stop referencing the row's views.
     */
    public static void reset(com.example.administrator.mybeike.activity.sting.setingadapter.SetingFuliAdapater.ViewHolder target) {
        target.fuliImg = null;
        target.filiname = null;
        target.fuliPrice = null;
        target.fulliQiubi = null;
        target.fulliQiubi2 = null;
        target.imgshouchang = null;
    }
}
