/*
 * Hosts a main screen made of a header and a four-page ViewPager of child fragments. The header
 * shows the user's avatar and a team name and logo. Below it sit a row of text tabs, each with a
 * coloured indicator bar. onCreateView inflates and binds the header. onActivityCreated then
 * creates the NoHttp queue and calls ViewInte before ViewOnClick, because the click wiring needs
 * the tab labels that ViewInte looks up. Tab taps and page swipes both end in ShowLine, which
 * recolours the tabs with the theme colour loaded in ViewInte. User info comes either from the
 * Volley cache or through HuanCunUtil, whose reply arrives in handler.
 */
package com.example.administrator.mybeike.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.HuanCunUtil;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.SdrcardHelperUtil;
import com.example.administrator.mybeike.Utils.SetingOverUtil;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.activity.SetingUearActivity;
import com.example.administrator.mybeike.adapter.ViewPagerAdapter;
import com.example.administrator.mybeike.custom.ImageCircular;
import com.example.administrator.mybeike.entity.ImgUtil;
import com.example.administrator.mybeike.entity.UserContent;
import com.example.administrator.mybeike.entity.UserInfoMationUtil;
import com.example.administrator.mybeike.entity.UserimgUtil;
import com.example.administrator.mybeike.entity.ZanDianLogUtil;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.example.administrator.mybeike.loginactivity.ChooseLoginFollow;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragemt extends Fragment {
    Intent intent;
    /**
     * Holds the theme colour. ShowLine reads it on every call, so it must be filled in ViewInte
     * before any tab change.
     */
    PIFUtil.PIFuUtilContent piFuUtilContent;
    @InjectView(R.id.relativelayout)
    RelativeLayout relativelayout;
    /**
     * The order of this list fixes the page indices: 0 TuiJian, 1 QiuduiTwo, 2 Date, 3 YouQu.
     */
    List<Fragment> listFragment;
    @InjectView(R.id.view1)
    View view1;
    @InjectView(R.id.view2)
    View view2;
    @InjectView(R.id.view3)
    View view3;
    @InjectView(R.id.view4)
    View view4;
    @InjectView(R.id.img_qiudui)
    ImageCircular imgQiudui;
    @InjectView(R.id.qiudui_name)
    TextView qiuduiName;
    @InjectView(R.id.img_user)
    ImageCircular imgUser;
    TextView txt_tuijian, txt_qu, txt_qiudui, txt_shuju;
    ViewPager viewPager;
    View v;
    /**
     * Volley queue, used in this class only to read its cache and to be stopped in onDestroyView.
     */
    RequestQueue mQueue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root view's layout_ attributes are not applied
        // against the container.
        View view = getActivity().getLayoutInflater().inflate(R.layout.activity_my_min, null);
        // Binding must happen before any injected field is touched, and that first happens in
        // onActivityCreated.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewInte finds the tab labels and pager under this root, so it has to be set before
        // ViewInte runs.
        v = getView();
        // NoHttp is initialised first so that the next line can create its request queue.
        NoHttp.initialize(getActivity().getApplication());
        requestQueue = NoHttp.newRequestQueue();

        ViewInte();
        ViewOnClick();
        // With four pages, a limit of 4 keeps every other page alive from any position, so no
        // child fragment is destroyed while swiping.
        viewPager.setOffscreenPageLimit(4);
        try {
            // Index 1 holds the team name and index 2 the logo JSON. A short list or bad JSON
            // throws into the empty catch, and the header stays as the layout left it.
            List<String> zandain = UserContent.UserZanDianContent(getActivity());
            if (!ConstanString.Error(zandain.get(1))) {
                qiuduiName.setText(zandain.get(1));
                Gson gson = new Gson();
                ImgUtil userimgUtil = gson.fromJson(ConstanString.RemoveTheTail(zandain.get(2)), ImgUtil.class);
                ImgLoader.set_ImgLoader(ConstanString.RemoveTail("http://t.sample-host.example:1015/") + userimgUtil.getFile(), imgQiudui);
            }
        } catch (Exception e) {

        }


    }

    //初始化NoHttp请求
    com.yolanda.nohttp.rest.RequestQueue requestQueue;

    //初始化控件
    public void ViewInte() {
        // Sets up the universal image loader with its default configuration before any image is
        // requested.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity()));
        mQueue = Volley.newRequestQueue(getActivity());
        txt_tuijian = (TextView) v.findViewById(R.id.txt_tuijian);
        txt_qu = (TextView) v.findViewById(R.id.txt_youqu);
        txt_qiudui = (TextView) v.findViewById(R.id.txt_qiudui);
        txt_shuju = (TextView) v.findViewById(R.id.txt_shuju);
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);

        try {
            //主题颜色改变
            piFuUtilContent = PIFUtil.PIFuID(getActivity());
            relativelayout.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
            txt_tuijian.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
            view1.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
        } catch (Exception e) {

        }


        listFragment = new ArrayList<>();
        listFragment.add(new TuiJianFragment());
        listFragment.add(new QiuduiFragmentTwo());
        listFragment.add(new DateFragment());
        listFragment.add(new YouQuFragement());

        // Child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), listFragment);
        viewPager.setAdapter(viewPagerAdapter);
        // Swipes reach ShowLine through onPageSelected, keeping the tab highlight in step with the
        // page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ShowLine(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //用户基本信息
        String url = "http://t.sample-host.example:1015/api/web/v1/users/" + MySharedPreference.GetId(getActivity()) + "?expand=messages,site" +
                "&access-token=" + MySharedPreference.GetToken(getActivity());
        // Volley loads its disk cache on a background thread, so a new queue may not have the entry yet.
        if (!SdrcardHelperUtil.getFromDiskCache(getActivity(), url) || mQueue.getCache().get(url) == null) {
            // Without a stored id there is nothing to request, so a login prompt toast is shown
            // instead.
            if (StringEN.isNotEmpty(MySharedPreference.GetId(getActivity()))) {
                HuanCunUtil.getData(url, 1, handler, getActivity());
            }else{
                Toast.makeText(getActivity(),"请登录",Toast.LENGTH_SHORT).show();
            }
        } else {
            Gson gson = new Gson();
            // The cached bytes are decoded with the platform default charset.
            UserInfoMationUtil.ItemsBean userInfoMationUtil = gson.fromJson(new String(mQueue.getCache().get(url).data), UserInfoMationUtil.ItemsBean.class);

            try {
                UserimgUtil userimgUtil = gson.fromJson(userInfoMationUtil.getAvatar(), UserimgUtil.class);
                // substring(1, length) drops the first character of the file path, e.g.
                // "/up/a.jpg" becomes "up/a.jpg", before it is appended to the host prefix.
                ImgLoader.set_ImgLoader("http://t.sample-host.example:1015/" + userimgUtil.getMessage().get(0).getFile().substring(1, userimgUtil.getMessage().get(0).getFile().length()), imgUser);
            } catch (Exception e) {
            }
            // Walks the sites looking for the one whose id equals the user's site_id.
            for (int i = 0; i < userInfoMationUtil.getSite().size(); i++) {
                if (userInfoMationUtil.getSite_id() == userInfoMationUtil.getSite().get(i).getId()) {
                    try {
                        // setText comes after this parse in the same try, so the title is shown
                        // only if the logo string parses.
                        ZanDianLogUtil util = gson.fromJson(userInfoMationUtil.getSite().get(0).getLogo().substring(1, userInfoMationUtil.getSite().get(0).getLogo().length() - 1), ZanDianLogUtil.class);
                        qiuduiName.setText(userInfoMationUtil.getSite().get(i).getTitle());
                    } catch (Exception e) {

                    }
                }
            }

        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Slot 1 set to "1" asks for the avatar to be reloaded from the saved URL. Resetting it to
        // "0" makes this happen once per request.
        if (SetingOverUtil.isLis[1].equals("1")) {
            try {
                // The URL read here is the one handler stores through CreateUserImage.
                ImgLoader.set_ImgLoader(MySharedPreference.GetCreateUserImage(getActivity()), imgUser);
            } catch (Exception e) {

            }

            SetingOverUtil.isLis[1] = "0";
        }
    }

    //Button点击事件
    public void ViewOnClick() {
        txt_tuijian.setOnClickListener(onClickListener);
        txt_qu.setOnClickListener(onClickListener);
        txt_qiudui.setOnClickListener(onClickListener);
        txt_shuju.setOnClickListener(onClickListener);
    }

    //Button点击事件
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // setCurrentItem also fires onPageSelected when the page changes, so ShowLine may run
            // twice. Both runs give the same result because it resets every tab first.
            switch (v.getId()) {
                case R.id.txt_tuijian:
                    viewPager.setCurrentItem(0);
                    ShowLine(0);
                    break;
                case R.id.txt_qiudui:
                    ShowLine(1);
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.txt_shuju:
                    viewPager.setCurrentItem(2);
                    ShowLine(2);
                    break;
                case R.id.txt_youqu:
                    viewPager.setCurrentItem(3);
                    ShowLine(3);
                    break;
            }
        }
    };

    //选择线条显示的事件
    public void ShowLine(int cont) {
        // Every tab and bar is reset to black text and the beijin colour before the selected one
        // is themed.
        txt_tuijian.setTextColor(getResources().getColor(R.color.black));
        txt_qiudui.setTextColor(getResources().getColor(R.color.black));
        txt_shuju.setTextColor(getResources().getColor(R.color.black));
        txt_qu.setTextColor(getResources().getColor(R.color.black));
        view1.setBackgroundColor(getResources().getColor(R.color.beijin));
        view2.setBackgroundColor(getResources().getColor(R.color.beijin));
        view3.setBackgroundColor(getResources().getColor(R.color.beijin));
        view4.setBackgroundColor(getResources().getColor(R.color.beijin));
        // Bars are not in tab order: page 1 lights view3, page 2 lights view4 and page 3 lights
        // view2.
        switch (cont) {
            case 0:
                txt_tuijian.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
                view1.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
                break;
            case 1:
                txt_qiudui.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
                view3.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
                break;
            case 2:
                txt_shuju.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
                view4.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
                break;
            case 3:
                txt_qu.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
                view2.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.reset nulls the injected fields through the reset method above.
        ButterKnife.reset(this);
        // Both queues are stopped here; requestQueue is created in onActivityCreated and mQueue in
        // ViewInte.
        requestQueue.stop();
        mQueue.stop();
    }

    /**
     * The listeners that call this are installed by the injector, not by ViewOnClick.
     */
    @OnClick({R.id.img_qiudui, R.id.img_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_qiudui:
                intent = new Intent(getActivity(), ChooseLoginFollow.class);
                System.gc();
                // With CLEAR_TOP, an existing instance of the target activity in the task is
                // brought forward and the activities above it are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.img_user:
                intent = new Intent(getActivity(), SetingUearActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    SimpleResponseListener simpleResponseListener = new SimpleResponseListener<Bitmap>() {
        @Override
        public void onSucceed(int what, Response<Bitmap> response) {
            // The what code picks the image: 1 fills imgQiudui and 2 fills imgUser.
            switch (what) {
                case 1:
                    imgQiudui.setImageBitmap(response.get());
                    break;
                case 2:
                    imgUser.setImageBitmap(response.get());
                    break;
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        System.gc();
    }
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            // An empty reply ends handling here, before any parsing.
            if (!StringEN.isNotEmpty(msg.obj.toString())) {
                return;
            }
            switch (msg.what) {
                // Code 1 matches the what value passed to HuanCunUtil.getData in ViewInte.
                case 1:
                    UserInfoMationUtil.ItemsBean userInfoMationUtil = gson.fromJson(msg.obj.toString(), UserInfoMationUtil.ItemsBean.class);
                    try {
                        // The first and last characters are stripped, e.g. "[{...}]" becomes
                        // "{...}", so JSONObject can parse the single object.
                        String userimg=userInfoMationUtil.getAvatar().substring(1, userInfoMationUtil.getAvatar().length()-1);
                        try {
                            JSONObject jsonObject =new JSONObject(userimg);
                            // This prefix has no trailing slash, so the file path is appended
                            // unchanged. The stored URL is what onResume later loads.
                            MySharedPreference.CreateUserImage(getActivity(), "http://t.sample-host.example:1015" + jsonObject.getString("file"));
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                    }
                    break;
            }

        }
    };
}
