/*
 * Password reset screen. It reuses the register form and request flow and changes only the title,
 * the submit address and the success step, which shows a toast and closes the screen.
 */
package com.example.administrator.mybeike.loginactivity;

import android.widget.Toast;

import com.example.administrator.mybeike.Utils.UrlHelper;

/**
 * 找回密码: 和注册一样填手机号、验证码、新密码, 提交到 UrlHelper.FindPossWord; 成功回到登录页
 */
public class Forgetpassword extends RegisActivity {
    @Override
    protected String Title() {
        return "找回密码";
    }

    @Override
    protected String Url() {
        return UrlHelper.FindPossWord;
    }

    @Override
    protected void Success(String mobile) {
        Toast.makeText(this, "密码已修改，请登录！", Toast.LENGTH_SHORT).show();
        finish();
    }
}
