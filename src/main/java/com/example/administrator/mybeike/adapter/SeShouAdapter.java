/*
 * Shows scorer ranking rows from a single SeShouUtil item list that holds two groups back to back.
 * The first size − beicontent items form the southern group and the last beicontent items form the
 * northern one. getView recycles rows through ViewHolder and shows a titled header on the first
 * row of each group. It numbers ranks from 1 within each group and gives the top three rows of
 * each group the theme colour from PIFUtil.
 */
package com.example.administrator.mybeike.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.entity.SeShouUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 射手榜
 */
public class SeShouAdapter extends BaseAdapter {
    /**
     * Backing data. getCount, getItem and getView all read getItems() on each call, so the list
     * must be non-null.
     */
    SeShouUtil seShouUti;
    LayoutInflater layoutInflater;
    ImageLoader imageLoader;
    Gson gson;
    /**
     * Count of trailing items in the northern group; size - beicontent is the index where that
     * group starts.
     */
    int beicontent;
    PIFUtil.PIFuUtilContent piFuUtilContent;

    public SeShouAdapter(Context context, SeShouUtil seShouUti, int beicontent) {
        // Theme colour source. getColor() must return a string that Color.parseColor accepts, or
        // binding the first three rows of either list throws.
        piFuUtilContent= PIFUtil.PIFuID(context);
        this.seShouUti = seShouUti;
        this.layoutInflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        gson = new Gson();
        this.beicontent = beicontent;

    }

    @Override
    public int getCount() {
        return seShouUti.getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return seShouUti.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates with a null parent, so the root layout params from the XML are not applied. The
        // holder is stored as the tag so that recycled rows skip the id lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.itemt_seshou, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every branch sets the header's visibility, because a recycled row that once showed a
        // header would otherwise keep it.
        if (position == 0) {
            viewHolder.linearlayouttop.setVisibility(View.VISIBLE);
            viewHolder.txtBisainame.setText("常规赛（南区）");
        } else if (seShouUti.getItems().size() - beicontent == position) {
            viewHolder.txtPaiming.setText((position - (seShouUti.getItems().size() - beicontent) + 1) + "");
            viewHolder.linearlayouttop.setVisibility(View.VISIBLE);
            viewHolder.txtBisainame.setText("常规赛（北区）");
        } else {
            viewHolder.linearlayouttop.setVisibility(View.GONE);
        }
        // Ranks restart in the north list. With 35 items and beicontent 20, position 14 shows 15
        // and position 15 shows 15 - (35 - 20) + 1 = 1.
        if (seShouUti.getItems().size() - beicontent > position) {
            viewHolder.txtPaiming.setText((position + 1) + "");
        } else {
            viewHolder.txtPaiming.setText((position - (seShouUti.getItems().size() - beicontent) + 1) + "");
        }


        // The first two rows of each list (positions 0-1 and, with 20 south items, 20-21) get a
        // theme background, white text and a black divider.
        if (position < 2 || position >= seShouUti.getItems().size() - beicontent && position < seShouUti.getItems().size() - beicontent + 2) {

            // Each styling branch sets the divider, the background and the four text colours,
            // since a recycled row still carries the colours of the position it showed before.
            viewHolder.viewline.setBackgroundColor(convertView.getResources().getColor(R.color.black));
            viewHolder.mytree.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
            viewHolder.txtQiuyuaname.setTextColor(convertView.getResources().getColor(R.color.white));
            viewHolder.txtPaiming.setTextColor(convertView.getResources().getColor(R.color.white));
            viewHolder.txtJingqiu.setTextColor(convertView.getResources().getColor(R.color.white));
            viewHolder.txtQiudui.setTextColor(convertView.getResources().getColor(R.color.white));

        } else if (position >= 3 && (position >= seShouUti.getItems().size() - beicontent + 3 || position < seShouUti.getItems().size() - beicontent)) {
            // The rows from the fourth of each list on get a white background and black text.
            viewHolder.viewline.setBackgroundColor(convertView.getResources().getColor(R.color.line));
            viewHolder.mytree.setBackgroundColor(convertView.getResources().getColor(R.color.white));
            viewHolder.txtQiuyuaname.setTextColor(convertView.getResources().getColor(R.color.black));
            viewHolder.txtPaiming.setTextColor(convertView.getResources().getColor(R.color.black));
            viewHolder.txtJingqiu.setTextColor(convertView.getResources().getColor(R.color.black));
            viewHolder.txtQiudui.setTextColor(convertView.getResources().getColor(R.color.black));
        } else {
            // Only the third row of each list (positions 2 and 22 with 20 south items) reaches here.
            // It gets the theme background and white text like the rows above it, but the normal
            // divider colour.
            viewHolder.viewline.setBackgroundColor(convertView.getResources().getColor(R.color.line));
            viewHolder.txtQiuyuaname.setTextColor(convertView.getResources().getColor(R.color.white));
            viewHolder.txtPaiming.setTextColor(convertView.getResources().getColor(R.color.white));
            viewHolder.txtJingqiu.setTextColor(convertView.getResources().getColor(R.color.white));
            viewHolder.txtQiudui.setTextColor(convertView.getResources().getColor(R.color.white));
            viewHolder.mytree.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
        }
        // Name, goals and team come from the item at this position. The goal count is turned into
        // a String by concatenation, so setText always receives text.
        viewHolder.txtQiuyuaname.setText(seShouUti.getItems().get(position).getFootball_player_name());
        viewHolder.txtJingqiu.setText(seShouUti.getItems().get(position).getCount_goal() + "");
        viewHolder.txtQiudui.setText(seShouUti.getItems().get(position).getFootball_team_title());
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.txt_bisainame)
        TextView txtBisainame;
        @InjectView(R.id.txt_paiming)
        TextView txtPaiming;
        @InjectView(R.id.txt_qiuyuaname)
        TextView txtQiuyuaname;
        @InjectView(R.id.txt_jingqiu)
        TextView txtJingqiu;
        @InjectView(R.id.txt_zhuke)
        TextView txtZhuke;
        @InjectView(R.id.txt_qiudui)
        TextView txtQiudui;
        @InjectView(R.id.linearlayouttop)
        LinearLayout linearlayouttop;
        @InjectView(R.id.mytree)
        LinearLayout mytree;
        @InjectView(R.id.viewline)
        View viewline;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
