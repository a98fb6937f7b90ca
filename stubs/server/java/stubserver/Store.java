/*
 * Stand-in for the app's backend, for tests and local runs: the stub server's state.
 * Loaded from /stubserver/seed.json at start (catalogue, challenge, key store, users); requests
 * change it. Also builds the reply models from that state, per user.
 */
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The constructor reads the seed through Gson, which maps snake_case JSON names onto the camelCase
 * fields and skips transient fields, so those fields start from their initialisers. It then fills
 * them: relative days and minutes become epoch seconds counted back from started, each plain
 * password is replaced by a salted SHA-256 hash, a seeded Plus SKU is resolved to its plan, and
 * the seed notifications are copied to every user. All times are epoch seconds, and the daily
 * counters are keyed by the UTC date. The reply builders read this state together with an optional
 * viewer. A negative releasedDaysAgo marks a chapter as coming-soon, and a KEY_LOCKED chapter
 * opens only through a purchase key of the form "comic/chapter", or through Plus when its status
 * is premium. Store has no locking of its own; the callers shown lock the instance while they read
 * it.
 */
final class Store {
    static final Set<String> KEY_LOCKED = Set.of("premium", "early-access", "locked");

    static final class Genre { String alias, title, name, color; }
    static final class Panel { String type, reference; boolean isExternal; int page, left, top, width, height; }
    static final class Chapter {
        String alias, name, episode, status = "normal";
        int order, pages = 3;
        double releasedDaysAgo;
        List<Panel> panels = new ArrayList<>();
        transient Comic comic;
        transient Set<Integer> likes = new HashSet<>();
    }
    static final class Comic {
        int id, point, orientation, direction, trendingCount, viewCount, likeCount, authorUser, volume;
        String alias, title, type = "comic", author, description, descriptionShort, language = "en", status = "ongoing", audience = "all";
        List<String> genres = new ArrayList<>(), days = new ArrayList<>();
        boolean isPremium, isShort, isAdult, editorChoice, popular;
        double releasedDaysAgo;
        JsonObject challenge;
        List<Chapter> chapters = new ArrayList<>();
        transient Set<Integer> subscribers = new HashSet<>();
    }
    static final class Comment {
        int id, userId, parentId;
        String comic, chapter, text;
        double minutesAgo;
        List<Integer> likedBy = new ArrayList<>();
        transient long timestamp;
        transient Map<Integer, Integer> reactions = new HashMap<>();
    }
    static final class Notification {
        int id;
        String desc, category = "info", type, reference;
        boolean isExternal;
        transient long timestamp, readAt;
    }
    static final class Product { String sku, type = "key", bonusLabel; int point, price, firstBonus; JsonObject bundleKey; }
    static final class Plan { String sku, name; int price, months; }
    static final class Task { String type, requirement, claimType = "single"; int point, max; }
    static final class Border { String id, name; int type = 2; }
    static final class Banner { String id, page = "home", audience = "all", type, reference; boolean isExternal; }
    static final class Collection { String alias, name, description, article, audience = "all"; int order; List<String> comics; }
    static final class Volume { int id; String title, status; }
    static final class History { String comic, chapter; double percentage; long timestamp; }
    static final class KeyLog { String message, type; int point; long createdAt; Double daysAgo; }

    static final class User {
        int id, point;
        String email, password, displayName, username, gender, birthdate, phone, role = "user", description, accountTitle;
        String loginType = "email", loginId, referralCode, language;
        boolean isAuthor, isConfirmed;
        transient String salt, passwordHash, avatar, avatarBorderId, verifyCode, referredBy;
        transient long createdAt, premiumUntil, bundleUntil, lastAdAt, seenNotification;
        transient int bundleDaily, referralCount, referralPoints;
        transient Plan plan;
        // From the seed: a Plus membership already running (store null = Play) and past key history.
        String plusSku, plusStore;
        double plusDaysLeft;
        transient Set<String> subscribed = new HashSet<>(), purchased = new HashSet<>(), boughtSkus = new HashSet<>();
        transient Map<String, History> history = new LinkedHashMap<>();
        List<KeyLog> keyLog = new ArrayList<>();
        transient Map<String, Integer> daily = new HashMap<>();
        transient Map<String, Integer> pending = new HashMap<>();
        transient List<Notification> notifications = new ArrayList<>();

