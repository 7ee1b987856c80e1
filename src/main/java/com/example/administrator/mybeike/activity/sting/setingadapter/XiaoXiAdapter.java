/*
 * Shows each message's title in a list row. It reads the reply's items list on every call instead
 * of copying it.
 */
package com.example.administrator.mybeike.activity.sting.setingadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.activity.sting.setingutil.XiaoXinMyUtil;

/**
 * 消息列表: 每行显示消息的标题(content 是 json, 不显示)
 * 用传进来的 XiaoXinMyUtil 的 items, 下一页加到同一个 list 后 notifyDataSetChanged 就能显示
 */
public class XiaoXiAdapter extends BaseAdapter {
    XiaoXinMyUtil xiaoXinMyUtil;
    LayoutInflater layoutInflater;

    public XiaoXiAdapter(Context context, XiaoXinMyUtil xiaoXinMyUtil) {
        this.xiaoXinMyUtil = xiaoXinMyUtil;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // getItems must not be null here; an empty list gives zero rows.
        return xiaoXinMyUtil.getItems().size();
    }

    @Override
    public Object getItem(int i) {
        return xiaoXinMyUtil.getItems().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when rows are inserted before it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows are reused and only their title text is replaced, so every row must use
        // the same layout.
        if (view == null) {
            // Inflated with no parent, so the list does not apply the layout params of the row's
            // root.
            view = layoutInflater.inflate(R.layout.item_xiaoxi, null);
        }
        TextView txt_title = (TextView) view.findViewById(R.id.txt_xiaoxi_title);
        txt_title.setText(xiaoXinMyUtil.getItems().get(i).getTitle());
        return view;
    }
}
