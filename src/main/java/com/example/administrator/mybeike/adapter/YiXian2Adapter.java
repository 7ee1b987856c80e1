/*
 * Builds one row per entry in objects, where each entry is a QiuDuiYiXian group. For each row,
 * getView turns the group's items into two parallel lists, image address and title. It hands these
 * to a fresh YiXianDuiAdapter shown in the row's GridViewForListView. It also sets a click
 * listener that opens QiuYuanInfoActivity for the tapped item, passing its description, title and
 * image address as extras. The divider view takes its background color from the PIFUtil content
 * read once in the constructor.
 */
package com.example.administrator.mybeike.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.activity.QiuYuanInfoActivity;
import com.example.administrator.mybeike.custom.GridViewForListView;
import com.example.administrator.mybeike.entity.ImageUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class YiXian2Adapter extends BaseAdapter {

    LayoutInflater layoutInflater;
    Gson gson;
    List<String> imgurl;
    List<String> qiuname;
    /**
     * getView casts each entry to QiuDuiYiXian, so an entry of any other type throws
     * ClassCastException there.
     */
    ArrayList<Object> objects;
    Context context;
    PIFUtil.PIFuUtilContent piFuUtilContent;

    public YiXian2Adapter(Context context, ArrayList<Object> objects) {
        this.piFuUtilContent = PIFUtil.PIFuID(context);
        layoutInflater = LayoutInflater.from(context);
        gson = new Gson();
        this.context = context;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.yixian_adapterxml, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Color.parseColor throws IllegalArgumentException when getColor returns text that is not
        // a color such as #RRGGBB.
        viewHolder.view1.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
        // Only positions 0 and 1 set the label. At other positions the label keeps whatever text
        // the layout or a recycled row left in it.
        switch (position) {
            case 0:
                viewHolder.yixianName1.setText("教练：");
                break;
            case 1:
                viewHolder.yixianName1.setText("球员：");
                break;
        }
        final QiuDuiYiXian qiuDuiYiXian = (QiuDuiYiXian) objects.get(position);
        // New lists are made on each call because the grid adapter built below keeps these
        // references. A row bound earlier therefore keeps its own lists.
        imgurl = new ArrayList<>();
        qiuname = new ArrayList<>();

        for (int i = 0; i < qiuDuiYiXian.getItems().size(); i++) {
            try {
                // Wraps the thumb as the value of an atlas key so Gson can map it to ImageUtil.
                // For example, [{"file":"/c.jpg"}] becomes {"atlas": [{"file":"/c.jpg"}]}, and the
                // first entry's file is used. A null thumb gives a null atlas and an empty array
                // gives no first entry, so get(0) throws in both cases.
                ImageUtil img = gson.fromJson("{\"atlas\": " + qiuDuiYiXian.getItems().get(i).getThumb() + "}", ImageUtil.class);
                imgurl.add(ConstanString.StringIMG(img.getAtlas().get(0).getFile()));
                qiuname.add(qiuDuiYiXian.getItems().get(i).getTitle());
            } catch (Exception e) {
                imgurl.add(null);
                qiuname.add(null);
            }
        }
        YiXianDuiAdapter yiXianDuiAdapter = new YiXianDuiAdapter(context, imgurl, qiuname);
        viewHolder.gridViewForListView1.setAdapter(yiXianDuiAdapter);
        viewHolder.gridViewForListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {

                    Intent intent = new Intent(context, QiuYuanInfoActivity.class);
                    intent.putExtra("txtstring", qiuDuiYiXian.getItems().get(position).getDescription());
                    intent.putExtra("toptitle", qiuDuiYiXian.getItems().get(position).getTitle());
                    try {
                        // Strips the outer characters of thumb and parses the rest as one object,
                        // as in the other adapters. If this fails, the intent is still sent, only
                        // without the myimg extra.
                        String tuimg = qiuDuiYiXian.getItems().get(position).getThumb().substring(1, qiuDuiYiXian.getItems().get(position).getThumb().length() - 1);
                        JSONObject jsonObject = new JSONObject(tuimg);
                        intent.putExtra("myimg", "http://t.host.example:1015" + jsonObject.getString("file"));
                    } catch (Exception e) {

                    }
                    context.startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @InjectView(R.id.view1)
        View view1;
        @InjectView(R.id.yixian_name1)
        TextView yixianName1;
        @InjectView(R.id.viewlinear1)
        LinearLayout viewlinear1;
        @InjectView(R.id.gridViewForListView1)
        GridViewForListView gridViewForListView1;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
