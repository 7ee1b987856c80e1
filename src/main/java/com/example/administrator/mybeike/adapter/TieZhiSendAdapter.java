/*
 * Shows a short list of posts from a ZiBoListUtil. Each row holds a post's content and its
 * creation time, which MyTime.Myhour formats. The first row is drawn in red and the others in
 * black. Rows are recycled through ViewHolder, and getCount limits how many posts appear.
 */
package com.example.administrator.mybeike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MyTime;
import com.example.administrator.mybeike.entity.ZiBoListUtil;

/**
 * 帖子
 */
public class TieZhiSendAdapter extends BaseAdapter {
    /**
     * Backing data; getItems() is called on every count and bind, so calling size() on a null list
     * would throw.
     */
    ZiBoListUtil boListUtil;
    LayoutInflater layoutInflater;

    public TieZhiSendAdapter(Context context, ZiBoListUtil boListUtil) {
        this.boListUtil = boListUtil;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Lists with more than five items show only four rows, while shorter lists show all their
        // items. For example, 7 items give 4 rows and 5 items give 5.
        return boListUtil.getItems().size() > 5 ? 4 : boListUtil.getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return boListUtil.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflates with a null parent and keeps the holder in the tag, so reused rows skip the
            // lookups.
            convertView = layoutInflater.inflate(R.layout.item_tiem_content, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the colours, so a recycled first row doesn't carry its red text into a
        // later position.
        if (position == 0) {
            viewHolder.textContent.setTextColor(convertView.getResources().getColor(R.color.red));
            viewHolder.textTime.setTextColor(convertView.getResources().getColor(R.color.red));
        } else {
            viewHolder.textContent.setTextColor(convertView.getResources().getColor(R.color.black));
            viewHolder.textTime.setTextColor(convertView.getResources().getColor(R.color.black));
        }

        viewHolder.textContent.setText(boListUtil.getItems().get(position).getContent());
        // The raw create_time value goes through MyTime.Myhour, and the string it returns becomes
        // the time text.
        viewHolder.textTime.setText(MyTime.Myhour(boListUtil.getItems().get(position).getCreate_time()));

        return convertView;
    }

    /**
     * Caches a row's two TextViews, which ButterKnife.inject fills from their ids.
     */
    static class ViewHolder {
        @InjectView(R.id.text_time)
        TextView textTime;
        @InjectView(R.id.text_content)
        TextView textContent;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
