package com.example.administrator.mybeike.user;

import android.app.Activity;
import android.content.Intent;

import com.example.administrator.mybeike.AppTest;
import com.example.administrator.mybeike.activity.SetingUearActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Base of the user-centre job tests: user A logged in, screens reached by clicking their real starters. */
public abstract class UserTest extends AppTest {

    /** the user centre as MainActivity's img_user opens it (no extras) */
    protected static SetingUearActivity userCentre() throws Exception {
        loginAsA();
        return Robolectric.buildActivity(SetingUearActivity.class, new Intent(context(), SetingUearActivity.class)).setup().get();
    }

    /** clicks the view and starts the screen that click opened, with the starter's intent */
    protected static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        return started(from, screen);
    }

    /** the screen the activity has just started, built from that intent */
    protected static <T extends Activity> T started(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** hands the finished child's result to the parent that started it for a result */
    protected static void giveResult(Activity parent, Activity child) {
        ShadowActivity.IntentForResult asked = shadowOf(parent).getNextStartedActivityForResult();
        assertNotNull(asked);
        shadowOf(parent).receiveResult(asked.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** user A's rows of a server table */
    protected static List<JsonObject> mine(String table) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (BackendServer.store()) {
            for (JsonObject r : BackendServer.store().table(table)) {
                if (r.get("user_id").getAsLong() == 1) rows.add(r);
            }
        }
        return rows;
    }

    protected static JsonObject userA() {
        return BackendServer.store().find("users", 1);
    }
}
