/*
 * Turns the orders held by a DindanUtil into item_dindan list rows. getCount and getItem call
 * getItems() each time instead of keeping their own list. getView recycles rows through a
 * ViewHolder stored as the row's tag. For each row it writes the order's status text, amount and
 * payment. It then parses the first item's goods_info with Gson into a class chosen by the order's
 * type, and fills the title, price and picture from it.
 */
package com.example.administrator.mybeike.activity.dindan;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class DindanAdapter extends BaseAdapter {
    Context context;
    DindanUtil mydindanUtil;
    LayoutInflater layoutInflater;
    Gson gson;

    /**
     * The context is used only to get the inflater. The DindanUtil is kept by reference, so every
     * row reads its current items.
     */
    public DindanAdapter(Context context, DindanUtil dindanUtil) {
        mydindanUtil = dindanUtil;
        layoutInflater = LayoutInflater.from(context);
        gson = new Gson();

    }

    @Override
    public int getCount() {
        return mydindanUtil.getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return mydindanUtil.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder viewHolder;
        // A new row gets its holder attached as the tag. A recycled row gets its holder back from
        // the tag, which relies on every recycled row having been made here.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_dindan, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();
        // Status 1 and status 5 get fixed text, and any other status shows post_info's toString. A
        // null post_info throws there, and the catch shows the no-logistics text instead.
        try {
            if (mydindanUtil.getItems().get(position).getStatus() == 1) {
                viewHolder.textzhuangtai.setText(("未付款"));//发货状态
            } else if (mydindanUtil.getItems().get(position).getStatus() == 5) {
                viewHolder.textzhuangtai.setText("交易已经关闭");//发货状态
            } else
                viewHolder.textzhuangtai.setText("" + mydindanUtil.getItems().get(position).getPost_info().toString());//发货状态

        } catch (Exception e) {
            viewHolder.textzhuangtai.setText("暂无流动信息");//无物流信息
        }
        // The quantity comes from the first item only, so an order with an empty item list throws
        // here.
        viewHolder.shuliang.setText("X " + mydindanUtil.getItems().get(position).getItem().get(0).getAmount());//数量
        viewHolder.textplay.setText("￥" + mydindanUtil.getItems().get(position).getPayment_amount());//订单实际金额
        // The spec is cleared first so a recycled row never keeps the previous order's spec. Only
        // type 1 can set it again.
        viewHolder.guige.setText("");//规格
        switch (mydindanUtil.getItems().get(position).getType()) {
            case 1:
                //商品详情
                DindanFuliChildenUtil dindanFuliChildenUtil = gson.fromJson(mydindanUtil.getItems().get(position).getItem().get(0).getGoods_info(), DindanFuliChildenUtil.class);
                viewHolder.textviewTitle.setText(dindanFuliChildenUtil.getTitle());//标题
                viewHolder.textviewPrice.setText("￥" + dindanFuliChildenUtil.getPrice());//价格
                try {
                    // sku_info is read as a JSON object. Its sku value has every double quote
                    // removed and its first and last characters cut, so ["red","L"] becomes red,L.
                    // Any failure leaves the spec empty.
                    JSONObject jsonObject = new JSONObject(mydindanUtil.getItems().get(position).getItem().get(0).getSku_info().toString());
                    Log.e("insfosku", "HHHH" + jsonObject.getString("sku"));
                    String guigestr = jsonObject.getString("sku").toString().replace("\"", "");//规格
                    viewHolder.guige.setText(guigestr.substring(1, guigestr.length() - 1));//规格
                } catch (Exception e) {
                }
                // The thumb text loses one character at each end before it is parsed. A
                // one-element array such as [{"file":"a.jpg"}] becomes the object whose file value
                // is passed through ConstanString.StringIMG to ImgLoader.
                String fuliThumb = dindanFuliChildenUtil.getThumb();
                try {
                    JSONObject jsonObject = new JSONObject(fuliThumb.substring(1, fuliThumb.length() - 1));
                    String file = jsonObject.getString("file");

                    ImgLoader.set_ImgLoader(ConstanString.StringIMG(file), viewHolder.imgview);//设置图片
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // Type 2 parses the same goods_info into DindanActivityChildenUtil and fills the
                // picture the same way. It sets no spec.
                DindanActivityChildenUtil dindanActivityChildenUtil = gson.fromJson(mydindanUtil.getItems().get(position).getItem().get(0).getGoods_info(), DindanActivityChildenUtil.class);
                viewHolder.textviewTitle.setText(dindanActivityChildenUtil.getTitle());//标题
                viewHolder.textviewPrice.setText("￥" + dindanActivityChildenUtil.getPrice());//价格
                try {
                    String activityThumb = dindanActivityChildenUtil.getThumb();
                    JSONObject jsonObject = new JSONObject(activityThumb.substring(1, activityThumb.length() - 1));
                    String file = jsonObject.getString("file");
                    ImgLoader.set_ImgLoader(ConstanString.StringIMG(file), viewHolder.imgview);//设置图片
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

        return convertView;
    }

    /**
     * Holds the row's child views, which ButterKnife.inject binds by id, so getView reaches them
     * without searching the row again.
     */
    static class ViewHolder {
        @InjectView(R.id.imgview)
        ImageView imgview;
        @InjectView(R.id.textview_title)
        TextView textviewTitle;
        @InjectView(R.id.textview_price)
        TextView textviewPrice;
        @InjectView(R.id.jianjie)
        TextView jianjie;
        @InjectView(R.id.guige)
        TextView guige;
        @InjectView(R.id.shuliang)
        TextView shuliang;
        @InjectView(R.id.textzhuangtai)
        TextView textzhuangtai;
        @InjectView(R.id.textplay)
        TextView textplay;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
