/*
 * Turns the orders held by a DindanUtil into item_huodong rows and reads each order as an activity
 * order. getView recycles rows through a ViewHolder stored as the tag and picks a status badge. It
 * then parses the first item's goods_info with Gson into DindanActivityChildenUtil. The title,
 * address, date range and notes come from that object's nested activity.
 */
package com.example.administrator.mybeike.activity.dindan.huodong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MyTime;
import com.example.administrator.mybeike.activity.dindan.DindanActivityChildenUtil;
import com.example.administrator.mybeike.activity.dindan.DindanUtil;
import com.google.gson.Gson;

public class HuoDongAdapter extends BaseAdapter {

    DindanUtil dindanUtil;
    LayoutInflater layoutInflater;
    Gson gson;

    /**
     * The context only supplies the inflater. The DindanUtil is kept by reference and read on
     * every call.
     */
    public HuoDongAdapter(Context context, DindanUtil dindanUtil) {

        layoutInflater = LayoutInflater.from(context);
        this.dindanUtil = dindanUtil;
        gson = new Gson();
    }

    @Override
    public int getCount() {
        return dindanUtil.getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return dindanUtil.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row gets its holder attached as the tag, and a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_huodong, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();

        // Only status 3 and status 1 have a badge; any other status clears the one a reused view shows.
        if (dindanUtil.getItems().get(position).getStatus() == 3) {
            viewHolder.imgZhuangtai.setImageResource(R.drawable.okbaoming);
        } else if (dindanUtil.getItems().get(position).getStatus() == 1) {
            viewHolder.imgZhuangtai.setImageResource(R.drawable.fukuan);
        } else viewHolder.imgZhuangtai.setImageDrawable(null);
        //商品详情
        DindanActivityChildenUtil dindanActivityChildenUtil = gson.fromJson(dindanUtil.getItems().get(position).getItem().get(0).getGoods_info(), DindanActivityChildenUtil.class);
        viewHolder.txtTitle.setText(dindanActivityChildenUtil.getTitle());//标题
        viewHolder.txtAdress.setText("地址：" + dindanActivityChildenUtil.getActivity().getAddress());
        // Start and end times go through Integer.valueOf, so a missing or non-numeric value
        // throws. Each time is formatted by MyTime.MyTite, and the two are joined with a tilde.
        viewHolder.txtTime.setText("日期:" + MyTime.MyTite(Integer.valueOf(dindanActivityChildenUtil.getActivity().getStart_time())) + "~" + MyTime.MyTite(Integer.valueOf(dindanActivityChildenUtil.getActivity().getEnd_time())));//日期
        viewHolder.txtShuoming.setText("说明：" + dindanActivityChildenUtil.getActivity().getPurchase_notes());//说明
        return convertView;
    }

    /**
     * Child views that ButterKnife.inject binds by id, so getView reaches them without searching
     * the row again.
     */
    static class ViewHolder {
        @InjectView(R.id.txt_title)
        TextView txtTitle;
        @InjectView(R.id.txt_content)
        TextView txtContent;
        @InjectView(R.id.txt_adress)
        TextView txtAdress;
        @InjectView(R.id.txt_time)
        TextView txtTime;
        @InjectView(R.id.txt_shuoming)
        TextView txtShuoming;
        @InjectView(R.id.img_zhuangtai)
        ImageView imgZhuangtai;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
