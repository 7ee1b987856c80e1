/*
 * Feeds a list view from the items of a TuiJianUtil. Each row shows an optional picture, the item
 * title and its creation time formatted by MyTime. Rows are recycled through a ViewHolder stored
 * as the view tag, and ButterKnife fills its fields once, when the row is first inflated. The
 * adapter reads the items list on every call and keeps no copy of its own, so the count and
 * contents follow whatever that list holds.
 */
package com.example.administrator.mybeike.adapter;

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
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.MyTime;
import com.example.administrator.mybeike.entity.ImageUtil;
import com.example.administrator.mybeike.entity.TuiJianUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

public class YouQuQuWenAdapter extends BaseAdapter{
    TuiJianUtil tuiJianUtil;
    LayoutInflater layoutInflater;
    ImageLoader imageLoader;
    Gson gson;
    public YouQuQuWenAdapter(Context context,TuiJianUtil tuiJianUtil) {
       this.tuiJianUtil=tuiJianUtil;
        layoutInflater=LayoutInflater.from(context);
        imageLoader=ImageLoader.getInstance();
        gson=new Gson();

    }

    @Override
    public int getCount() {
        return tuiJianUtil.getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return tuiJianUtil.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a slot in the list rather than a particular
        // item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YouQuQuWenAdapter.ViewHolder viewHolder;
        if (convertView==null){
            convertView=layoutInflater.inflate(R.layout.activity_youququwen,null);
             viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(YouQuQuWenAdapter.ViewHolder)convertView.getTag();
        }

        try {
            // The atlas value is wrapped as an object with an atlas key so Gson can parse it into
            // an ImageUtil. A malformed or empty atlas throws here or on get(0) below, which lands
            // in the catch and hides the picture.
            ImageUtil imageUtil=gson.fromJson("{\"atlas\": "+tuiJianUtil.getItems().get(position).getAtlas()+"}", ImageUtil.class);
            // Only the first atlas entry is shown, its file turned into a full address by
            // ConstanString.StringIMG.
            imageLoader.displayImage(ConstanString.StringIMG(imageUtil.getAtlas().get(0).getFile()),viewHolder.youquImgquwen);
            // Visibility is set on both paths because a recycled row may still be GONE from an
            // earlier item that had no picture.
            viewHolder.youquImgquwen.setVisibility(View.VISIBLE);
        }catch (Exception e){
            viewHolder.youquImgquwen.setVisibility(View.GONE);
        }
        viewHolder.quwemTitle1.setText(tuiJianUtil.getItems().get(position).getTitle());
        viewHolder.time.setText(MyTime.Year_Moth_Date(tuiJianUtil.getItems().get(position).getCreate_time()));
        return convertView;
    }
    static class ViewHolder {
        @InjectView(R.id.youqu_imgquwen)
        ImageView youquImgquwen;
        @InjectView(R.id.quwem_title1)
        TextView quwemTitle1;
        @InjectView(R.id.quwem_content1)
        TextView quwemContent1;
        @InjectView(R.id.time)
        TextView time;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
