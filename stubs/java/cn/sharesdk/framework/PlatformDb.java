// Stand-in for ShareSDK (cn.sharesdk.framework): the signed-in user of a stand-in Platform; every value is made
// from the platform's name (e.g. QQ: id "QQ_user", name "QQ用户", icon http://img.example:1015/sharesdk/QQ.png).
package cn.sharesdk.framework;

public class PlatformDb {

    private final String name;

    PlatformDb(String name) {
        this.name = name;
    }

    public String getUserId() {
        return name + "_user";
    }

    public String getUserName() {
        return name + "用户";
    }

    public String getUserIcon() {
        return "http://img.example:1015/sharesdk/" + name + ".png";
    }

    public String getToken() {
        return name + "_token";
    }

    public String getUserGender() {
        return "m";
    }
}
