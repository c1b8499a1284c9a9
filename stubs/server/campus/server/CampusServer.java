/*
 * Stand-in for the app's backend (the /sc-user, /sc-content and /sc-base services behind
 * UrlConstants.host): a small HTTP server on the JDK's com.sun.net.httpserver that answers every
 * endpoint of app.api.UserApi, DynamicApi, ConfigApi and app.partner.PartnerService with the
 * {code, message, data} envelope, computed from an in-memory Store seeded from seed.json (same
 * folder). Binds 127.0.0.1 only; the app reaches it through its own host setting. Once connectIm
 * has connected an IM service, it reports friendships and sends notices from the IM system accounts.
 */
package campus.server;

import campus.server.Store.ApiError;
import campus.server.Store.User;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static campus.server.Store.map;

/**
 * start must run before any other method that reads store. smsCode, setImToken, connectIm, every
 * handler and file all read the Store that start creates, so calling them earlier fails on a null
 * store.
 */
public final class CampusServer {

    /** One request: query, JSON or multipart body, path parameters and the logged-in user if the headers match one. */
    static final class Req {
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        /**
         * Holds {part name, filename} pairs. uploadBytes holds the matching bytes at the same
         * index, because parseMultipart always adds to both lists together.
         */
        final List<String[]> uploads = new ArrayList<>();
        final List<byte[]> uploadBytes = new ArrayList<>();
        /**
         * Holds the values of the {...} segments of a templated route, in path order. find fills
         * it only when a route fully matches.
         */
        final List<String> params = new ArrayList<>();
        JsonObject body;
        /**
         * Set inside serve's synchronized block from the enc-user-no and token headers, and it may
         * stay null. Routes open to anonymous callers pass it on as it is, and the rest go through
         * login().
         */
        User me;

        /**
         * A missing key, an empty value and the literal text "null" all count as absent. For
         * example, ?schoolId=null and ?schoolId= both give null.
         */
        String queryParam(String key) {
            String v = query.get(key);
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        int page() {
            // Defaults to page 1. A non-numeric value throws NumberFormatException, which serve
            // reports as code 3001.
            return queryParam("page") == null ? 1 : Integer.parseInt(queryParam("page"));
        }

        String bodyParam(String key) {
            return Store.str(body, key);
        }

        User login() {
            // With no matched user this throws ApiError 401. serve puts that code in the envelope,
            // while the HTTP status stays 200.
            if (me == null) throw new ApiError(401, "登录已过期，请重新登录");
            return me;
        }
    }

    interface Handler {
        /**
         * The return value becomes the envelope's data. Handlers that only change state return
         * null.
         */
        Object handle(Req r);
    }

    /** The IM service as the backend reaches it (the real one through its REST API). */
    public interface ImService {
        /**
         * connectIm calls this with a user's encUserNo and one entry of that user's friends list.
         */
        void addFriend(String a, String b);

        void sendText(String from, String to, String text);
    }

    /**
     * Keys have the form "METHOD /path". Insertion order is the order in which find tries the
     * templated keys.
     */
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    /**
     * Requests append to this list while log() may copy it from another thread, so it is a
     * synchronized list and log() hands out a copy.
     */
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private Consumer<String> sink = line -> System.out.println("[campus-server] " + line);
    private HttpServer http;
    private Store store;
    private String url;

    /** Starts on 127.0.0.1:port (0 = a free port) with a fresh store from seed.json. */
    public CampusServer start(int port) throws IOException {
        // A backlog of 0 leaves the queue length to the JDK's default. Binding the loopback
        // address accepts local connections only.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The port is read back after binding, so a request for port 0 yields the port the system
        // actually chose.
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(readSeed(), url);
        // routes() copies store into a local that every handler captures, so it has to run after
        // store is assigned.
        routes();
        // A single context covers every path, and serve does its own dispatch on method and path.
        http.createContext("/", this::serve);
        http.start();
        log("listening on " + url + " (seed users: " + store.users.values().stream()
                .map(u -> u.phone + " " + u.nickName).collect(Collectors.joining(", ")) + ")");
        return this;
    }

