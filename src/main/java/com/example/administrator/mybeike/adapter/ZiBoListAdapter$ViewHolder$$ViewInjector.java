/*
 * Binds the eight views of a ZiBoListAdapter row holder, which come in two parallel sets. Each set
 * has a circular avatar, a name, a text and a RelativeLayout. inject finds each view by id through
 * the ButterKnife finder, casts it and stores it in the holder. reset clears all eight fields. A
 * missing id makes findRequiredView fail, and the quoted field name appears in its message.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.ImageCircular;

public class ZiBoListAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final ZiBoListAdapter.ViewHolder target, Object source)
    {
        View view;
        // The first four lookups fill the views used for even rows and the next four those for odd
        // rows, matching how ZiBoListAdapter.getView switches between relative and relative2.
        view = finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
        target.userImg = (ImageCircular) view;
        view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
        target.txtName = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_ccontent, "field 'txtCcontent'");
        target.txtCcontent = (TextView) view;
        view = finder.findRequiredView(source, R.id.relative, "field 'relative'");
        target.relative = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.user_img2, "field 'userImg2'");
        target.userImg2 = (ImageCircular) view;
        view = finder.findRequiredView(source, R.id.txt_name2, "field 'txtName2'");
        target.txtName2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_ccontent2, "field 'txtCcontent2'");
        target.txtCcontent2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.relative2, "field 'relative2'");
        target.relative2 = (RelativeLayout) view;
    }

    /**
     * Only the holder's references are cleared here; the views themselves are left as they are.
     */
    public static void reset(ZiBoListAdapter.ViewHolder target)
    {
        target.userImg = null;
        target.txtName = null;
        target.txtCcontent = null;
        target.relative = null;
        target.userImg2 = null;
        target.txtName2 = null;
        target.txtCcontent2 = null;
        target.relative2 = null;
    }
}
