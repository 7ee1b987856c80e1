/*
 * Binds the top bar of LoginFollowSwitch: inject finds the required anctivity_top view through the
 * ButterKnife finder and casts it into anctivityTop, and reset sets that field back to null.
 */
package com.example.administrator.mybeike.loginactivity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class LoginFollowSwitch$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LoginFollowSwitch target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
        target.anctivityTop = (RelativeLayout) view;
    }

    public static void reset(LoginFollowSwitch target) {
        target.anctivityTop = null;
    }
}
