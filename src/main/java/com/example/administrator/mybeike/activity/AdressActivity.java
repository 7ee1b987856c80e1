/*
 * First screen of the region picker, listing the province names loaded into the inherited
 * mProvinceDatas by initProvinceDatas. Tapping a row, or the next button after a selection, opens
 * AdressActivityTwo with that province's city array from mCitisDatasMap and the province name,
 * using request code 2. When that screen returns 100 with "nsheng" set, this screen forwards its
 * four region extras as RESULT_OK and finishes. Backing out returns 100 with an empty intent.
 */
package com.example.administrator.mybeike.activity;

import android.content.Intent;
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

public class AdressActivity extends com.example.administrator.mybeike.custom.adress.AdressActivity {
    RelativeLayout relat_back;
    TextView txt_banck;
    @InjectView(R.id.toptitle)
    RelativeLayout toptitle;
    ListView listview;
    AdressAdapter adapter;


    TextView txt_next;
    /**
     * Index into mProvinceDatas of the selected row. It starts at 0, so the next button without a
     * tap uses the first province.
     */
    int content;
    TextView txt_title;

    /**
     * ViewInite must run before ViewOnclik, because the listeners are attached to the views that
     * ViewInite looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adress);
        ButterKnife.inject(this);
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

    private void ViewInite() {

        initProvinceDatas();
        txt_title = (TextView) findViewById(R.id.top_title);
        txt_title.setText("省/区");
        relat_back = (RelativeLayout) findViewById(R.id.main_banck);
        txt_banck = (TextView) findViewById(R.id.mai_txt_banck);
        txt_next = (TextView) findViewById(R.id.top_next);
        listview = (ListView) findViewById(R.id.list);
        txt_next.setOnClickListener(clickListener);
        // With no provinces loaded, the list shows a single placeholder row instead of being
        // empty.
        if (mProvinceDatas.length == 0) {
            mProvinceDatas = new String[]{"空"};
        }
        adapter = new AdressAdapter(this, mProvinceDatas);
        Log.i("sss", mProvinceDatas.length + "---");
        listview.setAdapter(adapter);

    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the back row and the next button are handled. Any other id does nothing.
            switch (v.getId()) {


                case R.id.main_banck:
                    Intent intent1 = new Intent();
                    setResult(100, intent1);
                    finish();
                    break;
                case R.id.top_next:
                    Intent intent = new Intent(AdressActivity.this, AdressActivityTwo.class);
                    mCurrentProviceName = mProvinceDatas[content];
                    String[] cities = mCitisDatasMap.get(mCurrentProviceName);
                    intent.putExtra("city", cities);
                    intent.putExtra("myname", mProvinceDatas[content]);

                    // Request code 2 is what onActivityResult matches before forwarding the
                    // region.
                    startActivityForResult(intent, 2);
            }
        }
    };

    private void ViewOnclik() {
        relat_back.setOnClickListener(clickListener);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap both highlights the row and moves straight on to the city screen.
                content = position;
                adapter.ShowColor(content);
                Intent intent = new Intent(AdressActivity.this, AdressActivityTwo.class);
                mCurrentProviceName = mProvinceDatas[content];
                String[] cities = mCitisDatasMap.get(mCurrentProviceName);
                intent.putExtra("city", cities);
                intent.putExtra("myname", mProvinceDatas[content]);

                startActivityForResult(intent, 2);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // pass the region chosen in the next screens back to the caller; back there returns 100 without it
        if (requestCode == 2 && resultCode == 100 && data.getStringExtra("nsheng") != null) {
            // Copies the four extras one by one into a new Intent, because the caller reads
            // "nsheng", "nshi" and "nxian" from the result it receives.
            Intent intent = new Intent();

            intent.putExtra("content", data.getStringExtra("content"));
            intent.putExtra("nxian", data.getStringExtra("nxian"));
            intent.putExtra("nshi", data.getStringExtra("nshi"));
            intent.putExtra("nsheng", data.getStringExtra("nsheng"));
            // AddAdressActivity checks only the request code and "nsheng", not this result code.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * The back key returns 100 with no extras, so the caller keeps its previous region. The method
     * returns false for every key, including after finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(100, intent);
            finish();
        }
        return false;
    }
}
