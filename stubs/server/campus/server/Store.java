/*
 * Keeps all backend data in memory, loaded from a JSON seed in which {base} is replaced by the
 * server URL, and gives seeded items creation times counted back from construction and ids from
 * one shared counter. Its methods look records up by id, throw ApiError with code 3001 when a
 * record is missing, a rule is broken or the caller does not own the record, and otherwise change
 * the maps in place. Answers are built as ordered maps from the stored state and the viewer, who
 * decides relations, like and collect flags, and whether a post marked OWN is shown. Likes,
 * collects, follows, comments, mentions and friend requests send notices through the IM service
 * only once im is set, and never to the user who acted. Lists are cut into pages of ten by page,
 * which can continue from a numeric lastIndex cursor.
 */
package campus.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * In-memory data of the backend stand-in (see CampusServer): seeded from seed.json, changed by the
 * requests. Every answer is built here from the stored state and the viewer; field names follow the
 * app's beans (com.alvador.campus.android.bean).
 */
final class Store {
    static final int PAGE = 10;

    static class User {
        String encUserNo, phone, nickName, sex, birthday, schoolId, major, selfAssess, avatar, background, dadaNo;
        String anonymousNickName, anonymousSelfAssess, anonymousAvatarId, anonymousAvatarColor, schoolStatus, publicName;
        boolean official, member, auth, newUser;
        /** Further schools of the user (school id to audit status), listed after the default one. */
        Map<String, String> otherSchools = new LinkedHashMap<>();
        JsonElement address, homeTown;
        List<Map<String, String>> labels = new ArrayList<>();
        Set<String> following = new LinkedHashSet<>();
        Set<String> circles = new LinkedHashSet<>();
        Set<String> friends = new LinkedHashSet<>();
        Map<String, Integer> visitors = new LinkedHashMap<>();
        /** Privacy switches the user turned off (fansAndFollowers, likeDynamic, collectDynamic, joinCircle). */
        Set<String> hidden = new LinkedHashSet<>();
        List<Photo> album = new ArrayList<>();
        transient String token, imToken, lastMatch;
        long registerTime;
    }

    static class Photo {
        String albumId, file;
        boolean top;
        long createdAt;
    }

    static class School {
        String id, name;
        List<Map<String, String>> sections = new ArrayList<>();
    }

    static class Circle {
        String id, name, description, backgroundColor, icon;
        boolean hot, recommend;
        int minutesAgo;
        transient long createdAt;
    }

    static class Vote {
        String title;
        List<Map<String, String>> items = new ArrayList<>();
        Map<String, String> votes = new LinkedHashMap<>();
    }

    static class Score {
        String title;
        Map<String, Integer> scores = new LinkedHashMap<>();
    }

    static class Comment {
        String id, author, content, replyTo;
        boolean anonymous, top;
        int minutesAgo;
        List<String> files = new ArrayList<>(), atUsers = new ArrayList<>();
        Set<String> likes = new LinkedHashSet<>();
        List<Comment> subs = new ArrayList<>();
        transient String postId, parentId;
        transient long createdAt;
    }

    static class Post {
        String id, author, classify = "DYNAMIC", content, fileType = "PICTURE", displayType = "ALL", schoolId, sectionId;
        boolean anonymous;
        int minutesAgo;
        List<String> files = new ArrayList<>(), circles = new ArrayList<>(), topics = new ArrayList<>(), atUsers = new ArrayList<>();
        Map<String, String> location;
        Set<String> likes = new LinkedHashSet<>(), collects = new LinkedHashSet<>();
        Vote vote;
        Score score;
        List<Comment> comments = new ArrayList<>();
        transient long createdAt;
    }

    static class Apply {
        String id, user, reason, status = "INIT";
        int minutesAgo;
        transient long createdAt;
    }

    static class Partner {
        String id, author, cityCode, firstType, secondType, content, pic, address, requireSex;
        int daysLeft, minutesAgo;
        boolean stopped;
        List<Apply> applies = new ArrayList<>();
        transient long createdAt, expiresAt;
    }

    static class FriendApply {
        String id, from, to, reason, remark, status = "INIT";
        int minutesAgo;
        transient long createdAt;
    }

    static class Seed {
        JsonElement appVersion, cities, partnerTypes, avatars, imNotice, imAccounts, discoverTabs;
        List<School> schools = new ArrayList<>();
        List<Circle> circles = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Post> posts = new ArrayList<>();
        List<Partner> partners = new ArrayList<>();
        List<FriendApply> friendApplies = new ArrayList<>();
        List<Map<String, String>> systemMessages = new ArrayList<>();
    }

    /** A business error answered in the envelope: 401 = login expired, 3001 = refused (shown as toast). */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Seed seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Comment> comments = new HashMap<>();
    final Map<String, Circle> circles = new LinkedHashMap<>();
    final Map<String, Partner> partners = new LinkedHashMap<>();
    final Map<String, FriendApply> friendApplies = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    final AtomicInteger seq = new AtomicInteger(1000);
    final String base;
    /** The IM service, once CampusServer.connectIm has connected it. */
    CampusServer.ImService im;

