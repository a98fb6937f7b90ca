/*
 * Stand-in for the app's backend, for tests and local runs: account and device endpoints:
 * login, sign-up and profile/password/avatar edits (`POST users`, with
 * `_method=PUT` for edits), profile, logout, password reset, e-mail verification, avatar borders,
 * Plus status, notifications, device registration, referral codes, feedback.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Http.ApiError;
import stubserver.Http.Req;
import stubserver.Store.User;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static stubserver.Http.refuse;

/**
 * Serves the account, device, notification, referral and feedback routes by mapping each method
 * and path on the Http.Router to a handler that reads request fields from Req and changes the
 * shared Store: users, tokens, devices, uploads, referral devices and feedback. Handlers that call
 * q.auth() act on the user it returns, while a few also accept a guest through q.user. Login by
 * email, login by account id, and sign-up all end in signedIn, which issues a token, links an
 * already-registered device to the user, and returns the full profile. Refusals are thrown as
 * errors rather than returned. Reset and verification codes are only printed to standard output. A
 * redeemed referral credits both users with the seed's referral_point keys and records the device
 * code so that it cannot be used again.
 */
final class AccountApi {
    private static final String EMAIL = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$";

    private AccountApi() {}

    static void register(Http.Router r, Store s) {
        r.on("POST", "login", q -> login(s, q))
         .on("POST", "users/reset-password", q -> resetPassword(s, q))
         .on("POST", "users/verify-email", q -> sendCode(s, q))
         .on("PUT", "users/verify-email", q -> verify(s, q))
         .on("GET", "users/profile", q -> s.user(q.auth(), true))
         .on("GET", "users/avatar-border", q -> borders(s, q))
         .on("GET", "users/premium", q -> premium(s, q))
         .on("GET", "users/notification", q -> Http.page(q, q.auth().notifications.stream().map(s::notification).collect(Collectors.toList()), 20))
         .on("POST", "users/notification", q -> markRead(s, q))
         .on("POST", "users", q -> signUp(s, q))
         .on("PUT", "users", q -> update(s, q))
         .on("DELETE", "logout", q -> { q.auth(); s.tokens.remove(q.token); return null; })
         .on("POST", "devices", q -> device(s, q))
         .on("GET", "notifications", q -> badge(s, q))
         // The app marks notifications seen at every start, signed in or not; a guest has none.
         .on("POST", "notifications", q -> { User u = q.user; if (u != null) u.seenNotification = u.notifications.stream().mapToLong(n -> n.id).max().orElse(0); return null; })
         .on("GET", "referral/check", q -> checkReferral(s, q))
         .on("POST", "referral", q -> redeemReferral(s, q))
         .on("GET", "referral/info", q -> referralInfo(q))
         .on("POST", "contacts", q -> feedback(s, q));
    }

    private static JsonElement signedIn(Store s, Req q, User u) {
        q.user = u;
        q.issuedToken = s.newToken(u);
        String device = q.get("device_id");
        if (device != null && s.devices.containsKey(device)) s.devices.get(device).addProperty("user_id", u.id);
        return s.user(u, true);
    }

    private static JsonElement login(Store s, Req q) {
        String type = q.opt("login_type", "email");
        if (type.equals("email")) {
            String email = q.need("email", "Email");
            String password = q.need("password", "Password");
            User u = s.byEmail(email);
            if (u == null || !s.checkPassword(u, password)) throw refuse("Wrong email or password");
            return signedIn(s, q, u);
        }
        if (!type.equals("google") && !type.equals("fb")) throw refuse("Unknown login type");
        String loginId = q.need("login_id", "Account id");
        String email = q.get("email");
        User found = null;
        for (User u : s.users.values()) if (type.equals(u.loginType) && loginId.equals(u.loginId)) found = u;
        if (found == null && email != null && !email.isEmpty()) found = s.byEmail(email);
        boolean created = found == null;
        if (created) {
            found = newUser(s, email, q.opt("display_name", type.equals("fb") ? "Facebook reader" : "Google reader"));
            found.loginType = type;
            found.loginId = loginId;
            found.isConfirmed = email != null && !email.isEmpty();
            String avatar = q.get("avatar");
            if (avatar != null && avatar.startsWith(s.root)) found.avatar = avatar;
        } else if (found.loginId == null && !type.equals(found.loginType)) {
            found.loginId = loginId;
        }
        JsonObject reply = signedIn(s, q, found).getAsJsonObject();
        reply.addProperty("recently_created", created);
        return reply;
    }

    private static User newUser(Store s, String email, String name) {
        User u = new User();
        u.id = s.newId();
        u.email = email == null || email.isEmpty() ? null : email.trim();
        u.displayName = name.trim();
        u.username = "user" + u.id;
        u.createdAt = Store.now();
        u.referralCode = s.newReferralCode(u);
        s.users.put(u.id, u);
        s.notify(u, "Welcome to the comics, " + u.displayName + "!", "info", "menu", "home", false);
        return u;
    }

