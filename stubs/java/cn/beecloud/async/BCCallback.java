// Stand-in for BeeCloud (cn.beecloud.async): callback of a payment request, called off the UI thread.
package cn.beecloud.async;

public interface BCCallback {

    void done(BCResult result);
}
