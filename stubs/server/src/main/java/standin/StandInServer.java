/*
 * Stand-in for the app's backend, written for this project from the app's callers and parsers
 * (the request classes of the app and what their parsers read). JDK HTTP server + org.json.
 *
 * Transport: POST form-urlencoded or multipart to /api/<Controller>/<Action>; replies are
 * {"resultDict": {...}}; /api/Login answers bare OAuth2 JSON; "Authorization: Bearer <token>";
 * a missing or unknown token on an endpoint that needs one gives HTTP 401. Uploaded images are
 * served back by GET /files/<id>_s1.jpg (also _s2, or without a suffix).
 *
 * Settings (system properties): standin.host (127.0.0.1), standin.port (8080), standin.seed
 * (default: the bundled seed file standin/seed.json).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONException;
import org.json.JSONObject;

import standin.controllers.*;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes each HTTP request by its path: /files/ serves photo bytes, /web/ serves seed HTML,
 * /api/Login goes to OAuth, and /api/<Controller>/<Action> is looked up case-insensitively among
 * the registered controllers, checked against that action's auth mode and answered as
 * {"resultDict": ...}. Request handling touches the store only inside synchronized(store), so the
 * four worker threads take turns on it.
 */
public class StandInServer {

    public static final String SEED_PATH = "stubs/server/src/main/resources/standin/seed.json";

    public final Store store = new Store();
    public final Views views;
    private final Map<String, Controller> mControllers = new HashMap<>();
    private final String mHost;
    private HttpServer mServer;
    private ExecutorService mExecutor;

    private StandInServer(String host) {
        mHost = host;
        views = new Views(this);
        for (Controller c : new Controller[]{
                new AccountController(this), new GeneralController(this), new DeviceController(this),
                new MemberController(this), new ManageController(this), new BrowseRecordController(this),
                new BookMarkController(this), new BlogController(this), new BlogLikeController(this),
                new BlogReplyController(this), new ChatController(this), new ContactInfoController(this),
                new DatingController(this), new PhotoController(this), new PhotoVerificationController(this),
                new PhoneVerificationController(this), new PaymentController(this), new StripeController(this),
                new GooglePlayController(this), new AndroidCampaignController(this),
                new AppStoreCommentController(this), new NotificationAccessLogController(this),
                new YesNoController(this), new QuestionnaireController(this), new UserBCChatController(this),
                new ReportUserController(this), new WebPromptController(this), new UserCommentController(this)}) {
            register(c);
        }
    }

    /** Adds (or replaces) a controller; its name is the URL segment after /api/. */
    public void register(Controller c) {
        mControllers.put(c.name().toLowerCase(), c);
    }

    /**
     * Starts a stand-in. port 0 picks a free port. seedOrNull: the seed file; null reads
     * stubs/server/src/main/resources/standin/seed.json relative to the working directory, then
     * the classpath resource standin/seed.json.
     */
    public static StandInServer start(String host, int port, File seedOrNull) throws IOException {
        StandInServer s = new StandInServer(host);
        s.mServer = HttpServer.create(new InetSocketAddress(host, port), 50);
        s.mServer.createContext("/", s::handle);
        s.mExecutor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        s.mServer.setExecutor(s.mExecutor);
        // The seed is loaded before mServer.start, so no request can see an empty store.
        try {
            Seed.load(s, readSeed(seedOrNull));
        } catch (Exception e) {
            throw new IOException("cannot read the seed file: " + e, e);
        }
        s.mServer.start();
        System.out.println("[standin] listening on " + s.baseUrl());
        return s;
    }

