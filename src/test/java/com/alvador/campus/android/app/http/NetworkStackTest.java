/*
 * Runs the app's request stack end to end against a CampusServer that is started before each test
 * and stopped after it. setUp stores the server's address as the host and initialises the network
 * layer. login sends an SMS code, reads that code from the server's log, logs in and saves the
 * session. Each test then writes through one group of endpoints and reads the change back. The
 * helpers data and code enqueue a call with the app's callbacks and wait on the main looper until
 * the callback fires. Ids such as d3, u4, c3 and p2 name records the server already holds when a
 * test starts.
 */
package com.alvador.campus.android.app.http;

import com.alvador.campus.android.app.TestLogin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alvador.campus.android.bean.bean.ApplyFroFriendBean;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.bean.partner.ApplyForInfoBean;
import com.alvador.campus.android.bean.bean.partner.PartnerBean;
import com.alvador.campus.android.bean.c2s.C2sAddComment;
import com.alvador.campus.android.bean.c2s.C2sAddFriend;
import com.alvador.campus.android.bean.c2s.C2sAlbumEdit;
import com.alvador.campus.android.bean.c2s.C2sContentCollect;
import com.alvador.campus.android.bean.c2s.C2sContentLike;
import com.alvador.campus.android.bean.c2s.C2sFollowUser;
import com.alvador.campus.android.bean.c2s.C2sHandleComment;
import com.alvador.campus.android.bean.c2s.C2sJoinCircle;
import com.alvador.campus.android.bean.c2s.C2sPhoneLogin;
import com.alvador.campus.android.bean.c2s.C2sSearchData;
import com.alvador.campus.android.bean.c2s.C2sSetUserInfoBean;
import com.alvador.campus.android.bean.c2s.C2sSubmitScore;
import com.alvador.campus.android.bean.c2s.C2sSubmitVote;
import com.alvador.campus.android.bean.c2s.C2sVerifyCode;
import com.alvador.campus.android.bean.response.EmptyDataResponse;
import com.alvador.campus.android.bean.s2c.S2cAppVersion;
import com.alvador.campus.android.bean.s2c.S2cPhoneLogin;
import com.alvador.campus.android.bean.s2c.S2cUserInfo;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.partner.bean.c2s.C2sApprovePartner;
import com.alvador.campus.android.partner.bean.c2s.C2sDelApplyPartner;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.storage.KvStore;

