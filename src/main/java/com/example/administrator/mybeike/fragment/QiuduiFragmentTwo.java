/*
 * Switches one screen between two tabs: the first shows a ViewPager holding a single
 * TeamYiXianFragment, and the second hides the pager and loads a web page in a WebView.
 * onActivityCreated looks up the views in the inflated layout, reads a colour from PIFUtil, points
 * both tab labels at one shared click listener and attaches the pager adapter. Clicks can only
 * arrive after that setup. ShowTitle paints the chosen label with the PIFUtil colour. The WebView
 * address is rebuilt on every click of the second tab from an IDutil built with 11.
 */
package com.example.administrator.mybeike.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.idutils.IDutil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.adapter.ViewPagerAdapter;

import java.util.ArrayList;

public class QiuduiFragmentTwo extends Fragment {
    TextView qiuduiYixian, qiuduiJulebu;
    LinearLayout linearLayout;
    ViewPager viewpager;
    View view;
    WebView webView;
    ViewPagerAdapter pagerAdapter;
    ArrayList<Fragment> listFragment;
    PIFUtil.PIFuUtilContent piFuUtilContent;
    /**
     * The listener uses webView, viewpager and piFuUtilContent, so it depends on onActivityCreated
     * having set all three before any label can be tapped.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.qiudui_yixian:
                    ShowTitle(0);
                    webView.setVisibility(View.GONE);
                    viewpager.setVisibility(View.VISIBLE);
                    break;
                case R.id.qiudui_julebu:
                    ShowTitle(1);
                    // A new IDutil is built on each click, and its Sid() and Cid_() strings are
                    // appended directly after the query mark with no separator added here.
                    IDutil iDutil = new IDutil(getActivity(), 11);
                    webView.loadUrl("http://api.example:1015/api/web/html5/node/index?"+iDutil.Sid()+iDutil.Cid_());
                    webView.setVisibility(View.VISIBLE);
                    viewpager.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container's layout params are not
        // applied; onActivityCreated later reaches the views through getView().
        return inflater.inflate(R.layout.fragementqiudui, null);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        piFuUtilContent = PIFUtil.PIFuID(getActivity());
        view = getView();
        webView = (WebView) view.findViewById(R.id.webview);
        linearLayout = (LinearLayout) view.findViewById(R.id.Linearlatout);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        qiuduiYixian = (TextView) view.findViewById(R.id.qiudui_yixian);
        qiuduiJulebu = (TextView) view.findViewById(R.id.qiudui_julebu);
        // If parseColor rejects the colour string or it is null, the exception is swallowed and
        // the first label keeps the colour from the layout.
        try {
            qiuduiYixian.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
        }catch (Exception e){

        }
        qiuduiYixian.setOnClickListener(onClickListener);
        qiuduiJulebu.setOnClickListener(onClickListener);
        listFragment = new ArrayList<>();
        listFragment.add(new TeamYiXianFragment());
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), listFragment);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(0);
    }

    /**
     * Both labels are reset to black first so that only the selected one carries the colour; index
     * 0 colours the first label, 1 the second, and any other value leaves both black.
     */
    private void ShowTitle(int index) {
        qiuduiYixian.setTextColor(getResources().getColor(R.color.black));
        qiuduiJulebu.setTextColor(getResources().getColor(R.color.black));
        switch (index) {
            case 0:
                qiuduiYixian.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
                break;
            case 1:
                qiuduiJulebu.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Asks the VM to collect garbage each time the fragment stops; the VM is free to ignore
        // the request.
        System.gc();
    }
}
