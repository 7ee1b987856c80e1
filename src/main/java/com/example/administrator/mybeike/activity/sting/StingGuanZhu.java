/*
 * Shows the "my follows" screen: a titled top bar with a back action, over a list inside a
 * pull-to-refresh scroll view. The layout comes from setContentViewResId and the widgets are bound
 * in onCreate. Each onResume recolors the status bar and the top bar from the current skin
 * setting.
 */
package com.example.administrator.mybeike.activity.sting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 我的关注
 */
public class StingGuanZhu extends MyBaseActivity {

    @InjectView(R.id.txt_back)
    TextView txtBack;
    @InjectView(R.id.txt_title)
    TextView txtTitle;
    @InjectView(R.id.txt_next)
    TextView txtNext;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.scrollview)
    PullToRefreshScrollView scrollview;

    @Override
    protected void MybaseViewInte() {
        // Sets the title through txt_titil, which is inherited from MyBaseActivity, rather than
        // through the injected txtTitle.
        txt_titil.setText("我的关注");
    }

    @Override
    protected void MybaseViewOnClick() {
        // The back button only closes this activity and returns nothing to a caller.
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int setContentViewResId() {
        return R.layout.listview_top_shuaxin;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the injected fields. onResume dereferences anctivityTop, and the activity
        // lifecycle ensures this runs before it.
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recoloring on every resume lets a skin changed elsewhere show on return. Any failure,
        // such as a color string that Color.parseColor rejects, is swallowed and the bar keeps its
        // previous color.
        try {
            PIFUtil.PIFuUtilContent pifu = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow(), this, pifu.getColor());//top
            anctivityTop.setBackgroundColor(Color.parseColor(pifu.getColor()));
        } catch (Exception e) {
        }
    }
}
