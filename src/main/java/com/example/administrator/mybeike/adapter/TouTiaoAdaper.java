/*
 * Feeds news rows from a TouTiaoUtil into a list view. getCount and getItem read getItems() on
 * each call instead of keeping their own copy of the list. getView inflates an item_tuijian row or
 * recycles one, keeping its views in a ViewHolder stored as the row's tag. For each row it sets
 * the title, parses the thumb into a JSON object to load an image or hide the image area, shows
 * the description only when the title fits on one line, and writes the formatted creation time.
 */
package com.example.administrator.mybeike.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.MyTime;
import com.example.administrator.mybeike.entity.TouTiaoUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class TouTiaoAdaper extends BaseAdapter {
    LayoutInflater layoutInflater;
    TouTiaoUtil touTiaoUtil;
    /**
     * Universal Image Loader expects init with a configuration before displayImage is used on this
     * shared instance.
     */
    ImageLoader imageLoader;
    public TouTiaoAdaper(Context context, TouTiaoUtil touTiaoUtil) {
        this.touTiaoUtil=touTiaoUtil;
        layoutInflater=LayoutInflater.from(context);
        imageLoader=ImageLoader.getInstance();

    }

    @Override
    public int getCount() {
        return touTiaoUtil.getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return touTiaoUtil.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the row index, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when there is no view to recycle. The holder goes into the tag so
        // later calls skip the id lookups.
        if (convertView==null){
            convertView=layoutInflater.inflate(R.layout.item_tuijian,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        viewHolder.tuijianText.setText(touTiaoUtil.getItems().get(position).getTitle());
        // Drops the first and last character of thumb, e.g. "[{\"file\":\"/a.jpg\"}]" becomes
        // "{\"file\":\"/a.jpg\"}". A null thumb or one shorter than two characters gives "", which
        // fails to parse below and hides the image.
        String tuimg = ConstanString.RemoveTheTail(touTiaoUtil.getItems().get(position).getThumb());
        try {

            JSONObject jsonObject = new JSONObject(tuimg);
            Log.i("mytoutiao", ConstanString.StringIMG(jsonObject.getString("file")));
            imageLoader.displayImage(ConstanString.StringIMG(jsonObject.getString("file")), viewHolder.tuijianImgview1);
            // Both views are made visible again because a recycled row may have been hidden by an
            // earlier failed parse.
            viewHolder.tuijianImgview1.setVisibility(View.VISIBLE);
            viewHolder.relativeOneimg.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
            viewHolder.tuijianImgview1.setVisibility(View.GONE);
            viewHolder.relativeOneimg.setVisibility(View.GONE);
        }
        // Uses the line count the title view currently reports. A title wrapped over more than one
        // line hides the description, and a single line shows it.
        if (viewHolder.tuijianText.getLineCount()>1){
            viewHolder.tuijianContent.setVisibility(View.GONE);
        }else {
            viewHolder.tuijianContent.setVisibility(View.VISIBLE);
            // Appending "" makes the argument a String, so a null description is shown as the text
            // null.
            viewHolder.tuijianContent.setText(touTiaoUtil.getItems().get(position).getDescription()+"");
        }

        viewHolder.tuijianTexttime.setText(MyTime.Year_Moth_Date(touTiaoUtil.getItems().get(position).getCreate_time()));
        return convertView;
    }


    static class ViewHolder {
        @InjectView(R.id.tuijian_imgview1)
        ImageView tuijianImgview1;
        @InjectView(R.id.tuijian_text)
        TextView tuijianText;
        @InjectView(R.id.tuijian_content)
        TextView tuijianContent;
        @InjectView(R.id.tuijian_texttime)
        TextView tuijianTexttime;
        @InjectView(R.id.relative_oneimg)
        RelativeLayout relativeOneimg;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