    /** base: the server's own URL, so that file names (and {base} in the seed) become URLs the stand-in serves. */
    Store(String seedJson, String base) {
        this.base = base;
        this.seed = new Gson().fromJson(seedJson.replace("{base}", base), Seed.class);
        long now = System.currentTimeMillis();
        for (User u : seed.users) {
            u.registerTime = now - 86400000L * 200;
            users.put(u.encUserNo, u);
        }
        for (Circle c : seed.circles) {
            c.createdAt = ago(now, c.minutesAgo);
            circles.put(c.id, c);
        }
        for (Post p : seed.posts) {
            p.createdAt = ago(now, p.minutesAgo);
            posts.put(p.id, p);
            for (Comment c : p.comments) {
                index(c, p.id, null, now);
                for (Comment s : c.subs) index(s, p.id, c.id, now);
            }
        }
        for (Partner p : seed.partners) {
            p.createdAt = ago(now, p.minutesAgo);
            p.expiresAt = now + 86400000L * p.daysLeft;
            partners.put(p.id, p);
            for (Apply a : p.applies) {
                a.id = nextId("pa");
                a.createdAt = ago(now, a.minutesAgo);
            }
        }
        for (FriendApply f : seed.friendApplies) {
            f.id = nextId("fa");
            f.createdAt = ago(now, f.minutesAgo);
            friendApplies.put(f.id, f);
        }
    }

    private static long ago(long now, int minutes) {
        return now - 60000L * minutes;
    }

    private void index(Comment c, String postId, String parentId, long now) {
        c.postId = postId;
        c.parentId = parentId;
        c.createdAt = ago(now, c.minutesAgo);
        comments.put(c.id, c);
    }

