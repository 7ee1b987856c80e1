/*
 * Feeds a list view from the items of a ZiBoListUtil and lays the rows out alternately. Even
 * positions show the first view set and odd positions the second, so the two sides swap down the
 * list. Each row is inflated once from item_zibolist and reused through a ViewHolder kept in the
 * view's tag. Only the item's content text is written, so the avatar and name views keep whatever
 * the layout supplies.
 */
package com.example.administrator.mybeike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.ImageCircular;
import com.example.administrator.mybeike.entity.ZiBoListUtil;

public class ZiBoListAdapter extends BaseAdapter {
    Context context;
    ZiBoListUtil ziBoListUtil;
    LayoutInflater layoutInflater;

    public ZiBoListAdapter(Context context, ZiBoListUtil ziBoListUtil) {
        this.context=context;
        this.ziBoListUtil=ziBoListUtil;
        layoutInflater=LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return ziBoListUtil.getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return ziBoListUtil.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZiBoListAdapter.ViewHolder viewHolder;

        if (convertView==null){
            // Inflating with a null parent means the root layout parameters declared in the XML
            // are not applied to the row.
            convertView=layoutInflater.inflate(R.layout.item_zibolist, null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // Both visibilities are set every time because a recycled row may come from a position of
        // the other parity. For example, a row first used at position 3 has relative2 showing and
        // must switch back when it is reused at position 4.
        if (position%2==0){
            viewHolder.relative.setVisibility(View.VISIBLE);
            viewHolder.relative2.setVisibility(View.GONE);
            // Only the visible side's text is updated. The hidden side keeps the text of whatever
            // item used the row before, which does not show while that side is GONE.
            viewHolder.txtCcontent.setText(ziBoListUtil.getItems().get(position).getContent());
        }else {
            viewHolder.relative.setVisibility(View.GONE);
            viewHolder.relative2.setVisibility(View.VISIBLE);
            viewHolder.txtCcontent2.setText(ziBoListUtil.getItems().get(position).getContent());
        }


        return convertView;
    }
    static class ViewHolder {
        @InjectView(R.id.user_img)
        ImageCircular userImg;
        @InjectView(R.id.txt_name)
        TextView txtName;
        @InjectView(R.id.txt_ccontent)
        TextView txtCcontent;
        @InjectView(R.id.relative)
        RelativeLayout relative;
        @InjectView(R.id.user_img2)
        ImageCircular userImg2;
        @InjectView(R.id.txt_name2)
        TextView txtName2;
        @InjectView(R.id.txt_ccontent2)
        TextView txtCcontent2;
        @InjectView(R.id.relative2)
        RelativeLayout relative2;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
