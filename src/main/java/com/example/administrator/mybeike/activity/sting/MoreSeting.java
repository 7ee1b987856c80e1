/*
 * Settings screen that sets its title, tints the top bar and the btn_over button with the skin
 * color, and shows the app version name. relative_zhanghu and relative_xiugaimima open
 * SetingZhangHao and setingChagePossWord. btn_over clears the stored user data, calls
 * SqlHelper.DeletSql and returns to LoginActivity. The static SetingOverUtil.isCloseAll flag is
 * checked in both onCreate and onResume, so a set flag closes this screen. delete(File) is a
 * standalone helper that removes files recursively.
 */
package com.example.administrator.mybeike.activity.sting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ColorShow;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.SetingOverUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.db.SqlHelper;
import com.example.administrator.mybeike.loginactivity.LoginActivity;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.File;

/**
 * 更多设置页面
 */

public class MoreSeting extends MyBaseActivity {


    @InjectView(R.id.relative_zhanghu)
    RelativeLayout relativeZhanghu;
    @InjectView(R.id.relative_xiugaimima)
    RelativeLayout relativeXiugaimima;
    @InjectView(R.id.switch2)
    Switch switch2;
    @InjectView(R.id.relative_xiaoxi)
    RelativeLayout relativeXiaoxi;
    @InjectView(R.id.switch1)
    Switch switch1;
    @InjectView(R.id.relative_wifi)
    RelativeLayout relativeWifi;
    @InjectView(R.id.relative_banben)
    RelativeLayout relativeBanben;

    private GoogleApiClient client;
    @InjectView(R.id.btn_over)
    Button btnOver;
    /**
     * Filled in onCreate; stays null if PIFuID throws.
     */
    PIFUtil.PIFuUtilContent piFuUtilContent;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    @InjectView(R.id.textbanben)
    TextView textbanben;

    @Override
    protected void MybaseViewInte() {
        txt_titil.setText("更多设置");
    }

    @Override
    protected void MybaseViewOnClick() {
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected int setContentViewResId() {

        return R.layout.morestring;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so an instance still in the back stack closes when it comes to
        // the front after the flag is set.
        if (SetingOverUtil.isCloseAll) {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);


        // finish() only schedules the close, so the rest of onCreate still runs.
        if (SetingOverUtil.isCloseAll) {
            finish();
        }
        // If PIFuID fails or a color string is rejected, the exception is swallowed and the
        // remaining tint steps are skipped. The status bar is tinted first, so it can change even
        // when the header parse fails.
        try {

            piFuUtilContent = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow(), this, piFuUtilContent.getColor());
            anctivityTop.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
            btnOver.setBackgroundDrawable(ColorShow.ShowArcButton(Color.parseColor(piFuUtilContent.getColor()), 10, 10));
        } catch (Exception e) {
        }

        textbanben.setText(getVersion());
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }


    @OnClick({R.id.relative_zhanghu, R.id.relative_xiugaimima})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_zhanghu:

                startActivity(new Intent(MoreSeting.this, SetingZhangHao.class));
                break;
            case R.id.relative_xiugaimima:

                startActivity(new Intent(MoreSeting.this, setingChagePossWord.class));

                break;


        }
    }


    /**
     * The finally block makes the jump to LoginActivity happen even when clearing the preferences
     * or the database throws. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
     * LoginActivity in the task before that activity is shown.
     */
    @OnClick({R.id.btn_over})
    public void onClick() {


        try {
            MySharedPreference.CleanUserInformation(MoreSeting.this);
            SqlHelper sqlHelper = new SqlHelper(MoreSeting.this);
            // Logs only when DeletSql reports success; a false result is not acted on.
            if (sqlHelper.DeletSql()) {
                Log.e("info", "删除成功");
            }
        } catch (Exception e) {

        } finally {
            Intent intent = new Intent(MoreSeting.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }


    /**
     * Returns the versionName from the package info, or an empty string if the package lookup
     * throws.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Removes a file or a whole directory tree depth first, because File.delete fails on a
     * directory that is not empty. For a directory a holding b.txt and a subdirectory c with
     * d.txt, the entries b.txt, d.txt and c go first, in listFiles order, and a goes last. A path
     * that is neither a file nor a directory is left alone, and the results of delete are ignored.
     */
    public static void delete(File file) {

        if (file.isFile()) {

            file.delete();
            return;

        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // listFiles returns null on an I/O error, so that case falls back to a single delete
            // attempt on the directory itself.
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }

            for (int i = 0; i < childFiles.length; i++) {
                delete(childFiles[i]);
            }
            file.delete();
        }

    }

}
