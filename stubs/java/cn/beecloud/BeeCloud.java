// Stand-in for BeeCloud (cn.beecloud): no billing service here; the settings are accepted and change nothing
// (BCPay always answers unpaid).
package cn.beecloud;

public class BeeCloud {

    public static void setSandbox(boolean sandbox) {
    }

    public static void setAppIdAndSecret(String appId, String appSecret) {
    }
}
