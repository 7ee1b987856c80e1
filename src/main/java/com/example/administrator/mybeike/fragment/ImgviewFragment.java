/*
 * Shows one image fetched by URL and opens a page in HtmlActivity when the image is tapped. The
 * constructor takes the image URL, the page URL and a request queue from the caller. On each
 * resume the image is requested through that queue and set on the view when it arrives, and a
 * click listener is attached that starts HtmlActivity with the page URL and a fixed title. The
 * fragment neither creates nor stops the queue itself.
 */
package com.example.administrator.mybeike.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.activity.HtmlActivity;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.SimpleResponseListener;

@SuppressLint("ValidFragment")
public class ImgviewFragment extends Fragment {
    @InjectView(R.id.imgview)
    ImageView imgview;
    String imgurl,htmlurl;
    RequestQueue requestQueue;

    /**
     * imgurl is the image to show, htmlurl is the page opened on tap, and the queue comes from the
     * caller.
     */
    public ImgviewFragment(String imgurl,String htmlurl,RequestQueue requestQueue) {
        this.imgurl = imgurl;
        this.htmlurl=htmlurl;
        this.requestQueue=requestQueue;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; ButterKnife then fills imgview and sets the click listener that
        // calls onClick.
        View view=inflater.inflate(R.layout.imgeview,null);
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the fragment requests the image again; with this
        // cache mode a failed network fetch falls back to the cached bitmap.
        Request<Bitmap> request= NoHttp.createImageRequest(imgurl);
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // The what value 1 is not read by the listener; on success the bitmap replaces whatever
        // the view showed.
        requestQueue.add(1, request, new SimpleResponseListener<Bitmap>() {
            @Override
            public void onSucceed(int what, Response<Bitmap> response) {
                try {
                    imgview.setImageBitmap(response.get());
                }catch (Exception e){

                }
            }
            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });
        // setOnClickListener replaces the listener set during binding, so from the first resume
        // on, taps start HtmlActivity instead of calling onClick below.
        imgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),HtmlActivity.class);
                // The started activity receives the page URL under the key weburl and the fixed
                // title under the key title.
                intent.putExtra("weburl",htmlurl);
                intent.putExtra("title","详情");
                startActivity(intent);
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
    @OnClick(R.id.imgview)
    public void onClick() {

    }
}
