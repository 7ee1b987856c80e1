/*
 * Shows a two-page ViewPager of activity lists with two tab labels and two underline views whose
 * colors follow the selected page. onCreateView inflates the layout and binds the views through
 * ButterKnife. onActivityCreated builds the pager, reads a color into piFuUtilContent, and fills
 * the header name and image from UserContent data. Swipes and tab clicks both end in ShowColor,
 * which reads piFuUtilContent, so that field must be set first. onResume reloads the user image
 * when a shared flag asks for it, and onDestroyView releases the bindings.
 */
package com.example.administrator.mybeike.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.SetingOverUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.activity.SetingUearActivity;
import com.example.administrator.mybeike.adapter.ViewPagerAdapter;
import com.example.administrator.mybeike.custom.ImageCircular;
import com.example.administrator.mybeike.entity.ImgUtil;
import com.example.administrator.mybeike.entity.UserContent;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.example.administrator.mybeike.loginactivity.ChooseLoginFollow;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MyActivityFragment extends Fragment{
    View view;
    @InjectView(R.id.img_qiudui)
    ImageCircular imgQiudui;
    @InjectView(R.id.img_user)
    ImageCircular imgUser;
    @InjectView(R.id.relativelayout)
    RelativeLayout relativelayout;
    @InjectView(R.id.txt_allactivity)
    TextView txtAllactivity;
    @InjectView(R.id.txt_myactivity)
    TextView txtMyactivity;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    @InjectView(R.id.view1)
    View view1;
    @InjectView(R.id.view2)
    View view2;
    /**
     * Pages in display order: index 0 is the all-activities list and index 1 the user's list,
     * matching ShowColor's cases and the setCurrentItem calls.
     */
    ArrayList<Fragment> arrayList;
    /**
     * Set in onActivityCreated; its color string is passed to Color.parseColor on every highlight.
     */
    PIFUtil.PIFuUtilContent piFuUtilContent;
    @InjectView(R.id.qiuduiName)
    TextView qiuduiName;
    /**
     * Reused for each navigation click, so it holds only the most recent launch.
     */
    Intent intent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is given, so the layout is built standalone and returned for the fragment to
        // attach.
        view = getActivity().getLayoutInflater().inflate(R.layout.item_fragment_activity, null);
        ButterKnife.inject(this, view);
        // Starting underline color from the stored preference; onActivityCreated may replace it
        // with the piFuUtilContent color.
        view1.setBackgroundColor(MySharedPreference.GetColor(getActivity()));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        arrayList = new ArrayList<Fragment>();
        ActivityAllFragment activityAllFragment = new ActivityAllFragment();
        ActivityMyFragment activityMyFragment = new ActivityMyFragment();
        arrayList.add(activityAllFragment);
        arrayList.add(activityMyFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), arrayList);
        viewpager.setAdapter(viewPagerAdapter);
        viewpager.setCurrentItem(0);
        // onPageSelected keeps the tab colors in step with swipes.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ShowColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        piFuUtilContent = PIFUtil.PIFuID(getActivity());
        // Any exception is swallowed, for example a list with fewer than three entries, bad JSON
        // or an unparsable color, and the header keeps its layout defaults.
        try {
            List<String> zandain = UserContent.UserZanDianContent(getActivity());
            // Entry 1 holds the display name and entry 2 the image JSON; the header is filled only
            // when ConstanString.Error returns false for the name.
            if (!ConstanString.Error(zandain.get(1))) {
                qiuduiName.setText(zandain.get(1));
                Gson gson = new Gson();
                ImgUtil userimgUtil = gson.fromJson(ConstanString.RemoveTheTail(zandain.get(2)), ImgUtil.class);
                // The URL is a fixed base passed through RemoveTail, followed by the file name
                // read from the parsed ImgUtil.
                ImgLoader.set_ImgLoader(ConstanString.RemoveTail("http://images.example:1015/") + userimgUtil.getFile(), imgQiudui);
                // Background, first underline and first tab text get the same color, the highlight
                // that ShowColor(0) would give the first page.
                relativelayout.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
                view1.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
                txtAllactivity.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Slot 2 of isLis works as a one-shot flag: "1" reloads the image, then it is set back to
        // "0" even when loading throws, so later resumes skip the reload until it is set again.
        if (SetingOverUtil.isLis[2].equals("1")) {
            try {
                ImgLoader.set_ImgLoader(MySharedPreference.GetCreateUserImage(getActivity()), imgUser);
            } catch (Exception e) {

            }
            SetingOverUtil.isLis[2] = "0";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the injector's reset, nulling every bound view field.
        ButterKnife.reset(this);
    }

    /**
     * One handler for all four ids that the injector wires to listeners.
     */
    @OnClick({R.id.img_qiudui, R.id.img_user, R.id.txt_allactivity, R.id.txt_myactivity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_qiudui:
                intent = new Intent(getActivity(), ChooseLoginFollow.class);
                System.gc();
                // CLEAR_TOP: if the target activity is already in the task, the activities above
                // it are closed instead of a new copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.img_user:
                intent = new Intent(getActivity(), SetingUearActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.txt_allactivity:
                // ShowColor is also called here directly, so the colors are applied even when this
                // page is already current and no page-change event fires.
                viewpager.setCurrentItem(0);
                ShowColor(0);
                break;
            case R.id.txt_myactivity:
                viewpager.setCurrentItem(1);
                ShowColor(1);
                break;
        }
    }

    /**
     * Resets both tabs to black and both underlines to beijin, then highlights the chosen one. For
     * example, position 1 colors view2 and txtMyactivity, while view1 and txtAllactivity stay
     * reset. Any position other than 0 or 1 leaves both tabs reset.
     */
    public void ShowColor(int position) {
        txtAllactivity.setTextColor(getResources().getColor(R.color.black));
        txtMyactivity.setTextColor(getResources().getColor(R.color.black));
        view1.setBackgroundColor(getResources().getColor(R.color.beijin));
        view2.setBackgroundColor(getResources().getColor(R.color.beijin));
        switch (position) {
            case 0:
                view1.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
                txtAllactivity.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
                break;
            case 1:
                view2.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
                txtMyactivity.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
                break;
        }
    }
    /**
     * Requests garbage collection each time the fragment stops, as onClick does before opening
     * ChooseLoginFollow.
     */
    @Override
    public void onStop() {
        super.onStop();
        System.gc();
    }
}