    String nextId(String prefix) {
        return prefix + seq.incrementAndGet();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** Stored file references are names served under /files/; full URLs (seed or client) are kept. */
    String url(String file) {
        if (file == null || file.isEmpty()) return null;
        return file.startsWith("http") ? file : base + "/files/" + file;
    }

    /** An id the app sends back (the URL the upload returned) becomes the stored name again. */
    static String fileRef(String idOrUrl) {
        if (idOrUrl == null) return null;
        int i = idOrUrl.indexOf("/files/");
        return i >= 0 ? idOrUrl.substring(i + 7) : idOrUrl;
    }

    /** One page of a list: page 1 starts at the top, later pages after the lastIndex cursor. */
    <T> Map<String, Object> page(List<T> all, int page, String lastIndex, Function<T, Object> view) {
        int from = page <= 1 ? 0 : lastIndex != null && lastIndex.matches("\\d+") ? Integer.parseInt(lastIndex) : (page - 1) * PAGE;
        int to = Math.min(all.size(), from + PAGE);
        List<Object> records = all.subList(Math.min(from, to), to).stream().map(view).collect(Collectors.toList());
        return map("records", records, "total", all.size(), "lastIndex", String.valueOf(to), "lastPage", to >= all.size(),
                "current", Math.max(page, 1), "pages", (all.size() + PAGE - 1) / PAGE);
    }

    // ---- users and login ----

    User auth(String encUserNo, String token) {
        User u = encUserNo == null ? null : users.get(encUserNo);
        return u != null && u.token != null && u.token.equals(token) ? u : null;
    }

    User user(String encUserNo) {
        User u = encUserNo == null ? null : users.get(encUserNo);
        if (u == null) throw new ApiError(3001, "用户不存在");
        return u;
    }

    User byPhone(String phone) {
        return users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
    }

    String issueCode(String phone) {
        if (phone == null || !phone.matches("\\d{6,15}")) throw new ApiError(3001, "手机号格式错误");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    Map<String, Object> login(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) throw new ApiError(3001, "验证码错误");
        smsCodes.remove(phone);
        User u = byPhone(phone);
        if (u == null) {
            u = new User();
            u.encUserNo = nextId("u");
            u.phone = phone;
            u.newUser = true;
            u.registerTime = System.currentTimeMillis();
            u.dadaNo = String.valueOf(10000000 + random.nextInt(90000000));
            u.anonymousNickName = "匿名用户" + u.dadaNo.substring(4);
            u.anonymousAvatarId = "1";
            users.put(u.encUserNo, u);
            welcome(u);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        return map("newUser", u.newUser, "encUserNo", u.encUserNo, "token", u.token);
    }

    /** The IM user name of the backend's account of a type (system, like, comment, mention, follower, friend). */
    String imAccount(String type) {
        for (JsonElement a : seed.imAccounts.getAsJsonArray()) {
            if (type.equals(str(a.getAsJsonObject(), "userType"))) return str(a.getAsJsonObject(), "userName");
        }
        return null;
    }

    /** The system messages, each sent to a new user by the system account (the text is the app's IMSystemMessageBean). */
    void welcome(User u) {
        if (im != null) seed.systemMessages.forEach(x -> im.sendText(imAccount("system"), u.encUserNo, new Gson().toJson(x)));
    }

    /** A notice to a user about what another did, from the account of the type; none to the one who acted. */
    void notice(String type, String to, User actor, String title, String message) {
        if (im != null && to != null && !to.equals(actor.encUserNo)) {
            im.sendText(imAccount(type), to, new Gson().toJson(map("title", title, "message", message, "sendTime", time(System.currentTimeMillis()))));
        }
    }

    School school(String id) {
        return seed.schools.stream().filter(s -> s.id.equals(id)).findFirst().orElse(null);
    }

    String schoolName(User u) {
        School s = school(u.schoolId);
        return s == null ? null : s.name;
    }

    static int age(String birthday) {
        try {
            return java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears();
        } catch (Exception e) {
            return 0;
        }
    }

    String anonymousAvatarUrl(String id) {
        if (seed.avatars == null) return null;
        for (JsonElement a : seed.avatars.getAsJsonObject().getAsJsonArray("avatars")) {
            if (a.getAsJsonObject().get("avatarId").getAsString().equals(id)) return a.getAsJsonObject().get("avatarUrl").getAsString();
        }
        return null;
    }

    /** MUTUAL / FOLLOWED (viewer follows u) / FANS (u follows viewer) / NONE. */
    String relation(User viewer, User u) {
        if (viewer == null || u == null || viewer == u) return "NONE";
        boolean a = viewer.following.contains(u.encUserNo), b = u.following.contains(viewer.encUserNo);
        return a && b ? "MUTUAL" : a ? "FOLLOWED" : b ? "FANS" : "NONE";
    }

    /** UserBean: anonymous authors show only their anonymous identity. */
    Map<String, Object> userBean(User u, boolean anonymous) {
        if (u == null) return null;
        if (anonymous) {
            return map("encUserNo", u.encUserNo, "anonymousNickName", u.anonymousNickName, "anonymousAvatarId", u.anonymousAvatarId,
                    "anonymousAvatarBgColor", u.anonymousAvatarColor, "nickName", u.anonymousNickName, "avatarUrl", anonymousAvatarUrl(u.anonymousAvatarId));
        }
        return map("encUserNo", u.encUserNo, "nickName", u.nickName, "avatarUrl", url(u.avatar), "avatarThumbnailUrl", url(u.avatar),
                "sex", u.sex, "official", u.official, "schoolName", schoolName(u));
    }

    /** Short user card used by praise lists, visitors, search, friend and partner applies. */
    Map<String, Object> card(User u, User viewer) {
        return map("encUserNo", u.encUserNo, "nickName", u.nickName, "avatarUrl", url(u.avatar), "sex", u.sex, "age", age(u.birthday),
                "schoolName", schoolName(u), "selfAssess", u.selfAssess, "relation", relation(viewer, u),
                "followRelation", relation(viewer, u), "dadaNo", u.dadaNo, "official", u.official);
    }

    Map<String, Object> userInfo(User u, User viewer) {
        boolean self = u == viewer;
        List<Map<String, String>> labels = u.labels;
        return map("encUserNo", u.encUserNo, "nickName", u.nickName, "sex", u.sex, "birthday", u.birthday, "age", age(u.birthday),
                "avatarId", url(u.avatar), "avatarUrl", url(u.avatar), "avatarThumbnailUrl", url(u.avatar), "bgPicUrl", url(u.background),
                "selfAssess", u.selfAssess, "dadaNo", u.dadaNo, "publicName", u.publicName, "official", u.official,
                "memberState", u.member, "isAuth", u.auth, "isIdcardAuth", u.auth, "label", labels, "address", u.address,
                "homeTown", u.homeTown, "phoneNum", self ? u.phone : null, "registerTime", time(u.registerTime),
                "anonymousNickName", u.anonymousNickName, "anonymousSelfAssess", u.anonymousSelfAssess,
                "anonymousAvatarId", u.anonymousAvatarId, "anonymousAvatarUrl", anonymousAvatarUrl(u.anonymousAvatarId),
                "anonymousThumbnailAvatarUrl", anonymousAvatarUrl(u.anonymousAvatarId), "anonymousAvatarBgColor", u.anonymousAvatarColor,
                "anonymous", false, "followRelation", relation(viewer, u), "userRelation", relation(viewer, u));
    }

    /** S2cMineUserCenter for u as seen by viewer. */
    Map<String, Object> center(User u, User viewer) {
        int fans = (int) users.values().stream().filter(o -> o.following.contains(u.encUserNo)).count();
        int likes = 0, collects = 0;
        for (Post p : posts.values()) {
            if (p.author.equals(u.encUserNo)) {
                likes += p.likes.size();
                collects += p.collects.size();
            }
        }
        Map<String, Object> school = null;
        School s = school(u.schoolId);
        if (s != null) school = map("schoolId", s.id, "schoolName", s.name, "major", u.major, "status", u.schoolStatus);
        return map("userInfo", userInfo(u, viewer),
                "statistics", map("follower", fans, "mineFollower", u.following.size(), "thumbsUp", likes, "collect", collects,
                        "visitor", u.visitors.values().stream().mapToInt(Integer::intValue).sum()),
                "privacySetting", map("fansAndFollowers", !u.hidden.contains("fansAndFollowers"), "likeDynamic", !u.hidden.contains("likeDynamic"),
                        "collectDynamic", !u.hidden.contains("collectDynamic"), "joinCircle", !u.hidden.contains("joinCircle")),
                "circle", u.circles.stream().map(circles::get).filter(Objects::nonNull).map(c -> circle(c, viewer)).collect(Collectors.toList()),
                "followRelation", relation(viewer, u), "userState", map("state", "NORMAL"), "defaultSchool", school);
    }

    void visit(User visitor, User u) {
        if (visitor != null && visitor != u) u.visitors.merge(visitor.encUserNo, 1, Integer::sum);
    }

    List<Object> visitors(User me) {
        return me.visitors.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .map(e -> users.get(e.getKey())).filter(Objects::nonNull).map(v -> (Object) card(v, me)).collect(Collectors.toList());
    }

    List<Object> userSchools(User me) {
        School s = school(me.schoolId);
        if (s == null) return new ArrayList<>();
        // id equals schoolId: the campus tab asks for forum sections by the record id.
        List<Object> out = new ArrayList<>();
        out.add(map("id", s.id, "schoolId", s.id, "schoolName", s.name, "major", me.major, "status", me.schoolStatus,
                "defaultSchool", true, "modifiable", true));
        me.otherSchools.forEach((id, status) -> {
            School o = school(id);
            if (o != null) out.add(map("id", o.id, "schoolId", o.id, "schoolName", o.name, "status", status,
                    "defaultSchool", false, "modifiable", true));
        });
        return out;
    }

    boolean nameFree(String name, User me) {
        return users.values().stream().noneMatch(u -> u != me && name != null && name.equals(u.nickName));
    }

    void updateUser(User me, JsonObject b) {
        String nick = str(b, "nickName");
        if (nick != null) {
            if (!nameFree(nick, me)) throw new ApiError(3001, "昵称已被使用");
            me.nickName = nick;
        }
        if (str(b, "avatarId") != null) me.avatar = fileRef(str(b, "avatarId"));
        if (str(b, "bgPicId") != null) me.background = fileRef(str(b, "bgPicId"));
        if (str(b, "sex") != null) me.sex = str(b, "sex");
        if (str(b, "birthday") != null) me.birthday = str(b, "birthday");
        if (str(b, "selfAssess") != null) me.selfAssess = str(b, "selfAssess");
        if (str(b, "anonymousNickName") != null) me.anonymousNickName = str(b, "anonymousNickName");
        if (str(b, "anonymousAvatarId") != null) me.anonymousAvatarId = str(b, "anonymousAvatarId");
        if (str(b, "anonymousSelfAssess") != null) me.anonymousSelfAssess = str(b, "anonymousSelfAssess");
        if (str(b, "anonymousAvatarColor") != null) me.anonymousAvatarColor = str(b, "anonymousAvatarColor");
        if (str(b, "address") != null) me.address = str(b, "address").startsWith("{")
                ? new Gson().fromJson(str(b, "address"), JsonElement.class) : new Gson().toJsonTree(map("cityName", str(b, "address")));
        if (str(b, "school") != null) {
            School s = seed.schools.stream().filter(x -> x.name.equals(str(b, "school"))).findFirst().orElse(null);
            if (s == null) throw new ApiError(3001, "学校不存在");
            if (!s.id.equals(me.schoolId)) me.schoolStatus = "INIT";
            me.schoolId = s.id;
        }
        if (b.has("label") && b.get("label").isJsonArray()) {
            String[] colors = {"#FF7A7A", "#7AB8FF", "#8BD98B", "#FFB347", "#B58BFF"};
            me.labels = new ArrayList<>();
            for (JsonElement l : b.getAsJsonArray("label")) {
                me.labels.add(Map.of("name", l.getAsString(), "color", colors[Math.floorMod(l.getAsString().hashCode(), colors.length)]));
            }
        }
        if (me.nickName != null && !me.nickName.isEmpty()) me.newUser = false;
    }

    static String str(JsonObject b, String key) {
        return b != null && b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsString() : null;
    }

    static boolean bool(JsonObject b, String key) {
        return b != null && b.has(key) && !b.get(key).isJsonNull() && b.get(key).getAsBoolean();
    }

    static List<String> strs(JsonObject b, String key) {
        List<String> list = new ArrayList<>();
        if (b != null && b.has(key) && b.get(key).isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray(key)) {
                list.add(e.isJsonObject() ? str(e.getAsJsonObject(), "encUserNo") : e.getAsString());
            }
        }
        return list;
    }

    Map<String, Object> follow(User me, String other, boolean follow) {
        User u = user(other);
        if (u == me) throw new ApiError(3001, "不能关注自己");
        if (follow) me.following.add(other);
        else me.following.remove(other);
        if (follow) notice("follower", other, me, "新粉丝", me.nickName + " 关注了你");
        return map("relation", relation(me, u), "followRelation", relation(me, u));
    }

    List<User> searchUsers(String text, String schoolId, User viewer) {
        String t = text == null ? "" : text.toLowerCase();
        return users.values().stream().filter(u -> u.nickName != null)
                .filter(u -> u.nickName.toLowerCase().contains(t) || t.equals(u.dadaNo))
                .filter(u -> schoolId == null || schoolId.isEmpty() || schoolId.equals(u.schoolId))
                .collect(Collectors.toList());
    }

    // ---- posts ----

    boolean visible(Post p, User viewer) {
        return !"OWN".equals(p.displayType) || viewer != null && viewer.encUserNo.equals(p.author);
    }

    Post post(String id) {
        Post p = id == null ? null : posts.get(id);
        if (p == null) throw new ApiError(3001, "动态不存在");
        return p;
    }

    int heat(Post p) {
        int n = p.likes.size() + p.collects.size();
        for (Comment c : p.comments) n += 1 + c.subs.size();
        return n;
    }

    /** Posts the viewer may see, filtered, newest first (or by heat for HOT / COMPREHENSIVE). */
    List<Post> feed(User viewer, Predicate<Post> filter, boolean hot) {
        Comparator<Post> newest = Comparator.comparingLong((Post p) -> p.createdAt).reversed();
        return posts.values().stream().filter(p -> visible(p, viewer)).filter(filter)
                .sorted(hot ? Comparator.comparingInt(this::heat).reversed().thenComparing(newest) : newest)
                .collect(Collectors.toList());
    }

    List<Post> nearby(User viewer, double lat, double lng) {
        // near: within about 50 km (half a degree)
        return posts.values().stream().filter(p -> visible(p, viewer) && p.location != null && p.location.get("latitude") != null
                        && Math.hypot(Double.parseDouble(p.location.get("latitude")) - lat,
                        Double.parseDouble(p.location.get("longitude")) - lng) < 0.5)
                .sorted(Comparator.comparingDouble(p -> Math.hypot(Double.parseDouble(p.location.get("latitude")) - lat,
                        Double.parseDouble(p.location.get("longitude")) - lng)))
                .collect(Collectors.toList());
    }

    boolean matches(Post p, String text) {
        String t = text == null ? "" : text.toLowerCase();
        User a = users.get(p.author);
        return p.content != null && p.content.toLowerCase().contains(t) || p.topics.stream().anyMatch(x -> x.toLowerCase().contains(t))
                || !p.anonymous && a != null && a.nickName != null && a.nickName.toLowerCase().contains(t);
    }

    /** DynamicInfoBean as seen by viewer. */
    Map<String, Object> dynamic(Post p, User viewer) {
        String me = viewer == null ? null : viewer.encUserNo;
        User author = users.get(p.author);
        School s = school(p.schoolId);
        int commentNum = p.comments.stream().mapToInt(c -> 1 + c.subs.size()).sum();
        List<Object> praise = new ArrayList<>();
        for (String id : p.likes) if (users.containsKey(id)) praise.add(card(users.get(id), viewer));
        Map<String, Object> vote = null, score = null;
        if (p.vote != null) {
            int total = p.vote.votes.size();
            List<Object> items = new ArrayList<>();
            for (Map<String, String> it : p.vote.items) {
                String text = it.get("text");
                long n = p.vote.votes.values().stream().filter(text::equals).count();
                items.add(map("text", text, "fileUrl", url(it.get("fileUrl")), "number", n, "percent", String.valueOf(total == 0 ? 0 : (double) n / total),
                        "mine", me != null && text.equals(p.vote.votes.get(me))));
            }
            vote = map("title", p.vote.title, "participantNum", total, "allowVote", me == null || !p.vote.votes.containsKey(me), "itemList", items);
        }
        if (p.score != null) {
            var st = p.score.scores.values().stream().mapToInt(Integer::intValue).summaryStatistics();
            score = map("title", p.score.title, "participantNum", st.getCount(), "max", st.getCount() == 0 ? 0 : st.getMax(),
                    "min", st.getCount() == 0 ? 0 : st.getMin(), "avg", String.format("%.1f", st.getAverage()),
                    "mine", me == null ? 0 : p.score.scores.getOrDefault(me, 0));
        }
        return map("id", p.id, "classify", p.classify, "content", p.content, "fileType", p.fileType, "anonymous", p.anonymous,
                "displayType", p.displayType, "createTime", time(p.createdAt), "exactTime", time(p.createdAt), "updateTime", time(p.createdAt),
                "fileList", p.files.stream().map(f -> map("fileUrl", url(f), "thumbnailUrl", url(f))).collect(Collectors.toList()),
                "userInfo", userBean(author, p.anonymous), "followRelation", relation(viewer, author),
                "atUserList", p.atUsers.stream().map(users::get).filter(Objects::nonNull).map(u -> userBean(u, false)).collect(Collectors.toList()),
                "circleList", p.circles.stream().map(circles::get).filter(Objects::nonNull).map(c -> circle(c, viewer)).collect(Collectors.toList()),
                "topicList", p.topics.stream().map(t -> map("topicId", t, "topicName", t)).collect(Collectors.toList()),
                "location", p.location, "schoolId", p.schoolId, "schoolName", s == null ? null : s.name,
                "interaction", map("likeNum", p.likes.size(), "collectNum", p.collects.size(), "commentNum", commentNum,
                        "isLike", p.likes.contains(me), "isCollect", p.collects.contains(me)),
                "praiseUserList", praise, "totalPraiseUserNum", p.likes.size(), "vote", vote, "score", score);
    }

    void updateDisplay(User me, String id, String displayType) {
        Post p = post(id);
        if (!p.author.equals(me.encUserNo)) throw new ApiError(3001, "无权操作");
        p.displayType = displayType;
    }

    void deletePost(User me, String id) {
        Post p = post(id);
        if (!p.author.equals(me.encUserNo)) throw new ApiError(3001, "无权操作");
        posts.remove(id);
        for (Comment c : p.comments) {
            comments.remove(c.id);
            c.subs.forEach(s -> comments.remove(s.id));
        }
    }

    void like(User me, String bizType, String bizId, boolean like) {
        Set<String> set;
        if ("DYNAMIC".equals(bizType)) set = post(bizId).likes;
        else if (comments.containsKey(bizId)) set = comments.get(bizId).likes;
        else throw new ApiError(3001, "评论不存在");
        if (like) set.add(me.encUserNo);
        else set.remove(me.encUserNo);
        boolean onPost = "DYNAMIC".equals(bizType);
        if (like) notice("like", onPost ? post(bizId).author : comments.get(bizId).author, me, "点赞", me.nickName + " 赞了你的" + (onPost ? "动态" : "评论"));
    }

    void collect(User me, String bizId, boolean collect) {
        Set<String> set = post(bizId).collects;
        if (collect) set.add(me.encUserNo);
        else set.remove(me.encUserNo);
        if (collect) notice("like", post(bizId).author, me, "收藏", me.nickName + " 收藏了你的动态");
    }

    void vote(User me, String dynamicId, String choice) {
        Post p = post(dynamicId);
        if (p.vote == null || p.vote.items.stream().noneMatch(i -> i.get("text").equals(choice))) throw new ApiError(3001, "投票选项不存在");
        if (p.vote.votes.containsKey(me.encUserNo)) throw new ApiError(3001, "已投票");
        p.vote.votes.put(me.encUserNo, choice);
    }

    void score(User me, String dynamicId, int score) {
        Post p = post(dynamicId);
        if (p.score == null || score < 1 || score > 10) throw new ApiError(3001, "评分无效");
        if (p.score.scores.containsKey(me.encUserNo)) throw new ApiError(3001, "已评分");
        p.score.scores.put(me.encUserNo, score);
    }

    // ---- comments ----

    Map<String, Object> comment(Comment c, User viewer, boolean first) {
        Post p = posts.get(c.postId);
        String me = viewer == null ? null : viewer.encUserNo;
        Map<String, Object> v = map("writeUser", userBean(users.get(c.author), c.anonymous), "top", c.top, "likeNum", c.likes.size(),
                "isLike", c.likes.contains(me), "content", c.content, "commentTime", time(c.createdAt),
                "atUserList", c.atUsers.stream().map(users::get).filter(Objects::nonNull)
                        .map(u -> map("encUserNo", u.encUserNo, "nickName", u.nickName)).collect(Collectors.toList()),
                "fileInfoList", c.files.stream().map(f -> map("fileUrl", url(f), "thumbnailUrl", url(f))).collect(Collectors.toList()));
        if (first) {
            v.put("commentId", c.id);
            v.put("dynamicWriter", c.author.equals(p.author));
            v.put("dynamicWriterLike", c.likes.contains(p.author));
            v.put("subNum", c.subs.size());
            v.put("subCommentList", c.subs.stream().limit(2).map(s -> comment(s, viewer, false)).collect(Collectors.toList()));
        } else {
            v.put("subCommentId", c.id);
            v.put("writer", c.author.equals(p.author));
            v.put("writerLike", c.likes.contains(p.author));
            v.put("replyUser", c.replyTo == null ? null : userBean(users.get(c.replyTo), false));
        }
        return v;
    }

    List<Comment> firstComments(String dynamicId) {
        List<Comment> list = new ArrayList<>(post(dynamicId).comments);
        list.sort(Comparator.comparing((Comment c) -> !c.top).thenComparing(Comparator.comparingLong((Comment c) -> c.createdAt).reversed()));
        return list;
    }

    List<Comment> subComments(String commentId) {
        Comment c = comments.get(commentId);
        if (c == null) throw new ApiError(3001, "评论不存在");
        return c.subs;
    }

    /** bizType DYNAMIC: a comment on the post; COMMENT: a reply to a comment or to a sub-comment (quoting its writer). */
    Map<String, Object> addComment(User me, JsonObject b) {
        String bizId = str(b, "bizId");
        Comment c = new Comment();
        c.id = nextId("cm");
        c.author = me.encUserNo;
        c.content = str(b, "content");
        c.anonymous = bool(b, "anonymous");
        c.atUsers = strs(b, "atUserList");
        c.files = strs(b, "fileIdList").stream().map(Store::fileRef).collect(Collectors.toList());
        c.createdAt = System.currentTimeMillis();
        if ("DYNAMIC".equals(str(b, "bizType"))) {
            Post p = post(bizId);
            c.postId = p.id;
            p.comments.add(c);
        } else {
            Comment target = comments.get(bizId);
            if (target == null) throw new ApiError(3001, "评论不存在");
            Comment parent = target.parentId == null ? target : comments.get(target.parentId);
            if (target != parent) c.replyTo = target.author;
            c.postId = parent.postId;
            c.parentId = parent.id;
            parent.subs.add(c);
        }
        comments.put(c.id, c);
        String name = c.anonymous ? me.anonymousNickName : me.nickName;
        notice("comment", c.replyTo != null ? c.replyTo : c.parentId != null ? comments.get(c.parentId).author : posts.get(c.postId).author,
                me, "评论", name + (c.parentId == null ? " 评论了你的动态：" : " 回复了你的评论：") + c.content);
        c.atUsers.forEach(u -> notice("mention", u, me, "提及", name + " 在评论中提到了你"));
        return map("commentId", c.id);
    }

    void deleteComment(User me, String id) {
        Comment c = comments.get(id);
        if (c == null) throw new ApiError(3001, "评论不存在");
        Post p = posts.get(c.postId);
        if (!c.author.equals(me.encUserNo) && !p.author.equals(me.encUserNo)) throw new ApiError(3001, "无权操作");
        if (c.parentId == null) {
            p.comments.remove(c);
            c.subs.forEach(s -> comments.remove(s.id));
        } else {
            comments.get(c.parentId).subs.remove(c);
        }
        comments.remove(id);
    }

    // ---- circles, discover, hot searches ----

    int members(Circle c) {
        return (int) users.values().stream().filter(u -> u.circles.contains(c.id)).count();
    }

    Map<String, Object> circle(Circle c, User viewer) {
        long dynamics = posts.values().stream().filter(p -> p.circles.contains(c.id)).count();
        return map("id", c.id, "name", c.name, "description", c.description, "backgroundColor", c.backgroundColor, "hot", c.hot,
                "recommend", c.recommend, "iconFileId", c.icon, "iconFileUrl", url(c.icon), "iconThumbnailUrl", url(c.icon),
                "joinUserNum", String.valueOf(members(c)), "dynamicNum", String.valueOf(dynamics), "circleType", c.hot ? "HOT" : "NORMAL",
                "createTime", time(c.createdAt), "updateTime", time(c.createdAt),
                "status", viewer != null && viewer.circles.contains(c.id) ? "JOIN" : "QUIT");
    }

    Circle circle(String id) {
        Circle c = id == null ? null : circles.get(id);
        if (c == null) throw new ApiError(3001, "圈子不存在");
        return c;
    }

    Map<String, Object> circleDetail(String id, User viewer) {
        Circle c = circle(id);
        Map<String, Object> v = circle(c, viewer);
        v.put("joinUserList", users.values().stream().filter(u -> u.circles.contains(c.id)).limit(10)
                .map(u -> userBean(u, false)).collect(Collectors.toList()));
        return v;
    }

    void join(User me, String circleId, String status) {
        circle(circleId);
        if ("JOIN".equals(status)) me.circles.add(circleId);
        else if ("QUIT".equals(status)) me.circles.remove(circleId);
        else throw new ApiError(3001, "状态无效");
    }

    List<Circle> circlesByMembers() {
        return circles.values().stream().sorted(Comparator.comparingInt(this::members).reversed()).collect(Collectors.toList());
    }

    Map<String, Object> discover(User viewer) {
        List<Object> banners = new ArrayList<>();
        for (Circle c : circlesByMembers()) {
            if (c.hot && banners.size() < 3) {
                banners.add(map("image", url(c.icon), "fileUrl", url(c.icon),
                        "jumpParameter", map("pageId", "11006", "pageParameter", new Gson().toJson(map("circleId", c.id)))));
            }
        }
        return map("tabList", seed.discoverTabs, "bannerList", banners,
                "circleList", circlesByMembers().stream().map(c -> circle(c, viewer)).collect(Collectors.toList()));
    }

    /** Topics ranked by the heat of their posts; the top one is 爆, the next two 热, a topic first seen in the last day 新. */
    List<Object> hotSearches() {
        Map<String, Integer> heat = new LinkedHashMap<>();
        Map<String, Long> first = new HashMap<>();
        for (Post p : posts.values()) {
            if (!visible(p, null)) continue;
            for (String t : p.topics) {
                heat.merge(t, 1 + heat(p), Integer::sum);
                first.merge(t, p.createdAt, Math::min);
            }
        }
        List<String> ranked = heat.keySet().stream().sorted((a, b) -> heat.get(b) - heat.get(a)).limit(10).collect(Collectors.toList());
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            String t = ranked.get(i);
            String tag = i == 0 ? "爆" : i < 3 ? "热" : System.currentTimeMillis() - first.get(t) < 86400000L ? "新" : null;
            list.add(map("topicId", t, "topicName", t, "score", String.valueOf(heat.get(t)), "tag", tag,
                    "tone", i == 0 ? "#FF4D4F" : i < 3 ? "#FF8A00" : "#3E7BFA"));
        }
        return list;
    }

