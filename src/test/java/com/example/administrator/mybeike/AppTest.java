package com.example.administrator.mybeike;

import android.Manifest;
import android.content.Context;
import android.os.Looper;

import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.idutils.PiFuString;
import com.example.administrator.mybeike.Utils.idutils.SharePreencePiFu;
import com.example.administrator.mybeike.db.SqlHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;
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
}
