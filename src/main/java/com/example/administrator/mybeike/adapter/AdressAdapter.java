/*
 * Shows an array of address names as a list of single TextView rows and highlights at most one of
 * them. ShowColor records which position to highlight and asks the list to redraw. getView then
 * gives that row the color string from PIFUtil.PIFuID as its background with white text, and every
 * other row a wheat background with black text.
 */
package com.example.administrator.mybeike.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;

/**
 * 地址适配器
 */
public class AdressAdapter extends BaseAdapter{
    LayoutInflater inflater;
    Context context;
    String[] name;
    PIFUtil.PIFuUtilContent piFuUtilContent;
    /**
     * Position of the highlighted row. The start value -2 matches no position, so nothing is
     * highlighted until ShowColor is called.
     */
    int content=-2;

    public AdressAdapter(Context context,String[] name){
        this.name=name;
        inflater=LayoutInflater.from(context);
        this.context=context;
        piFuUtilContent=PIFUtil.PIFuID(context);

    }
    @Override
    public int getCount() {
        return name.length;
    }

    @Override
    public Object getItem(int position) {
        return name[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Calls notifyDataSetChanged so the rows on screen are rebuilt through getView and the new
     * highlight shows at once.
     */
    public void  ShowColor(int id){
        content=id;
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoudder viewHoudder;
        if(convertView==null){
            viewHoudder=new ViewHoudder();
            convertView=inflater.inflate(R.layout.item_adress,null);
            viewHoudder.txt=(TextView) convertView.findViewById(R.id.text);
            // The holder is kept in the view's tag so a recycled row skips the findViewById
            // lookup.
            convertView.setTag(viewHoudder);
        }else{
            viewHoudder=(ViewHoudder) convertView.getTag();
        }
        viewHoudder.txt.setText(name[position].toString());
        // Both branches set background and text color because a recycled row keeps the colors of
        // the row it showed before.
        if(content==position){
            viewHoudder.txt.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
            viewHoudder.txt.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            viewHoudder.txt.setBackgroundColor(context.getResources().getColor(R.color.wheat));
            viewHoudder.txt.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }
    private class ViewHoudder{
        TextView txt;
    }

}
