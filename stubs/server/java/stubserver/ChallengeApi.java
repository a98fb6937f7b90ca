/*
 * Stand-in for the app's backend, for tests and local runs: challenge and server-driven section
 * endpoints. Challenge comics (type `challenge`) belong to a volume.
 * The paths this server puts into `Section.api` / `ActionLink.reference` (the `GET {apiPath}`
 * call, #50) are:
 *   challenges/volumes/{v}/comics   [ContestComic] of volume v; `genre`, `sort`=popular|latest, cursor
 *   challenges/volumes/{v}/winners  [ContestComic] with a winner rank, by rank
 *   challenges/volumes/{v}/genres   [Genre] genre tabs of volume v (`total` = comics in it)
 */
package stubserver;

import com.google.gson.JsonElement;
import stubserver.Http.ApiError;
import stubserver.Http.Req;
import stubserver.Store.Comic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class ChallengeApi {
    private ChallengeApi() {}

    static void register(Http.Router r, Store s) {
        r.on("GET", "challenges/volumes/latest", q -> {
            int latest = s.seed.volumes.stream().mapToInt(v -> v.id).max().orElse(0);
            return contest(s, q, volume(s, latest, q), 9);
         })
         .on("GET", "challenges/volumes/{volume}/challenger", q -> contest(s, q, volume(s, id(s, q), q), 10))
         .on("GET", "challenges/volumes/{volume}/comics", q -> contest(s, q, volume(s, id(s, q), q), 10))
         .on("GET", "challenges/volumes/{volume}/winners", q -> {
             List<Comic> list = volume(s, id(s, q), q);
             list.removeIf(c -> rank(c, "winner_rank") <= 0);
             list.sort(Comparator.comparingInt(c -> rank(c, "winner_rank")));
             return Http.page(q, list.stream().map(c -> s.comic(c, q.user)).collect(Collectors.toList()), 10);
         })
         .on("GET", "challenges/volumes/{volume}/genres", q -> {
             List<Comic> all = volume(s, id(s, q), null);
             return Http.whole(s.seed.genres.stream()
                     .filter(g -> all.stream().anyMatch(c -> c.genres.contains(g.alias)))
                     .map(g -> s.genre(g, all.stream().filter(c -> c.genres.contains(g.alias)).count()))
                     .collect(Collectors.toList()));
         })
         .on("GET", "sections/{section}", q -> {
             JsonElement groups = s.seed.sections.get(q.get("section"));
             if (groups == null) throw new ApiError(404, "Section not found");
             List<JsonElement> out = new ArrayList<>();
             s.absolute(groups).getAsJsonArray().forEach(out::add);
             return Http.whole(out);
         });
    }

    private static int id(Store s, Req q) {
        int id = q.intParam("volume", -1);
        if (s.volume(id) == null) throw new ApiError(404, "Volume not found");
        return id;
    }

    private static int rank(Comic c, String key) {
        return c.challenge != null && c.challenge.has(key) ? c.challenge.get(key).getAsInt() : 0;
    }

    /** Comics of a volume, narrowed by `genre` when a request is given. */
    private static List<Comic> volume(Store s, int id, Req q) {
        String genre = q == null ? null : q.get("genre");
        List<Comic> out = new ArrayList<>();
        for (Comic c : s.comics.values()) {
            if (!c.type.equals("challenge") || c.volume != id) continue;
            if (genre != null && !genre.isEmpty() && !genre.equals("all") && !c.genres.contains(genre)) continue;
            out.add(c);
        }
        return out;
    }

    private static Http.Page contest(Store s, Req q, List<Comic> list, int count) {
        if (q.flag("shuffle")) Collections.shuffle(list);
        else if (q.opt("sort", "popular").equals("latest")) list.sort(Comparator.comparingDouble(c -> c.releasedDaysAgo));
        else list.sort(Comparator.comparingInt(c -> -rank(c, "vote_count")));
        return Http.page(q, list.stream().map(c -> s.comic(c, q.user)).collect(Collectors.toList()), count);
    }
}
