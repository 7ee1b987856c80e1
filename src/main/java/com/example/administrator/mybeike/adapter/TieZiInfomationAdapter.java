/*
 * Fills list rows with forum posts. Each row shows the poster's nickname, content, time, avatar,
 * up to two reply previews and a grid of image thumbnails, and tapping a thumbnail opens a
 * full-size pager. getView reads every value directly from itemUtil's item list at the given
 * position. Rows are recycled through the ViewHolder kept as the view tag, so each bind sets the
 * visibility of the reply lines in every branch and clears the "more" label first, and a reused
 * row never shows a previous post's replies. Each bind builds a fresh ImgTieZiAdapter for the
 * grid, and grid clicks pass the full-size URL list to imageBrower.
 */
package com.example.administrator.mybeike.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.MyTime;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.imagviewpagershow.ImagePagerActivity;
import com.example.administrator.mybeike.custom.GridViewForListView;
import com.example.administrator.mybeike.custom.ImageCircular;
import com.example.administrator.mybeike.entity.TieImageShowUtil;
import com.example.administrator.mybeike.entity.TieZiInfomatiomItemUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 帖子
 */
public class TieZiInfomationAdapter extends BaseAdapter {
    Context context;
    TieZiInfomatiomItemUtil itemUtil;
    LayoutInflater layoutInflater;
    ImageLoader imageLoader;
    int contentint = 0;
    /**
     * A single Gson instance is reused to parse each row's atlas field.
     */
    Gson gson;
    /**
     * Passed to each ImgTieZiAdapter built for a row's grid; this adapter sends no requests of its
     * own.
     */
    RequestQueue requestQueue;

    /**
     * The item holder is kept by reference, so getCount and getView see later changes to its list,
     * although the list view still needs notifyDataSetChanged to redraw.
     */
    public TieZiInfomationAdapter(Context mContext, TieZiInfomatiomItemUtil itemUtil, RequestQueue mrequestQueue) {
        this.itemUtil = itemUtil;
        layoutInflater = LayoutInflater.from(mContext);
        context = mContext;
        imageLoader = ImageLoader.getInstance();
        gson = new Gson();
        requestQueue = mrequestQueue;
    }

