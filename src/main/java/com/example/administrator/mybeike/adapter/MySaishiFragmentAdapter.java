/*
 * Adapter for item_fragment_saishi rows that inflates the layout and caches nine child views in a
 * ViewHouder tag. getCount reports zero rows, and getView binds no data to the cached views.
 */
package com.example.administrator.mybeike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mybeike.R;

public class MySaishiFragmentAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;

    public MySaishiFragmentAdapter(Context context){
        layoutInflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // With a count of 0, an AdapterView never calls getView, so no rows are built.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHouder viewHouder;
        // First use inflates the row and looks up each child by id; a recycled view returns its
        // cached holder from the tag instead.
        if (convertView==null){
            viewHouder=new ViewHouder();

            convertView=layoutInflater.inflate(R.layout.item_fragment_saishi, null);
            viewHouder.txt_title=(TextView)convertView.findViewById(R.id.saishi_title);
            viewHouder.txt_content=(TextView)convertView.findViewById(R.id.saishi_content);
            viewHouder.txt_name=(TextView)convertView.findViewById(R.id.saishi_fabaioname);
            viewHouder.text_time=(TextView)convertView.findViewById(R.id.saishi_time);
            viewHouder.txt_pinlun=(TextView)convertView.findViewById(R.id.text_xinxi);
            viewHouder.txt_zan=(TextView)convertView.findViewById(R.id.text_zan);
            viewHouder.gridView=(GridView)convertView.findViewById(R.id.saishi_fragment);
            viewHouder.img_pinlun=(ImageView)convertView.findViewById(R.id.img_xinxi);
            viewHouder.img_zan=(ImageView)convertView.findViewById(R.id.img_zan);
            convertView.setTag(viewHouder);
        }else {
            viewHouder=(ViewHouder)convertView.getTag();
        }
        return convertView;
    }

    /**
     * Declared as an inner, non-static class, so each instance keeps a reference to its adapter. A
     * field stays null when findViewById finds no view with its id.
     */
    public class ViewHouder{
        GridView gridView;
        TextView txt_title;
        TextView txt_content,txt_name,text_time,txt_pinlun,txt_zan;
        ImageView img_zan,img_pinlun;
    }
}
