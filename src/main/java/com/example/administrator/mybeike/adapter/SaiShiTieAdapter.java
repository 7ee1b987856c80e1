/*
 * Fills a ListView with post rows from a SaiShiTieUtil: title, text, author, time, comment and
 * like counts, and up to three thumbnails. getView inflates or recycles a row, parses the post's
 * atlas JSON to decide how many thumbnails to show, and wires each thumbnail to a full-screen
 * image pager. Tapping the like area flips the post's like state and count in the shared data at
 * once, then starts a POST that is given handler and the item index. handler then redraws only
 * that row's like icon and count, and only while the row is on screen, rather than rebuilding the
 * list.
 */
package com.example.administrator.mybeike.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.MyTime;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.imagviewpagershow.ImagePagerActivity;
import com.example.administrator.mybeike.entity.SaiShiTieUtil;
import com.example.administrator.mybeike.entity.TieImageShowUtil;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SaiShiTieAdapter extends BaseAdapter {
    /**
     * Backing data for every adapter method. GetSaiShi and ShuaXin replace it whole, and like taps
     * change its items in place.
     */
    SaiShiTieUtil saiShiTieUtil;
    Context context;
    Gson gson;
    LayoutInflater layoutInflater;
    ImageLoader imageLoader;
    Intent intent;
    RequestQueue requestQueue;
    /**
     * Holder of the row most recently bound by getView. The listeners built there capture the
     * position i and the URL list, not this field.
     */
    ViewHolder viewHolder;
    boolean shuaxin = true;
    /**
     * Used by updateProgressPartly to map a list position to an on-screen child, so it should be
     * the list this adapter is set on.
     */
    ListView listView;
    int suaxincont = 0;
    int zancont;
    /**
     * Intent extra keys for the URL list and the starting index passed to the image pager.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    private static final String STATE_POSITION = "STATE_POSITION";
    ArrayList<String> arrayList;
    public SaiShiTieAdapter(Context aContext, SaiShiTieUtil saiShiTiedata, RequestQueue
            myrequestQueue, ListView mylistView) {
        layoutInflater = LayoutInflater.from(aContext);
        saiShiTieUtil = saiShiTiedata;
        context = aContext;
        gson = new Gson();
        imageLoader = ImageLoader.getInstance();
        requestQueue = myrequestQueue;
        listView = mylistView;
    }

    //获取赛事贴的数据
    public void GetSaiShi(SaiShiTieUtil saiShiTiedata) {
        saiShiTieUtil = saiShiTiedata;
    }

    //刷新
    public void ShuaXin(boolean shuaxin, int cont, SaiShiTieUtil saiShiTiedata) {
        saiShiTieUtil = saiShiTiedata;
        this.shuaxin = shuaxin;
        suaxincont = cont;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Requires both the data object and its item list to be set.
        return saiShiTieUtil.getItems().size();
    }

    @Override
    public Object getItem(int i) {
        return saiShiTieUtil.getItems().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not follow an item when the data changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new row gets a holder stored in its tag, and a recycled row reuses the holder from its
        // tag. For that reason every widget below is set again for each position, so a previous
        // post's data does not show.
        if (view == null) {

            view = layoutInflater.inflate(R.layout.item_saishi_tie, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        try {
            // The atlas value is a raw JSON array string, so it is wrapped as an object with an
            // atlas key for Gson to map onto TieImageShowUtil. A null or malformed atlas, or an
            // image entry with no thumb, throws and lands in the catch below.
            final TieImageShowUtil tieImageShowUtil = gson.fromJson("{ \"atlas\":" + saiShiTieUtil.getItems().get(i).getAtlas() + "}", TieImageShowUtil.class);
            //对图片进行多图处理
            switch (tieImageShowUtil.getAtlas().size()) {
                case 0:
                    viewHolder.linarlayoutimg.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.linarlayoutimg.setVisibility(View.VISIBLE);
                    if (!ConstanString.StringIMG("http://api.example:1015" + tieImageShowUtil.getAtlas().get(0).getThumb().get(0).getFile()).equals(viewHolder.tieImg1.getTag())) {
                        ImgLoader.set_ImgLoader(ConstanString.StringIMG("http://api.example:1015" + tieImageShowUtil.getAtlas().get(0).getThumb().get(0).getFile()), viewHolder.tieImg1);
                        viewHolder.tieImg1.setTag(ConstanString.StringIMG("http://api.example:1015" + tieImageShowUtil.getAtlas().get(0).getThumb().get(0).getFile()));
                    }
                    viewHolder.tieImg1.setVisibility(View.VISIBLE);
                    viewHolder.tieImg2.setVisibility(View.INVISIBLE);
                    viewHolder.tieImg3.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    viewHolder.linarlayoutimg.setVisibility(View.VISIBLE);
                    viewHolder.tieImg1.setVisibility(View.VISIBLE);
                    viewHolder.tieImg2.setVisibility(View.VISIBLE);
                    viewHolder.tieImg3.setVisibility(View.INVISIBLE);
                    if (!ConstanString.StringIMG("http://api.example:1015" + tieImageShowUtil.getAtlas().get(0).getThumb().get(0).getFile()).equals(viewHolder.tieImg1.getTag())) {
                        ImgLoader.set_ImgLoader(ConstanString.StringIMG("http://api.example:1015" + tieImageShowUtil.getAtlas().get(0).getThumb().get(0).getFile()), viewHolder.tieImg1);
                        viewHolder.tieImg1.setTag(ConstanString.StringIMG("http://api.example:1015" + tieImageShowUtil.getAtlas().get(0).getThumb().get(0).getFile()));
                    }
                    if (!ConstanString.StringIMG("http://api.example:1015" + tieImageShowUtil.getAtlas().get(1).getThumb().get(0).getFile()).equals(viewHolder.tieImg2.getTag())) {
                        ImgLoader.set_ImgLoader(ConstanString.StringIMG("http://api.example:1015" + tieImageShowUtil.getAtlas().get(1).getThumb().get(0).getFile()), viewHolder.tieImg2);
                        viewHolder.tieImg2.setTag(ConstanString.StringIMG("http://api.example:1015" + tieImageShowUtil.getAtlas().get(1).getThumb().get(0).getFile()));
                    }
                    break;
                default:
                    viewHolder.linarlayoutimg.setVisibility(View.VISIBLE);
                    viewHolder.tieImg1.setVisibility(View.VISIBLE);
                    viewHolder.tieImg2.setVisibility(View.VISIBLE);
                    viewHolder.tieImg3.setVisibility(View.VISIBLE);
                    if (!ConstanString.StringIMG("http://api.example:1015" + tieImageShowUtil.getAtlas().get(0).getThumb().get(0).getFile()).equals(viewHolder.tieImg1.getTag())) {
                        ImgLoader.set_ImgLoader(ConstanString.StringIMG("http://api.example:1015" + tieImageShowUtil.getAtlas().get(0).getThumb().get(0).getFile()), viewHolder.tieImg1);
                        viewHolder.tieImg1.setTag(ConstanString.StringIMG("http://api.example:1015" + tieImageShowUtil.getAtlas().get(0).getThumb().get(0).getFile()));
                    }
                    if (!ConstanString.StringIMG("http://api.example:1015" + tieImageShowUtil.getAtlas().get(1).getThumb().get(0).getFile()).equals(viewHolder.tieImg2.getTag())) {
                        ImgLoader.set_ImgLoader(ConstanString.StringIMG("http://api.example:1015" + tieImageShowUtil.getAtlas().get(1).getThumb().get(0).getFile()), viewHolder.tieImg2);
                        viewHolder.tieImg2.setTag(ConstanString.StringIMG("http://api.example:1015" + tieImageShowUtil.getAtlas().get(1).getThumb().get(0).getFile()));
                    }
                    if (!ConstanString.StringIMG("http://api.example:1015" + tieImageShowUtil.getAtlas().get(2).getThumb().get(0).getFile()).equals(viewHolder.tieImg3.getTag())) {
                        ImgLoader.set_ImgLoader(ConstanString.StringIMG("http://api.example:1015" + tieImageShowUtil.getAtlas().get(2).getThumb().get(0).getFile()), viewHolder.tieImg3);
                        viewHolder.tieImg3.setTag(ConstanString.StringIMG("http://api.example:1015" + tieImageShowUtil.getAtlas().get(2).getThumb().get(0).getFile()));
                    }
                    break;
            }
            // The pager list uses each image's full file rather than its thumbnail and includes
            // every image, even past the third. A click on slot n opens the pager at index n.
            final ArrayList<String> finalImagviewString = new ArrayList<>();
            for (int w = 0; w < tieImageShowUtil.getAtlas().size(); w++) {
                finalImagviewString.add(ConstanString.StringIMG("http://api.example:1015" + tieImageShowUtil.getAtlas().get(w).getFile()));
            }
            // The listeners are replaced on every bind so a recycled view opens the current post's
            // images. Any exception from starting the pager is swallowed.
            viewHolder.tieImg1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {

                        imageBrower(0, finalImagviewString);
                    } catch (Exception e) {

                    }


                }

            });
            viewHolder.tieImg2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {

                        imageBrower(1, finalImagviewString);
                    } catch (Exception e) {

                    }


                }

            });
            viewHolder.tieImg3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {

                        imageBrower(2, finalImagviewString);
                    } catch (Exception e) {

                    }

                }

            });
        } catch (Exception e) {
            // Any failure while parsing or placing images hides the whole strip but still lets the
            // text fields below be filled.
            viewHolder.linarlayoutimg.setVisibility(View.GONE);
        }

        viewHolder.tieTitle.setText(saiShiTieUtil.getItems().get(i).getTitle());
        viewHolder.tieContent.setText(saiShiTieUtil.getItems().get(i).getContent());
        viewHolder.tieUername.setText(saiShiTieUtil.getItems().get(i).getUser_nickname());
        viewHolder.tieTime.setText(MyTime.TodayMyhour(saiShiTieUtil.getItems().get(i).getCreate_time()));
        // The counts are concatenated with an empty string so setText gets a String. An int there
        // would be read as a resource id.
        viewHolder.tiePinlun.setText(saiShiTieUtil.getItems().get(i).getCount_comment() + "");
        viewHolder.tieZan.setText(saiShiTieUtil.getItems().get(i).getCount_like() + "");
        // is_collection drives the like icon: zanimg2 when true, zanimg otherwise.
        // updateProgressPartly uses the same mapping.
        if (saiShiTieUtil.getItems().get(i).isIs_collection()) {
            viewHolder.zanimage.setImageDrawable(view.getResources().getDrawable(R.drawable.zanimg2));
        } else {
            viewHolder.zanimage.setImageDrawable(view.getResources().getDrawable(R.drawable.zanimg));
        }
        zancont = saiShiTieUtil.getItems().get(i).getCount_like();
        // Replaced on each bind and captures position i, so a tap acts on the item this row was
        // last bound to.
        viewHolder.tieLinearZan.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                Log.e("position", i + "--" + saiShiTieUtil.getItems().get(i).isIs_collection());
                // Requires a network connection and a stored token. Otherwise only a toast is
                // shown and the data stays unchanged.
                if (WangLuoUtil.isNetworkConnected(context)) {
                    if (StringEN.isNotEmpty(MySharedPreference.GetToken(context))) {
                        // The toggle is applied locally before the request is sent. For example, a
                        // post with 5 likes and is_collection true becomes false with 4. The row's
                        // icon and text are not touched here; they change only through handler.
                        if (saiShiTieUtil.getItems().get(i).isIs_collection()) {
                            saiShiTieUtil.getItems().get(i).setIs_collection(false);
                            saiShiTieUtil.getItems().get(i).setCount_like(saiShiTieUtil.getItems().get(i).getCount_like() - 1);
                        } else {
                            saiShiTieUtil.getItems().get(i).setCount_like(saiShiTieUtil.getItems().get(i).getCount_like() + 1);
                            saiShiTieUtil.getItems().get(i).setIs_collection(true);
                        }
                        // The body carries type 1 and the post id, and the token goes in the query
                        // string. Passing i along gives handler the item index.
                        ArrayList<NameValuePair> arrayList = new ArrayList<NameValuePair>();
                        arrayList.add(new BasicNameValuePair("data[type]", "1"));
                        arrayList.add(new BasicNameValuePair("data[data_id]", saiShiTieUtil.getItems().get(i).getId() + ""));
                        HttpConnectionPostGetSend.SendPOST sendPOST = new HttpConnectionPostGetSend.SendPOST(handler, arrayList,
                                "http://api.example:1015/api/web/v1/users/like" + "?order[create_time]=desc&access-token="
                                        + MySharedPreference.GetToken(context), i);
                        sendPOST.start();
                    } else {
                        Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "请连接网络！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    /**
     * Opens ImagePagerActivity with the URL list and the index to show first, under the two extra
     * keys above.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(EXTRA_IMAGE_URLS, urls);
        intent.putExtra(EXTRA_IMAGE_INDEX, position);
        context.startActivity(intent);
    }


    /**
     * Built with no Looper argument, so it runs on the thread that constructed the adapter, which
     * must be the UI thread because it edits views. msg.what is read as the item index, and the
     * row is drawn from the item's current data, which the click has already flipped.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The item index is offset by 2 before it is compared with list positions. For
            // example, item 3 is looked up at list position 5.
            updateProgressPartly(msg.what + 2, saiShiTieUtil.getItems().get(msg.what).isIs_collection(), saiShiTieUtil.getItems().get(msg.what).getCount_like());
        }
    };

    /**
     * position is a ListView position. Rows outside the first-to-last visible range are skipped,
     * since they have no child view and will be drawn from the data when scrolled in. For example,
     * first visible 4, last 9 and position 6 give child index 2.
     */
    private void updateProgressPartly(int position, boolean isCollection, int countLike) {
        Log.e("positionww", "==" + position);
        //得到第一个可显示控件的位置，
        int visiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        //只有当要更新的view在可见的位置时才更新，不可见时，跳过不更新
        if (position >= visiblePosition && position <= lastVisiblePosition) {
            //得到要更新的item的view
            View view = listView.getChildAt(position - visiblePosition);
            Log.e("dain", "进入修改");
            // Reuses the holder that getView stored in the tag, so only the like icon and count
            // are redrawn.
            ViewHolder vh = (ViewHolder) view.getTag();
            if (isCollection == true) {

                vh.zanimage.setImageResource(R.drawable.zanimg2);
                vh.tieZan.setText(countLike + "");
            } else {
                vh.zanimage.setImageResource(R.drawable.zanimg);
                vh.tieZan.setText(countLike + "");
            }
        }
    }

    public static class ViewHolder {
        @InjectView(R.id.tie_title)
        TextView tieTitle;
        @InjectView(R.id.tie_content)
        TextView tieContent;
        @InjectView(R.id.tie_img1)
        ImageView tieImg1;
        @InjectView(R.id.tie_img2)
        ImageView tieImg2;
        @InjectView(R.id.tie_img3)
        ImageView tieImg3;
        @InjectView(R.id.tie_uername)
        TextView tieUername;
        @InjectView(R.id.tie_time)
        TextView tieTime;
        @InjectView(R.id.pinimage)
        ImageView pinimage;
        @InjectView(R.id.tie_pinlun)
        public TextView tiePinlun;
        @InjectView(R.id.zanimage)
        public ImageView zanimage;
        @InjectView(R.id.tie_zan)
        public TextView tieZan;
        @InjectView(R.id.tie_linear_zan)
        LinearLayout tieLinearZan;
        @InjectView(R.id.linarlayoutimg)
        LinearLayout linarlayoutimg;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
