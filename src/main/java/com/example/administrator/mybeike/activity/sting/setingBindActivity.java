/*
 * Reuses the registration screen to bind a mobile number. It supplies its own title and a URL
 * carrying the stored token, hides the password field once the parent has built the views, and on
 * success rewrites the stored user record with the new mobile while keeping token, id and name.
 */
package com.example.administrator.mybeike.activity.sting;

import android.view.View;
import android.widget.Toast;

import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.UrlHelper;
import com.example.administrator.mybeike.loginactivity.RegisActivity;

/**
 * 绑定手机: 手机号 + 验证码 (和注册页一样, 不要密码) -> passport/bind-mobile
 * 成功后保存新手机号 (账户管理 SetingZhangHao 显示它), 关闭
 */
public class setingBindActivity extends RegisActivity {
    @Override
    protected String Title() {
        return "绑定手机";
    }

    @Override
    protected String Url() {
        return UrlHelper.setingBindActivity_bind + MySharedPreference.GetToken(this);
    }

    @Override
    protected void MybaseViewInte() {
        // super runs first so edit_possword is already set up before it is hidden.
        super.MybaseViewInte();
        edit_possword.setVisibility(View.GONE);
    }

    @Override
    protected void Success(String mobile) {
        MySharedPreference.AddUerInformation(this, mobile, MySharedPreference.GetToken(this),
                Integer.parseInt(MySharedPreference.GetId(this)), MySharedPreference.GetName(this));
        Toast.makeText(this, "绑定成功！", Toast.LENGTH_SHORT).show();
        finish();
    }
}