        boolean premium() { return premiumUntil > now(); }
    }

    static final class Seed {
        JsonObject services, sections;
        List<Genre> genres, days;
        List<Comic> comics;
        List<Banner> banners;
        List<Collection> collections;
        List<Volume> volumes;
        List<Product> products;
        List<Plan> plans;
        List<Task> keyTasks;
        List<Border> avatarBorders;
        List<User> users;
        List<Comment> comments;
        List<Notification> notifications;
    }

    final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    final String root;
    final Seed seed;
    final long started = now();
    long version = started;
    private int nextId = 1000;
    final Map<String, Comic> comics = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<String, Integer> receipts = new HashMap<>();
    final Map<String, Http.Upload> uploads = new HashMap<>();
    final Map<String, JsonObject> devices = new HashMap<>();
    final Set<String> referralDevices = new HashSet<>();
    final List<JsonObject> feedback = new ArrayList<>(), reports = new ArrayList<>(), readLogs = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    Store(String root) {
        this.root = root;
        try (Reader in = new InputStreamReader(StubServer.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(in, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /stubserver/seed.json from the classpath", e);
        }
        for (Comic c : seed.comics) {
            comics.put(c.alias, c);
            for (Chapter ch : c.chapters) ch.comic = c;
        }
        for (User u : seed.users) {
            setPassword(u, u.password);
            u.password = null;
            u.createdAt = started - 30 * 86400L;
            if (u.referralCode == null) u.referralCode = newReferralCode(u);
            for (KeyLog l : u.keyLog) { l.createdAt = ago(l.daysAgo); l.daysAgo = null; }
            for (Plan p : seed.plans) if (p.sku.equals(u.plusSku)) { u.plan = p; u.premiumUntil = ago(-u.plusDaysLeft); }
            users.put(u.id, u);
            for (Notification n : seed.notifications) notify(u, n.desc, n.category, n.type, n.reference, n.isExternal);
        }
        for (Comment c : seed.comments) {
            c.timestamp = started - (long) (c.minutesAgo * 60);
            for (int id : c.likedBy) c.reactions.put(id, 1);
            comments.put(c.id, c);
        }
    }

    static long now() { return System.currentTimeMillis() / 1000; }
    static String today() { return LocalDate.now(ZoneOffset.UTC).toString(); }
    static long nextMidnight() { return LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC); }
    int newId() { return nextId++; }
    void touch() { version = Math.max(version + 1, now()); }
    long ago(double days) { return started - (long) (days * 86400); }

    String img(String kind, String name) { return root + "images/" + kind + "/" + name + ".png"; }

    String newToken(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), u.id);
        return sb.toString();
    }

    String code(int digits) {
        return String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
    }

    String newReferralCode(User u) {
        String base = (u.displayName == null ? "USER" : u.displayName.replaceAll("[^A-Za-z]", "")).toUpperCase();
        return (base + "XXXX").substring(0, 4) + u.id;
    }

    void setPassword(User u, String plain) {
        if (plain == null) { u.passwordHash = null; return; }
        u.salt = code(8);
        u.passwordHash = hash(u.salt + plain);
    }

    boolean checkPassword(User u, String plain) {
        return u.passwordHash != null && plain != null && u.passwordHash.equals(hash(u.salt + plain));
    }

    static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    User byEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    User byReferral(String code) {
        for (User u : users.values()) if (u.referralCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    /** Changes a key balance and writes the key history line (PointHistory). */
    void addKeys(User u, int delta, String type, String message) {
        u.point += delta;
        KeyLog l = new KeyLog();
        l.point = Math.abs(delta); l.type = type; l.message = message; l.createdAt = now();
        u.keyLog.add(0, l);
    }

    void notify(User u, String desc, String category, String type, String reference, boolean external) {
        Notification n = new Notification();
        n.id = newId(); n.desc = desc; n.category = category; n.type = type; n.reference = reference;
        n.isExternal = external; n.timestamp = now();
        u.notifications.add(0, n);
    }

    Comic comic(String alias) {
        Comic c = comics.get(alias);
        if (c == null) throw new Http.ApiError(404, "Comic not found");
        return c;
    }

    /** `detail` names the single chapter of a one-shot comic. */
    Chapter chapter(Comic c, String alias) {
        if ("detail".equals(alias) && c.isShort && !c.chapters.isEmpty()) return c.chapters.get(0);
        for (Chapter ch : c.chapters) if (ch.alias.equals(alias)) return ch;
        throw new Http.ApiError(404, "Episode not found");
    }

    String status(Chapter ch) { return ch.releasedDaysAgo < 0 ? "coming-soon" : ch.status; }

    boolean canRead(User u, Chapter ch) {
        String s = status(ch);
        if (s.equals("coming-soon")) return false;
        if (!KEY_LOCKED.contains(s)) return true;
        if (u == null) return false;
        return u.purchased.contains(ch.comic.alias + "/" + ch.alias) || (s.equals("premium") && u.premium());
    }

    // ---- reply models -------------------------------------------------------------------------

    JsonObject genre(Genre g, long total) {
        JsonObject o = new JsonObject();
        o.addProperty("alias", g.alias);
        o.addProperty("color", g.color);
        o.addProperty("title", g.title);
        o.addProperty("name", g.name != null ? g.name : g.title);
        o.addProperty("total", total);
        return o;
    }

    Genre findGenre(List<Genre> list, String alias) {
        for (Genre g : list) if (g.alias.equals(alias)) return g;
        return null;
    }

    JsonObject images(String alias) {
        JsonObject o = new JsonObject();
        o.addProperty("banner_mobile", img("banner", alias));
        o.addProperty("banner_mobile_new", img("banner", alias + "-new"));
        o.addProperty("editor-choice", img("wide", alias));
        o.addProperty("cover", img("cover", alias));
        o.addProperty("share", img("wide", alias + "-share"));
        o.addProperty("premium", img("cover", alias + "-premium"));
        return o;
    }

    /** UserAccount; private fields only for the account's owner. */
    JsonObject user(User u, boolean self) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(u.id));
        o.addProperty("username", u.username);
        o.addProperty("display_name", u.displayName);
        o.addProperty("avatar", u.avatar != null ? u.avatar : img("avatar", "u" + u.id));
        o.addProperty("avatar_border", u.avatarBorderId == null ? null : img("border", u.avatarBorderId));
        o.addProperty("role", u.role);
        o.addProperty("description", u.description);
        o.addProperty("account_title", u.accountTitle);
        o.addProperty("is_author", u.isAuthor);
        o.addProperty("is_premium", u.premium());
        if (!self) return o;
        o.addProperty("email", u.email);
        // Unset personal fields come as "", as the profile editor compares them with its empty fields.
        o.addProperty("phone", u.phone == null ? "" : u.phone);
        o.addProperty("gender", u.gender == null ? "" : u.gender);
        o.addProperty("birthdate", u.birthdate == null ? "" : u.birthdate);
        o.addProperty("is_confirmed", u.isConfirmed);
        o.addProperty("login_type", u.loginType);
        o.addProperty("point", u.point);
        o.addProperty("referral_code", u.referralCode);
        // True only in the reply of the social login that created the account (AccountApi.login).
        o.addProperty("recently_created", false);
        o.addProperty("can_claim_points", u.daily.getOrDefault(today() + "/login", 0) == 0);
        o.addProperty("have_bundle_key", u.bundleUntil > now());
        o.addProperty("can_claim_bundle_key", u.bundleUntil > now() && u.daily.getOrDefault(today() + "/bundle-key", 0) == 0);
        o.addProperty("expired_point", 0);
        o.add("expiry_date_point", null);
        return o;
    }

    JsonObject readHistory(History h) {
        Comic c = comics.get(h.comic);
        Chapter ch = chapter(c, h.chapter);
        JsonObject o = new JsonObject();
        o.addProperty("alias_comic", c.alias);
        o.addProperty("alias_chapter", ch.alias);
        o.addProperty("percentage", h.percentage);
        o.addProperty("title", c.title);
        o.addProperty("episode", ch.episode);
        o.addProperty("image", img("thumb", c.alias + "-" + ch.alias));
        o.addProperty("timestamp", h.timestamp);
        return o;
    }

    long lastUpdate(Comic c) {
        long t = ago(c.releasedDaysAgo);
        for (Chapter ch : c.chapters) if (ch.releasedDaysAgo >= 0) t = Math.max(t, ago(ch.releasedDaysAgo));
        return t;
    }

    JsonObject comic(Comic c, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(c.id));
        o.addProperty("code", "C" + c.id);
        o.addProperty("title", c.title);
        o.addProperty("alias", c.alias);
        o.addProperty("type", c.type);
        o.addProperty("author", c.author);
        o.addProperty("description", c.description);
        o.addProperty("language", c.language);
        o.addProperty("description_short", c.descriptionShort != null ? c.descriptionShort : c.description);
        o.addProperty("status", c.status);
        o.addProperty("orientation", c.orientation);
        o.addProperty("direction", c.direction);
        o.addProperty("share_url", root + "share/" + c.alias);
        o.addProperty("subscribers", c.subscribers.size());
        o.addProperty("like_count", c.likeCount + c.chapters.stream().mapToInt(ch -> ch.likes.size()).sum());
        o.addProperty("view_count", c.viewCount);
        o.addProperty("trending_count", c.trendingCount);
        o.addProperty("premium_chapters", c.chapters.stream().filter(ch -> KEY_LOCKED.contains(status(ch))).count());
        o.addProperty("count_purchased_chapters", u == null ? 0
                : c.chapters.stream().filter(ch -> u.purchased.contains(c.alias + "/" + ch.alias)).count());
        o.addProperty("is_premium", c.isPremium);
        o.addProperty("point", c.point);
        o.addProperty("is_adult", c.isAdult);
        o.addProperty("early_access", c.chapters.stream().anyMatch(ch -> status(ch).equals("early-access")));
        o.addProperty("is_subscribe", u != null && u.subscribed.contains(c.alias));
        o.addProperty("is_short", c.isShort);
        o.addProperty("is_active", true);
        o.addProperty("release_date", ago(c.releasedDaysAgo));
        o.addProperty("last_update", lastUpdate(c));
        JsonArray genres = new JsonArray();
        if (c.isPremium) genres.add(genre(findGenre(seed.genres, "premium"), 0));
        for (String g : c.genres) genres.add(genre(findGenre(seed.genres, g), 0));
        o.add("genres", genres);
        o.add("image", images(c.alias));
        JsonArray authors = new JsonArray();
        User a = users.get(c.authorUser);
        if (a != null) authors.add(user(a, false));
        o.add("authors", authors);
        Chapter first = c.chapters.isEmpty() ? null : c.chapters.get(0);
        if (first != null) {
            History h = new History();
            h.comic = c.alias; h.chapter = first.alias; h.timestamp = ago(first.releasedDaysAgo);
            o.add("firstchapter", readHistory(h));
        }
        JsonArray days = new JsonArray();
        for (String d : c.days) days.add(genre(findGenre(seed.days, d), 0));
        o.add("days", days);
        if (c.challenge != null) {
            JsonObject v = c.challenge.deepCopy();
            Volume vol = volume(c.volume);
            v.addProperty("is_voted", false);
            v.addProperty("is_voteable", u != null && vol != null && "open".equals(vol.status));
            o.add("challenge", v);
        }
        return o;
    }

    Volume volume(int id) {
        for (Volume v : seed.volumes) if (v.id == id) return v;
        return null;
    }

    /** The cheapest key pack that covers one unlock of this comic. */
    Product unlockSku(Comic c) {
        Product best = null;
        for (Product p : seed.products) {
            if (!"key".equals(p.type) || p.point < c.point) continue;
            if (best == null || p.point < best.point) best = p;
        }
        return best;
    }

    JsonObject chapter(Chapter ch, User u, boolean full) {
        Comic c = ch.comic;
        String s = status(ch);
        boolean locked = KEY_LOCKED.contains(s);
        boolean bought = u != null && u.purchased.contains(c.alias + "/" + ch.alias);
        JsonObject o = new JsonObject();
        o.addProperty("alias", ch.alias);
        o.addProperty("name", ch.name);
        o.addProperty("release_date", ago(ch.releasedDaysAgo));
        o.addProperty("episode", ch.episode);
        o.addProperty("order", ch.order);
        o.addProperty("share_url", root + "share/" + c.alias + "/" + ch.alias);
        o.addProperty("comment_count", comments.values().stream().filter(m -> m.comic.equals(c.alias) && m.chapter.equals(ch.alias)).count());
        // A non-Plus reader sees an early-access chapter as "locked" (bought with keys); Plus members see "early-access".
        o.addProperty("status", s.equals("early-access") && (u == null || !u.premium()) ? "locked" : s);
        o.addProperty("is_reactable", !s.equals("coming-soon"));
        o.addProperty("reaction_type", u != null && ch.likes.contains(u.id) ? 1 : 0);
        o.addProperty("like_count", ch.likes.size());
        JsonObject image = new JsonObject();
        image.addProperty("cover", img("thumb", c.alias + "-" + ch.alias));
        image.addProperty("banner_mobile", img("banner", c.alias));
        o.add("image", image);
        o.addProperty("has_purchased", !s.equals("coming-soon") && (!locked || bought || canRead(u, ch)));
        o.addProperty("point", locked ? c.point : 0);
        Product sku = locked && !bought ? unlockSku(c) : null;
        o.add("sku_to_unlock", sku == null ? null : product(sku, u));
        if (!full) return o;
        o.add("comic", comic(c, u));
        int i = c.chapters.indexOf(ch);
        o.add("previous", i > 0 ? chapter(c.chapters.get(i - 1), u, false) : null);
        o.add("next", i + 1 < c.chapters.size() && c.chapters.get(i + 1).releasedDaysAgo >= 0 ? chapter(c.chapters.get(i + 1), u, false) : null);
        JsonArray slices = new JsonArray(), links = new JsonArray();
        if (canRead(u, ch)) {
            for (int p = 1; p <= ch.pages; p++) {
                JsonObject page = new JsonObject();
                page.addProperty("image", img("page", c.alias + "-" + ch.order + "-" + p));
                page.addProperty("order", p);
                slices.add(page);
            }
            for (Panel pn : ch.panels) links.add(gson.toJsonTree(pn));
        }
        o.add("slices", slices);
        o.add("links", links);
        JsonArray rec = new JsonArray();
        comics.values().stream()
                .filter(x -> x != c && x.type.equals(c.type) && x.language.equals(c.language) && x.genres.stream().anyMatch(c.genres::contains))
                .limit(3).forEach(x -> rec.add(comic(x, u)));
        o.add("recommendation", rec);
        return o;
    }

    JsonObject product(Product p, User u) {
        JsonObject o = gson.toJsonTree(p).getAsJsonObject();
        o.addProperty("image", img("key", p.sku));
        o.addProperty("can_have_first_bonus", p.firstBonus > 0 && (u == null || !u.boughtSkus.contains(p.sku)));
        if (!o.has("bonus_label")) o.add("bonus_label", null);
        return o;
    }

    JsonObject comment(Comment m, User u, boolean withReplies, Set<Integer> top) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(m.id));
        o.addProperty("like_count", m.reactions.values().stream().filter(v -> v == 1).count());
        o.addProperty("dislike_count", m.reactions.values().stream().filter(v -> v == -1).count());
        List<Comment> replies = replies(m);
        o.addProperty("reply_count", replies.size());
        o.addProperty("like_status", u == null ? 0 : m.reactions.getOrDefault(u.id, 0));
        o.addProperty("text", m.text);
        o.addProperty("is_deletable", u != null && (u.id == m.userId || "admin".equals(u.role)));
        o.addProperty("is_top", top != null && top.contains(m.id));
        o.addProperty("timestamp", m.timestamp);
        User author = users.get(m.userId);
        o.add("user", author == null ? null : user(author, false));
        JsonArray r = new JsonArray();
        if (withReplies) for (Comment x : replies) r.add(comment(x, u, false, null));
        o.add("replies", r);
        return o;
    }

    List<Comment> replies(Comment m) {
        return comments.values().stream().filter(x -> x.parentId == m.id)
                .sorted((a, b) -> Long.compare(a.timestamp, b.timestamp)).collect(Collectors.toList());
    }

    JsonObject notification(Notification n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(n.id));
        o.addProperty("desc", n.desc);
        o.addProperty("image", img("notification", n.category));
        o.addProperty("read_at", n.readAt);
        o.addProperty("category", n.category);
        o.addProperty("timestamp", n.timestamp);
        o.addProperty("reference", n.reference);
        o.addProperty("is_external", n.isExternal);
        o.addProperty("type", n.type);
        return o;
    }

    /** Turns seed strings starting with "/images/" into absolute URLs on this server. */
    JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), absolute(en.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(absolute(x)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/images/")) {
            return gson.toJsonTree(root + e.getAsString().substring(1));
        }
        return e;
    }
}
