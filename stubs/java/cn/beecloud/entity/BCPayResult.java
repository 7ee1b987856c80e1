// Stand-in for BeeCloud (cn.beecloud.entity): the outcome of a payment request; result is one of "SUCCESS",
// "CANCEL", "FAIL", "UNKNOWN" (the stand-in BCPay only ever gives "FAIL").
package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

public class BCPayResult implements BCResult {

    private final String result;
    private final Integer errCode;
    private final String errMsg;
    private final String detailInfo;

    public BCPayResult(String result, Integer errCode, String errMsg, String detailInfo) {
        this.result = result;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.detailInfo = detailInfo;
    }

    public String getResult() {
        return result;
    }

    public Integer getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    /** 服务端的账单 id；这里从不下单，总是 null */
    public String getId() {
        return null;
    }
}
