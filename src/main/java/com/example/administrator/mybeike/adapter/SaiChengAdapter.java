/*
 * Feeds match schedule items to an AdapterView, one item_saicheng row each, showing date, hour,
 * team names, scores and team crests. Rows are reused through a ViewHolder tag. While showtop is
 * true, a section label appears above the first row and above the row where the last saicengint
 * items begin. Crest thumbs lose their outer characters, are parsed with Gson, and are loaded from
 * the server root plus the parsed file path.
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
import com.example.administrator.mybeike.Utils.MyTime;
import com.example.administrator.mybeike.entity.SaiChengImgUtil;
import com.example.administrator.mybeike.entity.SaiChengUtil;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yolanda.nohttp.rest.RequestQueue;

public class SaiChengAdapter  extends BaseAdapter{
    LayoutInflater layoutInflater;
    SaiChengUtil saiChengUtil;
    RequestQueue requestQueue;
    ImageLoader imageLoader;
    Gson gson ;
    Context context;
    /**
     * Number of items at the end of the list that form the second section; it fixes where the
     * second label appears.
     */
    int saicengint;
    public  SaiChengAdapter(Context context, SaiChengUtil saiChengUtil,int saicengint,RequestQueue requestQueue){
        this.requestQueue=requestQueue;
        imageLoader  = ImageLoader.getInstance();
        this.saiChengUtil=saiChengUtil;
        gson=new Gson() ;
        layoutInflater=LayoutInflater.from(context);
        this.saicengint=saicengint;
    }

    @Override
    public int getCount() {
        return saiChengUtil.getItems().size();
    }

    @Override
    public Object getItem(int i) {
        return saiChengUtil.getItems().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        @InjectView(R.id.txt_time)
        TextView txtTime;
        @InjectView(R.id.img_myimg)
        ImageView imgMyimg;
        @InjectView(R.id.txt_myfen)
        TextView txtMyfen;
        @InjectView(R.id.txt_myduiname)
        TextView txtMyduiname;
        @InjectView(R.id.mytime)
        TextView mytime;
        @InjectView(R.id.txt_hefen)
        TextView txtHefen;
        @InjectView(R.id.txt_heduiname)
        TextView txtHeduiname;
        @InjectView(R.id.img_heimg)
        ImageView imgHeimg;
        @InjectView(R.id.txt_bisainame)
        TextView txtBisainame;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    boolean  showtop=true;
    /**
     * Only stores the flag without calling notifyDataSetChanged, so rows already on screen keep
     * their labels until they are bound again.
     */
    public  void NowShow(boolean show){
        showtop=show;
    }
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view==null){
            view=layoutInflater.inflate(R.layout.item_saicheng,null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)view.getTag();
        }
        //判断是否为第一个，是否显示类型赛
        if (i==0&&showtop){
            viewHolder.txtBisainame.setText("常规赛（南区）");
            viewHolder.txtBisainame.setVisibility(View.VISIBLE);

        }else if (saiChengUtil.getItems().size()-saicengint==i&&showtop){
            // The second label goes on index size minus saicengint: with 10 items and saicengint 4
            // it is row 6. With saicengint 0 that index equals the size and is never bound, and
            // when saicengint equals the size the index is 0, where the first label wins.
            viewHolder.txtBisainame.setText("常规赛（北区）");
            viewHolder.txtBisainame.setVisibility(View.VISIBLE);
        }else {
            viewHolder.txtBisainame.setVisibility(View.GONE);
        }
        viewHolder.txtTime.setText(MyTime.Year_Moth_Date_Time(saiChengUtil.getItems().get(i).getMatch_time()));
        viewHolder.mytime.setText(MyTime.Myhour(saiChengUtil.getItems().get(i).getMatch_time()));
        viewHolder.txtMyduiname.setText(saiChengUtil.getItems().get(i).getHome_football_team_title());
        viewHolder.txtHeduiname.setText(saiChengUtil.getItems().get(i).getAway_football_team_title());
        // Appending an empty string makes the argument a String, so setText shows the score as
        // text rather than treating it as a resource id.
        viewHolder.txtMyfen.setText(saiChengUtil.getItems().get(i).getHome_football_team_score()+"");
        viewHolder.txtHefen.setText(saiChengUtil.getItems().get(i).getAway_football_team_score() + "");
        //复用的行先换回默认队徽, 队徽字段为空或解析失败时不再显示上一行的
        viewHolder.imgMyimg.setImageResource(R.drawable.icon_stub);
        viewHolder.imgHeimg.setImageResource(R.drawable.icon_stub);
        // Every exception in this block is swallowed. A failure on the home crest also skips the
        // away crest, and any view not reached keeps its stub.
        try {
            // Both thumbs drop their first and last character before parsing, so a value like
            // [{...}] becomes the object Gson reads; a null thumb throws here and neither crest
            // loads.
            String homeThumb = saiChengUtil.getItems().get(i).getHome_football_team_thumb().substring(1, saiChengUtil.getItems().get(i).getHome_football_team_thumb().length() - 1);
            String awayThumb = saiChengUtil.getItems().get(i).getAway_football_team_thumb().substring(1, saiChengUtil.getItems().get(i).getAway_football_team_thumb().length() - 1);

            SaiChengImgUtil homeImg = gson.fromJson(homeThumb, SaiChengImgUtil.class);
            String dizhi="http://t.server.example:1015/"
                    .substring(0, "http://t.server.example:1015/".length() - 1) + homeImg.getFile();
            ImgLoader.set_ImgLoader(dizhi, viewHolder.imgMyimg);

            SaiChengImgUtil awayImg = gson.fromJson(awayThumb, SaiChengImgUtil.class);
            ImgLoader.set_ImgLoader("http://t.server.example:1015/"
                    .substring(0, "http://t.server.example:1015/".length() - 1) + awayImg.getFile(), viewHolder.imgHeimg);
        }catch (Exception e){
        }
        return view;
    }
}
