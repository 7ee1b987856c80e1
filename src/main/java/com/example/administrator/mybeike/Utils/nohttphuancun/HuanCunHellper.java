/*
 * Sends a NoHttp string request as soon as a subclass is constructed, storing the response under
 * the given cache key and reading that cache when the network request fails. A successful body is
 * handed to the abstract MybaseViewInte. On failure nothing reaches the subclass.
 */
package com.example.administrator.mybeike.Utils.nohttphuancun;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.SimpleResponseListener;

public abstract class HuanCunHellper {



    public abstract void MybaseViewInte(String str);

    public HuanCunHellper(RequestQueue requestQueue, String newUrl, String CacheKeyid, int whatid) {
        Request<String> request = NoHttp.createStringRequest(newUrl);
        request.setCacheKey(CacheKeyid);
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // whatid is the id under which the request is queued, and it comes back as what in both
        // callbacks.
        requestQueue.add(whatid, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                MybaseViewInte(response.get());
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            }
        });
    }
}
