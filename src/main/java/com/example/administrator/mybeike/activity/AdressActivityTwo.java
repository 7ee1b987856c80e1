/*
 * Shows the city names received in the "city" extra as a list. When a city is chosen, by tapping a
 * row or the next button, it opens AdressActivityThree with that name, the district array
 * mDistrictDatasMap gives for it, and the received "myname" value. onCreate runs ViewIntent,
 * ViewInite and ViewOnclik in that order, because the list is built from city and the click
 * handlers use the list and adapter. The chosen index lives in content, which both click paths
 * share. A region returned from the next screen is passed on to this screen's caller with result
 * 100, and then this screen closes.
 */
package com.example.administrator.mybeike.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.adapter.AdressAdapter;

public class AdressActivityTwo extends com.example.administrator.mybeike.custom.adress.AdressActivity {
    TextView txt_banck;
    /**
     * Names from the "city" extra. ViewInite replaces an empty array with the one-entry array
     * {"空"}, so index 0 exists once the list is built.
     */
    String[] city;
    String shen;
    /**
     * Index of the chosen row. It stays 0 until a row is tapped, so pressing next before any tap
     * uses city[0].
     */
    int content;
    TextView txt_title;
    ListView listview;
    RelativeLayout relat_back;
    TextView txt_next;
    AdressAdapter adapter;
    @InjectView(R.id.toptitle)
    RelativeLayout toptitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adress);
        ButterKnife.inject(this);
        /**
         * 禁止横屏
         */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ViewIntent();
        ViewInite();
        ViewOnclik();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 读取皮肤函数
         */
        try {
            // Applied on each resume so the saved theme colour shows when the user returns. Any
            // exception, such as a colour string that parseColor rejects, leaves the default
            // colours.
            PIFUtil.PIFuUtilContent pifuandColor = PIFUtil.PIFuID(AdressActivityTwo.this);
            toptitle.setBackgroundColor(Color.parseColor(pifuandColor.getColor()));
            TopColorutil.ChengeColor(getWindow(), AdressActivityTwo.this, pifuandColor.getColor());
        } catch (Exception e) {

        }
    }

    /**
     * 添加控件的点击事件
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.main_banck:
                    Intent intent = new Intent();
                    // Result 100 with an empty intent is the same reply the back key gives.
                    setResult(100, intent);
                    finish();
                    break;
                case R.id.top_next:
                    Intent intent2 = new Intent(AdressActivityTwo.this, AdressActivityThree.class);

                    // Looks up the districts of the chosen city. The chosen name goes under
                    // "myshen" and the received "myname" value under "mycity", the same as in the
                    // row click below.
                    String[] areas = mDistrictDatasMap.get(city[content]);
                    intent2.putExtra("xian", areas);
                    intent2.putExtra("myshen", city[content]);
                    intent2.putExtra("mycity", shen);
                    startActivityForResult(intent2, 2);
                    break;
            }
        }
    };

    private void ViewIntent() {

        Intent intent = getIntent();
        city = intent.getStringArrayExtra("city");
        shen = intent.getStringExtra("myname");
    }

    private void ViewInite() {
        initProvinceDatas();
        txt_title = (TextView) findViewById(R.id.top_title);
        txt_title.setText("市");
        relat_back = (RelativeLayout) findViewById(R.id.main_banck);
        txt_banck = (TextView) findViewById(R.id.mai_txt_banck);
        txt_next = (TextView) findViewById(R.id.top_next);
        txt_next.setOnClickListener(clickListener);
        listview = (ListView) findViewById(R.id.list);
        // An empty extra becomes a single "空" row, which keeps city[content] in range for content
        // 0.
        if (city.length == 0) {
            city = new String[]{"空"};
        }
        adapter = new AdressAdapter(AdressActivityTwo.this, city);
        listview.setAdapter(adapter);
    }

    private void ViewOnclik() {
        relat_back.setOnClickListener(clickListener);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored so the next button later opens the same city; ShowColor is given the same
                // index.
                content = position;
                adapter.ShowColor(content);
                Intent intent = new Intent(AdressActivityTwo.this, AdressActivityThree.class);

                String[] areas = mDistrictDatasMap.get(city[content]);
                intent.putExtra("xian", areas);
                intent.putExtra("myshen", city[content]);
                intent.putExtra("mycity", shen);
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 100 from request 2 with the picked region is passed on. Any other result,
        // such as back on the next screen (100 without extras), leaves this screen open.
        if(requestCode==2&&resultCode==100&&data.getStringExtra("nsheng")!=null) {
            Intent intent = new Intent();
            setResult(100, intent);
            intent.putExtra("content", data.getStringExtra("content"));
            intent.putExtra("nxian", data.getStringExtra("nxian"));
            intent.putExtra("nshi", data.getStringExtra("nshi"));
            intent.putExtra("nsheng", data.getStringExtra("nsheng"));
            setResult(100, intent);
            finish();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**
         * 匹配退回按钮的函数
         */
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key closes with result 100 and no extras. false is returned for every key,
            // including this one.
            Intent intent = new Intent();
            setResult(100, intent);
            this.finish();
        }
        return false;
    }

}
