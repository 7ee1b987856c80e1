/*
 * Last screen of the region picker, listing the county names passed in "xian" and keeping the
 * tapped row highlighted. Its finish button returns result 100 carrying the county, the city and
 * province names received from the launcher, and a combined display string. Its back row and the
 * back key also return 100, but with no extras, which the screen before uses to tell the two cases
 * apart.
 */
package com.example.administrator.mybeike.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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

public class AdressActivityThree extends com.example.administrator.mybeike.custom.adress.AdressActivity {
    RelativeLayout relat_back;
    TextView txt_next;
    TextView txt_banck;
    @InjectView(R.id.toptitle)
    RelativeLayout toptitle;
    String[] areas;
    String shen;
    String shi;
    String sheng;
    /**
     * Selected county index. It defaults to 0, so finishing without a tap returns the first
     * county.
     */
    int content=0;
    String nxian;
    ListView listview;
    AdressAdapter adapter;
    TextView txt_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adress);
        ButterKnife.inject(this);
        // Locks this screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // ViewIntent must run before ViewInite, because the adapter is built from areas.
        ViewIntent();
        ViewInite();
        ViewOnclik();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            PIFUtil.PIFuUtilContent pifuid = PIFUtil.PIFuID(this);
            toptitle.setBackgroundColor(Color.parseColor(pifuid.getColor()));
            TopColorutil.ChengeColor(getWindow(),this,pifuid.getColor());
        }catch (Exception e){

        }
    }

    /**
     * Copies the launch extras into fields. shi comes from "myshen" and sheng from "mycity", and
     * those two are the names sent back.
     */
    private void ViewIntent() {
        Intent intent=getIntent();
        areas = intent.getStringArrayExtra("xian");
        Log.i("cite",""+areas);
        shen=intent.getStringExtra("myname1");
        shi=intent.getStringExtra("myshen");
        sheng=intent.getStringExtra("mycity");
    }

    private void ViewInite() {
        initProvinceDatas();
        txt_title = (TextView) findViewById(R.id.top_title);
        txt_title.setText("县");
        relat_back = (RelativeLayout) findViewById(R.id.main_banck);
        txt_banck = (TextView) findViewById(R.id.mai_txt_banck);
        txt_banck.setText("返回");
        txt_next=(TextView) findViewById(R.id.top_next);
        txt_next.setVisibility(View.VISIBLE);
        txt_next.setOnClickListener(clickListener);
        txt_next.setText("完成");
        listview=(ListView) findViewById(R.id.list);

        adapter=new AdressAdapter(this,areas);

        listview.setAdapter(adapter);


    }
    View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.top_next:
                    // Example: with areas ["X","Y"] and no tap, "X" is returned.
                    nxian=areas[content];
                    Intent intent1=new Intent();
                    // Example: sheng "P", shi "C" and county "X" give "P   C   X", three spaces
                    // between each part.
                    intent1.putExtra("content",sheng+"   "+shi+"   "+areas[content]);
                    intent1.putExtra("nxian",areas[content]);
                    intent1.putExtra("nshi",shi);
                    intent1.putExtra("nsheng",sheng);
                    // Result 100 is used for finishing and for going back alike; only the presence
                    // of "nsheng" separates them.
                    setResult(100,intent1);
                    finish();
                    break;
                case R.id.main_banck:
                    Intent intent2=new Intent();
                    setResult(100,intent2);
                    finish();
                    break;
            }
        }
    };
    private void ViewOnclik() {
        relat_back.setOnClickListener(clickListener);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the province screen, a tap only records and highlights the row. Leaving
                // the screen needs the finish button.
                content=position;
                adapter.ShowColor(content);
            }
        });
    }

    /**
     * The back key behaves like the back row: it returns 100 with no extras and always returns
     * false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            Intent intent=new Intent();
            setResult(100,intent);
            finish();
        }
        return false;
    }
}