    private static JsonElement signUp(Store s, Req q) {
        String email = q.need("email", "Email");
        String password = q.need("password", "Password");
        String name = q.need("display_name", "Name");
        if (!email.matches(EMAIL)) throw refuse("Email is not valid");
        if (s.byEmail(email) != null) throw refuse("This email is already registered");
        if (password.length() < 6) throw refuse("Password must be at least 6 characters");
        User u = newUser(s, email, name);
        s.setPassword(u, password);
        return signedIn(s, q, u);
    }

    private static JsonElement update(Store s, Req q) {
        User u = q.auth();
        if (q.get("new_password") != null || q.get("current_password") != null) {
            String next = q.need("new_password", "New password");
            if (u.passwordHash != null && !s.checkPassword(u, q.get("current_password"))) throw refuse("Current password is wrong");
            if (next.length() < 6) throw refuse("Password must be at least 6 characters");
            s.setPassword(u, next);
            return s.user(u, true);
        }
        if (q.get("avatar_border_id") != null || q.files.containsKey("avatar") || q.get("remove_avatar") != null) {
            String border = q.get("avatar_border_id");
            if (border != null && !border.isEmpty()) {
                if (s.seed.avatarBorders.stream().noneMatch(b -> b.id.equals(border))) throw refuse("Unknown avatar border");
                u.avatarBorderId = border;
            }
            Http.Upload file = q.files.get("avatar");
            if (file != null) {
                if (file.bytes.length == 0) throw refuse("The picture is empty");
                // The app sends the part as multipart/form-data; its file name tells the image.
                if (!file.contentType.startsWith("image/") && !file.fileName.matches("(?i).+\\.(jpe?g|png|gif|webp)")) throw refuse("The avatar must be an image");
                String key = "u" + u.id + "-" + s.newId();
                s.uploads.put(key, file);
                u.avatar = s.root + "images/upload/" + key;
            } else if (q.flag("remove_avatar")) {
                u.avatar = null;
            }
            return s.user(u, true);
        }
        String name = q.get("display_name");
        if (name != null) {
            if (name.trim().isEmpty()) throw refuse("Name is required");
            u.displayName = name.trim();
        }
        String email = q.get("email");
        if (email != null && !email.trim().equalsIgnoreCase(String.valueOf(u.email))) {
            if (!email.trim().matches(EMAIL)) throw refuse("Email is not valid");
            if (s.byEmail(email.trim()) != null) throw refuse("This email is already registered");
            u.email = email.trim();
            u.isConfirmed = false;
        }
        String phone = q.get("phone");
        if (phone != null) {
            if (!phone.isEmpty() && !phone.matches("\\+?[0-9 -]{6,20}")) throw refuse("Phone number is not valid");
            u.phone = phone.isEmpty() ? null : phone;
        }
        String gender = q.get("gender");
        if (gender != null && !gender.isEmpty()) { // "" = none chosen, as the profile editor sends it
            if (!Set.of("male", "female").contains(gender)) throw refuse("Gender must be male or female");
            u.gender = gender;
        }
        String birth = q.get("birthdate");
        if (birth != null && !birth.isEmpty()) {
            try {
                LocalDate d = LocalDate.parse(birth, DateTimeFormatter.ofPattern("dd-MM-yyyy"));
                if (d.isAfter(LocalDate.now())) throw refuse("Birth date is in the future");
            } catch (java.time.format.DateTimeParseException e) {
                throw refuse("Birth date must be dd-MM-yyyy");
            }
            u.birthdate = birth;
        }
        return s.user(u, true);
    }

    private static JsonElement resetPassword(Store s, Req q) {
        User u = s.byEmail(q.need("email", "Email"));
        if (u == null) throw refuse("No account uses this email");
        if (u.passwordHash == null) throw refuse("This account signs in with " + u.loginType);
        u.verifyCode = s.code(6);
        System.out.println("[stub server] password reset code for " + u.email + ": " + u.verifyCode);
        return null;
    }

    private static JsonElement sendCode(Store s, Req q) {
        User u = q.auth();
        if (u.email == null) throw refuse("This account has no email");
        if (u.isConfirmed) throw refuse("Your email is already verified");
        u.verifyCode = s.code(6);
        System.out.println("[stub server] verification code for " + u.email + ": " + u.verifyCode);
        JsonObject o = new JsonObject();
        o.addProperty("email", u.email);
        return o;
    }

    private static JsonElement verify(Store s, Req q) {
        User u = q.auth();
        String code = q.need("code", "Code");
        if (u.verifyCode == null || !u.verifyCode.equals(code)) throw refuse("The verification code is wrong");
        u.isConfirmed = true;
        u.verifyCode = null;
        return s.user(u, true);
    }

    private static Http.Page borders(Store s, Req q) {
        User u = q.auth();
        List<JsonObject> out = new ArrayList<>();
        for (Store.Border b : s.seed.avatarBorders) {
            JsonObject o = new JsonObject();
            o.addProperty("id", b.id);
            o.addProperty("name", b.name);
            o.addProperty("image", s.img("border", b.id));
            o.addProperty("selected", b.id.equals(u.avatarBorderId));
            o.addProperty("type", b.type);
            out.add(o);
        }
        return Http.whole(out);
    }

