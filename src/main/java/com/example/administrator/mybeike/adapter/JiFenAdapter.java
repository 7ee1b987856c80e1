/*
 * Shows a points table from one JiFenUtil, one row per item, split into three groups that start at
 * positions 0, 8 and 18. Each group opens with a visible header that has its own title, and ranks
 * count again from 1 in each group. getView reuses the row's ViewHolder from the row tag, then
 * sets the header, the rank, the item's match counts, goals and score. It passes an image URL,
 * built from a JSON string in the item, to ImgLoader.set_ImgLoader. Last it colours the row: the
 * first four rows of each group get the theme colour read from PIFUtil in the constructor with
 * white text, and the other rows get a white background with black text.
 */
package com.example.administrator.mybeike.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.entity.JiFenUtil;
import com.example.administrator.mybeike.entity.SaiChengImgUtil;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yolanda.nohttp.rest.RequestQueue;

public class JiFenAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    JiFenUtil jiFenUtil;
    ImageLoader imageLoader;
    Gson gson;
    /**
     * Theme settings read once from PIFUtil. Its getColor() string goes to Color.parseColor, which
     * throws on a string it cannot parse.
     */
    PIFUtil.PIFuUtilContent piFuUtilContent;
    int yishu, ershu;
    RequestQueue requestQueue;

    public JiFenAdapter(Context context, JiFenUtil jiFenUtilin, int yishuin, int ershuin, RequestQueue requestQueuemy) {
        layoutInflater = LayoutInflater.from(context);
        jiFenUtil = jiFenUtilin;
        imageLoader = ImageLoader.getInstance();
        gson = new Gson();
        piFuUtilContent = PIFUtil.PIFuID(context);
        yishu = yishuin;
        ershu = ershuin;
        requestQueue = requestQueuemy;
    }

    @Override
    public int getCount() {
        // Each item is one row, and getView indexes getItems() by the same position.
        return jiFenUtil.getItems().size();
    }

    @Override
    public Object getItem(int i) {
        return jiFenUtil.getItems().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View views, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (views == null) {
            views = layoutInflater.inflate(R.layout.seshou, null);
            viewHolder = new ViewHolder(views);
            views.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) views.getTag();
        }
        // Rows 0, 8 and 18 open a group and show the header with its title. Every other row hides
        // the header, which also clears a header that a reused view still shows.
        if (i == 0) {
            viewHolder.linearshowtop.setVisibility(View.VISIBLE);
            viewHolder.txtBisainame.setVisibility(View.VISIBLE);
            viewHolder.txtBisainame.setText("淘汰赛");
        } else if (i == 8) {
            viewHolder.linearshowtop.setVisibility(View.VISIBLE);
            viewHolder.txtBisainame.setVisibility(View.VISIBLE);
            viewHolder.txtBisainame.setText("常规赛（"+"南区）");
        }else if (i==18){
            viewHolder.txtBisainame.setText("常规赛（"+"北区）");
            viewHolder.linearshowtop.setVisibility(View.VISIBLE);
            viewHolder.txtBisainame.setVisibility(View.VISIBLE);
        }else {
            viewHolder.linearshowtop.setVisibility(View.GONE);
            viewHolder.txtBisainame.setVisibility(View.GONE);
        }
        // Rank restarts in each group. Rows 0–7 show 1–8. Rows 8–17 show i−7, so row 12 shows 5.
        // Rows 18–27 show i−17, so row 20 shows 3. Rows from 28 on get no rank set here, so a
        // reused view keeps its old text.
        if (8>i){
            viewHolder.txtPaimin.setText( (i + 1) + "");
        }else if (18>i){
            viewHolder.txtPaimin.setText( (i-7) + "");
        }else if (28>i){
            viewHolder.txtPaimin.setText( (i-17) + "");
        }

        viewHolder.txtQiudui.setText(jiFenUtil.getItems().get(i).getFootball_team_title());
        viewHolder.txtCangci.setText(jiFenUtil.getItems().get(i).getCount() + "");
        viewHolder.txtSheng.setText(jiFenUtil.getItems().get(i).getCount_win() + "");
        viewHolder.txtPing.setText(jiFenUtil.getItems().get(i).getCount_draw() + "");
        viewHolder.txtFu.setText(jiFenUtil.getItems().get(i).getCount_lost() + "");
        // Goals show as scored/conceded, so 12 and 5 give "12/5".
        viewHolder.txtJinshi.setText(jiFenUtil.getItems().get(i).getCount_goal() + "/" + jiFenUtil.getItems().get(i).getCount_goal_lose());
        viewHolder.txtJifen.setText(jiFenUtil.getItems().get(i).getScore() + "");
        // Any failure in this block, such as a null or too-short thumb string or JSON that does
        // not parse, is swallowed, and the image view keeps what it showed before.
        try {
            // The base URL's last character, its slash, is cut off before getFile() is appended.
            String imgUrl = "http://img.example:1015/";
            // The thumb field loses its first and last character so that the rest parses as one
            // SaiChengImgUtil object.
            SaiChengImgUtil saiChengImgUtil = gson.fromJson(jiFenUtil.getItems().get(i).getFootball_team_thumb().substring(1, jiFenUtil.getItems().get(i).getFootball_team_thumb().length() - 1), SaiChengImgUtil.class);
            ImgLoader.set_ImgLoader(imgUrl.substring(0, imgUrl.length() - 1) + saiChengImgUtil.getFile(), viewHolder.imgQiuduiimg);
        } catch (Exception e) {

        }
        Log.e("info_jifen", i + "++");
        // The row container's tag holds the position as a string, separate from the row tag that
        // holds the ViewHolder.
        viewHolder.itemLinear.setTag(i + "");
        // The two tests pick one of three styles. Rows 0–2, 8–9 and 18–19 fail this outer test and
        // get the theme background, a black divider and white text. Rows that pass it go on to the
        // inner test.
        if (i>=3&&((i>=10||i<=7)&&(i>=20||i<=17))){
            // Rows 3, 10–11 and 20–21 fail this inner test and get the theme background and white
            // text, but keep their divider colour. The rest (4–7, 12–17, and 22 on) get white
            // backgrounds, the line-coloured divider and black text. So the first four rows of
            // each group carry the theme colour.
            if (i>=4&&((i<=7||i>=12)&&(i>=22||i<=17))){
                // Only this branch sets the header background and the group title colour, so other
                // rows keep whatever a reused view last had.
                viewHolder.viewline.setBackgroundColor(views.getResources().getColor(R.color.line));
                viewHolder.itemLinear.setBackgroundColor(views.getResources().getColor(R.color.white));
                viewHolder.linearshowtop.setBackgroundColor(views.getResources().getColor(R.color.white));
                viewHolder.txtPaimin.setTextColor(views.getResources().getColor(R.color.black));
                viewHolder.txtQiudui.setTextColor(views.getResources().getColor(R.color.black));
                viewHolder.txtCangci.setTextColor(views.getResources().getColor(R.color.black));
                viewHolder.txtSheng.setTextColor(views.getResources().getColor(R.color.black));
                viewHolder.txtPing.setTextColor(views.getResources().getColor(R.color.black));
                viewHolder.txtFu.setTextColor(views.getResources().getColor(R.color.black));
                viewHolder.txtJinshi.setTextColor(views.getResources().getColor(R.color.black));
                viewHolder.txtJifen.setTextColor(views.getResources().getColor(R.color.black));
                viewHolder.txtBisainame.setTextColor(views.getResources().getColor(R.color.black));
            }else {
                viewHolder.txtPaimin.setTextColor(views.getResources().getColor(R.color.white));
                viewHolder.txtQiudui.setTextColor(views.getResources().getColor(R.color.white));
                viewHolder.txtCangci.setTextColor(views.getResources().getColor(R.color.white));
                viewHolder.txtSheng.setTextColor(views.getResources().getColor(R.color.white));
                viewHolder.txtPing.setTextColor(views.getResources().getColor(R.color.white));
                viewHolder.txtFu.setTextColor(views.getResources().getColor(R.color.white));
                viewHolder.txtJinshi.setTextColor(views.getResources().getColor(R.color.white));
                viewHolder.txtJifen.setTextColor(views.getResources().getColor(R.color.white));
                viewHolder.itemLinear.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
            }
        }else {
            viewHolder.itemLinear.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
            viewHolder.viewline.setBackgroundColor(views.getResources().getColor(R.color.black));
            viewHolder.txtPaimin.setTextColor(views.getResources().getColor(R.color.white));
            viewHolder.txtQiudui.setTextColor(views.getResources().getColor(R.color.white));
            viewHolder.txtCangci.setTextColor(views.getResources().getColor(R.color.white));
            viewHolder.txtSheng.setTextColor(views.getResources().getColor(R.color.white));
            viewHolder.txtPing.setTextColor(views.getResources().getColor(R.color.white));
            viewHolder.txtFu.setTextColor(views.getResources().getColor(R.color.white));
            viewHolder.txtJinshi.setTextColor(views.getResources().getColor(R.color.white));
            viewHolder.txtJifen.setTextColor(views.getResources().getColor(R.color.white));
        }

        return views;
    }

    /**
     * Views of one row, found once by ButterKnife.inject and kept in the row tag.
     */
    static class ViewHolder {
        @InjectView(R.id.linearshowtop)
        LinearLayout linearshowtop;
        @InjectView(R.id.txt_paimin)
        TextView txtPaimin;
        @InjectView(R.id.txt_qiudui)
        TextView txtQiudui;
        @InjectView(R.id.txt_cangci)
        TextView txtCangci;
        @InjectView(R.id.txt_sheng)
        TextView txtSheng;
        @InjectView(R.id.txt_ping)
        TextView txtPing;
        @InjectView(R.id.txt_fu)
        TextView txtFu;
        @InjectView(R.id.txt_jinshi)
        TextView txtJinshi;
        @InjectView(R.id.txt_jifen)
        TextView txtJifen;
        @InjectView(R.id.img_qiuduiimg)
        ImageView imgQiuduiimg;
        @InjectView(R.id.txt_bisainame)
        TextView txtBisainame;
        @InjectView(R.id.item_linear)
        LinearLayout itemLinear;
        @InjectView(R.id.viewline)
        View viewline;

        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
