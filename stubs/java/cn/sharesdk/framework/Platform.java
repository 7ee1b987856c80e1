// Stand-in for ShareSDK (cn.sharesdk.framework): a sign-in platform that completes at once, on the calling
// thread: authorize() reports ACTION_AUTHORIZING, showUser(..) reports ACTION_USER_INFOR, both through
// onComplete, with a PlatformDb made from the platform's name. isValid() is true after either until
// removeAccount().
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean valid;

    Platform(String name) {
        db = new PlatformDb(name);
    }

    public boolean isValid() {
        return valid;
    }

    public void removeAccount() {
        valid = false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        valid = true;
        if (listener != null) {
            listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
        }
    }

    /** account 为 null 时取当前授权用户的资料 */
    public void showUser(String account) {
        valid = true;
        if (listener != null) {
            HashMap<String, Object> user = new HashMap<String, Object>();
            user.put("id", db.getUserId());
            user.put("nickname", db.getUserName());
            user.put("icon", db.getUserIcon());
            listener.onComplete(this, ACTION_USER_INFOR, user);
        }
    }

    public PlatformDb getDb() {
        return db;
    }
}
