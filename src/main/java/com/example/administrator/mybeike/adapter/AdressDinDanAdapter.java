/*
 * Lists the entries returned by AdressUtil.getItems, one item_myadress row per entry. Each row
 * shows the name, the mobile number, the province, city and county on one line, and the street
 * address. Rows are recycled through a ViewHolder whose fields ButterKnife fills from the row's
 * ids.
 */
package com.example.administrator.mybeike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.entity.AdressUtil;

public class AdressDinDanAdapter extends BaseAdapter {
    AdressUtil adressUtil;

    LayoutInflater layoutInflater;
    public AdressDinDanAdapter(Context context, AdressUtil adressUtil){

        this.adressUtil=adressUtil;
        layoutInflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // The count is read from getItems on every call, so entries added to that list appear
        // after notifyDataSetChanged.
        return adressUtil.getItems().size();
    }

    @Override
    public Object getItem(int i) {
        return adressUtil.getItems().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view==null){
            view = layoutInflater.inflate(R.layout.item_myadress,null);
            viewHolder=new ViewHolder(view);
            // The holder is stored in the tag so recycled rows reuse the already bound views.
            view.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) view.getTag();
        }
        viewHolder.txtUseranme.setText(adressUtil.getItems().get(i).getName());
        // Appending "" turns the value into a String, so setText treats it as text whatever type
        // getMobile returns.
        viewHolder.txtUserno.setText(adressUtil.getItems().get(i).getMobile()+"");
        // Joins the three parts with two spaces, for example a province, city and county give "P
        // C  D".
        viewHolder.txtAdress.setText(adressUtil.getItems().get(i).getProvince()+"  "+
                adressUtil.getItems().get(i).getCity()+"  "+adressUtil.getItems().get(i).getCounty());
        viewHolder.txtXianxiadress.setText(adressUtil.getItems().get(i).getAddress());
        return view;
    }
    static class ViewHolder{
        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
        @InjectView(R.id.txt_useranme)
        TextView txtUseranme;
        @InjectView(R.id.txt_userno)
        TextView txtUserno;
        @InjectView(R.id.txt_adress)
        TextView txtAdress;
        @InjectView(R.id.txt_xianxiadress)
        TextView txtXianxiadress;
        @InjectView(R.id.relative_chageadress)
        RelativeLayout relativeChageadress;
    }
}
