/*
 * Shows a grid of image URLs, each row a circular image with a tick overlay. Every bind recomputes
 * the tick from four sources in order: the gouxuan set of ticked positions, then chosenPosition
 * and userqiudi_id while beforeClick is still true, then a one-time toggle when the row is
 * clickedPosition. The result is written back into gouxuan, so it survives row reuse.
 */
package com.example.administrator.mybeike.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.ImageCircular;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyimgAdapter extends BaseAdapter {
    List<String> imglist;
    LayoutInflater layoutInflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    RequestQueue requestQueue;


    public MyimgAdapter(Context context, List<String> imgurls, RequestQueue myrequestQueue) {
        layoutInflater=LayoutInflater.from(context);
        imglist=imgurls;
        requestQueue=myrequestQueue;
    }

    @Override
    public int getCount() {
        return imglist.size();
    }

    @Override
    public Object getItem(int position) {
        return imglist.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * -1 means no pending click or preset, since no row has position -1.
     */
    int clickedPosition=-1;
    int chosenPosition=-1;
    //用于显示点击点赞
    public void Show(int index){
        // Show turns off all preset ticks for good by clearing beforeClick, then marks index for
        // one toggle on its next bind. For example, Show(3) on a ticked row 3 hides its tick and
        // removes 3 from gouxuan.
        beforeClick=false;
        clickedPosition=index;
        notifyDataSetChanged();

    }

    //用于显示预先选中的
    public void Show2(int index){
        chosenPosition=index;
        notifyDataSetChanged();

    }

    //显示点赞
    int[] userqiudi_id;
    List<Integer> contentid;
    public void ShowList(int[]  userqiudi_id){
        this.userqiudi_id=userqiudi_id;
        notifyDataSetChanged();

    }
    /**
     * Unlike ShowList, this only stores the list and does not refresh the views.
     */
    public void ShowZanList(List<Integer>  contentid){
        this.contentid=contentid;

    }

    boolean beforeClick=true;
    //打勾的位置: 格子复用时按位置重设, 不沿用上一个位置的
    Set<Integer> gouxuan=new HashSet<>();
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHouder;
        if (convertView==null){
            convertView=layoutInflater.inflate(R.layout.imgview,null);
            viewHouder=new ViewHolder(convertView);
            convertView.setTag(viewHouder);
        }else {
            viewHouder=(ViewHolder)convertView.getTag();
        }

         imageLoader.clearDiskCache();
        Log.i("img",imglist.get(position));
        imageLoader.displayImage(imglist.get(position), viewHouder.myimgview);

        viewHouder.dainjiimg.setVisibility(gouxuan.contains(position)?View.VISIBLE:View.GONE);
        if (chosenPosition==position&&beforeClick){
            viewHouder.dainjiimg.setVisibility(View.VISIBLE);
        }

        // A null array or a position past its end throws and is swallowed, so that row just gets
        // no preset tick; -1 entries also mean no preset.
        try {
            if (userqiudi_id[position]!=-1&&beforeClick) {
                viewHouder.dainjiimg.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
        }

        if (position==clickedPosition){
            if (viewHouder.dainjiimg.getVisibility()==View.VISIBLE){
                viewHouder.dainjiimg.setVisibility(View.GONE);
            }else {
                viewHouder.dainjiimg.setVisibility(View.VISIBLE);
            }
            //点击只切换一次, 再次绑定同一位置不再切换
            clickedPosition=-1;
        }
        // Recording the final visibility makes later binds of this position start from it.
        if (viewHouder.dainjiimg.getVisibility()==View.VISIBLE){
            gouxuan.add(position);
        }else {
            gouxuan.remove(position);
        }

        return convertView;
    }

    static class ViewHolder  {
        @InjectView(R.id.myimgview)
        ImageCircular myimgview;
        @InjectView(R.id.dainjiimg)
        ImageView dainjiimg;


        ViewHolder(View view){

            ButterKnife.inject(this, view);
        }
    }
}