    // ---- album, friends, flash chat ----

    Map<String, Object> album(User u, int page) {
        List<Photo> list = new ArrayList<>(u.album);
        list.sort(Comparator.comparing((Photo x) -> !x.top).thenComparing(Comparator.comparingLong((Photo x) -> x.createdAt).reversed()));
        return page(list, page, null, x -> map("albumId", x.albumId, "picUrl", url(x.file), "thumbnailPicUrl", url(x.file), "top", x.top));
    }

    void albumEdit(User me, String action, List<String> ids) {
        for (String id : ids) {
            if ("upload".equals(action)) {
                Photo x = new Photo();
                x.albumId = nextId("al");
                x.file = fileRef(id);
                x.createdAt = System.currentTimeMillis();
                me.album.add(x);
                continue;
            }
            Photo x = me.album.stream().filter(a -> a.albumId.equals(id)).findFirst().orElseThrow(() -> new ApiError(3001, "照片不存在"));
            if ("delete".equals(action)) me.album.remove(x);
            else x.top = "top".equals(action);
        }
    }

    void applyFriend(User me, JsonObject b) {
        User to = user(str(b, "encUserNo"));
        if (to == me || me.friends.contains(to.encUserNo)) throw new ApiError(3001, "已是好友");
        FriendApply f = new FriendApply();
        f.id = nextId("fa");
        f.from = me.encUserNo;
        f.to = to.encUserNo;
        f.reason = str(b, "reason");
        f.remark = str(b, "remark");
        f.createdAt = System.currentTimeMillis();
        friendApplies.put(f.id, f);
        notice("friend", to.encUserNo, me, "好友申请", me.nickName + " 请求添加你为好友");
    }

