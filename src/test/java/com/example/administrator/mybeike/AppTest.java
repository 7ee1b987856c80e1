package com.example.administrator.mybeike;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.idutils.PiFuString;
import com.example.administrator.mybeike.Utils.idutils.SharePreencePiFu;
import com.example.administrator.mybeike.db.SqlHelper;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: the backend replacement runs in-process from its seed; the app's answers are waited for. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** user A of the seed (stubs/server/seed.json): id 1, team site 3 */
    protected static final String TOKEN_A = "tokenA-0000000000000001";
    protected static final String HOST = "http://api.example:1015/api/web/v1/";

    /** one SD card for the whole run, in this checkout (test runs of other checkouts must not share it): the app keeps the skin root in a static (PiFuString), as on a device */
    protected static final File SDCARD = new File("target", "mybeike-sdcard").getAbsoluteFile();

    @Before
    public void startBackend() {
        ShadowEnvironment.setExternalStorageDirectory(SDCARD.toPath());
        delete(new File(SDCARD, "beike"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BackendServer.ensureStarted();
        BackendServer.reset();
    }

    /**
     * lets what this test's screens started finish before the next test begins: runs the main looper, its clock with
     * real time, until the backend has nothing in flight and has heard nothing new for 300 ms
     */
    @After
    public void settle() throws Exception {
        waitUntil(new Callable<Boolean>() {
            int heard = -1;
            long quietSince;

            @Override
            public Boolean call() {
                long now = System.currentTimeMillis();
                if (BackendServer.inFlight() == 0 && BackendServer.requests.size() == heard) return now - quietSince >= 300;
                heard = BackendServer.requests.size();
                quietSince = now;
                return false;
            }
        });
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** runs the main looper, its clock with real time, until the condition holds: HTTP answers come from worker threads */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("the app did not get there in 15 s");
            Thread.sleep(20);
        }
    }

    /** runs the main looper, its clock with real time, for that many milliseconds */
    protected static void idle(long ms) throws Exception {
        final long t = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - t > ms);
    }

    /** stops the backend and answers every request in its place with this page (an error or sign-in page), counting them */
    protected static HttpServer pageInstead(int status, String html, AtomicInteger answered) throws Exception {
        BackendServer.stop();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", BackendServer.PORT), 0);
        server.createContext("/", ex -> {
            byte[] page = html.getBytes("UTF-8");
            ex.sendResponseHeaders(status, page.length);
            ex.getResponseBody().write(page);
            ex.close();
            answered.incrementAndGet();
        });
        server.start();
        return server;
    }

    private static NetworkInfo network;

    /** the phone without a network (true), or back on it */
    protected static void offline(boolean off) {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (off) network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(off ? null : network);
    }

    /** the body of a GET at the backend */
    protected static String get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        in.close();
        return out.toString("UTF-8");
    }

    /** what a login as user A with team 3 leaves behind: the user's values, the site's JSON row and the team's skin */
    protected static void loginAsA() throws Exception {
        Context c = context();
        MySharedPreference.AddUerInformation(c, "13800000001", TOKEN_A, 1, "A");
        new SqlHelper(c).SQLInsert(get(HOST + "sites/3?expand=categories,theme"));
        installSkin("3");
    }

    /** unpacks team site's skin zip from the backend into the skin root, as the app's download does, and picks it */
    protected static void installSkin(String site) throws Exception {
        ZipInputStream zip = new ZipInputStream(new URL("http://api.example:1015/uploads/skin/" + site + ".zip").openStream());
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            File f = new File(PiFuString.wenjianurl + e.getName());
            if (e.isDirectory()) {
                f.mkdirs();
                continue;
            }
            f.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(f);
            byte[] b = new byte[8192];
            for (int n; (n = zip.read(b)) > 0; ) out.write(b, 0, n);
            out.close();
        }
        zip.close();
        SharePreencePiFu.CreatePIFU(context(), site);
    }

    /** starts a screen as its starter does, with the intent the starter put */
    protected static <T extends Activity> T open(Intent started) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> c = (Class<T>) Class.forName(started.getComponent().getClassName());
        return Robolectric.buildActivity(c, started).setup().get();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** the next layout pass of the view's window, as the next frame draws it */
    protected static void layout(View v) {
        v.requestLayout();
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    /** the row view the list shows at an adapter position, laid out as on screen */
    protected static View row(AbsListView list, int position) {
        layout(list.getRootView());
        list.setSelection(position);
        layout(list.getRootView());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** a finger drag on a pull view: up (load more) at the bottom of its list, or down (refresh) at the top */
    protected static void pull(View pullView, View inner, boolean up) {
        if (inner instanceof ListView && up) {
            ListView list = (ListView) inner;
            list.setSelection(list.getCount() - 1);
        } else if (inner instanceof ListView) {
            // scrolled back as a finger does (setSelection would skip the pull list's unselectable header row)
            ListView list = (ListView) inner;
            for (int n = 0; n < 50 && list.canScrollList(-1); n++) {
                list.scrollListBy(-list.getHeight() / 2);
                layout(list.getRootView());
            }
        } else {
            inner.scrollTo(0, up ? 100000 : 0);
        }
        layout(pullView.getRootView());
        long t = SystemClock.uptimeMillis();
        float x = pullView.getWidth() / 2f, y = pullView.getHeight() / 2f, d = up ? -400 : 400;
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + d / 2, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + d, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + d, 0));
    }

    /** the server's records of a table, e.g. "orders" */
    protected static List<JsonObject> table(String name) {
        synchronized (BackendServer.store()) {
            return new ArrayList<>(BackendServer.store().table(name));
        }
    }

    protected static JsonObject record(String name, long id) {
        synchronized (BackendServer.store()) {
            return BackendServer.store().find(name, id);
        }
    }
}
