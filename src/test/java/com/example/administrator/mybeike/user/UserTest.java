package com.example.administrator.mybeike.user;

import android.app.Activity;
import android.content.Intent;

import com.example.administrator.mybeike.AppTest;
import com.example.administrator.mybeike.activity.SetingUearActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Base of the user-centre job tests: user A logged in, screens reached by clicking their real starters. */
public abstract class UserTest extends AppTest {

    /** each screen's controller, to run its lifecycle as the screens above it come and go */
    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /** builds and shows a screen from the intent that starts it */
    protected static <T extends Activity> T show(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.put(controller.get(), controller);
        return controller.get();
    }

    /** the user centre as MainActivity's img_user opens it (no extras) */
    protected static SetingUearActivity userCentre() throws Exception {
        loginAsA();
        screens.clear();
        return show(SetingUearActivity.class, new Intent(context(), SetingUearActivity.class));
    }

    /** clicks the view and starts the screen that click opened, with the starter's intent */
    protected static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        return started(from, screen);
    }

    /** the screen the activity has just started, built from that intent; the starter goes to the background */
    protected static <T extends Activity> T started(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (screens.containsKey(from)) screens.get(from).pause().stop();
        return show(screen, intent);
    }

    /** hands the finished child's result to the parent that started it for a result, as it comes back to the front */
    protected static void giveResult(Activity parent, Activity child) {
        ShadowActivity.IntentForResult asked = shadowOf(parent).getNextStartedActivityForResult();
        assertNotNull(asked);
        ActivityController<?> controller = screens.get(parent);
        if (controller != null) controller.restart();
        shadowOf(parent).receiveResult(asked.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        if (controller != null) controller.resume();
    }

    /** the screen comes back to the front after the one it started (without a result) closed */
    protected static void backTo(Activity parent) {
        screens.get(parent).restart().resume();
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
