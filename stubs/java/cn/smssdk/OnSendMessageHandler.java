// Stand-in for SMSSDK (cn.smssdk): asked before a verification code is sent; true stops the sending.
package cn.smssdk;

public interface OnSendMessageHandler {

    boolean onSendMessage(String country, String phone);
}
