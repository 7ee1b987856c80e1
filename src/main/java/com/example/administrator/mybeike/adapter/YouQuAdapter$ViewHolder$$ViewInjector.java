/*
 * Binds the row holder of YouQuAdapter to the widgets of an inflated row and clears those bindings
 * again. inject looks up each of the eighteen layout ids in the source view through the
 * ButterKnife finder, casts each result to the field's widget type and stores it on the holder.
 * reset sets the same eighteen fields back to null. ButterKnife finds this class by its name when
 * the holder's constructor calls ButterKnife.inject, so each field here must match a field of
 * YouQuAdapter.ViewHolder by name and type.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.GridViewForListView;

/**
 * Holds only static methods and no state, so one class serves every holder instance.
 */
public class YouQuAdapter$ViewHolder$$ViewInjector
{
  /**
   * findRequiredView fails with an error naming the quoted field if an id is missing from the
   * source, so a row layout without any one of these ids cannot be bound. Each cast also fails if
   * the layout puts a different widget type under that id, for example a TextView where a
   * GridViewForListView is expected.
   */
  public static void inject(ButterKnife.Finder finder, YouQuAdapter.ViewHolder target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.txt_time1, "field 'txtTime1'");
    target.txtTime1 = ((TextView)view);
    view = finder.findRequiredView(source, R.id.txt_time2, "field 'txtTime2'");
    target.txtTime2 = ((TextView)view);
    view = finder.findRequiredView(source, R.id.relative_quwen1, "field 'relativeQuwen1'");
    target.relativeQuwen1 = ((RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.relative_quwen2, "field 'relativeQuwen2'");
    target.relativeQuwen2 = ((RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.relative_quxiu_more, "field 'relativeQuxiuMore'");
    target.relativeQuxiuMore = ((RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.gridview_video, "field 'gridviewVideo'");
    target.gridviewVideo = ((GridViewForListView)view);
    view = finder.findRequiredView(source, R.id.linear_quxiu, "field 'linearQuxiu'");
    target.linearQuxiu = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.relativelayout_quwenmore, "field 'relativelayoutQuwenmore'");
    target.relativelayoutQuwenmore = ((RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.youqu_imgquwen, "field 'youquImgquwen'");
    target.youquImgquwen = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.quwem_title1, "field 'quwemTitle1'");
    target.quwemTitle1 = ((TextView)view);
    view = finder.findRequiredView(source, R.id.quwem_content1, "field 'quwemContent1'");
    target.quwemContent1 = ((TextView)view);
    view = finder.findRequiredView(source, R.id.youqu_imgquwen2, "field 'youquImgquwen2'");
    target.youquImgquwen2 = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.quwem_title2, "field 'quwemTitle2'");
    target.quwemTitle2 = ((TextView)view);
    view = finder.findRequiredView(source, R.id.quwem_content2, "field 'quwemContent2'");
    target.quwemContent2 = ((TextView)view);
    view = finder.findRequiredView(source, R.id.linear_quwen, "field 'linearQuwen'");
    target.linearQuwen = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.relative_quvideomore, "field 'relativeQuvideomore'");
    target.relativeQuvideomore = ((RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.youqu_gridview, "field 'youquGridview'");
    target.youquGridview = ((GridViewForListView)view);
    view = finder.findRequiredView(source, R.id.linear_quvodio, "field 'linearQuvodio'");
    target.linearQuvodio = ((LinearLayout)view);
  }

  /**
   * Drops every view reference held by the target, so the holder no longer keeps the row's widgets
   * alive. It does not touch the views themselves.
   */
  public static void reset(YouQuAdapter.ViewHolder target)
  {
    target.txtTime1 = null;
    target.txtTime2 = null;
    target.relativeQuwen1 = null;
    target.relativeQuwen2 = null;
    target.relativeQuxiuMore = null;
    target.gridviewVideo = null;
    target.linearQuxiu = null;
    target.relativelayoutQuwenmore = null;
    target.youquImgquwen = null;
    target.quwemTitle1 = null;
    target.quwemContent1 = null;
    target.youquImgquwen2 = null;
    target.quwemTitle2 = null;
    target.quwemContent2 = null;
    target.linearQuwen = null;
    target.relativeQuvideomore = null;
    target.youquGridview = null;
    target.linearQuvodio = null;
  }
}
