/*
 * Stand-in for the app's backend (com.zalbetec.comics), for tests and local runs. Not the real
 * service: a small JDK HttpServer on 127.0.0.1 that serves the endpoints of
 * the app's API with behaviour over its own state (Store, seeded from
 * /stubserver/seed.json on the classpath).
 *
 *   http://127.0.0.1:PORT/api/            main REST base URL (Retrofit base, ends with "/"), replies
 *                                         in the {status, meta, data} envelope, also nested under "c"
 *   http://127.0.0.1:PORT/config/         second base URL: services.json (plain ServerStatus)
 *   http://127.0.0.1:PORT/images/K/N.png  plain one-colour placeholder PNGs, and uploaded avatars
 *   http://127.0.0.1:PORT/1/indexes/...   search over the same comics (see SearchApi)
 *   http://127.0.0.1:PORT/share/...       the share_url targets (plain text title)
 *   https://127.0.0.1:PORT2/1/indexes/... the same search over HTTPS on a second port (searchHost()):
 *                                         Algolia's client only speaks https; the certificate is the
 *                                         self-signed one in search-tls.p12 (tls() trusts it)
 *
 * Start: java -cp <classes>:<resources>:<gson jar> stubserver.StubServer [port]   (default 8080)
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService pool;
    private final String root;
    private final Http.Router router = new Http.Router();
    final Store store;
    boolean verbose;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(root);
        AccountApi.register(router, store);
        CatalogApi.register(router, store);
        ChapterApi.register(router, store);
        ChallengeApi.register(router, store);
        PointsApi.register(router, store);
        http.createContext("/api/", this::api);
        http.createContext("/config/", this::config);
        http.createContext("/images/", ex -> Placeholders.serve(ex, store));
        http.createContext("/1/indexes/", ex -> SearchApi.serve(ex, store));
        http.createContext("/share/", this::share);
        http.createContext("/", ex -> send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)));
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port == 0 ? 0 : port + 1), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/1/indexes/", ex -> SearchApi.serve(ex, store));
        https.createContext("/", ex -> send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)));
        https.setExecutor(pool);
        https.start();
    }

    /** TLS with the stub's self-signed certificate (127.0.0.1, localhost), as key and as the one trusted certificate. */
    public static SSLContext tls() {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/search-tls.p12")) {
            char[] password = "stubserver".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            return context;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The app's main REST base URL. */
    public String baseUrl() { return root + "api/"; }

    /** The base URL of services.json. */
    public String configBaseUrl() { return root + "config/"; }

    /** The search host (host:port, no scheme) for an Algolia client; it answers over HTTPS. */
    public String searchHost() { return "127.0.0.1:" + https.getAddress().getPort(); }

    /** The last e-mail verification code issued to this address (the real service mails it). */
    public String verificationCode(String email) {
        synchronized (store) {
            Store.User u = store.byEmail(email);
            return u == null ? null : u.verifyCode;
        }
    }

    /** Test hook: sets one value of services.json (e.g. popup_count, vcode_android, server_maintenance). */
    public void setService(String key, Object value) {
        synchronized (store) {
            store.seed.services.add(key, new com.google.gson.Gson().toJsonTree(value));
        }
    }

    /** Test hook: the read logs received so far (POST comics/log), as JSON objects. */
    public String readLogs() {
        synchronized (store) {
            return store.readLogs.toString();
        }
    }

    /** The chapter reports received so far, as a JSON array. */
    public String reports() {
        synchronized (store) {
            return store.reports.toString();
        }
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.verbose = true;
        System.out.println("Stub backend (stand-in for the app's server) listening");
        System.out.println("  API base URL:    " + s.baseUrl());
        System.out.println("  config base URL: " + s.configBaseUrl());
        System.out.println("  search:          " + s.root + "1/indexes/{comics_en|comics_id}/query");
        System.out.println("  search host:     " + s.searchHost() + " (https)");
    }

    private void api(HttpExchange ex) throws IOException {
        String path = Http.decode(ex.getRequestURI().getRawPath().substring("/api/".length()));
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        int code = 200;
        String message = "OK";
        JsonElement data = JsonNull.INSTANCE;
        JsonObject meta = new JsonObject();
        Http.Req r = new Http.Req(ex, path);
        synchronized (store) {
            meta.addProperty("timestamp", store.version);
            try {
                // While services.json says so, every call is refused with code 7 (the app's maintenance state).
                if (store.seed.services.get("server_maintenance").getAsBoolean()) throw new Http.ApiError(7, "Server under maintenance");
                if (r.token != null) {
                    Integer id = store.tokens.get(r.token);
                    // A stale token is refused everywhere but on the ways into an account.
                    String call = r.method + " " + path;
                    boolean entry = call.equals("POST login") || call.equals("POST users")
                            || call.equals("POST users/reset-password") || call.equals("GET referral/check");
                    if (id == null && !entry) throw new Http.ApiError(401, "Your session has expired, please log in again");
                    r.user = id == null ? null : store.users.get(id);
                }
                Object out = router.dispatch(r);
                if (!r.method.equals("GET")) store.touch();
                if (out instanceof Http.Page) {
                    Http.Page p = (Http.Page) out;
                    data = p.items;
                    meta.addProperty("more", p.more);
                    meta.add("cursor", p.cursor);
                } else if (out instanceof JsonElement) {
                    data = (JsonElement) out;
                }
                String token = r.issuedToken != null ? r.issuedToken
                        : r.token != null && store.tokens.containsKey(r.token) ? r.token : null;
                if (token != null) meta.addProperty("token", token);
                meta.addProperty("is_premium", r.user != null && r.user.premium());
                meta.addProperty("timestamp", store.version);
            } catch (Http.ApiError e) {
                code = e.code;
                message = e.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                message = "Internal Error: " + e;
            }
        }
        meta.addProperty("server_time", Store.now());
        JsonObject status = new JsonObject();
        status.addProperty("error", code != 200);
        status.addProperty("code", code);
        status.addProperty("message", message);
        JsonObject env = new JsonObject();
        env.add("status", status);
        env.add("meta", meta);
        env.add("data", data);
        JsonObject body = env.deepCopy();
        body.add("c", env);
        int httpCode = code == 400 || code == 401 || code == 403 || code == 404 || code == 500 ? code : 200;
        if (verbose) System.out.println(ex.getRequestMethod() + " /api/" + path + " -> " + code + (code == 200 ? "" : " " + message));
        send(ex, httpCode, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void config(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.equals("/config/services.json") || !ex.getRequestMethod().equals("GET")) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String body;
        synchronized (store) {
            body = store.seed.services.toString();
        }
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private void share(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().substring("/share/".length()).split("/");
        Store.Comic c;
        synchronized (store) {
            c = store.comics.get(parts[0]);
        }
        if (c == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "text/plain; charset=utf-8", c.title.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