    private static JsonElement premium(Store s, Req q) {
        User u = q.auth();
        if (!u.premium() || u.plan == null) throw new ApiError(1006, "You have no active Plus subscription");
        JsonObject o = new JsonObject();
        o.addProperty("name", u.plan.name);
        o.addProperty("price", u.plan.price);
        o.addProperty("sku", u.plan.sku);
        o.addProperty("store", u.plusStore != null ? u.plusStore : "android");
        o.addProperty("ended_at", u.premiumUntil);
        o.addProperty("extend_method_label", u.plusStore != null ? "Website" : "Google Play");
        return o;
    }

    private static JsonElement markRead(Store s, Req q) {
        User u = q.auth();
        String id = q.opt("notification_id", "");
        long now = Store.now();
        boolean found = false;
        for (Store.Notification n : u.notifications) {
            if (id.isEmpty() || id.equals(String.valueOf(n.id))) {
                if (n.readAt == 0) n.readAt = now;
                found = true;
            }
        }
        if (!found && !id.isEmpty()) throw new ApiError(404, "Notification not found");
        return null;
    }

    private static JsonElement badge(Store s, Req q) {
        User u = q.auth();
        JsonObject o = new JsonObject();
        o.addProperty("count", u.notifications.stream().filter(n -> n.readAt == 0 && n.id > u.seenNotification).count());
        return o;
    }

    private static JsonElement device(Store s, Req q) {
        String id = q.need("device_id", "Device id");
        String lang = q.opt("device_language", "en");
        if (!Set.of("en", "id").contains(lang)) throw refuse("Language must be en or id");
        JsonObject d = new JsonObject();
        d.addProperty("fcm_token", q.need("fcm_token", "Push token"));
        d.addProperty("language", lang);
        d.addProperty("updated", Store.now());
        if (q.user != null) {
            d.addProperty("user_id", q.user.id);
            q.user.language = lang;
        }
        s.devices.put(id, d);
        return null;
    }

    /** Why a code can't be used by this device/user, or null when it can. */
    private static String referralProblem(Store s, User me, String code, String device) {
        User owner = s.byReferral(code);
        if (owner == null) return "Referral code not found";
        if (me != null && owner.id == me.id) return "You can't use your own referral code";
        if (me != null && me.referredBy != null) return "You have already used a referral code";
        if (device != null && s.referralDevices.contains(device)) return "This device has already used a referral code";
        return null;
    }

    private static JsonElement checkReferral(Store s, Req q) {
        String code = q.need("referral_code", "Referral code");
        String problem = referralProblem(s, q.user, code, q.get("device_code"));
        // The app takes any answer as an accepted code and shows a refusal's message as the error.
        if (problem != null) throw refuse(problem);
        JsonObject o = new JsonObject();
        o.addProperty("valid", problem == null);
        o.addProperty("message", problem != null ? problem
                : "Valid code: you and your friend each get " + s.seed.services.get("referral_point").getAsInt() + " keys");
        return o;
    }

    private static JsonElement redeemReferral(Store s, Req q) {
        User u = q.auth();
        String code = q.need("referral_code", "Referral code");
        String device = q.need("device_code", "Device code");
        String problem = referralProblem(s, u, code, device);
        if (problem != null) throw refuse(problem);
        User owner = s.byReferral(code);
        int keys = s.seed.services.get("referral_point").getAsInt();
        u.referredBy = owner.referralCode;
        s.referralDevices.add(device);
        s.addKeys(u, keys, "bonus", "Referral bonus from " + owner.displayName);
        s.addKeys(owner, keys, "bonus", "Referral bonus: " + u.displayName + " joined");
        owner.referralCount++;
        owner.referralPoints += keys;
        s.notify(owner, u.displayName + " used your referral code, you got " + keys + " keys", "key", "menu", "key-history", false);
        JsonObject o = new JsonObject();
        o.addProperty("referral_code", owner.referralCode);
        o.addProperty("point", keys);
        return o;
    }

    private static JsonElement referralInfo(Req q) {
        User u = q.auth();
        JsonObject o = new JsonObject();
        o.addProperty("count", u.referralCount);
        o.addProperty("point", u.referralPoints);
        return o;
    }

    private static JsonElement feedback(Store s, Req q) {
        JsonObject f = new JsonObject();
        f.addProperty("subject", q.need("subject", "Subject"));
        f.addProperty("content", q.need("content", "Message"));
        String contact = q.opt("contact", q.user == null ? null : q.user.email);
        if (contact == null) throw refuse("Contact is required");
        f.addProperty("contact", contact);
        f.addProperty("sender", q.opt("sender", q.user == null ? "guest" : q.user.displayName));
        f.addProperty("user_id", q.user == null ? 0 : q.user.id);
        f.addProperty("created_at", Store.now());
        s.feedback.add(f);
        return null;
    }
}
