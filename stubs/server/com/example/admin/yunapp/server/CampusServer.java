/*
 * Stand-in for the campus backend that ServiceConstants.NETWORK names: a small HTTP server (the JDK's
 * com.sun.net.httpserver + Gson) on 127.0.0.1 and a free port. It reads fields from the query, an
 * urlencoded or multipart body and the Token header, answers v1/* with the envelope
 * {"status","message","data"} (1 ok, 0 failure, 9 token missing or unknown), and serves the pages
 * and images whose addresses it hands out. No SMS can be sent: issued codes are logged and kept
 * (lastCode). State lives in Store, seeded afresh from seed.json at every start().
 */
package com.example.admin.yunapp.server;

import com.example.admin.yunapp.network.ServiceConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CampusServer {

    /** One request: path without leading slash, slashes collapsed, lower case. */
    static class Req {
        String path, fileName;
        byte[] file;
        Headers headers;
        final Map<String, String> fields = new HashMap<>();

        String f(String key) {
            String v = fields.get(key);
            return v == null ? "" : v;
        }

        String header(String key) {
            return headers.getFirst(key);
        }
    }

    static class Reply {
        int status;
        String message;
        Object data;

        Reply(int status, String message, Object data) {
            this.status = status;
            this.message = message;
            this.data = data;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store = new Store();
    private final Api api = new Api(store);
    private HttpServer http;
    private ExecutorService pool;

    /** Starts on 127.0.0.1 and a free port with fresh seed state, and points the app at it. */
    public static CampusServer start() {
        CampusServer s = new CampusServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "campus-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.store.reset("http://127.0.0.1:" + s.http.getAddress().getPort() + "/");
        s.http.start();
        ServiceConstants.NETWORK = s.base();
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** "http://127.0.0.1:<port>/" */
    public String base() {
        return store.base;
    }

    /** Back to the seed state (all tokens, codes, records and uploads dropped). */
    public void reset() {
        synchronized (store) {
            store.reset(store.base);
        }
    }

    // ---- state for tests ----

    /** The last SMS code issued for the phone (kept after use), or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCodes.get(phone);
        }
    }

    /** A login token for the user with that phone, as v1/signin would give (no SMS step). */
    public String login(String phone) {
        synchronized (store) {
            return store.login(store.userByPhone(phone));
        }
    }

    public Store.User user(String phone) {
        synchronized (store) {
            return store.userByPhone(phone);
        }
    }

    public List<Store.Memo> memos(String phone) {
        synchronized (store) {
            List<Store.Memo> list = new ArrayList<>();
            for (Store.Memo m : store.memos) {
                if (m.userId.equals(store.userByPhone(phone).ID)) list.add(m);
            }
            return list;
        }
    }

    /** The user's notices, newest first. */
    public List<Store.Notice> notices(String phone) {
        synchronized (store) {
            List<Store.Notice> list = new ArrayList<>();
            for (Store.Notice n : store.notices) {
                if (n.userId.equals(store.userByPhone(phone).ID)) list.add(n);
            }
            return list;
        }
    }

    public List<Store.CheckIn> checkIns(String phone) {
        synchronized (store) {
            List<Store.CheckIn> list = new ArrayList<>();
            for (Store.CheckIn c : store.checkIns) {
                if (c.userId.equals(store.userByPhone(phone).ID)) list.add(c);
            }
            return list;
        }
    }

    /** All class-swap applications, newest first. */
    public List<Store.Application> applications() {
        synchronized (store) {
            return new ArrayList<>(store.applications);
        }
    }

    public List<Store.Group> groups() {
        synchronized (store) {
            return new ArrayList<>(store.groups);
        }
    }

    public List<Store.LoginLog> loginLog() {
        synchronized (store) {
            return new ArrayList<>(store.loginLog);
        }
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            synchronized (store) {
                if (r.path.startsWith("v1/")) {
                    Reply reply = api.call(r);
                    Map<String, Object> body = Store.m("status", reply.status, "message", reply.message);
                    if (reply.data != null) body.put("data", reply.data);
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                byte[] file = store.files.get(r.path);
                InputStream image = r.path.matches("img/[a-z0-9_-]+\\.png")
                        ? Store.class.getResourceAsStream(r.path.substring(4)) : null;
                if (file == null && image != null) file = read(image);
                if (file != null) {
                    send(ex, 200, r.path.endsWith(".png") ? "image/png" : "image/jpeg", file);
                    return;
                }
                String page = api.page(r);
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "<html><body>页面不存在</body></html>" : page).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        // The raw target: URI.getPath() would read "//v1/x" as host "v1" and path "/x".
        String[] target = ex.getRequestURI().toString().split("\\?", 2);
        String p = URLDecoder.decode(target[0], "UTF-8").replaceAll("/+", "/").toLowerCase(Locale.ROOT);
        r.path = p.replaceAll("^/|/$", "");
        r.headers = ex.getRequestHeaders();
        form(target.length > 1 ? target[1] : null, r);
        byte[] body = read(ex.getRequestBody());
        String type = r.headers.getFirst("Content-Type") == null ? "" : r.headers.getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            multipart(body, boundary.group(1), r);
        } else {
            form(new String(body, StandardCharsets.UTF_8), r);
        }
        return r;
    }

    private static void form(String encoded, Req r) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            r.fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // past the delimiter and its CRLF ("--" ends the body)
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) return;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + blank.length, next - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                r.file = content;
                r.fileName = fileName;
            } else if (name != null) {
                r.fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