    private static String readSeed(File seed) throws IOException {
        if (seed != null) return Files.readString(seed.toPath(), StandardCharsets.UTF_8);
        File f = new File(SEED_PATH);
        if (f.isFile()) return Files.readString(f.toPath(), StandardCharsets.UTF_8);
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/seed.json")) {
            if (in == null) throw new IOException("seed file not found: " + SEED_PATH);
            return new String(Req.readAll(in), StandardCharsets.UTF_8);
        }
    }

    public int port() { return mServer.getAddress().getPort(); }

    public String baseUrl() { return "http://" + mHost + ":" + port(); }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        String host = System.getProperty("standin.host", "127.0.0.1");
        int port = Integer.parseInt(System.getProperty("standin.port", "8080"));
        String seed = System.getProperty("standin.seed", "");
        File seedFile = seed.isEmpty() ? null : new File(seed);
        start(host, port, seedFile);
    }

    // ---- dispatch ------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            if (path.startsWith("/web/")) {
                serveWebPrompt(ex, path.substring("/web/".length()));
                return;
            }
            if (path.equalsIgnoreCase("/api/Login")) {
                Req r = readRequest(ex, "Login", "");
                synchronized (store) {
                    Object[] reply = OAuth.login(store, r);
                    send(ex, (Integer) reply[0], (JSONObject) reply[1]);
                }
                return;
            }
            String[] seg = path.split("/");
            // "", "api", Controller, Action
            Controller c = seg.length == 4 && seg[1].equalsIgnoreCase("api") ? mControllers.get(seg[2].toLowerCase()) : null;
            Controller.Action action = c == null ? null : c.mActions.get(seg[3].toLowerCase());
            if (action == null) {
                JSONObject body = new JSONObject();
                body.put("Message", "No HTTP resource was found that matches the request URI '" + path + "'.");
                send(ex, 404, body);
                System.out.println("[standin] 404 " + path);
                return;
            }
            Req r = readRequest(ex, c.name(), seg[3]);
            Controller.Auth auth = c.mAuth.get(seg[3].toLowerCase());
            synchronized (store) {
                String header = ex.getRequestHeaders().getFirst("Authorization");
                // An action marked NONE still resolves a token when a header is sent, but a bad
                // token is ignored; OPTIONAL rejects only a non-blank header that maps to no
                // member, and REQUIRED rejects any request without a member.
                if (auth != Controller.Auth.NONE || header != null) {
                    Store.Token t = OAuth.tokenOf(store, header);
                    boolean present = header != null && !header.trim().isEmpty();
                    if (t != null) {
                        r.token = t;
                        r.me = store.member(t.memberPkey);
                    }
                    boolean unauthorised = (auth == Controller.Auth.REQUIRED && r.me == null)
                            || (auth == Controller.Auth.OPTIONAL && present && r.me == null);
                    if (unauthorised) {
                        JSONObject body = new JSONObject();
                        body.put("Message", "Authorization has been denied for this request.");
                        send(ex, 401, body);
                        System.out.println("[standin] 401 " + path);
                        return;
                    }
                }
                JSONObject rd = action.run(r);
                JSONObject body = new JSONObject();
                body.put("resultDict", rd);
                System.out.println("[standin] " + path + " " + r.params.keySet() + " -> result " + rd.opt("result"));
                send(ex, 200, body);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            byte[] b = ("{\"Message\":\"An error has occurred.\",\"ExceptionMessage\":" + JSONObject.quote(String.valueOf(t)) + "}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(500, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        } finally {
            ex.close();
        }
    }

    private Req readRequest(HttpExchange ex, String controller, String action) throws IOException, JSONException {
        Req r = new Req(controller, action);
        r.parseUrlEncoded(ex.getRequestURI().getRawQuery());
        byte[] body = Req.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            int i = type.indexOf("boundary=");
            if (i >= 0) {
                String b = type.substring(i + 9).trim();
                int semi = b.indexOf(';');
                if (semi >= 0) b = b.substring(0, semi);
                if (b.startsWith("\"") && b.endsWith("\"")) b = b.substring(1, b.length() - 1);
                r.parseMultipart(body, b);
            }
        } else if (type != null && type.toLowerCase().contains("json")) {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{")) {
                JSONObject o = new JSONObject(s);
                for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                    String k = it.next();
                    r.params.put(k, String.valueOf(o.opt(k)));
                }
            }
        } else {
            r.parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        String id = name;
        int dot = id.indexOf('.');
        if (dot >= 0) id = id.substring(0, dot);
        // A name such as "abc_s1.jpg" becomes the id "abc": everything from the first dot is
        // dropped, then a trailing "_s" with its digits.
        id = id.replaceAll("_s\\d+$", "");
        byte[] bytes;
        synchronized (store) {
            Store.Photo p = store.photos.get(id);
            bytes = p == null ? null : Seed.photoBytes(p);
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The html of a data.webPrompts entry, by webpromptID. */
    private void serveWebPrompt(HttpExchange ex, String id) throws IOException, JSONException {
        String html = null;
        synchronized (store) {
            org.json.JSONArray list = store.data.optJSONArray("webPrompts");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject p = list.getJSONObject(i);
                // The last matching entry that has html wins, because the loop does not stop at a
                // match.
                if (String.valueOf(p.optInt("webpromptID")).equals(id) && p.has("html")) html = p.getString("html");
            }
        }
        if (html == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        byte[] b = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static void send(HttpExchange ex, int status, JSONObject body) throws IOException {
        byte[] b = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