    @Override
    public int getCount() {
        return itemUtil.getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return itemUtil.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflating with a null parent ignores the layout params on the XML root, and the row
        // takes whatever params the list view gives it.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_tiezinfomation, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.myname.setText(itemUtil.getItems().get(position).getUser_nickname());
        viewHolder.mycontent.setText(itemUtil.getItems().get(position).getContent());
        viewHolder.tiezitime.setText(MyTime.TodayMyhour(itemUtil.getItems().get(position).getCreate_time()));
        // Only the branches for two or more replies set this label, so it is cleared here for rows
        // with fewer replies.
        viewHolder.tieziGenduo.setText("");
        try {
            // The first and last characters of the avatar field are dropped, and the rest is
            // parsed as a JSON object whose "file" entry is the image path. An avatar of length 0
            // throws, and length 1 leaves "", which fails to parse. Any failure skips the image
            // load and shows the default avatar, and the row still renders.
            String img_head = itemUtil.getItems().get(position).getUser_avatar().substring(1, itemUtil.getItems().get(position).getUser_avatar().length() - 1);
            JSONObject jsonObject = new JSONObject(img_head);
            imageLoader.displayImage(ConstanString.StringIMG(jsonObject.getString("file")), viewHolder.tieUerimg);
        } catch (Exception e) {
            viewHolder.tieUerimg.setImageResource(R.drawable.userimg);
        }
        // The reply count picks the preview layout. With 0 replies both reply lines and both
        // viewDown views are hidden, with 1 reply only the first line shows, and with 2 or more
        // the first two show along with the "more" label. For example, a post with 5 replies takes
        // the else branch and previews replies 0 and 1.
        if (itemUtil.getItems().get(position).getReply().size() <= 2) {
            switch (itemUtil.getItems().get(position).getReply().size()) {
                case 0:
                    viewHolder.viewDown2.setVisibility(View.GONE);
                    viewHolder.viewDown1.setVisibility(View.GONE);
                    viewHolder.pinglunPinglun1.setVisibility(View.GONE);
                    viewHolder.pinglunPinglun2.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.viewDown2.setVisibility(View.GONE);
                    viewHolder.viewDown1.setVisibility(View.VISIBLE);
                    viewHolder.pinlunUsername.setText(itemUtil.getItems().get(position).getReply().get(0).getUser_nickname() + ":");
                    // The "" + turns the content into text, and a null content appears as the word
                    // null.
                    viewHolder.pinlunContent.setText("" + itemUtil.getItems().get(position).getReply().get(0).getContent());
                    viewHolder.pinglunPinglun1.setVisibility(View.VISIBLE);
                    viewHolder.pinglunPinglun2.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.viewDown2.setVisibility(View.VISIBLE);
                    viewHolder.viewDown1.setVisibility(View.VISIBLE);
                    viewHolder.pinglunPinglun1.setVisibility(View.VISIBLE);
                    viewHolder.pinglunPinglun2.setVisibility(View.VISIBLE);
                    viewHolder.pinlunUsername.setText(itemUtil.getItems().get(position).getReply().get(0).getUser_nickname() + ":");
                    viewHolder.pinlunContent.setText("" + itemUtil.getItems().get(position).getReply().get(0).getContent());
                    viewHolder.pinlunUsername2.setText(itemUtil.getItems().get(position).getReply().get(1).getUser_nickname() + ":");
                    viewHolder.pinlunContent2.setText(itemUtil.getItems().get(position).getReply().get(1).getContent());
                    viewHolder.tieziGenduo.setText("查看更多");
                    break;
                default:
                    viewHolder.viewDown2.setVisibility(View.VISIBLE);
                    viewHolder.viewDown1.setVisibility(View.VISIBLE);
                    viewHolder.pinglunPinglun1.setVisibility(View.VISIBLE);
                    viewHolder.pinglunPinglun2.setVisibility(View.VISIBLE);
                    viewHolder.pinlunUsername.setText(itemUtil.getItems().get(position).getReply().get(0).getUser_nickname() + ":");
                    viewHolder.pinlunContent.setText("" + itemUtil.getItems().get(position).getReply().get(0).getContent());
                    viewHolder.pinlunUsername2.setText(itemUtil.getItems().get(position).getReply().get(1).getUser_nickname() + ":");
                    viewHolder.pinlunContent2.setText(itemUtil.getItems().get(position).getReply().get(1).getContent());
                    viewHolder.tieziGenduo.setText("查看更多");
                    break;
            }
        } else {
            viewHolder.viewDown2.setVisibility(View.VISIBLE);
            viewHolder.viewDown1.setVisibility(View.VISIBLE);
            viewHolder.pinglunPinglun1.setVisibility(View.VISIBLE);
            viewHolder.pinglunPinglun2.setVisibility(View.VISIBLE);
            // Replies past index 1 are not shown in the row itself.
            viewHolder.pinlunUsername.setText(itemUtil.getItems().get(position).getReply().get(0).getUser_nickname() + ":");
            viewHolder.pinlunContent.setText("" + itemUtil.getItems().get(position).getReply().get(0).getContent());
            viewHolder.pinlunUsername2.setText(itemUtil.getItems().get(position).getReply().get(1).getUser_nickname() + ":");
            viewHolder.pinlunContent2.setText(itemUtil.getItems().get(position).getReply().get(1).getContent());
            viewHolder.tieziGenduo.setText("查看更多");
        }
        // Atlas images are handled only when the field has content.
        // Otherwise the grid is hidden.
        if (StringEN.isNotEmpty(itemUtil.getItems().get(position).getAtlas())) {
            try {
                // The atlas field holds a bare JSON array, so it is wrapped as the value of an
                // "atlas" key to let Gson map it onto TieImageShowUtil. For example, [{...},{...}]
                // becomes { "atlas":[{...},{...}]}. Malformed JSON throws and takes the catch
                // branch.
                TieImageShowUtil tieImageShowUtil = gson.fromJson("{  \"atlas\":" + itemUtil.getItems().get(position).getAtlas() + "}", TieImageShowUtil.class);
                Log.e("hjjj", "" + tieImageShowUtil.getAtlas().size());
                final ArrayList<String> thumbUrls = new ArrayList<>();
                for (int i = 0; i < tieImageShowUtil.getAtlas().size(); i++) {
                    // Each grid cell uses the first thumb of its atlas entry, and it is added only
                    // when the built URL has content. An entry with an empty
                    // thumb list throws, which hides the whole grid.
                    if (StringEN.isNotEmpty(ConstanString.StringIMG(tieImageShowUtil.getAtlas().get(i).getThumb().get(0).getFile()))) {
                        thumbUrls.add(ConstanString.StringIMG(tieImageShowUtil
                                .getAtlas()
                                .get(i)
                                .getThumb()
                                .get(0)
                                .getFile()));
                    }
                }
                // The grid is made visible again here because an earlier bind of this recycled row
                // may have hidden it. A new adapter replaces any thumbnails from the previous
                // post.
                viewHolder.gridviewfor.setVisibility(View.VISIBLE);
                ImgTieZiAdapter tieZiAdapter = new ImgTieZiAdapter(context, thumbUrls, requestQueue);
                viewHolder.gridviewfor.setAdapter(tieZiAdapter);

                // One full-size URL is built from each atlas entry's own file, in atlas order and
                // with no emptiness check.
                final ArrayList<String> imageUrls = new ArrayList<>();
                for (int i = 0; i < tieImageShowUtil.getAtlas().size(); i++) {
                    imageUrls.add(ConstanString.StringIMG(tieImageShowUtil
                            .getAtlas()
                            .get(i)
                            .getFile()));
                }

                viewHolder.gridviewfor.setClickable(false);
                viewHolder.gridviewfor.setPressed(false);
                // Inside the listener, position is the tapped grid cell and not the row position
                // it shadows. It becomes the pager's start index, so tapping the third thumbnail
                // opens imageUrls at index 2.
                viewHolder.gridviewfor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        imageBrower(position, imageUrls);
                    }
                });
            } catch (Exception e) {
                // A failure anywhere in parsing or URL building hides only the grid, and the rest
                // of the row is still returned.
                viewHolder.gridviewfor.setVisibility(View.GONE);
            }
        } else {
            viewHolder.gridviewfor.setVisibility(View.GONE);
        }
        contentint = position;
        viewHolder.lineatlayout.setClickable(false);
        return convertView;
    }

    /*****
     * 点击图片查看大图
     **************************/

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    /**
     * The extra keys imageBrower stores the URL list and start index under. The receiving screen
     * has to read these same names.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    static final String STATE_POSITION = "STATE_POSITION";

    /**
     * Starts ImagePagerActivity from the adapter's context. The ArrayList goes in as a
     * Serializable extra, and position is the index to show first.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(EXTRA_IMAGE_URLS, urls);
        intent.putExtra(EXTRA_IMAGE_INDEX, position);
        context.startActivity(intent);
    }

    static class ViewHolder {
        @InjectView(R.id.gridviewfor)
        GridViewForListView gridviewfor;
        @InjectView(R.id.tie_uerimg)
        ImageCircular tieUerimg;
        @InjectView(R.id.myname)
        TextView myname;
        @InjectView(R.id.mycontent)
        TextView mycontent;
        @InjectView(R.id.pinlun_username)
        TextView pinlunUsername;
        @InjectView(R.id.pinlun_content)
        TextView pinlunContent;
        @InjectView(R.id.pinlun_username2)
        TextView pinlunUsername2;
        @InjectView(R.id.pinlun_content2)
        TextView pinlunContent2;
        @InjectView(R.id.pinglun_pinglun2)
        LinearLayout pinglunPinglun2;
        @InjectView(R.id.pinglun_pinglun1)
        LinearLayout pinglunPinglun1;
        @InjectView(R.id.pinlun_pinlun)
        LinearLayout pinlunPinlun;
        @InjectView(R.id.tiezitime)
        TextView tiezitime;
        @InjectView(R.id.tiezi_genduo)
        TextView tieziGenduo;
        /**
         * viewDown1 is shown and hidden together with the first reply line, and viewDown2 with the
         * second.
         */
        @InjectView(R.id.view_down1)
        View viewDown1;
        @InjectView(R.id.view_down2)
        View viewDown2;
        @InjectView(R.id.lineatlayout)
        LinearLayout lineatlayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
