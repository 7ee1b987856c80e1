/*
 * Shows a full-screen splash image for three seconds, then chooses the next screen. When the timer
 * finishes, MainActivity opens only if there is a stored token, a stored PIFU id and an existing
 * directory at PiFuString.wenjianurl plus that id. If any of these is missing, InteShow opens
 * LoginActivity or WelcomeActivity depending on the YinDao flag, which WelcomeActivity sets.
 * onCreate also sets static flags in SetingOverUtil around starting the timer.
 */
package com.example.administrator.mybeike.activity.Welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.SetingOverUtil;
import com.example.administrator.mybeike.Utils.idutils.PiFuString;
import com.example.administrator.mybeike.Utils.idutils.SharePreencePiFu;
import com.example.administrator.mybeike.loginactivity.LoginActivity;

import java.io.File;

public class MainWelcomeActivity extends Activity {
   @InjectView(R.id.huangyingimg)
    ImageView huangyingimg;
    //倒计时
    private CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView. Injection must follow
        // setContentView, because ButterKnife finds huangyingimg in the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment_welcome);
        ButterKnife.inject(this);
        SetingOverUtil.isLis[1] = "1";
        huangyingimg.setBackgroundResource(R.drawable.welcomgo);
        SetingOverUtil.isCloseAll = false;
        //开始倒计时
        startCountDownTime(3);

       SetingOverUtil.isUpgrade = true;
    }

    /**
     * 开启倒计时
     */
    private void startCountDownTime(long time) {
        // With time 3 the timer runs 3 * 1000 = 3000 ms and ticks every 1000 ms. onTick does
        // nothing, so only onFinish matters.
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Every check must pass for MainActivity, and each else branch falls back to
                // InteShow. The PIFU id is read from preferences twice: once for the test and once
                // to build the path.
                try{
                    //倒计时完毕页面跳转
                    Log.e("info","info_1");
                    //有无账号密码
                    if (!MySharedPreference.GetToken(MainWelcomeActivity.this).equals("")){
                        Log.e("info","info_2");
                       //有无皮肤id
                        if (!SharePreencePiFu.GetCreatePIFUID(MainWelcomeActivity.this).equals("")){
                            Log.e("info","info_3");
                            //是否真实存在皮肤文件夹
                            File file=new File(PiFuString.wenjianurl+
                                    SharePreencePiFu.GetCreatePIFUID(MainWelcomeActivity.this));
                            Log.e("info","info_4");
                            //判断真实文件夹是否存在
                            if (file.exists()){
                                Log.e("info","info_5");
                                Intent intent = new Intent(MainWelcomeActivity.this, MainActivity.class);
                                startActivity(intent);
                                // finish removes the splash from the back stack, so Back from the
                                // next screen does not return here.
                                finish();
                            }else{
                                //跳转到引导页
                                InteShow();
                            }
                        }else{
                            //跳转到引导页
                            InteShow();
                        }
                    }else{
                        //跳转到引导页
                        InteShow();
                    }
                }catch(Exception e){
                }
            }
        };
        //开启倒计时
        timer.start();
    }
    /**
     * Routes on the YinDao flag. When it is true, as WelcomeActivity.onClick stores it, this goes
     * to LoginActivity; otherwise it goes to WelcomeActivity. Either way this activity finishes.
     */
    private void InteShow(){
        if (MySharedPreference.GetCreateYinDao(this)) {
            Intent intent = new Intent(MainWelcomeActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(MainWelcomeActivity.this, WelcomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

}