    FriendApply friendApply(User me, String id) {
        FriendApply f = friendApplies.get(id);
        if (f == null || !f.to.equals(me.encUserNo)) throw new ApiError(3001, "申请不存在");
        return f;
    }

    Map<String, Object> friendApplyView(FriendApply f, User me) {
        Map<String, Object> v = card(users.get(f.from), me);
        v.put("id", f.id);
        v.put("reason", f.reason);
        v.put("status", f.status);
        v.put("applyTime", time(f.createdAt));
        v.put("age", String.valueOf(v.get("age")));
        return v;
    }

    void approveFriend(User me, String id, String status) {
        FriendApply f = friendApply(me, id);
        if (!"INIT".equals(f.status)) throw new ApiError(3001, "申请已处理");
        f.status = status;
        if ("ACCEPT".equals(status)) {
            me.friends.add(f.from);
            users.get(f.from).friends.add(me.encUserNo);
            if (im != null) im.addFriend(me.encUserNo, f.from);
        }
    }

    Map<String, Object> flashChat(User me, String sex) {
        if (sex != null) {
            List<User> pool = users.values().stream().filter(u -> u != me && u.nickName != null)
                    .filter(u -> sex.isEmpty() || "ALL".equals(sex) || "UNKNOWN".equals(sex) || sex.equals(u.sex)).collect(Collectors.toList());
            me.lastMatch = pool.isEmpty() ? null : pool.get(random.nextInt(pool.size())).encUserNo;
        }
        User match = me.lastMatch == null ? null : users.get(me.lastMatch);
        return map("matchUserInfo", match == null ? null : center(match, me), "description", users.size() + "位同学正在闪聊");
    }

