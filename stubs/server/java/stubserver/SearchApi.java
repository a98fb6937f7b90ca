/*
 * Stand-in for the app's backend, for tests and local runs: the search that replaces Algolia,
 * over the same comics as the REST API. Not Algolia itself.
 *
 * Path (Algolia's own REST shape, so a client pointed at this host works, and so does a stand-in):
 *   POST /1/indexes/{index}/query   body {"params":"query=sky&page=0&hitsPerPage=10&highlightPreTag=<b>&..."}
 *                                   (or the same keys as JSON members)
 *   GET  /1/indexes/{index}?query=sky&page=0&hitsPerPage=10
 * {index}: comics_en (comics in English) or comics_id (Indonesian); another index gives 404.
 * Matching: case-insensitive substring of the title; empty query = every comic; tagFilters
 * containing "Popular" keeps the popular comics. Order: most read first.
 * Reply (HTTP 200, no envelope):
 *   {"hits":[{"objectID","alias","title","author","type","is_short","genre":[Genre],"image":{ComicImages},
 *             "_highlightResult":{"title":{"value","matchLevel","matchedWords"},"author":{...}}}],
 *    "nbHits","page","nbPages","hitsPerPage","query","params","processingTimeMS"}
 * Every hit carries all fields (attributesToRetrieve is ignored: the app needs alias and the rest).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import stubserver.Store.Comic;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * serve merges the URL query string and a JSON body into one map: the body's params string is
 * parsed as form fields, and its other members are stored as strings. It then checks the index and
 * the method and runs search while holding the Store's lock. search keeps released comics in the
 * index language, sorts them by trendingCount from highest to lowest, and returns the slice from
 * page × per up to (page + 1) × per.
 */
final class SearchApi {
    private SearchApi() {}

    static void serve(HttpExchange ex, Store s) throws IOException {
        String[] parts = ex.getRequestURI().getPath().substring("/1/indexes/".length()).split("/");
        String index = parts[0];
        Map<String, String> p = new HashMap<>();
        Http.parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = Http.readAll(ex.getRequestBody());
        if (body.length > 0) {
            try {
                JsonObject o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    if (e.getKey().equals("params")) Http.parseForm(e.getValue().getAsString(), p);
                    else p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } catch (RuntimeException e) {
                reply(ex, 400, error("Invalid JSON body", 400));
                return;
            }
        }
        String lang = index.equals("comics_en") ? "en" : index.equals("comics_id") ? "id" : null;
        boolean queryPath = parts.length == 1 ? ex.getRequestMethod().equals("GET")
                : parts.length == 2 && parts[1].equals("query") && ex.getRequestMethod().equals("POST");
        if (lang == null || !queryPath) {
            reply(ex, 404, error(lang == null ? "Index does not exist" : "Not found", 404));
            return;
        }
        JsonObject out;
        synchronized (s) {
            out = search(s, lang, p);
        }
        reply(ex, 200, out);
    }

    private static JsonObject search(Store s, String lang, Map<String, String> p) {
        String query = p.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        int page = Math.max(0, parse(p.get("page"), 0));
        int per = Math.max(1, parse(p.get("hitsPerPage"), 20));
        String pre = p.getOrDefault("highlightPreTag", "<em>"), post = p.getOrDefault("highlightPostTag", "</em>");
        boolean popular = p.getOrDefault("tagFilters", "").contains("Popular");
        List<Comic> found = s.comics.values().stream()
                .filter(c -> c.language.equals(lang) && c.releasedDaysAgo >= 0)
                .filter(c -> !popular || c.popular)
                .filter(c -> c.title.toLowerCase(Locale.ROOT).contains(query))
                .sorted(Comparator.comparingInt(c -> -c.trendingCount))
                .collect(Collectors.toList());
        JsonArray hits = new JsonArray();
        for (Comic c : found.subList(Math.min(found.size(), page * per), Math.min(found.size(), (page + 1) * per))) {
            JsonObject h = new JsonObject();
            h.addProperty("objectID", String.valueOf(c.id));
            h.addProperty("alias", c.alias);
            h.addProperty("title", c.title);
            h.addProperty("author", c.author);
            h.addProperty("type", c.type);
            h.addProperty("is_short", c.isShort);
            JsonArray genres = new JsonArray();
            for (String g : c.genres) genres.add(s.genre(s.findGenre(s.seed.genres, g), 0));
            h.add("genre", genres);
            h.add("image", s.images(c.alias));
            JsonObject hl = new JsonObject();
            hl.add("title", highlight(c.title, query, pre, post));
            hl.add("author", highlight(c.author, "", pre, post));
            h.add("_highlightResult", hl);
            hits.add(h);
        }
        JsonObject o = new JsonObject();
        o.add("hits", hits);
        o.addProperty("nbHits", found.size());
        o.addProperty("page", page);
        o.addProperty("nbPages", (found.size() + per - 1) / per);
        o.addProperty("hitsPerPage", per);
        // The query echoed here is the trimmed, lower-cased text, whereas Algolia echoes the query
        // as it was sent.
        o.addProperty("query", query);
        // Only query, page and hitsPerPage are rebuilt into this string, without URL encoding,
        // whereas Algolia echoes the full params it received.
        o.addProperty("params", "query=" + query + "&page=" + page + "&hitsPerPage=" + per);
        // This is a fixed value, while Algolia reports the time the search actually took.
        o.addProperty("processingTimeMS", 1);
        return o;
    }

    private static JsonObject highlight(String text, String query, String pre, String post) {
        JsonObject o = new JsonObject();
        int at = query.isEmpty() ? -1 : text.toLowerCase(Locale.ROOT).indexOf(query);
        o.addProperty("value", at < 0 ? text : text.substring(0, at) + pre + text.substring(at, at + query.length()) + post + text.substring(at + query.length()));
        o.addProperty("matchLevel", at < 0 ? "none" : "full");
        JsonArray words = new JsonArray();
        if (at >= 0) words.add(query);
        o.add("matchedWords", words);
        return o;
    }

    private static int parse(String v, int def) {
        try { return Integer.parseInt(v); } catch (RuntimeException e) { return def; }
    }

    private static JsonObject error(String message, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("status", status);
        return o;
    }

    private static void reply(HttpExchange ex, int code, JsonObject o) throws IOException {
        StubServer.send(ex, code, "application/json; charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }
}
