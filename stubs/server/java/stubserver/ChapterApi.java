/*
 * Stand-in for the app's backend, for tests and local runs: chapter and comment endpoints:
 * chapter lists (windowed by order, download list, locked list),
 * chapter reading, unlocking with keys, likes, reports, comments with replies, votes and deletion.
 * Chapters with status premium/early-access/locked cost the comic's `point` keys; Plus members read
 * `premium` ones free. A locked chapter read without purchase comes back without pages.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Http.ApiError;
import stubserver.Http.Req;
import stubserver.Store.Chapter;
import stubserver.Store.Comic;
import stubserver.Store.Comment;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static stubserver.Http.refuse;

final class ChapterApi {
    private static final String BASE = "comics/{comicAlias}/chapters";
    private static final String ONE = BASE + "/{chapterAlias}";

    private ChapterApi() {}

    static void register(Http.Router r, Store s) {
        r.on("GET", BASE, q -> chapters(s, q))
         .on("GET", ONE, q -> read(s, q))
         .on("POST", ONE + "/purchase", q -> purchase(s, q))
         .on("POST", ONE + "/reaction", q -> react(s, q))
         .on("POST", ONE + "/report", q -> report(s, q))
         .on("GET", ONE + "/comments", q -> comments(s, q))
         .on("POST", ONE + "/comments", q -> post(s, q))
         .on("GET", ONE + "/comments/top", q -> top(s, q))
         .on("GET", ONE + "/comments/{commentId}", q -> { Comment m = find(s, q); return s.comment(m, q.user, true, topIds(s, m.comic, m.chapter)); })
         .on("DELETE", ONE + "/comments/{commentId}", q -> delete(s, q))
         .on("POST", ONE + "/comments/{commentId}/reaction", q -> vote(s, q));
    }

    private static Chapter chapter(Store s, Req q) {
        return s.chapter(s.comic(q.get("comicAlias")), q.get("chapterAlias"));
    }

    private static Http.Page chapters(Store s, Req q) {
        Comic c = s.comic(q.get("comicAlias"));
        User u = q.user;
        if (q.flag("download")) {
            List<JsonObject> out = new ArrayList<>();
            for (Chapter ch : c.chapters) {
                if (ch.releasedDaysAgo < 0) continue;
                JsonObject o = s.chapter(ch, u, false);
                o.keySet().retainAll(Set.of("alias", "name", "release_date", "episode", "status", "order", "image"));
                out.add(o);
            }
            return Http.whole(out);
        }
        if (q.flag("exclusive")) {
            return Http.page(q, c.chapters.stream().filter(ch -> Store.KEY_LOCKED.contains(s.status(ch)) && !s.canRead(u, ch))
                    .map(ch -> s.chapter(ch, u, false)).collect(Collectors.toList()), 10);
        }
        List<Chapter> sorted = new ArrayList<>(c.chapters);
        boolean desc = q.opt("sort", "desc").equals("desc");
        sorted.sort(Comparator.comparingInt(ch -> desc ? -ch.order : ch.order));
        int start = 0;
        String current = q.get("current");
        for (int i = 0; current != null && i < sorted.size(); i++) if (String.valueOf(sorted.get(i).order).equals(current)) start = i;
        int count = Math.max(1, q.intParam("count", 20));
        int end = Math.min(sorted.size(), start + count);
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        for (Chapter ch : sorted.subList(start, end)) items.add(s.chapter(ch, u, false));
        JsonObject cursor = new JsonObject();
        cursor.add("previous", null);
        cursor.addProperty("current", sorted.isEmpty() ? null : String.valueOf(sorted.get(start).order));
        cursor.addProperty("next", end < sorted.size() ? String.valueOf(sorted.get(end).order) : null);
        cursor.addProperty("count", count);
        return new Http.Page(items, end < sorted.size(), cursor);
    }

    private static JsonElement read(Store s, Req q) {
        Chapter ch = chapter(s, q);
        if (s.status(ch).equals("coming-soon")) throw refuse("This episode is not released yet");
        if (q.flag("download") && !s.canRead(q.user, ch)) throw refuse("Unlock this episode before downloading it");
        if (s.canRead(q.user, ch)) {
            ch.comic.viewCount++;
            ch.comic.trendingCount++;
        }
        return s.chapter(ch, q.user, true);
    }

    private static JsonElement purchase(Store s, Req q) {
        User u = q.auth();
        Chapter ch = chapter(s, q);
        String status = s.status(ch);
        if (status.equals("coming-soon")) throw refuse("This episode is not released yet");
        if (Store.KEY_LOCKED.contains(status) && !s.canRead(u, ch)) {
            int cost = ch.comic.point;
            if (u.point < cost) throw refuse("Not enough keys: this episode needs " + cost + ", you have " + u.point);
            s.addKeys(u, -cost, "expense", "Unlocked " + ch.comic.title + " - " + ch.name);
            u.purchased.add(ch.comic.alias + "/" + ch.alias);
        }
        return s.chapter(ch, u, false);
    }

    private static JsonElement react(Store s, Req q) {
        User u = q.auth();
        Chapter ch = chapter(s, q);
        if (s.status(ch).equals("coming-soon")) throw refuse("This episode is not released yet");
        int type = q.intParam("type", ch.likes.contains(u.id) ? 0 : 1);
        if (type != 0 && type != 1) throw refuse("Reaction type must be 0 or 1");
        if (type == 1) ch.likes.add(u.id); else ch.likes.remove(u.id);
        return s.chapter(ch, u, false);
    }

    private static JsonElement report(Store s, Req q) {
        User u = q.auth();
        Chapter ch = chapter(s, q);
        JsonObject r = new JsonObject();
        r.addProperty("report_id", String.valueOf(s.newId()));
        r.addProperty("comic", ch.comic.alias);
        r.addProperty("chapter", ch.alias);
        r.addProperty("reason", q.need("reason_id", "Reason"));
        r.addProperty("text", q.opt("reason_text", ""));
        r.addProperty("user_id", u.id);
        s.reports.add(r);
        JsonObject o = new JsonObject();
        o.add("report_id", r.get("report_id"));
        return o;
    }

    static Set<Integer> topIds(Store s, String comic, String chapter) {
        return topComments(s, comic, chapter).stream().limit(3).map(m -> m.id).collect(Collectors.toSet());
    }

    private static List<Comment> topComments(Store s, String comic, String chapter) {
        return s.comments.values().stream()
                .filter(m -> m.comic.equals(comic) && m.chapter.equals(chapter) && m.parentId == 0)
                .filter(m -> m.reactions.containsValue(1))
                .sorted(Comparator.comparingLong((Comment m) -> -m.reactions.values().stream().filter(v -> v == 1).count())
                        .thenComparingLong(m -> -m.timestamp))
                .collect(Collectors.toList());
    }

    private static Http.Page comments(Store s, Req q) {
        Chapter ch = chapter(s, q);
        int parent = q.intParam("parent", 0);
        if (parent != 0 && !s.comments.containsKey(parent)) throw new ApiError(404, "Comment not found");
        Set<Integer> top = topIds(s, ch.comic.alias, ch.alias);
        boolean replies = q.opt("with", "").contains("replies");
        List<Comment> list = s.comments.values().stream()
                .filter(m -> m.comic.equals(ch.comic.alias) && m.chapter.equals(ch.alias) && m.parentId == parent)
                .sorted(Comparator.comparingLong(m -> parent == 0 ? -m.timestamp : m.timestamp))
                .collect(Collectors.toList());
        return Http.page(q, list.stream().map(m -> s.comment(m, q.user, replies, top)).collect(Collectors.toList()), 10);
    }

    private static Http.Page top(Store s, Req q) {
        Chapter ch = chapter(s, q);
        Set<Integer> top = topIds(s, ch.comic.alias, ch.alias);
        boolean replies = q.opt("with", "").contains("replies");
        List<JsonObject> out = topComments(s, ch.comic.alias, ch.alias).stream().limit(Math.max(1, q.intParam("count", 3)))
                .map(m -> s.comment(m, q.user, replies, top)).collect(Collectors.toList());
        return Http.whole(out);
    }

    private static JsonElement post(Store s, Req q) {
        User u = q.auth();
        Chapter ch = chapter(s, q);
        if (!u.isConfirmed) throw new ApiError(412, "Please verify your email before commenting");
        String text = q.opt("comment", "").trim();
        if (text.isEmpty()) throw refuse("Comment cannot be empty");
        if (text.length() > 1000) throw refuse("Comment is too long (1000 characters at most)");
        Comment m = new Comment();
        m.id = s.newId();
        m.userId = u.id;
        m.comic = ch.comic.alias;
        m.chapter = ch.alias;
        m.text = text;
        m.timestamp = Store.now();
        if (q.get("parent") != null && !q.get("parent").isEmpty()) {
            Comment p = s.comments.get(q.intParam("parent", -1));
            if (p == null || !p.comic.equals(m.comic) || !p.chapter.equals(m.chapter)) throw refuse("The comment you reply to does not exist");
            m.parentId = p.parentId != 0 ? p.parentId : p.id;
            User author = s.users.get(p.userId);
            if (author != null && author.id != u.id) {
                s.notify(author, u.displayName + " replied to your comment", "comment", "comment",
                        m.comic + "/" + m.chapter + "/" + m.parentId, false);
            }
        }
        s.comments.put(m.id, m);
        return s.comment(m, u, true, topIds(s, m.comic, m.chapter));
    }

    private static Comment find(Store s, Req q) {
        Chapter ch = chapter(s, q);
        Comment m = s.comments.get(q.intParam("commentId", -1));
        if (m == null || !m.comic.equals(ch.comic.alias) || !m.chapter.equals(ch.alias)) throw new ApiError(404, "Comment not found");
        return m;
    }

    private static JsonElement delete(Store s, Req q) {
        User u = q.auth();
        Comment m = find(s, q);
        if (m.userId != u.id && !"admin".equals(u.role)) throw refuse("You can only delete your own comments");
        JsonObject out = s.comment(m, u, true, topIds(s, m.comic, m.chapter));
        s.comments.values().removeIf(x -> x.id == m.id || x.parentId == m.id);
        return out;
    }

    private static JsonElement vote(Store s, Req q) {
        User u = q.auth();
        Comment m = find(s, q);
        int type = q.intParam("type", Integer.MIN_VALUE);
        if (type < -1 || type > 1) throw refuse("Reaction type must be 1, -1 or 0");
        if (type == 0) m.reactions.remove(u.id); else m.reactions.put(u.id, type);
        return s.comment(m, u, true, topIds(s, m.comic, m.chapter));
    }
}
