/*
 * Binds the four views of a YouQuQuWenAdapter row holder. inject looks each one up by id in the
 * source through the ButterKnife finder, casts it and stores it in the matching holder field.
 * reset sets the same four fields back to null. findRequiredView fails when an id is absent from
 * the source, and the quoted field name is what its error message reports.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class YouQuQuWenAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final YouQuQuWenAdapter.ViewHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.youqu_imgquwen, "field 'youquImgquwen'");
        target.youquImgquwen = (ImageView) view;
        view = finder.findRequiredView(source, R.id.quwem_title1, "field 'quwemTitle1'");
        target.quwemTitle1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.quwem_content1, "field 'quwemContent1'");
        target.quwemContent1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) view;
    }

    public static void reset(YouQuQuWenAdapter.ViewHolder target)
    {
        target.youquImgquwen = null;
        target.quwemTitle1 = null;
        target.quwemContent1 = null;
        target.time = null;
    }
}