    public void stop() {
        // stop(0) does not wait for exchanges still in progress. Before start it does nothing.
        if (http != null) http.stop(0);
    }

    public String url() {
        return url;
    }

    /** What the server did so far: requests, SMS codes issued, logins, uploads. */
    public List<String> log() {
        return new ArrayList<>(log);
    }

    /** Where log lines go besides log() (stdout by default). */
    public void setLogSink(Consumer<String> sink) {
        this.sink = sink;
    }

    /** The SMS code last issued for a phone and not yet used, as it was logged. */
    public synchronized String smsCode(String phone) {
        // Takes the same lock that serve holds while it authenticates and runs handlers.
        return store.smsCodes.get(phone);
    }

    /** Sets the IM token /sc-user/im/token hands to a user ("" = the IM service refuses them). */
    public synchronized void setImToken(String phone, String token) {
        // /sc-user/im/token generates a token only while imToken is null, so a token set here is
        // the one that route returns.
        store.byPhone(phone).imToken = token;
    }

    /**
     * Connects the IM service: it learns the friendships and every user gets the system messages
     * from the system account; later friendships, and the likes, collects, comments, mentions,
     * follows and friend requests a user receives, follow as they happen.
     */
    public synchronized void connectIm(ImService im) {
        // store.im is set before the loop, so welcome and any later handler can reach the service.
        // Existing friendships are pushed once here, each from its own user's friend list.
        store.im = im;
        for (User u : store.users.values()) {
            u.friends.forEach(f -> im.addFriend(u.encUserNo, f));
            store.welcome(u);
        }
    }

    public static void main(String[] args) throws IOException {
        // The optional first argument is the port. Without it a free port is chosen, and the start
        // line names it through the default sink.
        new CampusServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }

    private void log(String line) {
        log.add(line);
        if (sink != null) sink.accept(line);
    }

