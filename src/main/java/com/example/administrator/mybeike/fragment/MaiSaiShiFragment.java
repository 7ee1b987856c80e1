/*
 * Shows a pull-to-refresh list of posts loaded 20 per page from the topics API, with a header bar
 * for the current live post, and links to the posting, post detail, login and user settings
 * screens. All network traffic goes through ShowTieShow and one request queue.
 * simpleResponseListener tells replies apart by the what code, 1 for a list page and 2 for the
 * live header, and merges pages into ZongsaiShiTieUtil. pager holds the last requested page:
 * pull-down resets it to 1, pull-up increments it, and a failure rolls it back. Setup runs in
 * onActivityCreated after onCreateView has bound the views, and onDestroyView undoes the receiver,
 * the queue and the bindings.
 */
package com.example.administrator.mybeike.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.SetingOverUtil;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.IDutil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.activity.Activity_TieZiFaBiao;
import com.example.administrator.mybeike.activity.SaiShiZiBoZimuActivity;
import com.example.administrator.mybeike.activity.SetingUearActivity;
import com.example.administrator.mybeike.activity.TieZiInfomationActivity;
import com.example.administrator.mybeike.adapter.SaiShiTieAdapter;
import com.example.administrator.mybeike.custom.ImageCircular;
import com.example.administrator.mybeike.entity.ImgUtil;
import com.example.administrator.mybeike.entity.SaiShiTieUtil;
import com.example.administrator.mybeike.entity.UserContent;
import com.example.administrator.mybeike.entity.ZiBoTieTopUtil;
import com.example.administrator.mybeike.entity.ZiBoTieZiBoUtil;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.example.administrator.mybeike.loginactivity.ChooseLoginFollow;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnRefreshListener2 so the list's pull-down and pull-up gestures call
 * onPullDownToRefresh and onPullUpToRefresh; the listener is registered in onActivityCreated.
 */
