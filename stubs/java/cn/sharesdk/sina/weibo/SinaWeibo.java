// Stand-in for ShareSDK (cn.sharesdk.sina.weibo): the name of the Sina Weibo stand-in platform.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
