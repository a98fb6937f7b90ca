/*
 * Stand-in for the app's backend, for tests and local runs: keys (points) and purchase endpoints.
 * Free-key tasks from the seed (login, share, watch-ads, bundle-key; the
 * app reads items[2] as watch-ads): `POST points` records a share or a watched video (422 past the
 * daily max, 425 when a video is reported again within 10 s), `POST points/claim` pays out what is
 * pending (422 when nothing is). Top-ups and Plus subscriptions are checked by SKU and by receipt:
 * a receipt counts once, and one already bound to another account is refused with 1005.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Http.ApiError;
import stubserver.Http.Req;
import stubserver.Store.Task;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.Http.refuse;

/**
 * register wires every key and purchase route onto the router, and each handler changes the
 * signed-in User directly. record counts a use under a "UTC date/type" key and adds one to
 * pending. claim pays a once-a-day task a single time per date, or pays pending × point and sets
 * pending to zero. topUp binds the receipt, credits the keys and gives the first-purchase bonus
 * once per SKU, and extends any key bundle from whichever is later, now or its current end.
 * subscribe adds months × 30 days of Plus only for a new receipt; a receipt the user already holds
 * just returns the account while Plus is still running.
 */
final class PointsApi {
    private static final int AD_GAP_SECONDS = 10;

    private PointsApi() {}

    static void register(Http.Router r, Store s) {
        r.on("GET", "points", q -> {
            User u = q.auth();
            List<JsonObject> out = new ArrayList<>();
            for (Task t : s.seed.keyTasks) out.add(item(s, u, t, -1));
            return Http.whole(out);
         })
         .on("POST", "points", q -> record(s, q))
         .on("POST", "points/claim", q -> claim(s, q))
         .on("GET", "points/products", q -> Http.whole(s.seed.products.stream().map(p -> s.product(p, q.user)).collect(Collectors.toList())))
         .on("GET", "points/history", q -> Http.page(q, q.auth().keyLog.stream().map(l -> s.gson.toJsonTree(l)).collect(Collectors.toList()), 10))
         .on("POST", "points/topup", q -> topUp(s, q))
         .on("POST", "subscribe", q -> subscribe(s, q));
    }

    private static Task task(Store s, String type) {
        for (Task t : s.seed.keyTasks) if (t.type.equals(type)) return t;
        throw refuse("Unknown key task " + type);
    }

    private static int today(User u, String type) {
        return u.daily.getOrDefault(Store.today() + "/" + type, 0);
    }

    private static boolean bundle(Task t) { return t.type.equals("bundle-key"); }
    private static boolean once(Task t) { return t.type.equals("login") || bundle(t); }

    /** PointItem; `granted` >= 0 replaces `point` with the keys a claim just paid. */
    private static JsonObject item(Store s, User u, Task t, int granted) {
        boolean active = u.bundleUntil > Store.now();
        int done = today(u, t.type), pending = u.pending.getOrDefault(t.type, 0);
        JsonObject o = new JsonObject();
        o.addProperty("type", t.type);
        o.addProperty("point", granted >= 0 ? granted : bundle(t) ? (active ? u.bundleDaily : 0) : t.point);
        o.addProperty("count", done);
        o.addProperty("max", bundle(t) && !active ? 0 : t.max);
        o.addProperty("requirement", t.requirement);
        o.addProperty("has_claimed", once(t) ? done > 0 : done >= t.max && pending == 0);
        o.addProperty("can_claim", once(t) ? done == 0 && (!bundle(t) || active) : pending > 0);
        o.addProperty("claim_type", t.claimType);
        o.addProperty("bundle_key", bundle(t) && active ? u.bundleDaily : 0);
        o.addProperty("reset_time", Store.nextMidnight());
        return o;
    }

    private static JsonElement record(Store s, Req q) {
        User u = q.auth();
        Task t = task(s, q.need("type", "Type"));
        if (once(t)) throw refuse("Claim " + t.type + " keys with points/claim");
        if (today(u, t.type) >= t.max) throw refuse("You have reached today's limit of " + t.max);
        long now = Store.now();
        if (t.type.equals("watch-ads")) {
            if (now - u.lastAdAt < AD_GAP_SECONDS) throw new ApiError(425, "Too early for another video, wait a moment");
            u.lastAdAt = now;
        }
        u.daily.merge(Store.today() + "/" + t.type, 1, Integer::sum);
        u.pending.merge(t.type, 1, Integer::sum);
        return null;
    }

    private static JsonElement claim(Store s, Req q) {
        User u = q.auth();
        Task t = task(s, q.need("type", "Type"));
        int keys;
        if (once(t)) {
            if (bundle(t) && u.bundleUntil <= Store.now()) throw refuse("You have no active key bundle");
            if (today(u, t.type) > 0) throw refuse("Already claimed today, come back tomorrow");
            u.daily.merge(Store.today() + "/" + t.type, 1, Integer::sum);
            keys = bundle(t) ? u.bundleDaily : t.point;
        } else {
            int pending = u.pending.getOrDefault(t.type, 0);
            if (pending == 0) throw refuse("Nothing to claim yet");
            u.pending.put(t.type, 0);
            keys = pending * t.point;
        }
        s.addKeys(u, keys, "income", "Free keys: " + t.requirement);
        return item(s, u, t, keys);
    }

    private static String receipt(Store s, Req q, User u) {
        String receipt = q.need("receipt", "Receipt");
        Integer owner = s.receipts.get(receipt);
        if (owner != null && owner != u.id) throw new ApiError(1005, "This purchase belongs to another account");
        return receipt;
    }

    private static JsonElement topUp(Store s, Req q) {
        User u = q.auth();
        String sku = q.need("sku", "SKU");
        Store.Product p = s.seed.products.stream().filter(x -> x.sku.equals(sku)).findFirst()
                .orElseThrow(() -> refuse("Unknown product " + sku));
        String receipt = receipt(s, q, u);
        if (s.receipts.containsKey(receipt)) throw refuse("This purchase was already added");
        s.receipts.put(receipt, u.id);
        boolean first = p.firstBonus > 0 && !u.boughtSkus.contains(sku);
        u.boughtSkus.add(sku);
        s.addKeys(u, p.point, "income", "Bought " + p.point + " keys");
        if (first) s.addKeys(u, p.firstBonus, "first-purchase-bonus", "First purchase bonus");
        if (p.bundleKey != null) {
            u.bundleUntil = Math.max(Store.now(), u.bundleUntil) + p.bundleKey.get("days").getAsLong() * 86400;
            u.bundleDaily = p.bundleKey.get("daily").getAsInt();
        }
        return s.user(u, true);
    }

    private static JsonElement subscribe(Store s, Req q) {
        User u = q.auth();
        String sku = q.need("sku", "SKU");
        Store.Plan plan = s.seed.plans.stream().filter(x -> x.sku.equals(sku)).findFirst()
                .orElseThrow(() -> refuse("Unknown subscription " + sku));
        String receipt = receipt(s, q, u);
        if (!s.receipts.containsKey(receipt)) {
            s.receipts.put(receipt, u.id);
            u.premiumUntil = Math.max(Store.now(), u.premiumUntil) + plan.months * 30L * 86400;
            u.plan = plan;
        } else if (!u.premium()) {
            throw refuse("This subscription has ended");
        }
        return s.user(u, true);
    }
}
