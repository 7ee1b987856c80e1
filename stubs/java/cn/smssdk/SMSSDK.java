// Stand-in for SMSSDK (cn.smssdk): no SMS service here; each request completes at once (on the calling thread)
// by calling every registered EventHandler's afterEvent with its event and RESULT_COMPLETE.
package cn.smssdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SMSSDK {

    public static final int RESULT_COMPLETE = -1;
    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> HANDLERS = new ArrayList<EventHandler>();

    /** 没有要连接的服务，什么也不做 */
    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static synchronized void registerEventHandler(EventHandler handler) {
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    /** listener 返回 true 表示不发送，这时没有回调 */
    public static void getVerificationCode(String country, String phone, OnSendMessageHandler listener) {
        if (listener != null && listener.onSendMessage(country, phone)) {
            return;
        }
        // False data means an SMS was sent; in SMSSDK true would mean smart verification needed
        // none.
        afterEvent(EVENT_GET_VERIFICATION_CODE, Boolean.FALSE);
    }

    /**
     * Any code is taken as right; SMSSDK checks it on its server and can report an error result.
     */
    public static void submitVerificationCode(String country, String phone, String code) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("country", country);
        data.put("phone", phone);
        afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, data);
    }

    private static void afterEvent(int event, Object data) {
        List<EventHandler> handlers;
        synchronized (SMSSDK.class) {
            handlers = new ArrayList<EventHandler>(HANDLERS);
        }
        for (EventHandler handler : handlers) {
            handler.afterEvent(event, RESULT_COMPLETE, data);
        }
    }
}
