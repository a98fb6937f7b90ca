/*
 * Stand-in for the app's backend, for tests and local runs: the HTTP plumbing of the stub server.
 * Request parsing (query, form-urlencoded and multipart bodies, `_method` override, Bearer token),
 * routing by method and path pattern, cursor paging, and the errors a handler throws.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one Req per exchange by reading the whole body once and merging the query string first
 * and then the body into params, so a body field replaces a query field of the same name; get then
 * prefers a path parameter over both. Router.dispatch splits "METHOD path" on spaces and slashes
 * and compares it only with patterns of the same segment count, binding each {name} segment into
 * pathParams. The first pattern that matches on both path and method wins. A path that matches
 * only under another method gives 400, and no match at all gives 404. page slices the list from
 * current, at least one item per page, and writes the cursor values as strings.
 */
final class Http {
    private Http() {}

    /** A refusal: `status.code` in the envelope; 400/401/403/404/500 also become the HTTP status. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    static ApiError refuse(String message) { return new ApiError(422, message); }

    /** An uploaded multipart file. */
    static final class Upload {
        final String fileName, contentType;
        final byte[] bytes;
        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName; this.contentType = contentType; this.bytes = bytes;
        }
    }

    /** One parsed request. `params` holds query and body fields (body wins). */
    static final class Req {
        String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> pathParams = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        final String token;
        Store.User user;
        String issuedToken;

        Req(HttpExchange ex, String path) throws IOException {
            this.method = ex.getRequestMethod().toUpperCase();
            this.path = path;
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, params, files);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            if ("POST".equals(method) && params.containsKey("_method")) {
                method = params.get("_method").toUpperCase();
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String t = null;
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) t = auth.substring(7).trim();
            token = t == null || t.isEmpty() ? null : t;
        }

        String get(String key) {
            String v = pathParams.get(key);
            return v != null ? v : params.get(key);
        }

        String opt(String key, String def) {
            String v = get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        int intParam(String key, int def) {
            try { return Integer.parseInt(get(key).trim()); } catch (RuntimeException e) { return def; }
        }

        boolean flag(String key) {
            String v = get(key);
            return v != null && (v.equals("1") || v.equalsIgnoreCase("true"));
        }

        /** A required non-blank field; a missing one is a validation refusal naming it. */
        String need(String key, String label) {
            String v = get(key);
            if (v == null || v.trim().isEmpty()) throw refuse(label + " is required");
            return v.trim();
        }

        /** The signed-in user, or 401 (the app then ends the session). */
        Store.User auth() {
            if (user == null) throw new ApiError(401, "Please log in first");
            return user;
        }
    }

    interface Handler { Object handle(Req r); }

    /** Routes in registration order; fixed paths are registered before parameterised ones. */
    static final class Router {
        private final List<String[]> patterns = new ArrayList<>();
        private final List<Handler> handlers = new ArrayList<>();

        Router on(String method, String pattern, Handler h) {
            patterns.add((method + " " + pattern).split("[ /]"));
            handlers.add(h);
            return this;
        }

        Object dispatch(Req r) {
            String[] segs = (r.method + " " + r.path).split("[ /]");
            boolean pathKnown = false;
            for (int i = 0; i < patterns.size(); i++) {
                String[] p = patterns.get(i);
                if (p.length != segs.length) continue;
                Map<String, String> vars = new HashMap<>();
                boolean ok = true;
                for (int k = 1; k < p.length && ok; k++) {
                    if (p[k].startsWith("{")) vars.put(p[k].substring(1, p[k].length() - 1), segs[k]);
                    else ok = p[k].equals(segs[k]);
                }
                if (!ok) continue;
                pathKnown = true;
                if (!p[0].equals(segs[0])) continue;
                r.pathParams.putAll(vars);
                return handlers.get(i).handle(r);
            }
            throw new ApiError(pathKnown ? 400 : 404, pathKnown ? "Method not allowed" : "Not found: " + r.path);
        }
    }

    /** A page of a list reply: `data` array plus `meta.more` and `meta.cursor`. */
    static final class Page {
        final JsonArray items;
        final boolean more;
        final JsonObject cursor;
        Page(JsonArray items, boolean more, JsonObject cursor) {
            this.items = items; this.more = more; this.cursor = cursor;
        }
    }

    /**
     * Offset paging as the app's CollectionCursor drives it: the first page sends `count` only;
     * the next one sends `current` = the previous reply's `cursor.next`.
     */
    static Page page(Req r, List<? extends JsonElement> all, int defCount) {
        int count = Math.max(1, r.intParam("count", defCount));
        int start = Math.max(0, Math.min(all.size(), r.intParam("current", 0)));
        int end = Math.min(all.size(), start + count);
        JsonArray items = new JsonArray();
        for (JsonElement e : all.subList(start, end)) items.add(e);
        boolean more = end < all.size();
        JsonObject cursor = new JsonObject();
        cursor.addProperty("previous", start > 0 ? String.valueOf(Math.max(0, start - count)) : null);
        cursor.addProperty("current", String.valueOf(start));
        cursor.addProperty("next", more ? String.valueOf(end) : null);
        cursor.addProperty("count", count);
        return new Page(items, more, cursor);
    }

    static Page whole(List<? extends JsonElement> all) {
        JsonArray items = new JsonArray();
        all.forEach(items::add);
        return new Page(items, false, null);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> fields, Map<String, Upload> files) {
        int b = type.indexOf("boundary=");
        if (b < 0) throw new ApiError(400, "Multipart body without boundary");
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int partStart = pos + delim.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') break;
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, partStart);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, partStart, headEnd - partStart, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = Math.max(dataStart, next - 2);
            String name = headerParam(head, "name"), fileName = headerParam(head, "filename");
            String partType = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim();
            }
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
            if (name != null) {
                if (fileName != null) files.put(name, new Upload(fileName, partType, data));
                else fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
