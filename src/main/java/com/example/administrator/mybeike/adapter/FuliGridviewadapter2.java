/*
 * Shows a list of strings in a grid, one textview cell each, with one cell marked as selected.
 * contint starts at 0, so the first cell is marked until ShowXuan stores another position.
 * ShowXuan does not notify the grid, so notifyDataSetChanged has to follow it before the marked
 * cell changes on screen.
 */
package com.example.administrator.mybeike.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;

import java.util.ArrayList;

/**
 * 下选框适配器
 */

public class FuliGridviewadapter2 extends BaseAdapter {
    LayoutInflater layoutInflater;
    ArrayList<String> arrlist;
    /**
     * Selected position. Any value outside the list leaves every cell with the kuanghui frame.
     */
    int contint=0;
    public FuliGridviewadapter2(Context context, ArrayList<String> arrlist){
        layoutInflater=LayoutInflater.from(context);
        this.arrlist=arrlist;
    }
    @Override
    public int getCount() {
        return arrlist.size();
    }

    @Override
    public Object getItem(int i) {
        return arrlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 记录选中项
     * @param cont 选中的位置
     */
    public void ShowXuan(int cont){
        // Only records the position. The redraw has to be started by the caller.
        contint=cont;

    }
    /**
     * 选中项显示蓝框，其余显示灰框
     * @param i 条目的position
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getView(int i, View view, ViewGroup viewGroup) {
        FuliGridviewadapter2.ViewHolder viewHolder;
        if(view==null){
            // No parent is passed, so the cell's root layout parameters in the file are not
            // applied.
            view=layoutInflater.inflate(R.layout.textview,null);
            viewHolder=new FuliGridviewadapter2.ViewHolder( view);
            view.setTag(viewHolder);
        }else
        {
            viewHolder = (FuliGridviewadapter2.ViewHolder) view.getTag();

        }
        // Both branches set a background because a recycled cell carries over its previous frame.
        if (contint==i){
            // setBackground needs API 16, the level named on getView's TargetApi annotation.
            viewHolder.textid.setBackground(view.getResources().getDrawable(R.drawable.kuanglan));
        }else {
            viewHolder.textid.setBackground(view.getResources().getDrawable(R.drawable.kuanghui));
        }
        viewHolder.textid.setText(arrlist.get(i));
        return view;
    }



    static class ViewHolder{
        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
        @InjectView(R.id.textid)
        TextView textid;

    }
}
