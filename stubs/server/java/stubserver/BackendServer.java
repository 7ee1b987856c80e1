// Stand-in for the app's REST backend (the ~20 placeholder hosts on port 1015): the server itself, 127.0.0.1:1015.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's REST backend (the ~20 placeholder hosts on port 1015, which stubs/hosts points at this
 * machine): a small working server on 127.0.0.1:1015 written from what the app sends and reads
 * (the backend contract, API.md). Records live in memory ({@link Store}), seeded from stubs/server/seed.json; requests are
 * answered by {@link Router}; files are served under /uploads.
 *
 * <p>In-process: {@link #ensureStarted()} (once per JVM), {@link #store()}, {@link #reset()} (back to the seed),
 * {@link #verificationCode(String)}. Alone: {@code mvn -q test-compile exec:java -Dexec.mainClass=stubserver.BackendServer
 * -Dexec.classpathScope=test}. The folder is stubs/server under the working directory, or -Dstubserver.dir.
 *
 * <p>Seeded accounts (mobile / password / access-token), the same in seed.json's "_about":
 * <ul>
 * <li>user 1 "A": 13800000001 / 123456 / tokenA-0000000000000001; site_id 3, follows sites 3 and 5; 2 addresses
 * (1 default), a qq third-account (unique_id qqA0001), 4 notices, topics 3, 9 and 21, orders 1-9 (type 1 in
 * status 2, 3, 4, 5; type 2 in 2, 3, 4, 5; order 9 unpaid), likes topics 20 and 22, goods 1, 3, 23 and 31.</li>
 * <li>user 2 "B": 13800000002 / 123456 / tokenB-0000000000000002; site_id 1 (no team yet), no follows.</li>
 * <li>users 3-8: 1380000000N / 123456 / tokenN-000000000000000N (e.g. token3-0000000000000003); 3-6 have is_push=1.</li>
 * </ul>
 * Sites: 1 = the app's own (categories 3 shop banner, 5 about, 6 app update, whose node title is "1.0"); team sites
 * 3 红狮队 and 4 海鹰队 (grade 3), 5 北极熊队 and 6 雪狼队 (grade 4), each with categories S*100+slot (sort = slot) and
 * the skin /uploads/skin/S.zip; 3 and 5 have the full node sets, 4 and 6 smaller ones. Topic 22 has 4 comments with 0-3 replies; topic 23 is the live match (type 2).
 */
public final class BackendServer {
    public static final int PORT = 1015;
    static final String FALLBACK_HOST = "t.api-server.example:" + PORT;
    private static HttpServer server;
    private static Store store;
    /** every request since the last reset, as "GET /api/web/v1/nodes?sid=3&cid=303" (path and query decoded) */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** exchanges taken and not yet answered */
    private static final AtomicInteger open = new AtomicInteger();

    private BackendServer() {
    }

    /** starts the server once per JVM on 127.0.0.1:1015; its threads are daemons, so it never keeps a JVM alive */
    public static synchronized void ensureStarted() {
        if (server != null) return;
        store();
        try {
            final HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
            s.createContext("/", BackendServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }));
            // the dispatcher thread inherits the daemon flag of the thread that calls start()
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stubserver: cannot listen on 127.0.0.1:" + PORT + " (already running?)", e);
        }
    }

    /** stops listening, as a backend that is down; the next {@link #ensureStarted()} listens again */
    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        System.out.println("[stubserver] listening on 127.0.0.1:" + PORT + " with the seed of " + dir().getAbsolutePath());
        Thread.sleep(Long.MAX_VALUE);
    }

    /** the in-memory records (loaded from the seed on first use) */
    public static synchronized Store store() {
        if (store == null) {
            store = new Store(dir());
            store.load();
        }
        return store;
    }

    /** puts every record and file back as the seed has them */
    public static void reset() {
        Store s = store();
        synchronized (s) {
            s.load();
        }
        requests.clear();
    }

    /** the code last sent to this mobile by send-verification-code (valid 10 minutes), or null */
    public static String verificationCode(String mobile) {
        Store s = store();
        synchronized (s) {
            return s.code(mobile);
        }
    }

    /** how many requests the server has taken and not yet answered */
    public static int inFlight() {
        return open.get();
    }

    static File dir() {
        return new File(System.getProperty("stubserver.dir", "stubs/server"));
    }

    static void handle(HttpExchange ex) {
        open.incrementAndGet();
        Router.Reply reply;
        try {
            URI uri = ex.getRequestURI();
            byte[] body = Store.readAll(ex.getRequestBody());
            String path = Router.decode(uri.getRawPath() == null ? "/" : uri.getRawPath()).replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String host = ex.getRequestHeaders().getFirst("Host");
            requests.add(ex.getRequestMethod() + " " + path + (uri.getRawQuery() == null ? "" : "?" + Router.decode(uri.getRawQuery())));
            if (path.startsWith("/uploads/")) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(path);
                }
                reply = file == null || !ex.getRequestMethod().equals("GET") ? Router.notFound() : new Router.Reply(200, type(path), file);
            } else {
                synchronized (store) {
                    reply = new Router(store, ex.getRequestMethod(), path, uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()),
                            uri.getRawQuery(), host == null || host.isEmpty() ? FALLBACK_HOST : host, ex.getRequestHeaders().getFirst("Content-Type"), body).route();
                }
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            reply = Router.json(500, Router.failure("server", "Internal Error"));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            OutputStream out = ex.getResponseBody();
            out.write(reply.body);
            out.close();
        } catch (IOException e) {
            // the client went away
        } finally {
            ex.close();
            open.decrementAndGet();
        }
    }

    static String type(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "zip": return "application/zip";
            case "apk": return "application/vnd.android.package-archive";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }
}