public class MaiSaiShiFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @InjectView(R.id.img_qiudui)
    ImageCircular imgQiudui;
    @InjectView(R.id.qiuduiName)
    TextView qiuduiName;
    @InjectView(R.id.img_user)
    ImageCircular imgUser;
    @InjectView(R.id.txtfatie)
    TextView txtfatie;
    @InjectView(R.id.relativelayout)
    RelativeLayout relativelayout;

    PullToRefreshListView gscrollview;
    View rootView;
    SaiShiTieAdapter saiShiTieAdapter;
    Intent intent;

    /**
     * Last page requested from the post list API, starting at 1; it is sent as the page parameter
     * and decides in onSucceed whether a reply replaces the list or extends it.
     */
    int pager = 1;
    ListView scrollView;
    View headerView;
    TextView homename, awayname;
    ImageView awayimg;
    ImageView homeimg;
    ZiBoTieZiBoUtil ziBoTieZiBoUtil;
    LinearLayout zibotie_top;
    ZiBoTieTopUtil ziBoTieTopUtil;
    Gson gson;
    IDutil iDutil;
    /**
     * List row position of the post last opened for detail. It stays -1 until a row is tapped, and
     * -1 never falls inside the visible range checked by updateProgressPartly.
     */
    int intoinfomation = -1;
    RequestQueue requestQueue;
    /**
     * Latest page exactly as parsed from one reply.
     */
    SaiShiTieUtil saiShiTieUtil;
    /**
     * All posts loaded so far across pages; the adapter shows this model, and row positions index
     * into it.
     */
    SaiShiTieUtil ZongsaiShiTieUtil;

    /**
     * Item count before the newest page was appended, passed to the adapter's ShuaXin as the
     * offset of the new items.
     */
    int previousCount = 0;

    @Override
    public void onResume() {
        super.onResume();
        // The shared flag slot holds "1" to ask for a reload of the user's avatar; setting it back
        // to "0" makes the reload run once per request.
        if (SetingOverUtil.isLis[1].equals("1")) {
            try {
                ImgLoader.set_ImgLoader(MySharedPreference.GetCreateUserImage(getActivity()), imgUser);
            } catch (Exception e) {

            }
            SetingOverUtil.isLis[1] = "0";
        }
    }

    /**
     * Handles both kinds of request; what is the code given to ShowTieShow.
     */
    SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Ends the refresh spinner before parsing, so a reply that fails to parse still
            // releases the gesture.
            gscrollview.onRefreshComplete();
            Log.e("kuiki", response.get());
            switch (what) {
                case 1:

                    saiShiTieUtil = gson.fromJson(response.get(), SaiShiTieUtil.class);
                    try {
                        // Counted before the merge; if the accumulated model has no item list yet,
                        // the catch gives 0. Example: two full pages loaded gives 40, so the items
                        // of page 3 start at offset 40.
                        previousCount = ZongsaiShiTieUtil.getItems().size();
                    } catch (Exception e) {
                        previousCount = 0;
                    }

                    try {
                        // Page 1 starts a fresh list with a new adapter. Later pages are appended
                        // to the same item list, so existing positions keep their indices.
                        if (pager == 1) {
                            ZongsaiShiTieUtil = saiShiTieUtil;
                            saiShiTieAdapter = new SaiShiTieAdapter(getActivity(), ZongsaiShiTieUtil, requestQueue, scrollView);
                            gscrollview.setAdapter(saiShiTieAdapter);
                            saiShiTieAdapter.ShuaXin(true, 0, ZongsaiShiTieUtil);
                        } else {
                            ZongsaiShiTieUtil.getItems().addAll(saiShiTieUtil.getItems());
                            saiShiTieAdapter.ShuaXin(true, previousCount, ZongsaiShiTieUtil);
                        }
                        Log.e("ZongsaiShiTieUtil", ZongsaiShiTieUtil.getItems().size() + "======");
                        // A page with any count other than 20 is treated as the last one, and
                        // pull-up is switched off. Example: page 3 returns 7 posts, so no page 4
                        // is requested until pull-down sets BOTH again.
                        if (saiShiTieUtil.getItems().size() != 20) {
                            gscrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    } catch (Exception e) {
                    }


                    break;
                case 2:

                    try {
                        // The live header reply carries the match data as a JSON string inside the
                        // first item's content, so it is parsed twice. An empty list, bad JSON or
                        // a missing thumbnail all end in the catch, which hides the bar.
                        ziBoTieZiBoUtil = gson.fromJson(response.get(), ZiBoTieZiBoUtil.class);
                        Log.e("zibocontent", ziBoTieZiBoUtil.getItems().get(0).getContent());
                        if (ziBoTieZiBoUtil.getItems().size() > 0) {
                            zibotie_top.setVisibility(View.VISIBLE);
                            ziBoTieTopUtil = gson.fromJson(ziBoTieZiBoUtil.getItems().get(0).getContent(), ZiBoTieTopUtil.class);
                            Log.e("zibocontent", "dui了" + ziBoTieTopUtil.getHome().getTitle());
                            homename.setText(ziBoTieTopUtil.getHome().getTitle());
                            awayname.setText(ziBoTieTopUtil.getAway().getTitle());
                            ImgLoader.set_ImgLoader(ConstanString.StringIMG(ziBoTieTopUtil.getHome().getThumb().get(0).getFile()), homeimg);
                            ImgLoader.set_ImgLoader(ConstanString.StringIMG(ziBoTieTopUtil.getAway().getThumb().get(0).getFile()), awayimg);
                        }
                    } catch (Exception e) {
                        zibotie_top.setVisibility(View.GONE);
                        Log.e("exception", "e+ll");
                    }


                    break;
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            // A failed list page past the first rolls pager back, so the next pull-up asks for the
            // same page again. Example: page 3 fails, pager returns to 2, and the next pull-up
            // requests 3.
            gscrollview.onRefreshComplete();
            if (what == 1 && pager > 1) {
                pager--;
            }
        }
    };

    /**
     * Queues a GET with a 10 second connect timeout. what is handed back to simpleResponseListener
     * to pick how the reply is handled, and the cache mode lets a cached reply be used when the
     * network request fails.
     */
    public void ShowTieShow(int what, String url) {
        Request<String> request = NoHttp.createStringRequest(url);
        request.setConnectTimeout(10000);
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        requestQueue.add(what, request, simpleResponseListener);
    }

    private void ShoWTop() {

        // Builds the live match bar as a list header; the views kept here are filled in later by
        // case 2 of onSucceed.
        headerView = getActivity().getLayoutInflater().inflate(R.layout.tiezhibo_top, null);
        homename = (TextView) headerView.findViewById(R.id.heqiudui_myname);
        awayname = (TextView) headerView.findViewById(R.id.qiudui_hename);
        homeimg = (ImageView) headerView.findViewById(R.id.myqiudui_img);
        awayimg = (ImageView) headerView.findViewById(R.id.heqiudui_img);
        zibotie_top = (LinearLayout) headerView.findViewById(R.id.zibotie_top);
        zibotie_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses fields that case 2 of onSucceed parsed before showing the bar. It passes
                // the live post id, then the content list in this fixed order: home image, home
                // title, away image, away title.
                Intent intent = new Intent(getActivity(), SaiShiZiBoZimuActivity.class);
                intent.putExtra("ziboid", "" + ziBoTieZiBoUtil.getItems().get(0).getId());
                ArrayList<CharSequence> content = new ArrayList<CharSequence>();
                content.add(ConstanString.StringIMG(ziBoTieTopUtil.getHome().getThumb().get(0).getFile()));
                content.add(ziBoTieTopUtil.getHome().getTitle());
                content.add(ConstanString.StringIMG(ziBoTieTopUtil.getAway().getThumb().get(0).getFile()));
                content.add(ziBoTieTopUtil.getAway().getTitle());
                intent.putCharSequenceArrayListExtra("content", content);
                startActivity(intent);
            }
        });
        // scrollView must already be taken from gscrollview before this runs, as onActivityCreated
        // does.
        scrollView.addHeaderView(headerView);

    }


    @Override
    public void onStop() {
        super.onStop();
        System.gc();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent; ButterKnife.inject then fills the annotated fields, so they
        // can be used from onActivityCreated on.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_saishi, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        gscrollview = (PullToRefreshListView) rootView.findViewById(R.id.listview);
        iDutil = new IDutil(getActivity(), 1);
        // Starts with an empty model, so item clicks and previousCount have an object before the
        // first page arrives.
        ZongsaiShiTieUtil = new SaiShiTieUtil();
        // Registers the posting receiver; onDestroyView unregisters it.
        Receiver();
        try {
            // Fills the favourite team name, logo and theme colour from stored user entries 1 and
            // 2. The block is skipped when ConstanString.Error flags the name, and any failure
            // inside it leaves the views as inflated.
            List<String> MyContent = UserContent.UserZanDianContent(getActivity());
            if (!ConstanString.Error(MyContent.get(1))) {
                qiuduiName.setText(MyContent.get(1));
                Gson gson = new Gson();
                ImgUtil imgUtil = gson.fromJson(ConstanString.RemoveTheTail(MyContent.get(2)), ImgUtil.class);
                ImgLoader.set_ImgLoader(ConstanString.RemoveTail("http://api.example:1015/") + imgUtil.getFile(), imgQiudui);
                PIFUtil.PIFuUtilContent piFuUtilContent = PIFUtil.PIFuID(getActivity());
                relativelayout.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
            }
        } catch (Exception e) {

        }
        // gson and requestQueue must exist before the ShowTieShow calls below use them.
        gson = new Gson();
        requestQueue = NoHttp.newRequestQueue();
        // Requests the live header (what 2) and the first 20-post page (what 1); pager is still 1
        // here.
        ShowTieShow(2, "http://api.example:1015/api/web/v1/topics?searches[type]=2&searches[is_enable]=1");
        ShowTieShow(1, "http://api.example:1015/api/web/v1/topics?per-page=20&searches[type]=1&order[create_time]=desc&page="
                + pager + "&access-token=" + MySharedPreference.GetToken(getActivity()));
        gscrollview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved before the network check, so a later result still refers to this row.
                intoinfomation = position;
                if (WangLuoUtil.isNetworkConnected(getActivity())) {
                    Intent intent = new Intent(getActivity(), TieZiInfomationActivity.class);
                    // position - 2 skips the two rows ahead of the posts, one of them the header
                    // added in ShoWTop. Request code 200 sends the detail result to
                    // updateProgressPartly.
                    intent.putExtra("data_id", "" + ZongsaiShiTieUtil.getItems().get(position - 2).getId());
                    intent.putExtra("to_user_id", "" + ZongsaiShiTieUtil.getItems().get(position - 2).getUser_id());
                    startActivityForResult(intent, 200);
                } else {
                    Toast.makeText(getActivity(), "请连接网络！", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Must run before ShoWTop, which adds its header to this inner ListView.
        scrollView = gscrollview.getRefreshableView();
        gscrollview.setOnRefreshListener(this);
        // BOTH allows pull-down refresh and pull-up paging until a short page limits the list to
        // pull-down.
        gscrollview.setMode(PullToRefreshBase.Mode.BOTH);
        ShoWTop();


    }

    public MaiSaiShiFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes Receiver and stops the queue made in onActivityCreated, then clears the bindings.
        getActivity().unregisterReceiver(broadcast);
        requestQueue.stop();
        ButterKnife.reset(this);
    }


    /**
     * Both avatar images arrive here through the view injector. Each opens its screen with
     * FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the task is reused and the activities
     * above it are closed.
     */
    @OnClick({R.id.img_qiudui, R.id.img_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_qiudui:
                intent = new Intent(getActivity(), ChooseLoginFollow.class);
                System.gc();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The called screens report success with result code 200 rather than RESULT_OK, and other
        // codes are ignored. Request code 1 comes from posting, 200 from post detail.
        if (resultCode == 200) {

            switch (requestCode) {
                case 1:
                    //新帖在第一页最前: 同下拉刷新, 从第一页重新读
                    onPullDownToRefresh(gscrollview);
                    break;
                case 200:
                    // Only when orshua is true does the result carry new values under zan,
                    // lickcontent and pincont to patch the tapped row.
                    if (data.getBooleanExtra("orshua", false)) {
                        Log.e("fanhui", intoinfomation + "---" + data.getBooleanExtra("zan", false) + "---" + data.getStringExtra("lickcontent"));


                        updateProgressPartly(intoinfomation, data.getBooleanExtra("zan", false), data.getStringExtra("lickcontent"),
                                data.getStringExtra("pincont"));
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.txtfatie)
    public void onClick() {
        Intent intent = new Intent(getActivity(), Activity_TieZiFaBiao.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pager is reset even when offline; in that case only the spinner is ended and the shown
        // list stays.
        pager = 1;
        if (WangLuoUtil.isNetworkConnected(getActivity())) {
            gscrollview.setMode(PullToRefreshBase.Mode.BOTH);
            // The model is replaced before the request, and the page 1 reply then swaps in the
            // parsed page and a new adapter.
            ZongsaiShiTieUtil = new SaiShiTieUtil();
            ShowTieShow(1, "http://api.example:1015/api/web/v1/topics?per-page=20&searches[type]=1&order[create_time]=desc&page="
                    + pager + "&access-token=" + MySharedPreference.GetToken(getActivity()));
        } else {
            gscrollview.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented first so the URL carries the next page; it is rolled back below when
        // offline, and in onFailed when the request fails.
        pager++;
        if (WangLuoUtil.isNetworkConnected(getActivity())) {
            ShowTieShow(1, "http://api.example:1015/api/web/v1/topics?per-page=20&searches[type]=1&order[create_time]=desc&page="
                    + pager + "&access-token=" + MySharedPreference.GetToken(getActivity()));
        } else {
            pager--;
            gscrollview.onRefreshComplete();
        }
    }

    /**
     * Patches one row in place instead of reloading, and only while that position is on screen; an
     * off-screen row is left unchanged in both model and view. Example: visible positions 3 to 9
     * and position 5 use child 2 of the ListView and model item 3. lickcontent must be a decimal
     * integer string for Integer.valueOf.
     */
    private void updateProgressPartly(int position, boolean iscollection, String lickcontent, String pincont) {
        Log.e("position", "==" + position);
        int firstVisiblePosition = scrollView.getFirstVisiblePosition();
        int lastVisiblePosition = scrollView.getLastVisiblePosition();
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            View view = scrollView.getChildAt(position - firstVisiblePosition);
            SaiShiTieAdapter.ViewHolder viewHolder = (SaiShiTieAdapter.ViewHolder) view.getTag();
            ZongsaiShiTieUtil.getItems().get(position - 2).setIs_collection(iscollection);

            ZongsaiShiTieUtil.getItems().get(position - 2).setCount_like(Integer.valueOf(lickcontent));
            // Hands the updated model back to the adapter as well as patching the visible holder.
            saiShiTieAdapter.GetSaiShi(ZongsaiShiTieUtil);
            viewHolder.tiePinlun.setText(pincont);

            // Picks the filled or plain like icon from the flag; the count text is set either way.
            if (iscollection) {
                viewHolder.zanimage.setImageResource(R.drawable.zanimg2);
                viewHolder.tieZan.setText(lickcontent);
            } else {
                viewHolder.zanimage.setImageResource(R.drawable.zanimg);
                viewHolder.tieZan.setText(lickcontent);
            }

        }
    }

    Broadcast broadcast;

    /**
     * Listens for the "fatie" action on the host activity's context.
     */
    private void Receiver() {
        broadcast = new Broadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fatie");
        getActivity().registerReceiver(broadcast, intentFilter);
    }

    public class Broadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Opens posting the same way as the txtfatie click, with request code 1, so a
            // successful post reloads the list.
            if (intent.getAction().equals("fatie")) {
                Log.e("inof0", "发帖");
                Intent intent1 = new Intent(getActivity(), Activity_TieZiFaBiao.class);
                intent1.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                );
                startActivityForResult(intent1, 1);
            }
        }
    }
}
