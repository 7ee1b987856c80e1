/*
 * Feeds a list view with up to three fixed sections, each drawn from the element at the same index
 * in a mixed list of parsed server responses. Index 0 is a set of users shown as an avatar grid,
 * index 1 is two recommended articles, and index 2 is a video grid. getView reuses rows through
 * ViewHolder, hides all three sections on a reused row, and then shows and fills only the section
 * that matches the position. JSON fields inside the responses are parsed with one shared Gson, and
 * images go through the shared ImageLoader. Tapping a grid cell or article opens a detail screen,
 * while tapping a section header opens that section's list screen through one shared listener.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.MyTime;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.activity.HtmlActivity;
import com.example.administrator.mybeike.activity.HtmlVideoActivity;
import com.example.administrator.mybeike.activity.YouQuQuVidoActivity;
import com.example.administrator.mybeike.activity.YouQuQuWenActivity;
import com.example.administrator.mybeike.activity.YouQuQuXiuUserActivity;
import com.example.administrator.mybeike.activity.ZuBoUserActivity;
import com.example.administrator.mybeike.custom.GridViewForListView;
import com.example.administrator.mybeike.entity.ImageUtil;
import com.example.administrator.mybeike.entity.QuXiuUserUtil;
import com.example.administrator.mybeike.entity.Showimg;
import com.example.administrator.mybeike.entity.TuiJianUtil;
import com.example.administrator.mybeike.entity.YouQuVideo;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.ArrayList;
import java.util.List;

public class YouQuAdapter extends BaseAdapter {
        Context mycontext;
        LayoutInflater layoutInflater;
        /**
         * Holds objects of different types, and each index must hold the type that getView casts
         * to. Nothing enforces this at compile time.
         */
        List<Object> outlist = null;
        /**
         * One Gson instance parses the avatar, atlas and thumb JSON strings for every row.
         */
        Gson gson;
        /**
         * Not used here, only passed on to the user grid's ImgTextAdapter.
         */
        RequestQueue requestQueue;
        /**
         * Reused by onClickListener and kept between clicks, so each click overwrites the intent
         * from the previous one.
         */
        Intent intent;

    /**
     * Keeps the caller's list reference, so the caller's later changes to that list show up here
     * after notifyDataSetChanged.
     */
    public  YouQuAdapter(Context mycontext, List<Object> outlist, RequestQueue requestQueuemy) {
        this.outlist = outlist;
        this.mycontext = mycontext;
        layoutInflater = LayoutInflater.from(mycontext);
        gson = new Gson();
        requestQueue = requestQueuemy;
    }

    @Override
    public int getCount() {
        // The row count equals the list size, so a list of three objects gives three rows, one for
        // each section.
        return outlist.size();
    }

    @Override
    public Object getItem(int position) {
        return outlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable if the list is reordered.
        return position;
    }

    /**
     * Fills a row for one index. Each index uses its own switch case, and a case returns early in
     * effect by catching every exception, which leaves the section visible or hidden as it stood
     * at the moment of failure.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated without a parent, so layout params from the list are not applied,
        // and the holder is kept as the tag for later reuse.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.fragement_youqu, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
            // The row may have shown another position's section before, so all three sections are
            // hidden first, and the matching case then shows its own section again.
            viewHolder.linearQuxiu.setVisibility(View.GONE);
            viewHolder.linearQuwen.setVisibility(View.GONE);
            viewHolder.linearQuvodio.setVisibility(View.GONE);
        }
        // Only indexes 0, 1 and 2 have a case. A reused row at any other index stays fully hidden,
        // and a newly inflated one keeps the layout's default visibility.
        switch (position){
            case 0:
                try {
                    // If index 0 holds another type, this cast throws and the outer catch leaves
                    // the section as it was.
                    final QuXiuUserUtil quXiuUserUtil = (QuXiuUserUtil) outlist.get(position);
                    if (quXiuUserUtil.getItems().size() > 0) {
                        viewHolder.linearQuxiu.setVisibility(View.VISIBLE);
                        List<String> imglist = new ArrayList<String>();
                        final List<String> txtlist = new ArrayList<>();
                        for (int w = 0; w < quXiuUserUtil.getItems().size(); w++) {
                            try {
                                // the avatar JSON comes wrapped in one extra character on each side
                                String userimg = quXiuUserUtil.getItems().get(w).getAvatar().substring(1, quXiuUserUtil.getItems().get(w).getAvatar().length() - 1);
                                imglist.add(ConstanString.StringIMG(gson.fromJson(userimg, Showimg.class).getThumb().get(0).getFile()));
                            } catch (Exception e) {
                                // An empty entry keeps imglist the same length as txtlist, so grid
                                // cell w still pairs the avatar and the nickname of item w.
                                imglist.add("");
                            } finally {
                                // Runs whether parsing succeeded or not, so every item gets a
                                // nickname entry.
                                txtlist.add(quXiuUserUtil.getItems().get(w).getNickname());
                            }
                        }
                        // The grid gets its own adapter each time the row is bound, built from the
                        // lists just collected.
                        ImgTextAdapter imgTextAdapter = new ImgTextAdapter(mycontext, imglist, txtlist, null, imageLoader, 1, requestQueue);
                        viewHolder.gridviewVideo.setAdapter(imgTextAdapter);
                        viewHolder.gridviewVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(mycontext, ZuBoUserActivity.class);
                                // A grid cell's position is also the item's index, because all
                                // items were added in order. The id is sent as a string under
                                // "userid".
                                intent.putExtra("userid", quXiuUserUtil.getItems().get(position).getId()+"");
                                mycontext.startActivity(intent);
                            }
                        });


                    } else {
                        viewHolder.linearQuxiu.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
                // An exception in this case, such as a failed cast, is ignored and the row is
                // returned with whatever visibility it had at that point.
                break;
            case 1:
                // The article section is shown before parsing, and the branches below hide it
                // again if there are no items or an error occurs.
                viewHolder.linearQuwen.setVisibility(View.VISIBLE);
                try {
                    final TuiJianUtil tuiJianUtil = (TuiJianUtil) outlist.get(position);
                    if (tuiJianUtil.getItems().size() > 0) {
                        // The listeners read the items when they are clicked, not when they are
                        // bound, so they use the TuiJianUtil captured for this binding.
                        viewHolder.relativeQuwen1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(mycontext,HtmlActivity.class);
                                intent.putExtra("weburl",tuiJianUtil.getItems().get(0).get_links().getSelf().getHref());
                                intent.putExtra("title","详情");
                                mycontext.startActivity(intent);
                            }
                        });
                        viewHolder.relativeQuwen2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(mycontext,HtmlActivity.class);
                                intent.putExtra("weburl",tuiJianUtil.getItems().get(1).get_links().getSelf().getHref());
                                intent.putExtra("title","详情");
                                mycontext.startActivity(intent);
                            }
                        });
                        try {
                            if (!(tuiJianUtil.getItems().get(0) == null) && position == 1) {
                                viewHolder.quwemTitle1.setText(tuiJianUtil.getItems().get(0).getTitle());
                                viewHolder.quwemContent1.setText(tuiJianUtil.getItems().get(0).getDescription());
                                viewHolder.txtTime1.setText(MyTime.Year_Moth_Date(tuiJianUtil.getItems().get(0).getCreate_time()));
                                // The atlas field holds a bare JSON array, so it is wrapped as the
                                // value of an "atlas" key to match ImageUtil; for example
                                // "[{...}]" becomes {"atlas": [{...}]}. The first entry's file
                                // gives the image path.
                                ImageUtil imageUtil = gson.fromJson("{\"atlas\": " + tuiJianUtil.getItems().get(0).getAtlas() + "}", ImageUtil.class);
                                imageLoader.displayImage(ConstanString.StringIMG(imageUtil.getAtlas().get(0).getFile()), viewHolder.youquImgquwen);
                            } else {
                                // Slot one is hidden only when item 0 is null.
                                viewHolder.relativeQuwen1.setVisibility(View.GONE);
                            }
                            // With only one item, get(1) throws IndexOutOfBoundsException under
                            // the List contract, and the catch below hides slot two.
                            if (!(tuiJianUtil.getItems().get(1) == null) && position == 1) {
                                // shown again: a reused row may have hidden slot 2 for one item
                                viewHolder.relativeQuwen2.setVisibility(View.VISIBLE);
                                viewHolder.quwemTitle1.setText(tuiJianUtil.getItems().get(0).getTitle());
                                viewHolder.quwemContent1.setText(tuiJianUtil.getItems().get(0).getDescription());
                                viewHolder.txtTime1.setText(MyTime.Year_Moth_Date(tuiJianUtil.getItems().get(0).getCreate_time()));
                                try {
                                    // The atlas picture is loaded only when getThumb() has content.
                                    // With an empty thumb, or if parsing fails, the picture is hidden.
                                    if (StringEN.isNotEmpty(tuiJianUtil.getItems().get(0).getThumb())) {
                                        ImageUtil imageUtil = gson.fromJson("{\"atlas\": " + tuiJianUtil.getItems().get(0).getAtlas() + "}", ImageUtil.class);
                                        imageLoader.displayImage(ConstanString.StringIMG(imageUtil.getAtlas().get(0).getFile()), viewHolder.youquImgquwen);
                                        viewHolder.youquImgquwen.setVisibility(View.VISIBLE);
                                    } else {
                                        viewHolder.youquImgquwen.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    viewHolder.youquImgquwen.setVisibility(View.GONE);
                                }
                                // Slot two gets its own date, title and description from item 1.
                                viewHolder.txtTime2.setText(MyTime.Year_Moth_Date(tuiJianUtil.getItems().get(1).getCreate_time()));
                                viewHolder.quwemTitle2.setText(tuiJianUtil.getItems().get(1).getTitle());
                                viewHolder.quwemContent2.setText(tuiJianUtil.getItems().get(1).getDescription());
                                try {
                                    if (StringEN.isNotEmpty(tuiJianUtil.getItems().get(1).getThumb())) {
                                        ImageUtil imageUtil = gson.fromJson("{\"atlas\": " + tuiJianUtil.getItems().get(1).getAtlas() + "}", ImageUtil.class);
                                        imageLoader.displayImage(ConstanString.StringIMG(imageUtil.getAtlas().get(0).getFile()), viewHolder.youquImgquwen2);
                                        viewHolder.youquImgquwen2.setVisibility(View.VISIBLE);
                                    } else {
                                        viewHolder.youquImgquwen2.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    viewHolder.youquImgquwen2.setVisibility(View.GONE);
                                }
                            } else {
                                viewHolder.relativeQuwen2.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            // Any failure while filling the two slots, including a missing second
                            // item, hides only slot two and leaves slot one as filled.
                            viewHolder.relativeQuwen2.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty item list hides the whole article section.
                        viewHolder.linearQuwen.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // A failed cast or a null item list hides the whole section.
                    viewHolder.linearQuwen.setVisibility(View.GONE);
                }
                break;
            case 2:
                try {
                    final YouQuVideo youQuVideo = (YouQuVideo) outlist.get(position);
                    if (youQuVideo.getItems().size() > 0) {
                        viewHolder.linearQuvodio.setVisibility(View.VISIBLE);
                        List<String> imglist = new ArrayList<String>();
                        List<String> txtlist = new ArrayList<>();
                        // show at most four videos
                        int shownCount = 0;
                        // For example, 7 videos give shownCount 4 and 3 videos give 3, so the loop
                        // never reads past the list.
                        if (youQuVideo.getItems().size() > 4) {
                            shownCount = 4;
                        } else {
                            shownCount = youQuVideo.getItems().size();
                        }
                        for (int w = 0; w < shownCount; w++) {
                            try {
                                // The thumb is a bare JSON array, wrapped like the atlas above,
                                // and the first entry's file becomes the cell image.
                                imglist.add(ConstanString.StringIMG(gson.fromJson("{\"atlas\": " + youQuVideo.getItems().get(w).getThumb() + "}", ImageUtil.class).getAtlas().get(0).getFile()));
                            } catch (Exception e) {
                                // On failure an empty path is still added, so the image and title
                                // lists stay the same length and in step.
                                imglist.add(ConstanString.StringIMG(""));
                            } finally {
                                txtlist.add(youQuVideo.getItems().get(w).getTitle());
                            }
                        }
                        // Built with only the first shownCount titles and images.
                        ImgTextAdapterVodo imgTextAdapter = new ImgTextAdapterVodo(mycontext, imglist, txtlist, null, imageLoader, 1, 4);
                        viewHolder.youquGridview.setAdapter(imgTextAdapter);
                        viewHolder.youquGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The log call is outside the try, so a missing link throws here
                                // before the guarded start.
                                Log.e("myvoid", youQuVideo.getItems().get(position).get_links().getSelf().getHref()+"LLLL");
                                try {
                                    Intent intent = new Intent(mycontext, HtmlVideoActivity.class);
                                    intent.putExtra("weburl", youQuVideo.getItems().get(position).get_links().getSelf().getHref());
                                    mycontext.startActivity(intent);
                                } catch (Exception e) {
                                }
                            }
                        });
                    } else {
                        viewHolder.linearQuvodio.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
                break;
        }
        // All three section containers share one listener, which tells them apart by view id. It
        // is set again on each bind, which is harmless because it is the same instance.
        viewHolder.linearQuxiu.setOnClickListener(onClickListener);
        viewHolder.linearQuwen.setOnClickListener(onClickListener);
        viewHolder.linearQuvodio.setOnClickListener(onClickListener);
    return convertView;
    }
    /**
     * Opens the list screen for the tapped section, chosen by the container's layout id.
     */
    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An id outside these three cases leaves intent as it was after the previous click.
            switch (v.getId()){
                case R.id.linear_quxiu:
                    intent=new Intent(mycontext, YouQuQuXiuUserActivity.class);
                    break;
                case R.id.linear_quwen:
                    intent=new Intent(mycontext, YouQuQuWenActivity.class);
                    break;
                case R.id.linear_quvodio:
                    intent=new Intent(mycontext, YouQuQuVidoActivity.class);
                    break;
            }
            // Starts the activity using the mycontext captured when the adapter was built.
            mycontext.startActivity(intent);
        }
    };
    /**
     * Caches a row's widgets so that scrolling does not repeat view lookups. The ids named here
     * must exist in fragement_youqu.
     */
    static class ViewHolder {
        @InjectView(R.id.txt_time1)
        TextView txtTime1;
        @InjectView(R.id.txt_time2)
        TextView txtTime2;
        @InjectView(R.id.relative_quwen1)
        RelativeLayout relativeQuwen1;
        @InjectView(R.id.relative_quwen2)
        RelativeLayout relativeQuwen2;
        @InjectView(R.id.relative_quxiu_more)
        RelativeLayout relativeQuxiuMore;
        @InjectView(R.id.gridview_video)
        GridViewForListView gridviewVideo;
        @InjectView(R.id.linear_quxiu)
        LinearLayout linearQuxiu;
        @InjectView(R.id.relativelayout_quwenmore)
        RelativeLayout relativelayoutQuwenmore;
        @InjectView(R.id.youqu_imgquwen)
        ImageView youquImgquwen;
        @InjectView(R.id.quwem_title1)
        TextView quwemTitle1;
        @InjectView(R.id.quwem_content1)
        TextView quwemContent1;
        @InjectView(R.id.youqu_imgquwen2)
        ImageView youquImgquwen2;
        @InjectView(R.id.quwem_title2)
        TextView quwemTitle2;
        @InjectView(R.id.quwem_content2)
        TextView quwemContent2;
        @InjectView(R.id.linear_quwen)
        LinearLayout linearQuwen;
        @InjectView(R.id.relative_quvideomore)
        RelativeLayout relativeQuvideomore;
        @InjectView(R.id.youqu_gridview)
        GridViewForListView youquGridview;
        @InjectView(R.id.linear_quvodio)
        LinearLayout linearQuvodio;

        /**
         * Injection fills every annotated field from the given row view, and fails if any id is
         * missing.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
    /**
     * The shared ImageLoader singleton. Field initializers run before the constructor body, so it
     * is already set when getView first runs.
     */
    ImageLoader imageLoader=ImageLoader.getInstance();
}