import app.api.ApiHub;
import app.api.DynamicApi;
import app.api.UserApi;
import app.net.callback.CommonResultCallback;
import app.net.callback.EmptyResultCallback;
import app.partner.PartnerService;
import app.url.UrlConstants;
import app.user.session.UserSession;
import campus.server.CampusServer;
import app.net.call.CallWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's network stack (ApiHub's Retrofit interfaces, CallWrapper, the app's callbacks and
 * interceptors) against the server stand-in: one test per group of endpoints, each reading back
 * what it wrote.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStackTest {

    /**
     * Each test creates its own server, so a like, vote or join made in one test is not seen by
     * another.
     */
    private CampusServer server;

    @Before
    public void setUp() throws Exception {
        // start returns the server itself, so the field holds the running instance whose url() is
        // stored below.
        server = new CampusServer().start(0);
        server.setLogSink(null);
        // Order matters here: the host is written under the key, loadHost then reads it, and init
        // comes last so the network layer is built for this server.
        KvStore.getDefault().putString("key_url_constant", server.url());
        UrlConstants.loadHost();
        NetworkInitializer.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Stopping the server here frees it before the next test's setUp starts a new one.
        server.stop();
    }

    /**
     * Waits up to 10 s, running the main looper, until a callback has stored a non-null value.
     */
    private static void awaitMain(AtomicReference<?> result) {
        TestLogin.waitFor(() -> result.get() != null);
    }

    /** The reply's data through CommonResultCallback (on the main thread); fails on an error code. */
    @SuppressWarnings("unchecked")
    private static <R> R data(CallWrapper<CommonResponseData<R>> call) throws InterruptedException {
        // On success out holds {data, looper}; on error it holds {"code message"}. The length of
        // the array tells the two cases apart.
        AtomicReference<Object[]> out = new AtomicReference<>();
        call.enqueue(new CommonResultCallback<R>(false) {
            @Override
            protected void onResult(R data) {
                // The looper is recorded so the caller can check that the reply was delivered on
                // the main thread, not on an OkHttp thread.
                out.set(new Object[]{data, Looper.myLooper()});
            }

            @Override
            protected void onRequestError(int errorCode, String errorMsg) {
                // For example, a 3001 reply yields a one-element array whose text becomes the
                // failure message below.
                out.set(new Object[]{errorCode + " " + errorMsg});
            }
        });
        awaitMain(out);
        // A length of 1 means an error reply, and the assertion then fails with the "code message"
        // text as its message.
        assertEquals(String.valueOf(out.get()[0]), 2, out.get().length);
        // This asserts that CommonResultCallback moved onResult onto the main looper.
        assertSame(Looper.getMainLooper(), out.get()[1]);
        return (R) out.get()[0];
    }

    /** The envelope code of an EmptyDataResponse call through EmptyResultCallback (200 = done). */
    private static int code(CallWrapper<EmptyDataResponse> call) throws InterruptedException {
        // Success and error both store an Integer, so callers compare one number: 200 when done,
        // or the error code, such as 3001 for a repeated vote or 401 for a rejected token.
        AtomicReference<Integer> out = new AtomicReference<>();
        call.enqueue(new EmptyResultCallback(false) {
            @Override
            public void onRequestSuccess(int code, String message) {
                out.set(code);
            }

            @Override
            protected void onRequestError(int errorCode, String errorMsg) {
                out.set(errorCode);
            }
        });
        awaitMain(out);
        return out.get();
    }

    /** SMS code as the stand-in printed it, login, and the session headers set as the app does. */
    private S2cPhoneLogin login(String phone) throws InterruptedException {
        // The code must be sent first; only then is a line for this phone in the server's log for
        // the pattern to find.
        assertEquals(200, code(users().sendVerifyCode(new C2sVerifyCode(phone))));
        // The log lines are joined into one string. The pattern captures the six digits printed
        // for this phone only.
        Matcher printed = Pattern.compile("SMS code (\\d{6}) for " + phone).matcher(String.join("\n", server.log()));
        String code = null;
        // The loop keeps the last match, so if the log holds several codes for the phone, the most
        // recently printed one is used. code stays null if nothing matched.
        while (printed.find()) {
            code = printed.group(1);
        }
        C2sPhoneLogin body = new C2sPhoneLogin();
        body.setPhoneNumber(phone);
        body.setAuthCode(code);
        S2cPhoneLogin login = data(users().loginOrRegister(body));
        // Saving the returned encUserNo and token makes the later calls in the test act as this
        // user, until another login replaces them.
        UserSession.saveLogin(login.getEncUserNo(), login.getToken());
        return login;
    }

    private static UserApi users() {
        return ApiHub.getUserApi();
    }

    private static DynamicApi dynamics() {
        return ApiHub.getDynamicApi();
    }

    private static PartnerService partners() {
        // PartnerService has no named getter in ApiHub, so it is obtained by its class through the
        // generic getApi.
        return ApiHub.getApi(PartnerService.class);
    }

    /**
     * Maps each element to its id in list order, so assertions compare ordered id lists.
     */
    private static <T> List<String> ids(List<T> list, Function<T, String> id) {
        List<String> out = new ArrayList<>();
        for (T t : list) {
            out.add(id.apply(t));
        }
        return out;
    }

    /**
     * Builds a like, not an unlike, of a DYNAMIC post with the given id.
     */
    private static C2sContentLike like(String id) {
        C2sContentLike like = new C2sContentLike();
        like.setBizId(id);
        like.setBizType("DYNAMIC");
        like.setLike(true);
        return like;
    }

    /**
     * One body type serves applyPartner, stopPartner and deletePartner below. The reason text is
     * set every time, whichever call uses it.
     */
    private static C2sDelApplyPartner partnerPost(String id) {
        C2sDelApplyPartner body = new C2sDelApplyPartner();
        body.setPartnerPostId(id);
        body.setReason("一起去");
        return body;
    }

    @Test
    public void newUserLogsInWithThePrintedCodeAndHisProfileUpdateShows() throws Exception {
        // 13800000007 is outside the seeded phones 13800000001..5, so this first login registers a
        // new user.
        S2cPhoneLogin login = login("13800000007");
        assertTrue(login.isNewUser());
        C2sSetUserInfoBean profile = new C2sSetUserInfoBean();
        profile.setNickName("小七");
        profile.setSelfAssess("你好");

        // The profile update returns only an envelope code, so the change is checked through a
        // separate getUserInfo read.
        assertEquals(200, code(users().updateUserInfo(profile)));
        S2cUserInfo info = data(users().getUserInfo());

        assertEquals(login.getEncUserNo(), info.getEncUserNo());
        assertEquals("小七", info.getNickName());
        assertEquals("你好", info.getSelfAssess());
        assertFalse(data(users().verifyUserName("林小北")).isVerify());
        assertTrue(data(users().verifyUserName("小八")).isVerify());
        // A second login of the same phone finds the account created above, so isNewUser turns
        // false.
        assertFalse(login("13800000007").isNewUser());
    }

    @Test
    public void likeCollectAndFollowShowInLaterReads() throws Exception {
        // The user's encUserNo is kept to query this user's own COLLECT list below.
        String me = login("13800000007").getEncUserNo();
        C2sContentCollect collect = new C2sContentCollect();
        collect.setBizId("d3");
        collect.setBizType("DYNAMIC");
        collect.setCollect(true);
        C2sFollowUser follow = new C2sFollowUser();
        follow.setFollowUserNo("u4");
        follow.setFollow(true);

        assertEquals(200, code(dynamics().likeContent(like("d3"))));
        assertEquals(200, code(dynamics().collectContent(collect)));
        // followUser answers with the new relation, FOLLOWED, rather than an empty envelope.
        assertEquals("FOLLOWED", data(users().followUser(follow)).getRelation());

        DynamicInfoBean d3 = data(dynamics().getDynamicDetail("d3"));
        assertTrue(d3.getInteraction().isLike());
        // A likeNum of 1 after this one like means d3 started the test with no likes.
        assertEquals(1, d3.getInteraction().getLikeNum());
        assertEquals(Collections.singletonList("d3"),
                ids(data(dynamics().getRelationDynamics("COLLECT", me, 1, null)).getRecords(), DynamicInfoBean::getId));
        // After u4 is followed, the FOLLOW feed holds exactly d4 and d11, in that order.
        assertEquals(List.of("d4", "d11"),
                ids(data(dynamics().getHomeDynamicsByType("FOLLOW", 1, null, null)).getRecords(), DynamicInfoBean::getId));
    }

    @Test
    public void commentSubCommentAndDeleteShowInTheCommentPages() throws Exception {
        // The top comment is written as 13800000002 and the reply as 13800000001, so the two come
        // from different users.
        login("13800000002");
        C2sAddComment comment = new C2sAddComment();
        comment.setBizId("d2");
        comment.setBizType("DYNAMIC");
        comment.setContent("好看");
        String first = data(dynamics().addComment(comment)).getCommentId();
        login("13800000001");
        C2sAddComment reply = new C2sAddComment();
        // The reply targets the first comment's id with bizType COMMENT, not the post d2.
        reply.setBizId(first);
        reply.setBizType("COMMENT");
        reply.setContent("同感");
        reply.addAtUser("u2");
        String sub = data(dynamics().addComment(reply)).getCommentId();

        Map<String, Object> query = Map.of("dynamicId", "d2", "page", 1);
        // The first comment's subNum of 1 counts the reply. The post's commentNum of 2 then counts
        // both comments.
        assertEquals(1, data(dynamics().getComments(query)).getRecords().get(0).getSubNum());
        assertEquals(2, data(dynamics().getDynamicDetail("d2")).getInteraction().getCommentNum());
        assertEquals("u2", data(dynamics().getSubComments(first, 1, null)).getRecords().get(0).getAtUserList().get(0).getEncUserNo());

        // Deleting the reply empties the first page of the parent's sub-comments, which the next
        // line reads.
        assertEquals(200, code(dynamics().deleteComment(C2sHandleComment.delete(sub, 2))));
        assertTrue(data(dynamics().getSubComments(first, 1, null)).getRecords().isEmpty());
    }

    @Test
    public void voteAndScoreCountOncePerUser() throws Exception {
        login("13800000002");
        C2sSubmitVote vote = new C2sSubmitVote();
        vote.setDynamicId("d3");
        vote.setChoiceKey("6小时以内");
        C2sSubmitScore score = new C2sSubmitScore();
        score.setDynamicId("d4");
        score.setScore(10);

        assertEquals(200, code(dynamics().submitVote(vote)));
        // Repeating the same vote, or the same score, is refused with 3001 instead of 200.
        assertEquals(3001, code(dynamics().submitVote(vote)));
        assertEquals(200, code(dynamics().submitScore(score)));
        assertEquals(3001, code(dynamics().submitScore(score)));

        DynamicInfoBean voted = data(dynamics().getDynamicDetail("d3"));
        // participantNum is 3 with this user's vote included, and isMine marks the first choice as
        // this user's.
        assertEquals(3, voted.getVote().getParticipantNum());
        assertFalse(voted.getVote().isAllowVote());
        assertTrue(voted.getVote().getItemList().get(0).isMine());
        DynamicInfoBean scored = data(dynamics().getDynamicDetail("d4"));
        assertEquals(3, scored.getScore().getParticipantNum());
        // avg comes back as a string with one decimal place, which is why "8.0" is compared as
        // text.
        assertEquals("8.0", scored.getScore().getAvg());
    }

    @Test
    public void joinAndQuitChangeTheCircleMemberCount() throws Exception {
        login("13800000007");
        // joinUserNum is a string, so it is parsed for the +1 check and compared as text after
        // quitting.
        String before = data(dynamics().getCircleDetail("c3")).getJoinUserNum();
        C2sJoinCircle join = new C2sJoinCircle();
        join.setCircleId("c3");
        join.setStatus("JOIN");

        assertEquals(200, code(dynamics().joinCircle(join)));
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(data(dynamics().getCircleDetail("c3")).getJoinUserNum()));
        assertEquals("JOIN", data(dynamics().getCircleDetail("c3")).getStatus());
        // The same body with status QUIT undoes the join, and the count returns to exactly the
        // string read at the start.
        join.setStatus("QUIT");
        assertEquals(200, code(dynamics().joinCircle(join)));
        assertEquals(before, data(dynamics().getCircleDetail("c3")).getJoinUserNum());
    }

    @Test
    public void uploadedPictureIsServedBackAndJoinsTheAlbum() throws Exception {
        login("13800000007");
        // These bytes are later compared byte for byte with what the returned URL serves.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, 3};
        List<MultipartBody.Part> files = List.of(MultipartBody.Part.createFormData("fileList", "a.png",
                RequestBody.create(picture, MediaType.get("application/octet-stream"))));

        // The file parts, fileBizType and needThumbnail go as separate multipart parts. The reply
        // is a list of URLs, and the first one is used.
        String url = data(ApiHub.getConfigApi().uploadPictures(files, MultipartBody.Part.createFormData("fileBizType", "ALBUM"),
                MultipartBody.Part.createFormData("needThumbnail", "false"))).get(0);
        C2sAlbumEdit album = new C2sAlbumEdit();
        album.setAlbumIdList(List.of(url));
        assertEquals(200, code(users().uploadAlbumPhoto(album)));

        // A plain OkHttpClient, outside the app's stack, downloads the uploaded file straight from
        // the returned URL.
        assertArrayEquals(picture, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
        // The uploaded picture is the first record on page 1 of the album.
        assertEquals(url, data(users().getAlbumPage(1, null)).getRecords().get(0).getPicUrl());
    }

    @Test
    public void approvedFriendApplyShowsAndImTokenAndSystemMessagesLoad() throws Exception {
        // The applicant's encUserNo is kept to match the apply as 13800000001 sees it.
        String me = login("13800000007").getEncUserNo();
        C2sAddFriend apply = new C2sAddFriend();
        apply.setEncUserNo("u1");
        apply.setReason("同学");
        assertEquals(200, code(users().applyFriend(apply)));
        // The second login is the user the apply was sent to (u1), who lists and approves incoming
        // applies.
        login("13800000001");
        ApplyFroFriendBean got = data(users().getFriendApplies()).get(0);
        assertEquals(me, got.getEncUserNo());

        // The apply's id is passed with a map holding status ACCEPT; the detail read back then
        // shows ACCEPT.
        assertEquals(200, code(users().approveFriend(got.getId(), Map.of("status", "ACCEPT"))));

        assertEquals("ACCEPT", data(users().getFriendApplyDetail(got.getId())).getStatus());
        assertNotNull(data(users().getImToken()).getAccessToken());
        assertFalse(data(users().getSystemMessages(1)).getRecords().isEmpty());
    }

    @Test
    public void partnerApplyIsApprovedThenThePostStoppedAndDeleted() throws Exception {
        // 13800000007 applies to p2. 13800000003 reviews the applies to p2 and later stops and
        // deletes the post, and the logins switch between the two.
        login("13800000007");
        assertEquals(200, code(partners().applyPartner(partnerPost("p2"))));
        login("13800000003");
        ApplyForInfoBean apply = data(partners().getApplyPage("p2", 1, null)).getRecords().get(0);
        C2sApprovePartner approve = new C2sApprovePartner();
        approve.setPartnerApplyId(apply.getPartnerApplyId());
        approve.setStatus("ACCEPT");
        assertEquals(200, code(partners().approvePartner(approve)));
        login("13800000007");
        // After the ACCEPT, the applicant's own apply list shows PASSED for the first record.
        assertEquals("PASSED", data(partners().getMyApplyPage(1, null)).getRecords().get(0).getStatus());

        login("13800000003");
        assertEquals(200, code(partners().stopPartner(partnerPost("p2"))));
        // Once stopped, p2 no longer appears in the partner listing queried here.
        assertFalse(ids(data(partners().getPartnerPage(1, null, "330100", null, null)).getRecords(), PartnerBean::getPartnerPostId)
                .contains("p2"));
        assertEquals(200, code(partners().deletePartner(partnerPost("p2"))));
        // After the delete, the user's own post list is empty.
        assertTrue(data(partners().getMinePage(1, null)).getRecords().isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void configDiscoverAndSearchAnswerFromTheStore() throws Exception {
        // No login happens in this test; all of these reads are made without a session.
        assertFalse(data(ApiHub.getConfigApi().getAvatarConfig()).getAvatars().isEmpty());
        assertFalse(data(ApiHub.getConfigApi().getPartnerTypes()).isEmpty());
        assertFalse(data(ApiHub.getConfigApi().getCities()).getCityList().isEmpty());
        assertEquals("notice-1", data(ApiHub.getConfigApi().getImNoticeConfig()).getValue().getId());
        // A null search returns schools; searching for the first school's name then returns it
        // first.
        String school = data(ApiHub.getConfigApi().searchSchools(null)).get(0).getSchoolName();
        assertEquals(school, data(ApiHub.getConfigApi().searchSchools(school)).get(0).getSchoolName());
        assertEquals(3, data(dynamics().getDiscover()).getCircleList().size());
        String topic = data(dynamics().getHotSearches()).get(0).getTopicName();
        C2sSearchData search = new C2sSearchData("1");
        search.comprehensiveQueryType();
        search.setContent(topic);

        // The search object is turned into a Map through a JSON round trip, because searchDynamics
        // takes a query map.
        Map<String, Object> query = GsonUtils.fromJson(GsonUtils.toJson(search), Map.class);
        List<DynamicInfoBean> found = data(dynamics().searchDynamics(query)).getRecords();
        assertFalse(found.isEmpty());
        for (DynamicInfoBean d : found) {
            // Each hit must contain the hot topic either in its text or in its first topic's name.
            assertTrue(d.getContent().contains(topic) || d.getTopicList().get(0).getTopicName().contains(topic));
        }
        assertEquals("u2", data(users().searchUsers(Map.of("page", 1, "text", "苏晴"))).getRecords().get(0).getEncUserNo());
    }

    @Test
    public void staleTokenGets401AndTheAppLogsOut() throws Exception {
        // u1 is saved with a token the server never issued, so the next call is rejected.
        UserSession.saveLogin("u1", "stale");

        // The rejection comes back through EmptyResultCallback's error path as 401.
        assertEquals(401, code(dynamics().likeContent(like("d3"))));

        assertTrue(UserSession.isLoggedOut());
        // A likeNum of 0 shows the rejected like wrote nothing. The detail still loads after the
        // logout, without a session.
        assertEquals(0, data(dynamics().getDynamicDetail("d3")).getInteraction().getLikeNum());
    }

    @Test
    public void loadingDialogShowsUntilTheReply() throws Exception {
        // A resumed activity is running while the reply is awaited, so the dialog checks below
        // have one to read.
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        AtomicReference<S2cAppVersion> version = new AtomicReference<>();

        // The no-argument constructor is used here, unlike the false passed elsewhere, so the
        // loading dialog is expected to show.
        ApiHub.getUserApi().getAppVersion().enqueue(new CommonResultCallback<S2cAppVersion>() {
            @Override
            protected void onResult(S2cAppVersion data) {
                // The dialog is still showing inside onResult, so it is dismissed only after
                // onResult returns, as the check after the wait shows.
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                version.set(data);
            }
        });
        awaitMain(version);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
