// Stand-in for BeeCloud (cn.beecloud.async): what a BCCallback receives (a BCPayResult for payments).
package cn.beecloud.async;

public interface BCResult {
}
