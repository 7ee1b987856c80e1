/*
 * Binds the goods of a FuliUtil reply to grid cells showing a picture, name, price and favourite
 * icon. getView reuses cells through a ViewHolder built by the overridable NewViewHolder and
 * reloads the picture only when its URL changes. A tap on the icon sends a like request on a
 * separate thread and then calls the overridable ShouCangDone, which here flips the item's flag
 * and icon without waiting for the reply. The icon images are read from files in the current skin
 * folder, whose path is built once in the constructor.
 */
package com.example.administrator.mybeike.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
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
import com.example.administrator.mybeike.entity.FuliUtil;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 福利商品的格子: 图片, 名字, 价格, 收藏(皮肤的收藏图标, 点击收藏/取消收藏)
 */
public class FuliAdapater extends BaseAdapter {
    /**
     * Shared with subclasses, which may change its items list.
     */
    protected FuliUtil fuliUtil;
    LayoutInflater layoutInflater;
    RequestQueue requestQueue;
    Context context;
    String fileUrl;
    /**
     * Skin content read once in the constructor; while it is null, favourite icons are left as
     * they are.
     */
    PIFUtil.PIFuUtilContent piFuUtilContent;

    public FuliAdapater(Context context, FuliUtil fuliUtil, RequestQueue inrequestQueue) {
        this.fuliUtil = fuliUtil;
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        requestQueue = inrequestQueue;
        piFuUtilContent = PIFUtil.PIFuID(context);
        // The skin folder path ends in a slash, so icon file names can be appended directly.
        fileUrl = PiFuString.wenjianurl + SharePreencePiFu.GetCreatePIFUID(context) + "/";
    }

    @Override
    public int getCount() {
        // Reads the list on each call, so removals by a subclass change the count after
        // notifyDataSetChanged.
        return fuliUtil.getItems().size();
    }

    @Override
    public Object getItem(int i) {
        return fuliUtil.getItems().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    // SetingFuliAdapater 的 ViewHolder 继承它, 由自己的 ViewInjector 注入, 所以字段是 public
    public static class ViewHolder {
        @InjectView(R.id.fuli_img)
        public ImageView fuliImg;
        @InjectView(R.id.filiname)
        public TextView filiname;
        @InjectView(R.id.fuli_price)
        public TextView fuliPrice;
        @InjectView(R.id.fulli_qiubi)
        public TextView fulliQiubi;
        @InjectView(R.id.fulli_qiubi2)
        public TextView fulliQiubi2;
        @InjectView(R.id.imgshouchang)
        public ImageView imgshouchang;

        /**
         * Fills the annotated fields from the inflated cell; subclasses pass the view on through
         * super.
         */
        protected ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Hook so a subclass can supply its own holder type; the result is stored as the cell tag and
     * cast back to ViewHolder on reuse.
     */
    protected ViewHolder NewViewHolder(View view) {
        return new ViewHolder(view);
    }

    // 点了收藏图标, 请求已经发出: 换图标
    protected void ShouCangDone(FuliUtil.ItemsBean itemsBean, ImageView imgshouchang) {
        // Flipped locally right after the request starts, so the icon changes whatever the server
        // replies.
        itemsBean.setIs_collection(!itemsBean.isIs_collection());
        ShouCangShow(imgshouchang, itemsBean.isIs_collection());
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflated with no parent, so the grid does not apply the layout params of the cell's
            // root.
            view = layoutInflater.inflate(R.layout.item_fuli_goods, null);
            viewHolder = NewViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // final so the click listener below can capture it; each bind sets a new listener holding
        // the current item.
        final FuliUtil.ItemsBean itemsBean = fuliUtil.getItems().get(i);
        try {
            // thumb 是 "[{"file":...}]" 这样的字符串, 去掉两头的 [ ]
            JSONObject jsonObject = new JSONObject(itemsBean.getThumb().substring(1, itemsBean.getThumb().length() - 1));
            String imgurl = ConstanString.StringIMG(jsonObject.getString("file"));
            // 图片地址变了才重新加载
            if (!imgurl.equals(viewHolder.fuliImg.getTag())) {
                ImgLoader.set_ImgLoader(imgurl, viewHolder.fuliImg);
                viewHolder.fuliImg.setTag(imgurl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.filiname.setText(itemsBean.getTitle());
        viewHolder.fuliPrice.setText("￥" + itemsBean.getPrice());
        // Set on every bind, because a recycled cell may still show another item's icon state.
        ShouCangShow(viewHolder.imgshouchang, itemsBean.isIs_collection());
        // Copied to a final local because the listener needs the icon and viewHolder is not final.
        final ImageView imgshouchang = viewHolder.imgshouchang;
        viewHolder.imgshouchang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps while offline do nothing and show no message.
                if (WangLuoUtil.isNetworkConnected(context)) {
                    ArrayList<NameValuePair> data = new ArrayList<NameValuePair>();
                    data.add(new BasicNameValuePair("data[type]", "2"));
                    // The same two fields are sent whether the item is currently favourited or
                    // not.
                    data.add(new BasicNameValuePair("data[data_id]", "" + itemsBean.getId()));
                    HttpConnectionPostGetSend.SendPOST sendPOST = new HttpConnectionPostGetSend.SendPOST(handler, data,
                            "http://api.example:1015/api/web/v1/users/like?order[create_time]=desc&access-token=" + MySharedPreference.GetToken(context), 1);
                    sendPOST.start();
                    // Called right after start, without waiting for the reply, which only gets
                    // logged.
                    ShouCangDone(itemsBean, imgshouchang);
                }
            }
        });
        return view;
    }

    // 收藏图标用皮肤里的图片
    private void ShouCangShow(ImageView imageView, boolean shoucang) {
        // The skin lookup may have returned null; then the icon keeps its current image.
        if (piFuUtilContent == null) {
            return;
        }
        // decodeFile returns null for a missing file, which clears the image.
        imageView.setImageBitmap(BitmapFactory.decodeFile(fileUrl
                + (shoucang ? piFuUtilContent.getShoucangclick() : piFuUtilContent.getShoucangup())));
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only logs the reply text; msg.obj must be non-null here.
            Log.i("fuli_收藏", msg.obj.toString());
        }
    };
}
