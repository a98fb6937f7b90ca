/*
 * Stand-in for the app's backend, for tests and local runs: catalogue, home and comic endpoints:
 * banners, collections, comic lists (all/genre/day/Plus/early access,
 * editor's choice, coming soon, new releases, trending), genres and schedule, subscriptions,
 * read history, read log, comic detail, subscribe/unsubscribe.
 * Lists hold `type=comic` comics; a `language` parameter, else the signed-in user's device
 * language, narrows them to one language; `gender` keeps comics meant for all or that gender.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Http.Req;
import stubserver.Store.Comic;
import stubserver.Store.Genre;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.Http.refuse;

final class CatalogApi {
    private CatalogApi() {}

    static void register(Http.Router r, Store s) {
        r.on("GET", "banners", q -> banners(s, q))
         .on("GET", "collections", q -> collections(s, q))
         .on("GET", "comics", q -> comics(s, q))
         .on("GET", "comics/editor-choice", q -> list(s, q, listed(s, q).filter(c -> c.editorChoice), null, 10))
         .on("GET", "comics/coming-soon", q -> list(s, q, shelf(s, q).filter(c -> c.releasedDaysAgo < 0),
                 Comparator.comparingDouble(c -> -c.releasedDaysAgo), 10))
         .on("GET", "comics/new-release", q -> list(s, q, listed(s, q),
                 Comparator.comparingLong(c -> -s.ago(c.releasedDaysAgo)), 10))
         .on("GET", "comics/trending", q -> list(s, q, listed(s, q).filter(genreFilter(q.get("genre"))),
                 Comparator.comparingInt(c -> -c.trendingCount), 10))
         .on("GET", "comics/trending/genres", q -> genres(s, q, true))
         .on("GET", "comics/genres", q -> genres(s, q, false))
         .on("GET", "comics/schedule", q -> schedule(s, q))
         .on("GET", "comics/subscribe", q -> { User u = q.auth();
             return list(s, q, s.comics.values().stream().filter(c -> u.subscribed.contains(c.alias)), null, 10); })
         .on("GET", "comics/history", q -> { User u = q.auth(); Store.History h = u.history.get(q.need("alias_comic", "Comic"));
             return h == null ? null : s.readHistory(h); })
         .on("POST", "comics/history", q -> addHistory(s, q))
         .on("POST", "comics/log", q -> readLog(s, q))
         .on("GET", "comics/{comicAlias}", q -> s.comic(s.comic(q.get("comicAlias")), q.user))
         .on("POST", "comics/{comicAlias}/subscribe", q -> subscribe(s, q, true))
         .on("DELETE", "comics/{comicAlias}/subscribe", q -> subscribe(s, q, false));
    }

    /** Comics of the shelf: type comic, the asked language, the asked audience. */
    static Shelf shelf(Store s, Req q) {
        String lang = q.opt("language", q.user == null ? null : q.user.language);
        String gender = q.get("gender");
        return new Shelf(s.comics.values().stream()
                .filter(c -> c.type.equals("comic"))
                .filter(c -> lang == null || c.language.equals(lang))
                .filter(c -> gender == null || gender.isEmpty() || c.audience.equals("all") || c.audience.equals(gender))
                .collect(Collectors.toList()));
    }

    /** Released comics of the shelf. */
    static Shelf listed(Store s, Req q) {
        return shelf(s, q).filter(c -> c.releasedDaysAgo >= 0);
    }

    /** A small filterable list (java.util.stream.Stream can't be reused across lambdas). */
    static final class Shelf {
        final List<Comic> items;
        Shelf(List<Comic> items) { this.items = items; }
        Shelf filter(Predicate<Comic> p) { return new Shelf(items.stream().filter(p).collect(Collectors.toList())); }
    }

    static Predicate<Comic> genreFilter(String genre) {
        if (genre == null || genre.isEmpty()) return c -> true;
        if (genre.equals("premium")) return c -> c.isPremium;
        return c -> c.genres.contains(genre);
    }

    static Predicate<Comic> dayFilter(String day) {
        if (day == null || day.isEmpty()) return c -> true;
        if (day.equals("complete")) return c -> c.status.equals("completed");
        return c -> c.days.contains(day) && !c.status.equals("completed");
    }

    static Http.Page list(Store s, Req q, java.util.stream.Stream<Comic> comics, Comparator<Comic> order, int count) {
        return list(s, q, new Shelf(comics.collect(Collectors.toList())), order, count);
    }

    /** Sorted (or shuffled with `shuffle=true`), then paged by `count`/`current`. */
    static Http.Page list(Store s, Req q, Shelf comics, Comparator<Comic> order, int count) {
        List<Comic> items = new ArrayList<>(comics.items);
        if (q.flag("shuffle") || q.flag("randomize")) Collections.shuffle(items);
        else if (order != null) items.sort(order);
        return Http.page(q, items.stream().map(c -> s.comic(c, q.user)).collect(Collectors.toList()), count);
    }

    private static Http.Page comics(Store s, Req q) {
        Shelf st = listed(s, q).filter(genreFilter(q.get("genre"))).filter(dayFilter(q.get("day")));
        String type = q.opt("type", "");
        if (type.equals("premium")) st = st.filter(c -> c.isPremium);
        else if (type.equals("early_access")) st = st.filter(c -> c.chapters.stream().anyMatch(ch -> s.status(ch).equals("early-access")));
        else if (!type.isEmpty()) throw refuse("Unknown comic type " + type);
        return list(s, q, st, Comparator.comparingLong(c -> -s.lastUpdate(c)), 10);
    }

    private static Http.Page genres(Store s, Req q, boolean trending) {
        List<Comic> shelf = listed(s, q).items;
        List<Genre> genres = new ArrayList<>(s.seed.genres);
        if (trending) {
            genres.removeIf(g -> shelf.stream().noneMatch(genreFilter(g.alias)));
            genres.sort(Comparator.comparingInt(g -> -shelf.stream().filter(genreFilter(g.alias)).mapToInt(c -> c.trendingCount).sum()));
        }
        return Http.whole(genres.stream().map(g -> s.genre(g, shelf.stream().filter(genreFilter(g.alias)).count())).collect(Collectors.toList()));
    }

    private static Http.Page schedule(Store s, Req q) {
        List<Comic> shelf = listed(s, q).items;
        return Http.whole(s.seed.days.stream().map(d -> s.genre(d, shelf.stream().filter(dayFilter(d.alias)).count())).collect(Collectors.toList()));
    }

    private static Http.Page banners(Store s, Req q) {
        String page = q.opt("page", "home");
        String gender = q.get("gender");
        List<JsonObject> out = new ArrayList<>();
        for (Store.Banner b : s.seed.banners) {
            if (!b.page.equals(page)) continue;
            if (gender != null && !gender.isEmpty() && !b.audience.equals("all") && !b.audience.equals(gender)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", b.id);
            o.addProperty("image", s.img("banner", "b" + b.id));
            o.addProperty("reference", b.reference);
            o.addProperty("is_external", b.isExternal);
            o.addProperty("type", b.type);
            out.add(o);
        }
        return Http.whole(out);
    }

    private static Http.Page collections(Store s, Req q) {
        String gender = q.get("gender");
        List<JsonObject> out = new ArrayList<>();
        s.seed.collections.stream().sorted(Comparator.comparingInt(c -> c.order)).forEach(col -> {
            if (gender != null && !gender.isEmpty() && !col.audience.equals("all") && !col.audience.equals(gender)) return;
            List<String> aliases = new ArrayList<>(col.comics);
            if (q.flag("randomize")) Collections.shuffle(aliases);
            JsonObject o = new JsonObject();
            o.addProperty("alias", col.alias);
            o.addProperty("name", col.name);
            o.addProperty("description", col.description);
            o.addProperty("article", col.article);
            o.addProperty("order", col.order);
            o.add("image", s.images("collection-" + col.alias));
            com.google.gson.JsonArray comics = new com.google.gson.JsonArray();
            for (String a : aliases) if (s.comics.containsKey(a)) comics.add(s.comic(s.comics.get(a), q.user));
            o.add("comics", comics);
            out.add(o);
        });
        return Http.whole(out);
    }

    private static JsonElement addHistory(Store s, Req q) {
        User u = q.auth();
        Comic c = s.comic(q.need("alias_comic", "Comic"));
        Store.Chapter ch = s.chapter(c, q.need("alias_chapter", "Episode"));
        double pct;
        try {
            pct = Double.parseDouble(q.need("percentage", "Percentage"));
        } catch (NumberFormatException e) {
            throw refuse("Percentage must be a number");
        }
        if (pct < 0 || pct > 100) throw refuse("Percentage must be between 0 and 100");
        if (!s.canRead(u, ch)) throw refuse("This episode is locked");
        Store.History h = new Store.History();
        h.comic = c.alias; h.chapter = ch.alias; h.percentage = pct; h.timestamp = Store.now();
        u.history.remove(c.alias);
        u.history.put(c.alias, h);
        return s.readHistory(h);
    }

    private static JsonElement readLog(Store s, Req q) {
        Comic c = s.comic(q.need("comic", "Comic"));
        JsonObject log = new JsonObject();
        q.params.forEach(log::addProperty);
        log.addProperty("user_id", q.user == null ? 0 : q.user.id);
        log.addProperty("received", Store.now());
        s.readLogs.add(log);
        c.viewCount++;
        return null;
    }

    private static JsonElement subscribe(Store s, Req q, boolean on) {
        User u = q.auth();
        Comic c = s.comic(q.get("comicAlias"));
        if (on) { u.subscribed.add(c.alias); c.subscribers.add(u.id); }
        else { u.subscribed.remove(c.alias); c.subscribers.remove(u.id); }
        return s.comic(c, u);
    }
}