    private static String readSeed() throws IOException {
        // Looks for seed.json on the classpath beside this class first. If it is not there, the
        // source-tree path is read relative to the working directory.
        try (InputStream in = CampusServer.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return Files.readString(Path.of("stubs/server/campus/server/seed.json"));
    }

    private void route(String key, Handler h) {
        routes.put(key, h);
    }

    private void routes() {
        Store s = store;
        // ---- UserApi ----
        route("POST /sc-user/sms/code", r -> {
            // Accepts the number under either phoneNumber or phone. The code goes into no response
            // and is visible only in the log and through smsCode().
            String phone = r.bodyParam("phoneNumber") != null ? r.bodyParam("phoneNumber") : r.bodyParam("phone");
            log("SMS code " + s.issueCode(phone) + " for " + phone);
            return null;
        });
        route("POST /sc-user/user/loginOrRegister", r -> {
            Map<String, Object> data = s.login(r.bodyParam("phoneNumber"), r.bodyParam("authCode"));
            log(((boolean) data.get("newUser") ? "new user " : "login ") + data.get("encUserNo") + " phone " + r.bodyParam("phoneNumber"));
            return data;
        });
        route("GET /sc-user/user/info", r -> s.userInfo(r.login(), r.me));
        route("POST /sc-user/user/info", r -> {
            s.updateUser(r.login(), r.body);
            return null;
        });
        // verify is false when nickName is absent. This route needs no login, so r.me may be null
        // here.
        route("GET /sc-user/user/name/verify", r -> map("verify", r.queryParam("nickName") != null && s.nameFree(r.queryParam("nickName"), r.me)));
        route("GET /sc-user/user/center", r -> s.center(r.login(), r.me));
        route("GET /sc-user/user/center/other", r -> {
            User u = s.user(r.queryParam("encUserNo"));
            // Needs no login: r.me goes to visit and center as it is, possibly null.
            s.visit(r.me, u);
            return s.center(u, r.me);
        });
        route("GET /sc-user/auth/school", r -> s.userSchools(r.login()));
        route("POST /sc-user/user/avatar", r -> {
            User me = r.login();
            // Each field is replaced only when the body carries it, so sending just one of the two
            // leaves the other unchanged.
            if (r.bodyParam("avatarId") != null) me.avatar = Store.fileRef(r.bodyParam("avatarId"));
            if (r.bodyParam("anonymousAvatarId") != null) me.anonymousAvatarId = r.bodyParam("anonymousAvatarId");
            return null;
        });
        route("POST /sc-user/user/background/img", r -> {
            r.login().background = Store.fileRef(r.bodyParam("backgroundImgId"));
            return null;
        });
        route("GET /sc-user/visitor/frequently", r -> s.visitors(r.login()));
        // Like every paged route, this passes the whole result list to s.page together with the
        // page number, lastIndex and a function that turns each item into its view for the caller.
        route("GET /sc-user/user/query-by-text", r -> s.page(s.searchUsers(r.queryParam("text"), r.queryParam("schoolId"), r.me), r.page(), r.queryParam("lastIndex"),
                u -> s.card(u, r.me)));
        route("POST /sc-user/follower", r -> s.follow(r.login(), r.bodyParam("followUserNo"), Store.bool(r.body, "follow")));
        route("GET /sc-user/im/common/user", r -> s.seed.imAccounts);
        route("GET /sc-user/im/token", r -> {
            User me = r.login();
            // The token is made once and then reused until setImToken replaces it. expiresTime is
            // recomputed on every call as now plus 86,400,000 ms, which is one day.
            if (me.imToken == null) me.imToken = "im-" + java.util.UUID.randomUUID();
            return map("accessToken", me.imToken, "activated", "true", "expiresTime", Store.time(System.currentTimeMillis() + 86400000L));
        });
        route("GET /sc-user/im/message", r -> {
            // Login is enforced, yet every user gets the same seed list of system messages.
            r.login();
            return s.page(s.seed.systemMessages, r.page(), r.queryParam("lastIndex"), x -> x);
        });
        route("GET /sc-user/app/version", r -> s.seed.appVersion);
        route("POST /sc-user/user/friend/apply", r -> {
            s.applyFriend(r.login(), r.body);
            return null;
        });
        // Keeps only the applications addressed to the caller. The comparator compares b with a,
        // which puts the newest createdAt first.
        route("GET /sc-user/user/friend/apply", r -> s.friendApplies.values().stream().filter(f -> f.to.equals(r.login().encUserNo))
                .sorted((a, b) -> Long.compare(b.createdAt, a.createdAt)).map(f -> s.friendApplyView(f, r.me)).collect(Collectors.toList()));
        // params.get(0) is the request's segment in the {id} position, as find collected it.
        route("GET /sc-user/user/friend/apply/detail/{id}", r -> s.friendApplyView(s.friendApply(r.login(), r.params.get(0)), r.me));
        route("POST /sc-user/user/friend/approve/{id}", r -> {
            s.approveFriend(r.login(), r.params.get(0), r.bodyParam("status"));
            return null;
        });
        route("GET /sc-user/flash-chat/home-page", r -> s.flashChat(r.login(), null));
        // Passes "" when sex is absent, while home-page always passes null.
        route("GET /sc-user/flash-chat/match-user", r -> s.flashChat(r.login(), r.queryParam("sex") == null ? "" : r.queryParam("sex")));
        route("GET /sc-user/album/page", r -> s.album(r.queryParam("encUserNo") == null ? r.login() : s.user(r.queryParam("encUserNo")), r.page()));
        // Registers four routes that share one handler body. albumEdit receives the action with
        // its slash removed, so "top/cancel" arrives as "topcancel".
        for (String action : new String[]{"upload", "delete", "top", "top/cancel"}) {
            route("POST /sc-user/album/" + action, r -> {
                s.albumEdit(r.login(), action.replace("/", ""), Store.strs(r.body, "albumIdList"));
                return null;
            });
        }
        route("POST /sc-user/report/apply", r -> {
            Map<String, Object> report = map("from", r.login().encUserNo, "bizType", r.bodyParam("bizType"), "reportType", r.bodyParam("reportType"),
                    "encUserNo", r.bodyParam("encUserNo"), "mark", r.bodyParam("mark"), "content", r.bodyParam("content"));
            s.reports.add(report);
            log("report " + report);
            return null;
        });
        // ---- DynamicApi ----
        route("GET /sc-content/dynamic/homePage", r -> {
            // The cases are tried in order. FOLLOW requires login and keeps non-anonymous posts by
            // followed authors. No queryType with both latitude and longitude present goes to
            // nearby. Anything else, including HOT or a request with only latitude, keeps every
            // post not classified SYLLABUS, and HOT sets feed's third argument.
            String type = r.queryParam("queryType");
            List<Store.Post> list;
            if ("FOLLOW".equals(type)) {
                User me = r.login();
                list = s.feed(me, p -> me.following.contains(p.author) && !p.anonymous, false);
            } else if (type == null && r.queryParam("latitude") != null && r.queryParam("longitude") != null) {
                list = s.nearby(r.me, Double.parseDouble(r.queryParam("latitude")), Double.parseDouble(r.queryParam("longitude")));
            } else {
                list = s.feed(r.me, p -> !"SYLLABUS".equals(p.classify), "HOT".equals(type));
            }
            return dynamics(r, list);
        });
        route("GET /sc-content/dynamic/circle", r -> dynamics(r, s.feed(r.me, p -> p.circles.contains(r.queryParam("circleId")), false)));
        route("GET /sc-content/forum/homePage", r -> dynamics(r, s.feed(r.me, p -> "FORUM".equals(p.classify)
                && Store.any(r.queryParam("schoolId"), p.schoolId) && Store.any(r.queryParam("sectionId"), p.sectionId), false)));
        route("GET /sc-content/forum/section", r -> {
            Store.School school = s.school(r.queryParam("schoolId"));
            if (school == null) throw new ApiError(3001, "学校不存在");
            return school.sections;
        });
        route("GET /sc-content/dynamic/personal", r -> {
            User u = r.queryParam("otherEncUserNo") == null ? r.login() : s.user(r.queryParam("otherEncUserNo"));
            String classify = r.queryParam("classifyList");
            // Anonymous posts show only on the caller's own profile, since u == r.me compares the
            // User objects. classifyList is comma-separated: "FORUM,SYLLABUS" keeps posts
            // classified as either.
            return dynamics(r, s.feed(r.me, p -> p.author.equals(u.encUserNo) && (u == r.me || !p.anonymous)
                    && (classify == null || List.of(classify.split(",")).contains(p.classify)), false));
        });
        route("GET /sc-content/dynamic/relation-query", r -> {
            User u = r.queryParam("encUserNo") == null ? r.login() : s.user(r.queryParam("encUserNo"));
            // Any relationDynamicType other than LIKE, including none, lists the posts the user
            // collected.
            boolean like = "LIKE".equals(r.queryParam("relationDynamicType"));
            return dynamics(r, s.feed(r.me, p -> (like ? p.likes : p.collects).contains(u.encUserNo), false));
        });
        // Every queryType except LATEST, including none, sets feed's third argument to true, the
        // same flag that HOT sets on homePage.
        route("GET /sc-content/dynamic/search", r -> dynamics(r, s.feed(r.me, p -> s.matches(p, r.queryParam("content"))
                && Store.any(r.queryParam("schoolId"), p.schoolId) && (r.queryParam("circleId") == null || p.circles.contains(r.queryParam("circleId"))),
                !"LATEST".equals(r.queryParam("queryType")))));
        route("GET /sc-content/dynamic/detail", r -> {
            Store.Post p = s.post(r.queryParam("id"));
            // The detail route answers an invisible post with the same 3001 error as a missing
            // one.
            if (!s.visible(p, r.me)) throw new ApiError(3001, "动态不存在");
            return s.dynamic(p, r.me);
        });
        route("PUT /sc-content/dynamic", r -> {
            s.updateDisplay(r.login(), r.bodyParam("id"), r.bodyParam("displayType"));
            return null;
        });
        route("DELETE /sc-content/dynamic", r -> {
            s.deletePost(r.login(), r.queryParam("id"));
            return null;
        });
        // Pages the liking user ids, then maps each id through s.users to a card.
        route("GET /sc-content/like/dynamic", r -> s.page(new ArrayList<>(s.post(r.queryParam("dynamicId")).likes), r.page(), r.queryParam("lastIndex"),
                id -> s.card(s.users.get(id), r.me)));
        route("POST /sc-content/like", r -> {
            s.like(r.login(), r.bodyParam("bizType"), r.bodyParam("bizId"), Store.bool(r.body, "like"));
            return null;
        });
        route("POST /sc-content/collect", r -> {
            s.collect(r.login(), r.bodyParam("bizId"), Store.bool(r.body, "collect"));
            return null;
        });
        route("POST /sc-content/dynamic/vote", r -> {
            s.vote(r.login(), r.bodyParam("dynamicId"), r.bodyParam("choiceKey"));
            return null;
        });
        route("POST /sc-content/dynamic/score", r -> {
            // A body without score makes get return null, and getAsInt then throws
            // NullPointerException, which serve reports as 3001.
            s.score(r.login(), r.bodyParam("dynamicId"), r.body.get("score").getAsInt());
            return null;
        });
        route("GET /sc-content/comment/page", r -> {
            Map<String, Object> page = s.page(s.firstComments(r.queryParam("dynamicId")), r.page(), r.queryParam("lastIndex"), c -> s.comment(c, r.me, true));
            // highScoreIds is echoed back unchanged, null when absent.
            page.put("highScoreIds", r.queryParam("highScoreIds"));
            return page;
        });
        route("GET /sc-content/comment/sub/page", r -> s.page(s.subComments(r.queryParam("commentId")), r.page(), r.queryParam("lastIndex"),
                c -> s.comment(c, r.me, false)));
        route("POST /sc-content/comment", r -> s.addComment(r.login(), r.body));
        route("POST /sc-content/comment/delete", r -> {
            s.deleteComment(r.login(), r.bodyParam("commentId"));
            return null;
        });
        route("GET /sc-content/circle/{id}", r -> s.circleDetail(r.params.get(0), r.me));
        route("POST /sc-content/circle/user", r -> {
            s.join(r.login(), r.bodyParam("circleId"), r.bodyParam("status"));
            return null;
        });
        route("GET /sc-content/find", r -> s.discover(r.me));
        route("GET /sc-content/topic/hot/search", r -> s.hotSearches());
        // ---- ConfigApi ----
        route("GET /sc-base/config/frontend", r -> {
            // Only the names AVATAR and PARTNER_BIZ_TYPE are known here; any other name gives
            // 3001.
            if ("AVATAR".equals(r.queryParam("name"))) return s.seed.avatars;
            if ("PARTNER_BIZ_TYPE".equals(r.queryParam("name"))) return s.seed.partnerTypes;
            throw new ApiError(3001, "配置不存在");
        });
        route("GET /sc-base/config/backend", r -> {
            if (!"IM_NOTICE".equals(r.queryParam("name"))) throw new ApiError(3001, "配置不存在");
            return map("name", "IM_NOTICE", "value", s.seed.imNotice);
        });
        route("GET /sc-base/city/all", r -> map("cityList", s.seed.cities));
        // Matches names by substring, and without schoolName every seed school is listed. id and
        // schoolId carry the same value.
        route("GET /sc-base/school/fuzzy", r -> s.seed.schools.stream().filter(x -> r.queryParam("schoolName") == null || x.name.contains(r.queryParam("schoolName")))
                .map(x -> map("id", x.id, "schoolId", x.id, "schoolName", x.name)).collect(Collectors.toList()));
        route("POST /sc-base/file/pictures", r -> {
            r.login();
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < r.uploads.size(); i++) {
                String fileName = r.uploads.get(i)[1];
                // A new id plus the filename's last extension: photo.v2.jpg keeps .jpg, while a
                // name with no dot, or a missing filename, gets no extension.
                String name = s.nextId("up") + (fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
                // The bytes are kept in store.files, and file() later serves that entry for GET
                // /files/<name>.
                s.files.put(name, r.uploadBytes.get(i));
                urls.add(s.url(name));
                log("upload " + r.form.get("fileBizType") + " " + s.url(name) + " (" + r.uploadBytes.get(i).length + " bytes)");
            }
            return urls;
        });
        // ---- PartnerService ----
        route("GET /sc-user/partner/page", r -> s.page(s.partnerList(p -> !p.stopped && Store.any(r.queryParam("cityCode"), p.cityCode)
                && Store.any(r.queryParam("firstType"), p.firstType) && Store.any(r.queryParam("secondType"), p.secondType)), r.page(), r.queryParam("lastIndex"),
                p -> s.partnerView(p, r.me)));
        route("GET /sc-user/partner/my/apply/page", r -> s.page(s.partnerList(p -> s.myApply(p, r.login()) != null), r.page(),
                r.queryParam("lastIndex"), p -> s.partnerView(p, r.me)));
        route("GET /sc-user/partner/mine/page", r -> s.page(s.partnerList(p -> p.author.equals(r.login().encUserNo)), r.page(),
                r.queryParam("lastIndex"), p -> s.partnerView(p, r.me)));
        route("GET /sc-user/partner/apply/page", r -> s.page(s.own(r.login(), r.queryParam("partnerPostId")).applies, r.page(), r.queryParam("lastIndex"),
                a -> s.applyView(a, r.me)));
        route("POST /sc-user/partner/apply", r -> {
            s.applyPartner(r.login(), r.bodyParam("partnerPostId"), r.bodyParam("reason"));
            return null;
        });
        route("POST /sc-user/partner/approve", r -> {
            // status is checked here, before the store is touched, and only ACCEPT and IGNORE
            // pass.
            if (!"ACCEPT".equals(r.bodyParam("status")) && !"IGNORE".equals(r.bodyParam("status"))) throw new ApiError(3001, "状态无效");
            s.approvePartner(r.login(), r.bodyParam("partnerApplyId"), r.bodyParam("status"));
            return null;
        });
        route("POST /sc-user/partner/cancel", r -> {
            s.cancelApply(r.login(), r.bodyParam("partnerPostId"));
            return null;
        });
        route("POST /sc-user/partner/stop", r -> {
            s.own(r.login(), r.bodyParam("partnerPostId")).stopped = true;
            return null;
        });
        route("POST /sc-user/partner/delete", r -> {
            s.partners.remove(s.own(r.login(), r.bodyParam("partnerPostId")).id);
            return null;
        });
    }

    /**
     * Shared by every list route that returns dynamics. It pages the posts, turns each into
     * store.dynamic for the caller, and echoes the highScore query value back.
     */
    private Map<String, Object> dynamics(Req r, List<Store.Post> list) {
        Map<String, Object> page = store.page(list, r.page(), r.queryParam("lastIndex"), p -> store.dynamic(p, r.me));
        page.put("highScore", r.queryParam("highScore"));
        return page;
    }

    /**
     * An exact "METHOD path" lookup comes first. Otherwise templated keys with the same method and
     * segment count are tried, and all their literal segments must match. For example, GET
     * /sc-content/circle/c7 misses the exact lookup, then matches "GET /sc-content/circle/{id}"
     * and yields params [c7].
     */
    private Handler find(String method, String path, List<String> params) {
        Handler h = routes.get(method + " " + path);
        if (h != null) return h;
        String[] want = path.split("/");
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String[] kp = e.getKey().split(" ", 2);
            String[] have = kp[1].split("/");
            // Keys without "{" are skipped, because those could only have matched in the exact
            // lookup.
            if (!kp[0].equals(method) || have.length != want.length || !kp[1].contains("{")) continue;
            List<String> found = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < have.length && ok; i++) {
                if (have[i].startsWith("{")) found.add(want[i]);
                else ok = have[i].equals(want[i]);
            }
            if (ok) {
                // params is filled only on a full match, so a key that fails partway adds nothing.
                params.addAll(found);
                return e.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            // The body is read up front for every request, including file downloads.
            byte[] raw = ex.getRequestBody().readAllBytes();
            // File downloads bypass auth, routing and the envelope. A length of -1 with 404 sends
            // no body.
            if ("GET".equals(method) && path.startsWith("/files/")) {
                byte[] bytes = file(path.substring(7));
                ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
                if (bytes != null) ex.getResponseBody().write(bytes);
                return;
            }
            Req r = new Req();
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            // String.valueOf turns a missing header into "null", so startsWith is still safe to
            // call.
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            // The boundary is everything after "boundary=", and 9 is the length of that text.
            if (type.startsWith("multipart/form-data")) parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9), r);
            else if (raw.length > 0) r.body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, Object> envelope;
            // Auth, routing and the handler run under the server lock. smsCode, setImToken,
            // connectIm and file take the same lock, so none of these overlap one another.
            synchronized (this) {
                r.me = store.auth(ex.getRequestHeaders().getFirst("enc-user-no"), ex.getRequestHeaders().getFirst("token"));
                Handler h = find(method, path, r.params);
                try {
                    if (h == null) throw new ApiError(404, "no such endpoint: " + method + " " + path);
                    envelope = map("code", 200, "message", "success", "data", h.handle(r));
                } catch (ApiError e) {
                    // ApiError has to come before RuntimeException. Handlers throw it without
                    // declaring it, so it is unchecked, and the reverse order would not compile.
                    // Its own code is kept in the envelope.
                    envelope = map("code", e.code, "message", e.getMessage());
                } catch (RuntimeException e) {
                    // Any other runtime failure, such as a bad number or a missing field, is
                    // reported as code 3001 with the exception text.
                    envelope = map("code", 3001, "message", "bad request: " + e);
                }
            }
            // Logging happens after the lock is released.
            log(method + " " + path + " -> " + envelope.get("code") + (r.me == null ? "" : " (" + r.me.encUserNo + ")"));
            byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The HTTP status is always 200; success or failure is carried by the envelope's code.
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    /** Uploaded bytes; seed images ("seed-...") are drawn on first use as a solid square in a colour of their own. */
    private synchronized byte[] file(String name) throws IOException {
        byte[] bytes = store.files.get(name);
        if (bytes == null && name.startsWith("seed-")) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            // Masking with 0xBFBFBF clears bit 6 of each channel, and the OR with 0x404040 sets it
            // again. Every channel therefore has bit 6 set, so it is at least 0x40. A channel of
            // 0x00 becomes 0x40 and 0xFF stays 0xFF, and the same name always yields the same
            // colour.
            int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
            for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            // The drawn PNG is cached in store.files, so later requests return the same bytes.
            store.files.put(name, bytes = out.toByteArray());
        }
        return bytes;
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            // Pairs without '=' or with an empty key are dropped, and a repeated key keeps its
            // last value. Decoding happens after splitting, so an encoded & or = inside a value
            // survives.
            if (i > 0) into.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Text parts go to form, file parts (with a filename) to uploads/uploadBytes. */
    private static void parseMultipart(byte[] raw, String boundary, Req r) {
        // ISO-8859-1 maps each byte to one char and back without loss, so binary file parts
        // survive the string splitting. Text parts are decoded again as UTF-8 below.
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            // The empty preamble and the closing "--" piece after the last boundary contain no
            // blank line, so they are skipped here.
            if (head < 0) continue;
            String headers = part.substring(0, head), content = part.substring(head + 4);
            // Removes the CRLF that precedes the next boundary, so it does not end up in the
            // part's content.
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name"), fileName = attr(headers, "filename");
            if (fileName == null) {
                r.form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                r.uploads.add(new String[]{name, fileName});
                r.uploadBytes.add(content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
    }

    private static String attr(String headers, String key) {
        // The key must follow a space or a semicolon, so looking up "name" does not hit the name
        // inside filename=". For 'form-data; name="file"; filename="a.png"', name gives file and
        // filename gives a.png.
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        // Skips the separator, the key, the = and the opening quote, which is the key length plus
        // 3.
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }
}
