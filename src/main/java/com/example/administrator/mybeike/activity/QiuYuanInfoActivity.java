/*
 * Shows a text and an image handed over by the launching Intent, under a tinted top bar. onCreate
 * binds the views through ButterKnife. onResume, which the lifecycle runs after onCreate, then
 * reads the skin colour from PIFUtil, tints the window and the top bar, and fills the title, image
 * and text from the 'toptitle', 'myimg' and 'txtstring' extras.
 */
package com.example.administrator.mybeike.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.imgloder.ImgLoader;

public class QiuYuanInfoActivity extends MyBaseActivity {
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    @InjectView(R.id.txtview)
    TextView txtview;
    @InjectView(R.id.imgview)
    ImageView imgview;
    String txtstring;

    @Override
    protected int setContentViewResId() {
        return R.layout.activity_qiuyuan;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }


    @Override
    protected void MybaseViewInte() {

    }

    @Override
    protected void MybaseViewOnClick() {
        // txt_back is inherited from MyBaseActivity; tapping it closes this screen.
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        PIFUtil.PIFuUtilContent pIFuUtilContent = PIFUtil.PIFuID(this);
        TopColorutil.ChengeColor(getWindow(), this, pIFuUtilContent.getColor());
        // Color.parseColor throws IllegalArgumentException if the skin value is not a colour
        // string it understands, such as "#RRGGBB".
        anctivityTop.setBackgroundColor(Color.parseColor(pIFuUtilContent.getColor()));
        Intent i = getIntent();
        txtstring = i.getStringExtra("txtstring");
        txt_titil.setText(i.getStringExtra("toptitle"));

        // Turns each literal backslash-n pair into a line break plus a tab, so the text a\nb shows
        // as a, then b on a new indented line. The 'txtstring' extra must be present because it is
        // dereferenced here.
        String txt = txtstring.replace("\\n", "\n\t");
        ImgLoader.set_ImgLoader(i.getStringExtra("myimg"),imgview);
        Log.e("gogo", txt);
        txtview.setText(txt);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.inject(this);

    }
}
