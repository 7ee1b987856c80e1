/*
 * Adapts the items of a TuiJianUtil to a list, one item_tuijian row per item, recycling rows
 * through a ViewHolder kept in the view's tag. getView parses each item's atlas text into a JSON
 * object and hands the image address to ImgLoader. It skips that call when the image view already
 * shows the same address. It then sets the description, creation time and title. The RequestQueue
 * and Gson passed to or built in the constructor are only stored.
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
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.entity.TuiJianUtil;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yolanda.nohttp.rest.RequestQueue;

import org.json.JSONObject;

public class TuiJianAdpter extends BaseAdapter {
    LayoutInflater layoutInflater;
    TuiJianUtil util;

    RequestQueue requestQueue;
    Gson gson;


    ImageLoader imageLoader=ImageLoader.getInstance();


    public TuiJianAdpter(Context context, TuiJianUtil tuiJianUtil, RequestQueue requestQueue) {
        this.layoutInflater=LayoutInflater.from(context);

        this.util=tuiJianUtil;
        this.requestQueue=requestQueue;
       gson=new Gson();
    }

    @Override
    public int getCount() {
        return util.getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return util.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            System.gc();
            convertView=layoutInflater.inflate(R.layout.item_tuijian,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        try {
            // Drops the first and last characters of atlas before parsing, e.g.
            // [{"file":"/b.png"}] becomes {"file":"/b.png"}. A null atlas, or one shorter than two
            // characters, throws from substring and lands in the catch like a JSON error.
            JSONObject jsonObject=new JSONObject(util.getItems().get(position).getAtlas().substring(1,util.getItems().get(position).getAtlas().length()-1));
         // The image view's tag holds the address last sent to ImgLoader for this view. A recycled
         // row bound to the same address is therefore not loaded again, while a new address is
         // loaded and then stored as the tag.
         if (!ConstanString.StringIMG(jsonObject.getString("file")).equals(viewHolder.tuijianImgview1.getTag())){
             ImgLoader.set_ImgLoader(ConstanString.StringIMG(jsonObject.getString("file")), viewHolder.tuijianImgview1);
             viewHolder.tuijianImgview1.setTag(ConstanString.StringIMG(jsonObject.getString("file")));
         }
            viewHolder.tuijianImgview1.setVisibility(View.VISIBLE);
        } catch (Exception e) {
           Log.e("myingo__","错误");
            viewHolder.tuijianImgview1.setVisibility(View.GONE);
        }
        // An empty description uses INVISIBLE rather than GONE, so the description keeps its space
        // in the row.
        if (StringEN.isNotEmpty(util.getItems().get(position).getDescription())){
            viewHolder.tuijianContent.setVisibility(View.VISIBLE);
            viewHolder.tuijianContent.setText(util.getItems().get(position).getDescription());
        }else {
            viewHolder.tuijianContent.setVisibility(View.INVISIBLE);
        }

        viewHolder.tuijianTexttime.setText(MyTime.Year_Moth_Date(util.getItems().get(position).getCreate_time()));
        viewHolder.tuijianText.setText(util.getItems().get(position).getTitle());
        return convertView;
    }
    class ViewHolder {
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
