/*
 * Lists every reply of one post as a row made of a nickname and text, read directly from the
 * ItemsBean given to the constructor. Rows are recycled through a ViewHolder kept as the view tag,
 * and each bind overwrites both text views, so no stale text remains.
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
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.entity.TieZiInfomatiomItemUtil;

public class TieZiPinLunPinAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    /**
     * Kept by reference, so the row count follows the current size of its reply list.
     */
    TieZiInfomatiomItemUtil.ItemsBean replyBean;

    public TieZiPinLunPinAdapter(Context context, TieZiInfomatiomItemUtil.ItemsBean itemUtil) {
        layoutInflater = LayoutInflater.from(context);
        this.replyBean = itemUtil;
    }

    @Override
    public int getCount() {
        // Counts every reply, unlike the feed row, which previews at most two.
        return replyBean.getReply().size();
    }

    @Override
    public Object getItem(int i) {
        return replyBean.getReply().get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.tiezipin_text_text, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The nickname is shown only when it has content. Otherwise just the
        // colon remains. This adapter uses the full-width "：", while the feed preview uses ":".
        if (StringEN.isNotEmpty(replyBean.getReply().get(position).getUser_nickname())) {
            viewHolder.username.setText(replyBean.getReply().get(position).getUser_nickname() + "：");
        } else {
            viewHolder.username.setText("：");
        }
        // The "" + turns the content into text, and a null content shows as the word null.
        viewHolder.usercont.setText("" + replyBean.getReply().get(position).getContent());
        return convertView;
    }

    /**
     * Holds the two text views of one reply row. ButterKnife.inject fills them in the constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.username)
        TextView username;
        @InjectView(R.id.usercont)
        TextView usercont;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
