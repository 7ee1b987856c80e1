/*
 * Lists records of one type in a pull-to-refresh list and opens the detail activity for the tapped
 * row. The type goes into the fragment arguments, and onActivityCreated reads it back and starts
 * ShowItem. The OkHttp callback posts code 1 with the body, or code 2 on failure, to a main-thread
 * handler. The handler stops the refresh spinner and, on a non-empty success, parses the body and
 * picks DindanAdapter for type "1" or HuoDongAdapter otherwise. Pulling down repeats the request,
 * and dindanUtil holds the latest response for the click listener.
 */
package com.example.administrator.mybeike.activity.dindan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.StringUicoudUtil;
import com.example.administrator.mybeike.activity.dindan.huodong.HuoDongAdapter;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

@SuppressLint("ValidFragment")
public class DinDanWaitforFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @InjectView(R.id.scrollview)
    PullToRefreshListView scrollview;
    Gson gson;
    ListView listView;

    String type = "1";


    public DinDanWaitforFragment() {
    }

    /**
     * Storing type in the arguments Bundle lets a fragment re-created through the no-argument
     * constructor still find it.
     */
    public DinDanWaitforFragment(String type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        setArguments(bundle);


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads type from the arguments rather than from the field, because the arguments are the
        // copy that survives re-creation.
        type = getArguments().getString("type");
        gson = new Gson();
        mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setConnectTimeout(5 * 1000, TimeUnit.MILLISECONDS);
        ShowItem();
        scrollview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DinDanShouHuoActivity.class);
                // position counts one row ahead of the first item in this list view, so
                // subtracting one maps it to the item index; e.g. tapping the first record gives
                // position 1 and item 0.
                intent.putExtra("dindan_id", dindanUtil.getItems().get(position - 1).getId() + "");
                startActivity(intent);

            }
        });
    }

    OkHttpClient mOkHttpClient;
    Call call;
    DindanUtil dindanUtil;

    public void ShowItem() {
        // The type value is appended as a query filter, so fragments built with different types
        // get different lists.
        Request request = new Request.Builder().url("http://shop.example:1015/api/web/v1/orders?per-page=0&searches[status]=2,3,4,5&expand=item&order[create_time]=desc&access-token=" + MySharedPreference.GetToken(getActivity()) + "&searches[status]=2,3&searches[type]=" + type).build();

        call = mOkHttpClient.newCall(request);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Failure sends an empty string with code 2, so the handler still stops the
                // refresh spinner but skips parsing.
                Message message = new Message();
                message.obj = "";
                message.what = 2;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Message message = new Message();
                message.obj = response.body().string();
                message.what = 1;
                handler.sendMessage(message);
            }
        });

    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Called first for every message, so the spinner stops on both success and
                // failure; any exception in parsing or adapter creation is swallowed and the old
                // adapter stays.
                scrollview.onRefreshComplete();
                if (StringEN.isNotEmpty(msg.obj.toString()) && msg.what == 1) {

                    dindanUtil = gson.fromJson(StringUicoudUtil.settUniCoud(msg.obj.toString()), DindanUtil.class);
                    if (type.equals("1")) {
                        DindanAdapter dindanAdapter = new DindanAdapter(getActivity(), dindanUtil);
                        scrollview.setAdapter(dindanAdapter);
                    } else {
                       HuoDongAdapter huoDongAdapter=new HuoDongAdapter(getActivity(),dindanUtil);
                       scrollview.setAdapter(huoDongAdapter);
                    }


                }
            } catch (Exception e) {

            }


        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // The refresh listener is set on every resume; pulling down calls onPullDownToRefresh,
        // which reruns ShowItem.
        listView = scrollview.getRefreshableView();
        scrollview.setOnRefreshListener(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and then injected, so scrollview is set before onActivityCreated
        // uses it.
        View view = inflater.inflate(R.layout.activity_list_two, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        ShowItem();

    }

    /**
     * Pull-up does nothing, so only a pull-down reload is supported.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {


    }
}
