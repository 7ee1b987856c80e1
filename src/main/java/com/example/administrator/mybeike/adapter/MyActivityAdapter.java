/*
 * Feeds a list of activity items to an AdapterView, one inflated img_activity row per item. Each
 * row has a thumbnail, a title on the current skin color and a collect icon. getView reuses rows
 * through a ViewHolder tag, loads a thumbnail only when its URL differs from the one stored on the
 * image view, and reads the collect icon bitmap from skin files under fileUrl. Tapping the icon
 * while a network is present flips the item's collection flag in memory, posts the item id to the
 * like endpoint and swaps the icon, while handler only logs the reply.
 */
package com.example.administrator.mybeike.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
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
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.idutils.PiFuString;
import com.example.administrator.mybeike.Utils.idutils.SharePreencePiFu;
import com.example.administrator.mybeike.entity.MyActivityUtil;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MyActivityAdapter extends BaseAdapter {
    MyActivityUtil myActivityUtil;
    LayoutInflater layoutInflater;
    RequestQueue requestQueue;
    ImageLoader imageLoader;
    Context context;
    String fileUrl;
     PIFUtil.PIFuUtilContent piFuUtilContent;
    public MyActivityAdapter(Context context, MyActivityUtil activityutil,RequestQueue inrequestQueue){
        myActivityUtil=activityutil;
        layoutInflater=LayoutInflater.from(context);
        this.context=context;
        imageLoader = ImageLoader.getInstance();
        requestQueue=inrequestQueue;
         piFuUtilContent=PIFUtil.PIFuID(context);
        // Skin icons are read from this folder, built from the skin base path, the created skin id
        // and a trailing slash; getView appends an icon file name to it.
        fileUrl=  PiFuString.wenjianurl+ SharePreencePiFu.GetCreatePIFUID(context)+"/";

    }
    @Override
    public int getCount() {
        return myActivityUtil.getItems().size();
    }

    @Override
    public Object getItem(int i) {
        return myActivityUtil.getItems().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    static class ViewHolder {
        @InjectView(R.id.img_fuli)
        ImageView imgFuli;
        @InjectView(R.id.activity_name)
        TextView activityName;
        @InjectView(R.id.shoucangimg)
        ImageView shoucangimg;
        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }

    }
    /**
     * Holds only the most recently decoded icon, since each decode overwrites it just before it is
     * set on a view.
     */
    Bitmap bitmap;
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view==null){
            view=layoutInflater.inflate(R.layout.img_activity,null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
           viewHolder=(ViewHolder)view.getTag();
        }
        try {
        // Drops the first and last character of the thumb string before parsing it, so a thumb
        // like [{...}] becomes {...}; a value that is not then a JSON object throws JSONException.
        String activityimg =myActivityUtil.getItems().get(i).getThumb().substring(1, myActivityUtil.getItems().get(i).getThumb().length() - 1);
            JSONObject jsonObject =new JSONObject(activityimg);
            // only reload when the image url differs from the one already shown
            if (!(ConstanString.StringIMG(jsonObject.getString("file")).equals(viewHolder.imgFuli.getTag()))) {
                ImgLoader.set_ImgLoader(ConstanString.StringIMG(jsonObject.getString("file")), viewHolder.imgFuli);
                viewHolder.imgFuli.setTag(ConstanString.StringIMG(jsonObject.getString("file")));
            }
        } catch (JSONException e) {
            // On a parse error the row keeps whatever image and tag the recycled view already had,
            // and the title and icon below are still bound.
            e.printStackTrace();
        }

        viewHolder.activityName.setText(myActivityUtil.getItems().get(i).getTitle());
        // Color.parseColor throws IllegalArgumentException for a skin color string it cannot
        // parse.
        viewHolder.activityName.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
        // A collected item shows the skin's shoucangclick icon and any other item shows
        // shoucangup. decodeFile returns null for a missing file, which leaves the icon view
        // empty.
        if (myActivityUtil.getItems().get(i).isIs_collection()) {
            bitmap = BitmapFactory.decodeFile(fileUrl + piFuUtilContent.getShoucangclick());
            viewHolder.shoucangimg.setImageBitmap(bitmap);
        } else {
            bitmap = BitmapFactory.decodeFile(fileUrl + piFuUtilContent.getShoucangup());
            viewHolder.shoucangimg.setImageBitmap(bitmap);
        }
        final ViewHolder holder=viewHolder;
        // A new listener is set on every bind and replaces the previous one, so a recycled row
        // always acts on the position i it was last bound to.
        viewHolder.shoucangimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Offline taps do nothing: no flag change, no request and no icon change.
                if (WangLuoUtil.isNetworkConnected(context))
                {
                    // The flag is flipped before the request and never reverted, since handler
                    // only logs the reply.
                    myActivityUtil.getItems().get(i).setIs_collection(!myActivityUtil.getItems().get(i).isIs_collection());

                    ArrayList<NameValuePair> data = new ArrayList<NameValuePair>();
                    data.add(new BasicNameValuePair("data[type]", "" + 2));
                    data.add(new BasicNameValuePair("data[data_id]", "" + myActivityUtil.getItems().get(i).getId()));

                    HttpConnectionPostGetSend.SendPOST sendPOST = new HttpConnectionPostGetSend.SendPOST(handler, data,
                            "http://t.server.example:1015/api/web/v1/users/like?order[create_time]=desc&access-token=" + MySharedPreference.GetToken(context), 1);
                    sendPOST.start();
                    // The icon follows the flag just flipped: not collected shows shoucangup,
                    // collected shows shoucangclick.
                    if (!myActivityUtil.getItems().get(i).isIs_collection()) {

                        bitmap = BitmapFactory.decodeFile(fileUrl + piFuUtilContent.getShoucangup());
                        holder.shoucangimg.setImageBitmap(bitmap);
                    }else {

                        bitmap = BitmapFactory.decodeFile(fileUrl + piFuUtilContent.getShoucangclick());
                        holder.shoucangimg.setImageBitmap(bitmap);

                    }
                }
            }
        });


        return view;
    }
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds the adapter. handleMessage calls msg.obj.toString(), so a message without obj throws
     * NullPointerException.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i("activity_点赞",msg.obj.toString());
        }
    };
}
