/*
 * Hosts four child fragments in one frame and switches between them from four text tabs.
 * onActivityCreated reads the colour content from PIFUtil and the activity's support fragment
 * manager, then selects tab 0. Each tab click calls ShowColor with the tab index, which sets every
 * tab text to black, colours the chosen tab, hides every child created so far and then adds the
 * chosen child on first use or shows it again later, all in one transaction. Children are created
 * lazily and kept in fields, so within one DateFragment each is added at most once and keeps its
 * state while hidden.
 */
package com.example.administrator.mybeike.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;

import java.util.ArrayList;
import java.util.List;

public class DateFragment extends Fragment {
    @InjectView(R.id.data_jifen)
    TextView dataJifen;
    @InjectView(R.id.data_seshou)
    TextView dataSeshou;
    @InjectView(R.id.data_saicen)
    TextView dataSaicen;
    @InjectView(R.id.data_zandiansaicen)
    TextView dataZandiansaicen;
    List<Fragment> listfraget;
    View rootView;
    FragmentManager fragmentManager;
    /**
     * Supplies the colour of the selected tab through getColor; the string must be one
     * Color.parseColor accepts.
     */
    PIFUtil.PIFuUtilContent piFuUtilContent;

    DataJiFenFragement dataJiFenFragement;
    DataSeShouFragment dataSeShouFragment;
    DataSaiChengFragment dataSaiChengFragment;
    DataSaiChengFragment2 dataSaiChengFragment2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; ButterKnife then fills the four tab
        // fields from it.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_data, null, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // If this block throws, piFuUtilContent or fragmentManager stays null and the
            // ShowColor call below ends in its own catch with the toast.
            piFuUtilContent = PIFUtil.PIFuID(getActivity());
            listfraget = new ArrayList<>();
            fragmentManager = getActivity().getSupportFragmentManager();
        } catch (Exception e) {

        }
        // Tab 0 is selected first; this runs after onCreateView, so the bound TextViews exist.
        ShowColor(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.data_jifen, R.id.data_seshou, R.id.data_saicen, R.id.data_zandiansaicen})
    public void onClick(View view) {
        // Maps each tab's view id to its index 0 to 3 for ShowColor.
        switch (view.getId()) {
            case R.id.data_jifen:
                ShowColor(0);
                break;
            case R.id.data_seshou:
                ShowColor(1);
                break;
            case R.id.data_saicen:
                ShowColor(2);
                break;
            case R.id.data_zandiansaicen:
                ShowColor(3);
                break;
        }
    }

    /**
     * id is a tab index from 0 to 3, not a view id; any other value sets all tabs to black and
     * commits nothing, because only the cases below commit the transaction.
     */
    public void ShowColor(int id) {
        try {
            dataJifen.setTextColor(getActivity().getResources().getColor(R.color.black));
            dataSeshou.setTextColor(getActivity().getResources().getColor(R.color.black));
            dataSaicen.setTextColor(getActivity().getResources().getColor(R.color.black));
            dataZandiansaicen.setTextColor(getActivity().getResources().getColor(R.color.black));
            // One fresh transaction per call; the hides and the add or show below go into it and
            // take effect together on commit.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            HideFragments(fragmentTransaction);
            switch (id) {
                case 0:
                    dataJifen.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
                    // First selection adds the child into myframelayout; later selections show the
                    // instance that HideFragments has just hidden.
                    if (dataJiFenFragement == null) {
                        dataJiFenFragement = new DataJiFenFragement();
                        fragmentTransaction.add(R.id.myframelayout, dataJiFenFragement).commit();
                    } else {
                        fragmentTransaction.show(dataJiFenFragement).commit();
                    }
                    break;
                case 1:
                    dataSeshou.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
                    if (dataSeShouFragment == null) {
                        dataSeShouFragment = new DataSeShouFragment();
                        fragmentTransaction.add(R.id.myframelayout, dataSeShouFragment).commit();
                    } else {
                        fragmentTransaction.show(dataSeShouFragment).commit();
                    }
                    break;
                case 2:
                    dataSaicen.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
                    if (dataSaiChengFragment == null) {
                        dataSaiChengFragment = new DataSaiChengFragment();
                        fragmentTransaction.add(R.id.myframelayout, dataSaiChengFragment).commit();
                    } else {
                        fragmentTransaction.show(dataSaiChengFragment).commit();
                    }
                    break;
                case 3:
                    dataZandiansaicen.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
                    if (dataSaiChengFragment2 == null) {
                        dataSaiChengFragment2 = new DataSaiChengFragment2();
                        fragmentTransaction.add(R.id.myframelayout, dataSaiChengFragment2).commit();
                    } else {
                        fragmentTransaction.show(dataSaiChengFragment2).commit();
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception above, such as a null field or a colour string Color.parseColor
            // rejects, ends here with a short toast and leaves the visible child unchanged.
            Toast.makeText(getActivity(), "严重错误！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        System.gc();
    }

    /**
     * Only children already created are hidden; a null field was never added, so there is nothing
     * to hide for it.
     */
    private void HideFragments(FragmentTransaction fragmentTransaction) {
        if (dataJiFenFragement != null) {
            fragmentTransaction.hide(dataJiFenFragement);
        }
        if (dataSeShouFragment != null) {
            fragmentTransaction.hide(dataSeShouFragment);
        }
        if (dataSaiChengFragment != null) {
            fragmentTransaction.hide(dataSaiChengFragment);
        }
        if (dataSaiChengFragment2 != null) {
            fragmentTransaction.hide(dataSaiChengFragment2);
        }
    }
}
