/*
 * Backs a list of rows that each show an image and up to two lines of text, taking strings from
 * three parallel lists by position. The row count follows the first text list, capped by a limit
 * given at construction, and a display mode chooses how many text lines each row shows. getView
 * inflates a row once and keeps its ViewHolder in the row tag for reuse. It then fills the image
 * through the given ImageLoader and the texts from the lists, falling back to a stub image or a
 * fixed placeholder text when an entry is missing.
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
import com.example.administrator.mybeike.Utils.StringEN;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImgTextAdapterVodo extends BaseAdapter{
    List<String> imglist,txtlist,txtlist2;
    LayoutInflater layoutInflater;
    ImageLoader imageLoader;
    /**
     * txtcontentint is the text mode read in getView (0, 1 or 2 visible lines), and contentint is
     * the most rows getCount reports.
     */
    int txtcontentint,contentint;
    public ImgTextAdapterVodo(Context incontent,List<String> imglistin,List<String> txtln,List<String> txtln2,ImageLoader imageLoaderin,int txtcontent,int conts){
        imglist=imglistin;
        txtlist=txtln;
        layoutInflater=LayoutInflater.from(incontent);
        imageLoader=imageLoaderin;
        txtcontentint=txtcontent;
        txtlist2=txtln2;
        contentint=conts;
    }
    @Override
    public int getCount() {
        int thisint;
        // Rows are capped at contentint: with 12 texts and a cap of 8 this returns 8, and with 5
        // texts it returns 5. Only txtlist is counted, so the image list and txtlist2 can be
        // shorter than the row count.
        if (txtlist.size()>contentint){
            thisint=contentint;
        }else {
            thisint=txtlist.size();
        }
        return thisint;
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
    public View getView(int i, View views, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (views==null){
            views=layoutInflater.inflate(R.layout.imgtxtvido,null);
            viewHolder=new ViewHolder(views);
            // Visibility is set only when a row is inflated, which works because the mode is fixed
            // for the adapter. A mode other than 0, 1 or 2 keeps the layout's own visibility.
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
            views.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) views.getTag();
        }
        // The image loads only when the entry has content. An empty entry
        // or an exception, such as imglist being shorter than the row count, shows the layout's
        // icon_stub, so a recycled row does not keep the image it showed before.
        try {
            if (StringEN.isNotEmpty(imglist.get(i))){
                imageLoader.displayImage(imglist.get(i),viewHolder.imgview);
            }else {
                viewHolder.imgview.setImageResource(R.drawable.icon_stub);
            }
        }catch (Exception e){
            viewHolder.imgview.setImageResource(R.drawable.icon_stub);
        }
        try {
            if (txtlist.size()>0){
                viewHolder.txtview.setText(txtlist.get(i));
                }
        }catch (Exception e){
            viewHolder.txtview2.setText("匿名");
        }
        try {
            // If txtlist2 is shorter than the row count, get throws, and that row's second line
            // then shows the placeholder instead.
            if (txtlist2.size()>0){
                viewHolder.txtview2.setText(txtlist2.get(i));
            }
        }catch (Exception e){
            viewHolder.txtview2.setText("匿名");
        }

        return views;
    }
    /**
     * Holds a row's views once ButterKnife.inject has found them, so reused rows skip the lookups.
     */
    static class ViewHolder{
        @InjectView(R.id.imgview)
        ImageView imgview;
        @InjectView(R.id.txtview)
        TextView txtview;
        @InjectView(R.id.txtview2)
        TextView txtview2;
        ViewHolder(View v){
            ButterKnife.inject(this,v);
        }
    }
}
