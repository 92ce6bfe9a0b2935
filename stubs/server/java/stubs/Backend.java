// Stand-in for the app's REST backend: the /api/... endpoints the app calls
// (user profile and devices, teams and joining by code, the team feed with replies, edits and bumps, proofs
// counted into each member's weekly progress) plus presigned-URL uploads and the pictures they serve.
// It works in memory on the seed data file; the bearer token is an id token issued by the sign-in stand-in.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public final class Backend {
    /** A proof as recorded: the member (sign-in username), the activity sent, the action it counts for, its day. */
    public record Proof(String teamId, String username, String activityId, String actionId, LocalDate day,
                        String submittedAt, JsonObject data) {}

    /** A device registered for push by a user (sign-in username). */
    public record Device(String id, String username, boolean pushEnabled) {}

    private static final DateTimeFormatter CREATED_AT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private static final class Profile { String id, sub, username, name, picture; }
    private record Member(String id, String sub, String role, Instant joined) {}
    private record Team(String id, String name, String code, String challengeId, List<Member> members) {}
    private static final class Item {
        String id, teamId, sub, type = "Post", title, comment, picture, replyTo;
        Instant at;
        final LinkedHashSet<String> bumpers = new LinkedHashSet<>();
    }
    private record Upload(String key, String signature) {}
    private record Picture(String type, byte[] bytes) {}

    private interface UserHandler { Http.Reply handle(Http.Req r, String[] p, Profile me) throws Exception; }

    private final Http http = new Http(this);
    private final String base;
    private final SignIn signIn;
    private final Map<String, Profile> profiles = new LinkedHashMap<>();          // by sign-in sub
    private final Map<String, JsonObject> challenges = new LinkedHashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final List<Item> items = new ArrayList<>();
    private final List<Proof> proofs = new ArrayList<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, Picture> pictures = new HashMap<>();
    private String defaultPicture;
    private int counter;

    Backend(String base, SignIn signIn) {
        this.base = base;
        this.signIn = signIn;
        http.route("GET", "/api/user", (r, p) -> getUser(r));
        http.route("PUT", "/api/user", user(this::updateUser));
        http.route("POST", "/api/user/devices", user(this::registerDevice));
        http.route("PUT", "/api/user/devices/([^/]+)", user(this::setPush));
        http.route("GET", "/api/user/uploads/new", user((r, p, me) -> newUpload("user-" + me.id)));
        http.route("GET", "/api/challenges/([^/]+)/uploads/new", user((r, p, me) -> myTeams(me).stream()
                .anyMatch(t -> t.challengeId.equals(p[0])) ? newUpload("challenge-" + p[0]) : Http.error(404, "Challenge not found")));
        http.route("GET", "/api/teams", user((r, p, me) -> Http.json(200, Http.obj("teams", teamsJson(myTeams(me))))));
        http.route("POST", "/api/teams/join", user(this::join));
        http.route("GET", "/api/teams/([^/]+)", team((r, p, me, t) -> Http.json(200, Http.obj("team", teamJson(t)))));
        http.route("GET", "/api/teams/([^/]+)/progress", team((r, p, me, t) -> Http.json(200, Http.obj("team_progress", progressJson(t)))));
        http.route("GET", "/api/teams/([^/]+)/feed", team(this::feed));
        http.route("POST", "/api/teams/([^/]+)/feed", team(this::createPost));
        http.route("GET", "/api/teams/([^/]+)/feed/([^/]+)", item((r, me, t, i) -> Http.json(200, Http.obj("feed_item", itemJson(i, true)))));
        http.route("PUT", "/api/teams/([^/]+)/feed/([^/]+)", item(this::editPost));
        http.route("POST", "/api/teams/([^/]+)/feed/([^/]+)/bumps", item((r, me, t, i) -> bump(me, i, true)));
        http.route("POST", "/api/teams/([^/]+)/feed/([^/]+)/bumps/unbump", item((r, me, t, i) -> bump(me, i, false)));
        http.route("POST", "/api/teams/([^/]+)/proof", team(this::proof));
        http.route("PUT", "/uploads/([^/]+)", (r, p) -> receiveUpload(r, p[0]));
        http.route("GET", "/pictures/([^/]+)", (r, p) -> {
            Picture pic = pictures.get(p[0]);
            return pic == null ? Http.error(404, "Picture not found") : Http.bytes(pic.type, pic.bytes);
        });
    }

    void start(int port) throws Exception { http.start(port); }

    void stop() { http.stop(); }

    // ---- what tests may read ----

    /** Proofs recorded so far, seeded ones included, oldest first. */
    public synchronized List<Proof> proofs() { return List.copyOf(proofs); }

    /** Devices registered for push, in registration order. */
    public synchronized List<Device> devices() { return List.copyOf(devices.values()); }

    // ---- seed ----

    synchronized void load(JsonObject seed) throws IOException {
        profiles.clear(); challenges.clear(); teams.clear(); items.clear(); proofs.clear(); devices.clear(); uploads.clear(); pictures.clear();
        counter = 100;
        defaultPicture = url(Http.str(seed, "default_picture"));
        for (var e : seed.getAsJsonObject("pictures").entrySet()) pictures.put(e.getKey(), new Picture("image/png", png(e.getValue().getAsString())));
        for (var e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject(), pr = u.getAsJsonObject("profile");
            if (pr != null) newProfile(Http.str(u, "sub"), Http.str(u, "username"), Http.str(pr, "id"), Http.str(pr, "name"), url(Http.str(pr, "picture")));
        }
        for (var e : seed.getAsJsonArray("challenges")) challenges.put(Http.str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (var e : seed.getAsJsonArray("teams")) {
            JsonObject t = e.getAsJsonObject();
            Team team = new Team(Http.str(t, "id"), Http.str(t, "name"), Http.str(t, "join_code"), Http.str(t, "challenge"), new ArrayList<>());
            Instant joined = startDate(challenges.get(team.challengeId)).atStartOfDay(ZoneId.systemDefault()).toInstant();
            for (var m : t.getAsJsonArray("members"))
                team.members.add(new Member(next("p"), byUsername(Http.str(m.getAsJsonObject(), "user")).sub, Http.str(m.getAsJsonObject(), "role"), joined));
            teams.put(team.id, team);
        }
        Instant now = Instant.now();
        for (var e : seed.getAsJsonArray("feed")) {
            JsonObject f = e.getAsJsonObject();
            Item post = seedItem(f, Http.str(f, "team"), null, now);
            if (f.has("replies")) for (var re : f.getAsJsonArray("replies")) seedItem(re.getAsJsonObject(), post.teamId, post.id, now);
        }
        LocalDate monday = weekStart(), today = LocalDate.now();
        for (var e : seed.getAsJsonArray("proofs")) {
            JsonObject p = e.getAsJsonObject();
            LocalDate day = monday.plusDays(Math.min(p.get("weekday").getAsInt(), ChronoUnit.DAYS.between(monday, today)));
            Instant at = day.equals(today) ? now.minus(5, ChronoUnit.MINUTES) : day.atTime(LocalTime.NOON).atZone(ZoneId.systemDefault()).toInstant();
            String error = recordProof(teams.get(Http.str(p, "team")), byUsername(Http.str(p, "user")), Http.str(p, "activity"),
                    OffsetDateTime.ofInstant(at, ZoneId.systemDefault()).truncatedTo(ChronoUnit.SECONDS).toString(), p.getAsJsonObject("data"), day, at);
            if (error != null) throw new IllegalStateException("seed proof: " + error);
        }
    }

    private Item seedItem(JsonObject f, String teamId, String replyTo, Instant now) {
        Item i = new Item();
        i.id = Http.str(f, "id"); i.teamId = teamId; i.replyTo = replyTo; i.sub = byUsername(Http.str(f, "user")).sub;
        i.comment = Http.str(f, "comment"); i.picture = url(Http.str(f, "picture"));
        i.at = now.minus(f.get("minutes_ago").getAsLong(), ChronoUnit.MINUTES);
        if (f.has("bumped_by")) for (var b : f.getAsJsonArray("bumped_by")) i.bumpers.add(byUsername(b.getAsString()).sub);
        items.add(i);
        return i;
    }

    // ---- user ----

    private Http.Reply getUser(Http.Req r) {
        SignIn.Identity id = signIn.verify(r.bearer());
        if (id == null) return Http.error(401, r.bearer() == null ? "Missing bearer token" : "Invalid or expired token");
        Profile me = profiles.get(id.sub());
        if (me == null && "true".equals(r.query().get("sync_profile")))
            me = newProfile(id.sub(), id.username(), next("u"), id.username(), defaultPicture);
        if (me == null) return Http.error(404, "User profile not found");
        return Http.json(200, Http.obj("user", userJson(me, true)));
    }

    private Http.Reply updateUser(Http.Req r, String[] p, Profile me) {
        JsonObject b = r.json();
        String name = Http.str(b, "name"), picture = Http.str(b, "picture_url");
        if (name == null && picture == null) return Http.error(422, "Nothing to update");
        if (name != null && name.trim().isEmpty()) return Http.error(422, "Name can't be blank");
        if (name != null) me.name = name.trim();
        if (picture != null) me.picture = picture;
        return Http.json(200, Http.obj("user", userJson(me, true)));
    }

    private Http.Reply registerDevice(Http.Req r, String[] p, Profile me) {
        String id = Http.str(r.json(), "onesignal_id");
        if (id == null || id.isEmpty()) return Http.error(422, "onesignal_id is required");
        Device old = devices.get(id);
        devices.put(id, new Device(id, me.username, old == null || old.pushEnabled));
        return Http.json(200, Http.obj("status", "ok"));
    }

    private Http.Reply setPush(Http.Req r, String[] p, Profile me) {
        Device d = devices.get(p[0]);
        JsonElement enabled = r.json().get("push_enabled");
        if (d == null || !d.username.equals(me.username)) return Http.error(404, "Device not found");
        if (enabled == null || !enabled.isJsonPrimitive()) return Http.error(422, "push_enabled is required");
        devices.put(d.id, new Device(d.id, d.username, enabled.getAsBoolean()));
        return Http.json(200, Http.obj("status", "ok"));
    }

    // ---- uploads and pictures ----

    private Http.Reply newUpload(String prefix) {
        Upload u = new Upload(prefix + "-" + SignIn.random(9), SignIn.random(18));
        uploads.put(u.key, u);
        return Http.json(200, Http.obj("presigned_url", base + "/uploads/" + u.key + "?signature=" + u.signature,
                "target_url", base + "/pictures/" + u.key + ".jpg"));
    }

    private Http.Reply receiveUpload(Http.Req r, String key) {
        Upload u = uploads.get(key);
        if (u == null) return Http.error(404, "Unknown upload");
        if (!u.signature.equals(r.query().get("signature"))) return Http.error(403, "Signature does not match");
        if (r.body().length == 0) return Http.error(400, "Empty upload");
        byte[] b = r.body();
        String declared = String.valueOf(r.header("Content-Type"));
        String type = b.length > 3 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G' ? "image/png"
                : declared.startsWith("image/") ? declared : "image/jpeg";
        pictures.put(key + ".jpg", new Picture(type, b));
        return new Http.Reply(200, null, new byte[0], Map.of());
    }

    // ---- teams ----

    private interface TeamHandler { Http.Reply handle(Http.Req r, String[] p, Profile me, Team t) throws Exception; }
    private interface ItemHandler { Http.Reply handle(Http.Req r, Profile me, Team t, Item i) throws Exception; }

    private Http.Handler team(TeamHandler h) {
        return user((r, p, me) -> {
            Team t = teams.get(p[0]);
            return t == null || member(t, me) == null ? Http.error(404, "Team not found") : h.handle(r, p, me, t);
        });
    }

    private Http.Handler item(ItemHandler h) {
        return team((r, p, me, t) -> {
            Item i = items.stream().filter(x -> x.id.equals(p[1]) && x.teamId.equals(t.id)).findFirst().orElse(null);
            return i == null ? Http.error(404, "Feed item not found") : h.handle(r, me, t, i);
        });
    }

    private Http.Reply join(Http.Req r, String[] p, Profile me) {
        String code = String.valueOf(Http.str(r.json(), "join_code")).trim();
        Team t = teams.values().stream().filter(x -> x.code.equalsIgnoreCase(code)).findFirst().orElse(null);
        if (t == null) return Http.error(422, "Invalid join code");
        if (member(t, me) == null) t.members.add(new Member(next("p"), me.sub, "member", Instant.now()));
        return Http.json(200, Http.obj("team", teamJson(t)));
    }

    private Http.Reply feed(Http.Req r, String[] p, Profile me, Team t) {
        List<Item> posts = items.stream().filter(i -> i.teamId.equals(t.id) && i.replyTo == null)
                .sorted(Comparator.comparing((Item i) -> i.at).reversed()).toList();
        JsonArray list = new JsonArray();
        posts.forEach(i -> list.add(itemJson(i, false)));
        List<String> bumped = posts.stream().filter(i -> i.bumpers.contains(me.sub)).map(i -> i.id).toList();
        return Http.json(200, Http.obj("feed", Http.obj("feed_items", list,
                "current_participant", Http.obj("bumped_feed_item_ids", bumped), "meta", Http.obj("total_count", posts.size()))));
    }

    private Http.Reply createPost(Http.Req r, String[] p, Profile me, Team t) {
        JsonObject b = r.json();
        String comment = blankToNull(Http.str(b, "comment")), picture = blankToNull(Http.str(b, "picture_url")), replyTo = Http.str(b, "reply_to_id");
        if (comment == null && picture == null) return Http.error(422, "A post needs a comment or a picture");
        Item parent = null;
        if (replyTo != null) {
            parent = items.stream().filter(x -> x.id.equals(replyTo) && x.teamId.equals(t.id)).findFirst().orElse(null);
            if (parent == null) return Http.error(422, "Unknown post to reply to");
        }
        Item i = addItem(t, me, "Post", null, comment, picture, Instant.now());
        if (parent != null) i.replyTo = parent.replyTo != null ? parent.replyTo : parent.id;
        return Http.json(200, Http.obj("feed_item", itemJson(i, true)));
    }

    private Http.Reply editPost(Http.Req r, Profile me, Team t, Item i) {
        if (!i.sub.equals(me.sub)) return Http.error(403, "Only the author can edit this post");
        JsonObject b = r.json();
        String comment = Http.str(b, "comment"), picture = Http.str(b, "picture_url");
        if (blankToNull(comment != null ? comment : i.comment) == null && blankToNull(picture != null ? picture : i.picture) == null)
            return Http.error(422, "A post needs a comment or a picture");
        if (comment != null) i.comment = blankToNull(comment);
        if (picture != null) i.picture = blankToNull(picture);
        return Http.json(200, Http.obj("feed_item", itemJson(i, true)));
    }

    private Http.Reply bump(Profile me, Item i, boolean on) {
        if (on && i.sub.equals(me.sub)) return Http.error(422, "You can't bump your own post");
        boolean changed = on ? i.bumpers.add(me.sub) : i.bumpers.remove(me.sub);
        return Http.json(200, Http.obj("status", changed ? (on ? "bumped" : "unbumped") : "unchanged", "bumps_count", i.bumpers.size()));
    }

    // ---- proofs and progress ----

    private Http.Reply proof(Http.Req r, String[] p, Profile me, Team t) {
        JsonObject b = r.json();
        String submitted = Http.str(b, "submitted_at");
        OffsetDateTime at;
        try {
            at = submitted == null ? OffsetDateTime.now() : OffsetDateTime.parse(submitted);
        } catch (DateTimeParseException e) {
            return Http.error(422, "submitted_at is not a date-time");
        }
        JsonObject data = b.has("data") && b.get("data").isJsonObject() ? b.getAsJsonObject("data") : new JsonObject();
        String error = recordProof(t, me, Http.str(b, "activity_id"), submitted, data, at.toLocalDate(), Instant.now());
        return error != null ? Http.error(422, error) : Http.json(200, Http.obj("status", "ok"));
    }

    /** Checks the proof against the challenge, records it and posts it to the feed; returns an error or null. */
    private String recordProof(Team t, Profile me, String activityId, String submitted, JsonObject data, LocalDate day, Instant at) {
        JsonObject action = null, step = null;
        for (JsonObject a : actions(t)) {
            if (a.get("id").getAsString().equals(activityId)) action = a;
            if (a.has("steps")) for (var s : a.getAsJsonArray("steps"))
                if (Http.str(s.getAsJsonObject(), "id").equals(activityId)) { action = a; step = s.getAsJsonObject(); }
        }
        if (action == null) return "Unknown activity";
        JsonObject spec = step != null ? step : action, option = spec.getAsJsonObject("proof_option_data");
        String type = Http.str(spec, "proof_option_type");
        if ("qr_code".equals(type) && !Objects.equals(Http.str(option, "value"), Http.str(data, "value"))) return "Invalid QR code";
        if ("scan_code".equals(type)) {
            String code = data.has("code") && data.get("code").isJsonObject() ? Http.str(data.getAsJsonObject("code"), "value") : null;
            boolean known = false;
            for (var c : option.getAsJsonArray("codes")) known |= Http.str(c.getAsJsonObject(), "value").equals(code);
            if (!known) return "Invalid code";
        }
        proofs.add(new Proof(t.id, me.username, activityId, Http.str(action, "id"), day, submitted, data.deepCopy()));
        String comment = Http.str(data, "text");
        if (comment == null && data.has("answers") && data.get("answers").isJsonArray())
            comment = String.join("\n", Http.GSON.fromJson(data.get("answers"), String[].class));
        addItem(t, me, "ProofPost", Http.str(action, "display_title"), blankToNull(comment), blankToNull(Http.str(data, "photo_url")), at);
        return null;
    }

    private JsonObject progressJson(Team t) {
        JsonArray participants = new JsonArray();
        t.members.forEach(m -> participants.add(participantJson(t, m)));
        return Http.obj("team", teamJson(t), "week_start_date", weekStart().toString(), "participants", participants);
    }

    private JsonObject participantJson(Team t, Member m) {
        LocalDate monday = weekStart();
        JsonObject activities = new JsonObject();
        List<JsonObject> actions = actions(t);
        double sum = 0;
        for (int n = 0; n < actions.size(); n++) {
            String actionId = Http.str(actions.get(n), "id");
            int[] daily = new int[7];
            for (Proof p : proofs) {
                long d = ChronoUnit.DAYS.between(monday, p.day);
                if (p.teamId.equals(t.id) && p.actionId.equals(actionId) && profiles.get(m.sub).username.equals(p.username) && d >= 0 && d < 7) daily[(int) d]++;
            }
            int done = Arrays.stream(daily).sum(), required = actions.get(n).get("frequency").getAsInt();
            double completion = required > 0 ? Math.min(1.0, done / (double) required) : 0;
            sum += completion;
            activities.add(actionId, Http.obj("sort_order", n, "daily_progress", daily, "week_completed", done,
                    "week_required", required, "week_completion", completion));
        }
        return Http.obj("id", m.id, "role", m.role, "created_at", CREATED_AT.format(m.joined), "week_start_date", monday.toString(),
                "overall_completion", actions.isEmpty() ? 0 : sum / actions.size(), "activities", activities,
                "user", userJson(profiles.get(m.sub), false));
    }

    // ---- JSON shapes ----

    private JsonObject userJson(Profile p, boolean withTeams) {
        JsonObject o = Http.obj("id", p.id, "name", p.name, "username", p.username, "picture_url", p.picture);
        if (withTeams) o.add("teams", teamsJson(myTeams(p)));
        return o;
    }

    private JsonArray teamsJson(List<Team> list) {
        JsonArray a = new JsonArray();
        list.forEach(t -> a.add(teamJson(t)));
        return a;
    }

    private JsonObject teamJson(Team t) {
        JsonArray participants = new JsonArray();
        t.members.forEach(m -> participants.add(participantJson(t, m)));
        return Http.obj("id", t.id, "name", t.name, "challenge", challengeJson(challenges.get(t.challengeId)), "participants", participants);
    }

    private JsonObject challengeJson(JsonObject seed) {
        LocalDate start = startDate(seed), end = start.plusDays(seed.get("length_days").getAsInt()), today = LocalDate.now();
        long days = ChronoUnit.DAYS.between(start, today);
        String friendly = days < 0 ? "starts in " + -days + (days == -1 ? " day" : " days")
                : days == 0 ? "started today" : "started " + (days < 14 ? days + (days == 1 ? " day" : " days") : days / 7 + " weeks") + " ago";
        JsonObject logo = new JsonObject();
        for (String size : List.of("original", "large", "medium", "small", "thumbnail")) logo.add(size, Http.obj("url", url(Http.str(seed, "logo"))));
        return Http.obj("id", Http.str(seed, "id"), "title", Http.str(seed, "title"), "start_date", start.toString(), "end_date", end.toString(),
                "waiting_to_start", today.isBefore(start), "ended", today.isAfter(end), "team_points", seed.get("team_points"),
                "friendly_start_description", friendly, "logo", logo, "activities", seed.get("activities"),
                "program", Http.obj("activities", seed.get("activities")));
    }

    private JsonObject itemJson(Item i, boolean full) {
        List<Item> replies = items.stream().filter(x -> i.id.equals(x.replyTo)).sorted(Comparator.comparing((Item x) -> x.at)).toList();
        Team t = teams.get(i.teamId);
        JsonArray bumpers = new JsonArray();
        for (String sub : i.bumpers) { Member m = member(t, profiles.get(sub)); if (m != null) bumpers.add(participantJson(t, m)); }
        JsonObject o = Http.obj("id", i.id, "type", i.type, "created_at", CREATED_AT.format(i.at), "bumps_count", i.bumpers.size(),
                "comment", i.comment, "picture_url", i.picture, "replies_count", replies.size(), "title", i.title,
                "participant", participantJson(t, member(t, profiles.get(i.sub))), "bumpers", bumpers);
        if (i.replyTo != null) o.addProperty("reply_to_id", i.replyTo);
        if (full) {
            JsonArray list = new JsonArray();
            replies.forEach(x -> list.add(itemJson(x, false)));
            o.add("replies", list);
        }
        return o;
    }

    // ---- helpers ----

    private Http.Handler user(UserHandler h) {
        return (r, p) -> {
            SignIn.Identity id = signIn.verify(r.bearer());
            if (id == null) return Http.error(401, r.bearer() == null ? "Missing bearer token" : "Invalid or expired token");
            Profile me = profiles.get(id.sub());
            return me == null ? Http.error(404, "User profile not found") : h.handle(r, p, me);
        };
    }

    private Profile newProfile(String sub, String username, String id, String name, String picture) {
        Profile p = new Profile();
        p.sub = sub; p.username = username; p.id = id; p.name = name; p.picture = picture;
        profiles.put(sub, p);
        return p;
    }

    private Item addItem(Team t, Profile me, String type, String title, String comment, String picture, Instant at) {
        Item i = new Item();
        i.id = next("f"); i.teamId = t.id; i.sub = me.sub; i.type = type; i.title = title; i.comment = comment; i.picture = picture; i.at = at;
        items.add(i);
        return i;
    }

    private List<Team> myTeams(Profile me) { return teams.values().stream().filter(t -> member(t, me) != null).collect(Collectors.toList()); }

    private static Member member(Team t, Profile p) {
        return p == null ? null : t.members.stream().filter(m -> m.sub.equals(p.sub)).findFirst().orElse(null);
    }

    private List<JsonObject> actions(Team t) {
        List<JsonObject> out = new ArrayList<>();
        challenges.get(t.challengeId).getAsJsonArray("activities").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private Profile byUsername(String username) {
        return profiles.values().stream().filter(p -> p.username.equals(username)).findFirst().orElseThrow(() -> new IllegalStateException("no user " + username));
    }

    private static LocalDate startDate(JsonObject challenge) { return LocalDate.now().minusDays(challenge.get("started_days_ago").getAsInt()); }

    private static LocalDate weekStart() { return LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)); }

    private String url(String path) { return path == null ? null : path.startsWith("/") ? base + path : path; }

    private String next(String prefix) { return prefix + ++counter; }

    private static String blankToNull(String s) { return s == null || s.trim().isEmpty() ? null : s; }

    private static byte[] png(String colour) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[32 * 32];
        Arrays.fill(pixels, Color.decode(colour).getRGB());
        img.setRGB(0, 0, 32, 32, pixels, 0, 32);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
