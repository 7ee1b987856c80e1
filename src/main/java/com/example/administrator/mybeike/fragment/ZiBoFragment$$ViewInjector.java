/*
 * Binds ZiBoFragment's list, image, text field and send button from the inflated source. It also
 * routes clicks on the button to the fragment's no-argument onClick, and reset sets the four
 * fields back to null.
 */
package com.example.administrator.mybeike.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class ZiBoFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder,final ZiBoFragment  target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (ListView)view;
        view = finder.findRequiredView(source, R.id.img_biaoqing, "field 'imgBiaoqing'");
        target.imgBiaoqing = (ImageView)view;
        view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
        target.editText = (EditText)view;
        view = finder.findRequiredView(source, R.id.btn_pinlun, "field 'btnPinlun' and method 'onClick'");
        target.btnPinlun = (TextView)view;
        // The anonymous listener captures target, which is why the parameter is final. The clicked
        // view is not passed on, because the fragment's onClick takes no arguments.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onClick();
                    }
                });
    }

    /**
     * Only the fields are cleared; the click listener set in inject stays on the button view.
     */
    public static void reset(ZiBoFragment target) {
        target.listview = null;
        target.imgBiaoqing = null;
        target.editText = null;
        target.btnPinlun = null;
    }
}