    // ---- partner ----

    Partner partner(String id) {
        Partner p = id == null ? null : partners.get(id);
        if (p == null) throw new ApiError(3001, "搭子不存在");
        return p;
    }

    String typeTitle(String first, String second) {
        String title = null;
        for (JsonElement t : seed.partnerTypes.getAsJsonArray()) {
            JsonObject o = t.getAsJsonObject();
            if (!o.get("code").getAsString().equals(first)) continue;
            title = str(o, "text");
            if (o.has("subType")) {
                for (JsonElement s : o.getAsJsonArray("subType")) {
                    if (s.getAsJsonObject().get("code").getAsString().equals(second)) title = str(s.getAsJsonObject(), "text");
                }
            }
        }
        return title;
    }

    Apply myApply(Partner p, User me) {
        return me == null ? null : p.applies.stream().filter(a -> a.user.equals(me.encUserNo)).findFirst().orElse(null);
    }

    Map<String, Object> partnerView(Partner p, User me) {
        User a = users.get(p.author);
        Apply mine = myApply(p, me);
        boolean myself = me != null && me.encUserNo.equals(p.author);
        long left = Math.max(0, p.expiresAt - System.currentTimeMillis());
        boolean expired = p.stopped || left == 0;
        String status = myself ? null : mine == null ? "APPLICABLE" : "ACCEPT".equals(mine.status) ? "PASSED" : "INIT".equals(mine.status) ? "APPLIED" : mine.status;
        return map("partnerPostId", p.id, "encUserNo", p.author, "nickName", a.nickName, "avatarUrl", url(a.avatar), "sex", a.sex,
                "schoolName", schoolName(a), "selfAssess", a.selfAssess, "content", p.content, "picUrl", url(p.pic),
                "createTime", time(p.createdAt), "typeTitle", typeTitle(p.firstType, p.secondType), "requireSex", p.requireSex,
                "location", map("address", p.address), "applyNumber", String.valueOf(p.applies.size()), "myself", myself,
                "expired", expired, "leftTimes", left / 86400000L + "天" + left % 86400000L / 3600000L + "小时", "status", status);
    }

