/*
 * Shows one grid cell per entry of name_list. Each cell is an item_yixian view with an image
 * loaded from the address at the same index of myurl_list and the name as its text. Cells are
 * recycled through a ViewHolder kept in the view's tag. A failure in either part hides only that
 * part with INVISIBLE, so the cell keeps its size. The RequestQueue, Gson and PIFUtil content
 * fields are set or left unset but never read.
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
import com.example.administrator.mybeike.Utils.SetingImageview.ImagSeting;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.List;

public class YiXianDuiAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;


    /**
     * Sets the cell count. myurl_list is read at the same index, so it needs at least as many
     * entries.
     */
    List<String> name_list;
    Context context;
    List<String> myurl_list;
    RequestQueue requestQueue;
    Gson gson;
    ImageLoader imageLoader;
    PIFUtil.PIFuUtilContent piFuUtilContent;

    public YiXianDuiAdapter(Context context, List<String> url, List<String> qiuname) {
        this.layoutInflater = LayoutInflater.from(context);

        this.myurl_list = url;
        this.context = context;
        this.name_list = qiuname;


        imageLoader = ImageLoader.getInstance();
        gson = new Gson();
        piFuUtilContent = PIFUtil.PIFuID(context);
    }



    @Override
    public int getCount() {
        return name_list.size();
    }

    @Override
    public Object getItem(int position) {
        return name_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_yixian, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // Set visible first because a recycled cell may have been hidden by an earlier
            // failure. An index past the end of myurl_list throws and hides the image again.
            viewHolder.imgview.setVisibility(View.VISIBLE);
            imageLoader.displayImage(myurl_list.get(position), viewHolder.imgview, ImagSeting.IMGoptins());
        } catch (Exception e) {

            viewHolder.imgview.setVisibility(View.INVISIBLE);
        }
        try {
            // Entries can be null, for instance those added by YiXian2Adapter when a thumb fails
            // to parse. An empty check failing, or any exception here, leaves the text hidden.
            if (StringEN.isNotEmpty(name_list.get(position))) {
                viewHolder.txtview.setVisibility(View.VISIBLE);
                viewHolder.txtview.setText(name_list.get(position));
            } else {
                viewHolder.txtview.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            viewHolder.txtview.setVisibility(View.INVISIBLE);

        }

        return convertView;
    }

    public void ShowOnclik() {
    }

    class ViewHolder {
        @InjectView(R.id.imgview)
        ImageView imgview;
        @InjectView(R.id.txtview)
        TextView txtview;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
