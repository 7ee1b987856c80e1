/*
 * Base for pages with a back/title/next bar: onCreate inflates the subclass layout, looks up the
 * bar views, makes back close the page, then hands off to the abstract hooks.
 */
package com.example.administrator.mybeike;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 有标题栏(txt_back, txt_title, txt_next)的页面的父类
 * onCreate 的顺序: 布局 -> 标题栏 -> setBundle -> MybaseViewInte -> MybaseViewOnClick
 */
public abstract class MyBaseActivity extends Activity {
    protected TextView txt_back;//返回
    protected TextView txt_titil;//标题
    protected TextView txt_next;//右边的按钮, 默认没有文字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls, which search this layout.
        setContentView(setContentViewResId());
        txt_back = (TextView) findViewById(R.id.txt_back);
        txt_titil = (TextView) findViewById(R.id.txt_title);
        // Any of the three is null when the layout lacks that id, which is why back is
        // null-checked.
        txt_next = (TextView) findViewById(R.id.txt_next);
        //默认返回关闭页面, 子类可以换掉
        if (txt_back != null) {
            txt_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        // The hooks run after the bar views are assigned, so subclasses can set the title or
        // replace the back listener; savedInstanceState is null on a first launch.
        setBundle(savedInstanceState);
        MybaseViewInte();
        MybaseViewOnClick();
    }

    //布局
    protected abstract int setContentViewResId();

    protected abstract void setBundle(Bundle savedInstanceState);

    //初始化控件
    protected abstract void MybaseViewInte();

    //点击事件
    protected abstract void MybaseViewOnClick();
}
