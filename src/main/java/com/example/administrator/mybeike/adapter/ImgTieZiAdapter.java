/*
 * Backs a list of rows that each show one image, one row per URL in the given list. getView takes
 * each row's ViewHolder from the row tag and loads the URL through the shared ImageLoader. It
 * skips the load when the image view already shows that URL.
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
import com.example.administrator.mybeike.Utils.StringEN;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.List;

public class ImgTieZiAdapter extends BaseAdapter {
    List<String> listimg;
    LayoutInflater layoutInflater;
    RequestQueue requestQueue;
    /**
     * Uses the process-wide ImageLoader instance rather than one passed in.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    public ImgTieZiAdapter(Context context, List<String> listimgin, RequestQueue myrequestQueue) {
        listimg = listimgin;
        // Reading the size here means a null list fails at construction rather than at the first
        // getCount.
        Log.e("mf", listimgin.size() + "---");
        layoutInflater = LayoutInflater.from(context);
        requestQueue=myrequestQueue;
    }

    @Override
    public int getCount() {
        return listimg.size();
    }

    @Override
    public Object getItem(int i) {
        return listimg.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View views, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (views == null) {
            views = layoutInflater.inflate(R.layout.imgtiezi, null);
            viewHolder = new ViewHolder(views);
            views.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) views.getTag();
        }
        Log.e("mf", listimg.get(i));

        // The ImageView tag holds the URL last loaded into it, so a recycled row already showing
        // this URL is not loaded again. A load happens only when the entry has content.
        if (StringEN.isNotEmpty(listimg.get(i)) && !listimg.get(i).equals(viewHolder.imgview.getTag())) {
            imageLoader.displayImage(listimg.get(i), viewHolder.imgview);
            // The row view's tag holds the ViewHolder and the image view's own tag holds the URL,
            // so the two tags do not clash. An empty entry leaves both the image and this tag as
            // they were.
            viewHolder.imgview.setTag(listimg.get(i));
        }

        return views;
    }

    static class ViewHolder {
        @InjectView(R.id.imgview)
        ImageView imgview;

        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