    List<Partner> partnerList(Predicate<Partner> filter) {
        return partners.values().stream().filter(filter).sorted(Comparator.comparingLong((Partner p) -> p.createdAt).reversed())
                .collect(Collectors.toList());
    }

    static boolean any(String want, String have) {
        return want == null || want.isEmpty() || want.equals(have);
    }

    void applyPartner(User me, String id, String reason) {
        Partner p = partner(id);
        if (p.author.equals(me.encUserNo)) throw new ApiError(3001, "不能报名自己的搭子");
        if (p.stopped || p.expiresAt < System.currentTimeMillis()) throw new ApiError(3001, "搭子已停止");
        if (myApply(p, me) != null) throw new ApiError(3001, "已报名");
        Apply a = new Apply();
        a.id = nextId("pa");
        a.user = me.encUserNo;
        a.reason = reason;
        a.createdAt = System.currentTimeMillis();
        p.applies.add(a);
    }

    Partner own(User me, String id) {
        Partner p = partner(id);
        if (!p.author.equals(me.encUserNo)) throw new ApiError(3001, "无权操作");
        return p;
    }

    Map<String, Object> applyView(Apply a, User me) {
        Map<String, Object> v = card(users.get(a.user), me);
        v.put("partnerApplyId", a.id);
        v.put("status", a.status);
        v.put("reason", a.reason);
        v.put("applyTime", time(a.createdAt));
        v.put("age", String.valueOf(v.get("age")));
        return v;
    }

    void approvePartner(User me, String applyId, String status) {
        for (Partner p : partners.values()) {
            for (Apply a : p.applies) {
                if (a.id.equals(applyId)) {
                    own(me, p.id);
                    if (!"INIT".equals(a.status)) throw new ApiError(3001, "报名已处理");
                    a.status = status;
                    return;
                }
            }
        }
        throw new ApiError(3001, "报名不存在");
    }

    void cancelApply(User me, String id) {
        Partner p = partner(id);
        Apply a = myApply(p, me);
        if (a == null) throw new ApiError(3001, "未报名");
        p.applies.remove(a);
    }
}
