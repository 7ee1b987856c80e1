// Stand-in for BeeCloud (cn.beecloud): no billing service here, so nothing is ever paid. Every payment request
// calls back done(..) on a worker thread with a BCPayResult whose result is "FAIL"; WeChat Pay is reported
// as not available. Nothing in the app changes that: only a test may put a subclass in `instance` (reflection).
package cn.beecloud;

import android.app.Activity;

import java.util.Map;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;

public class BCPay {

    private static BCPay instance;

    /** protected only so that a test can stand in a paid answer; the app takes getInstance */
    protected BCPay() {
    }

    public static synchronized BCPay getInstance(Activity activity) {
        if (instance == null) {
            instance = new BCPay();
        }
        return instance;
    }

    public static void initWechatPay(Activity activity, String wechatAppId) {
    }

    public static boolean isWXAppInstalledAndSupported() {
        return false;
    }

    public static boolean isWXPaySupported() {
        return false;
    }

    public static void clear() {
    }

    public static void detachWechat() {
    }

    public void reqAliPaymentAsync(String billTitle, Integer billTotalFee, String billNum,
                                   Map<String, String> optional, BCCallback callback) {
        fail(callback);
    }

    public void reqWXPaymentAsync(String billTitle, Integer billTotalFee, String billNum,
                                  Map<String, String> optional, BCCallback callback) {
        fail(callback);
    }

    private static void fail(final BCCallback callback) {
        if (callback == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.done(new BCPayResult("FAIL", -1, "PAY_SERVICE_NOT_AVAILABLE",
                        "本应用未接入支付服务，订单未支付"));
            }
        }, "BCPay").start();
    }
}
