/*
 * Lists comments, one imgtxt row per entry of txtlist. Each row shows an image from imglist, a
 * user name from txtlist and comment text from txtlist2. txtcontentint, fixed at construction,
 * decides which of the two text views are visible. imglist and txtlist2 may be shorter than
 * txtlist, and a failed lookup in them shows the default image or "匿名" instead of ending the draw.
 */
package com.example.administrator.mybeike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.custom.ImageCircular;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.List;

/**
 * 评论适配器
 */

public class ImgTextAdapter extends BaseAdapter{

    Context context;
    LayoutInflater layoutInflater;
    List<String> imglist;
    List<String> txtlist;
    List<String> txtlist2;
    ImageLoader imageLoader;
    int txtcontentint;//控制那个txt显示
    RequestQueue requestQueue;//请求队列
    /**
     * The lists are kept by reference, not copied, so changes the caller makes to them show after
     * notifyDataSetChanged.
     */
    public ImgTextAdapter(Context context,List<String> imglist, List<String> txtlist,List<String> txtlist2
            ,ImageLoader imageLoader,int txtcontentint,RequestQueue requestQueue){
        this.imglist=imglist;
        this.txtlist=txtlist;
        this.context=context;
        layoutInflater=LayoutInflater.from(context);
        this.imageLoader=imageLoader;
        this.txtcontentint=txtcontentint;
        this.txtlist2=txtlist2;
        this.requestQueue=requestQueue;
    }

    @Override
    public int getCount() {
        // Only txtlist sets the row count. The other two lists are read at the same index, with
        // fallbacks when they have no entry there.
        return txtlist.size();
    }

    @Override
    public Object getItem(int i) {
        return txtlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view==null){
            view = layoutInflater.inflate(R.layout.imgtxt, null);
            viewHolder = new ViewHolder(view);
            // Visibility is set only when a row is inflated. This is enough because txtcontentint
            // never changes after construction, so recycled rows already have the right setting. A
            // value other than 0, 1 or 2 keeps the layout's own visibility.
            switch (txtcontentint){
                case 0:
                    viewHolder.txtview.setVisibility(View.GONE);
                    viewHolder.txtview2.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.txtview.setVisibility(View.VISIBLE);
                    viewHolder.txtview2.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.txtview.setVisibility(View.VISIBLE);
                    viewHolder.txtview2.setVisibility(View.VISIBLE);
                    break;

            }
            view.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) view.getTag();
        }

        // Any exception here, including a missing imglist entry, shows the default userimg
        // drawable, so a recycled row does not keep the image it showed before.
        try {
            // The image is loaded through ImgLoader when the entry has content. Otherwise the default userimg drawable is shown.
            if(StringEN.isNotEmpty(imglist.get(i))){
                ImgLoader.set_ImgLoader(imglist.get(i),viewHolder.imgview);
            }else {
                viewHolder.imgview.setImageDrawable(view.getResources().getDrawable(R.drawable.userimg));
            }
        } catch (Exception e) {
            viewHolder.imgview.setImageDrawable(view.getResources().getDrawable(R.drawable.userimg));
        }
        try {
            // If this lookup fails, the name shows "匿名".
            viewHolder.txtview.setText(txtlist.get(i));
        } catch (Exception e) {
            viewHolder.txtview.setText("匿名");
        }
        // An index past the end of txtlist2 throws, and the catch shows "匿名". For example, with
        // three names and two comments, the third row shows "匿名" as its comment.
        try {
            if (txtlist2.size()>=0){
                viewHolder.txtview2.setText(txtlist2.get(i));
            }else {
                viewHolder.txtview2.setText("匿名");
            }

        } catch (Exception e) {
            viewHolder.txtview2.setText("匿名");
        }
        return view;
    }
    static class ViewHolder{
        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
        @InjectView(R.id.imgview) ImageCircular imgview;
        @InjectView(R.id.txtview) TextView txtview;//用戶名称
        @InjectView(R.id.txtview2) TextView txtview2;//评论内容
    }
}
