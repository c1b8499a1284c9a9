/*
 * Builds request objects and arguments for feed, comment, like, collect, vote, score and circle
 * endpoints and hands each one to the dynamic API. Paged loaders share one rule: page 1 always
 * sends a null cursor so the server starts from the top, while later pages pass the caller's
 * cursor unchanged. Like and collect calls differ only in the bizType string written into a shared
 * request object, so one endpoint serves dynamics, comments and sub-comments.
 */
package app.dynamic.api;

import androidx.collection.ArrayMap;

import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.c2s.C2sAddComment;
import com.alvador.campus.android.bean.c2s.C2sContentCollect;
import com.alvador.campus.android.bean.c2s.C2sContentLike;
import com.alvador.campus.android.bean.c2s.C2sHandleComment;
import com.alvador.campus.android.bean.c2s.C2sJoinCircle;
import com.alvador.campus.android.bean.c2s.C2sSubmitScore;
import com.alvador.campus.android.bean.c2s.C2sSubmitVote;
import com.alvador.campus.android.bean.s2c.S2cCircleDetail;
import com.alvador.campus.android.bean.s2c.S2cComment;
import com.alvador.campus.android.bean.s2c.S2cDynamicList;
import com.alvador.campus.android.bean.s2c.S2cDynamicPraiseList;
import com.alvador.campus.android.bean.s2c.S2cForumTab;
import com.alvador.campus.android.bean.s2c.S2cSubComment;
import com.alvador.campus.android.bean.s2c.S2cSubmitComment;
import com.alvador.campus.android.net.bean.CommonResponseData;

import app.api.ApiHub;
import app.net.callback.CommonResultCallback;
import app.net.callback.EmptyResultCallback;
import app.net.callback.ResultCallback;

import java.util.List;
import java.util.Map;

/**
 * Thin static wrappers over ApiHub.getDynamicApi(). Each call is started with enqueue(...) and
 * the given callback receives its result.
 */
public class DynamicRequests {
    /**
     * Loads a forum feed filtered by key and type; e.g. pageNo 1 with cursor "abc" sends null,
     * while pageNo 2 with "abc" sends "abc".
     */
    public static void loadDynamicListWithType(int pageNo, String cursor, String key, String type, CommonResultCallback<S2cDynamicList> commonResultCallback) {
        // The first page is requested without a cursor.
        if (pageNo == 1) {
            cursor = null;
        }
        ApiHub.getDynamicApi().getForumDynamics(pageNo, cursor, key, type).enqueue(commonResultCallback);
    }

    /**
     * Fetches the section tabs for the given id; the callback's type pairs the wrapped response
     * with the list it carries.
     */
    public static void loadForumTabs(String id, ResultCallback<CommonResponseData<List<S2cForumTab>>, List<S2cForumTab>> resultCallback) {
        ApiHub.getDynamicApi().getForumSections(id).enqueue(resultCallback);
    }

    /**
     * The map is handed straight to the personal feed endpoint, so the caller chooses every query
     * key, paging included.
     */
    public static void loadDynamicListByMap(Map<String, String> map, CommonResultCallback<S2cDynamicList> commonResultCallback) {
        ApiHub.getDynamicApi().getPersonalDynamics(map).enqueue(commonResultCallback);
    }

    /**
     * Collected and liked lists share one relation endpoint and differ only in the relation name,
     * "COLLECT" here and "LIKE" in loadLikedList.
     */
    public static void loadCollectedList(String id, int pageNo, String cursor, ResultCallback<CommonResponseData<S2cDynamicList>, S2cDynamicList> resultCallback) {
        if (pageNo == 1) {
            cursor = null;
        }
        ApiHub.getDynamicApi().getRelationDynamics("COLLECT", id, pageNo, cursor).enqueue(resultCallback);
    }

    public static void loadLikedList(String id, int pageNo, String cursor, ResultCallback<CommonResponseData<S2cDynamicList>, S2cDynamicList> resultCallback) {
        if (pageNo == 1) {
            cursor = null;
        }
        ApiHub.getDynamicApi().getRelationDynamics("LIKE", id, pageNo, cursor).enqueue(resultCallback);
    }

    /**
     * Sends only id and displayType; the raw ArrayMap is sized for exactly these two entries.
     */
    public static void updateDisplayType(String id, String displayType, EmptyResultCallback emptyResultCallback) {
        ArrayMap arrayMap = new ArrayMap(2);
        arrayMap.put("id", id);
        arrayMap.put("displayType", displayType);
        ApiHub.getDynamicApi().updateDynamic(arrayMap).enqueue(emptyResultCallback);
    }

    /**
     * Pages through the latest-dynamics endpoint filtered by key, clearing the cursor on page 1.
     */
    public static void loadDynamicRecords(int pageNo, String cursor, String key, ResultCallback<CommonResponseData<S2cDynamicList>, S2cDynamicList> resultCallback) {
        if (pageNo == 1) {
            cursor = null;
        }
        ApiHub.getDynamicApi().getLatestDynamics(pageNo, cursor, key).enqueue(resultCallback);
    }

    /**
     * Pages through getOtherPersonalDynamics filtered by key, with the same page-1 cursor reset.
     */
    public static void loadDynamicFeed(int pageNo, String cursor, String key, ResultCallback<CommonResponseData<S2cDynamicList>, S2cDynamicList> resultCallback) {
        if (pageNo == 1) {
            cursor = null;
        }
        ApiHub.getDynamicApi().getOtherPersonalDynamics(pageNo, cursor, key).enqueue(resultCallback);
    }

    /**
     * Marks a sub-comment with bizType "COMMENT_SUB"; passing like as false sends an unlike
     * through the same endpoint.
     */
    public static void likeSubComment(String subCommentId, boolean like, EmptyResultCallback emptyResultCallback) {
        C2sContentLike c2sContentLike = new C2sContentLike();
        c2sContentLike.setBizId(subCommentId);
        c2sContentLike.setBizType("COMMENT_SUB");
        c2sContentLike.setLike(like);
        ApiHub.getDynamicApi().likeContent(c2sContentLike).enqueue(emptyResultCallback);
    }

    /**
     * Sub-comments are paged per parent comment id, with the cursor dropped on the first page.
     */
    public static void loadSubComments(String commentId, int pageNo, String cursor, ResultCallback<CommonResponseData<S2cSubComment>, S2cSubComment> resultCallback) {
        if (pageNo == 1) {
            cursor = null;
        }
        ApiHub.getDynamicApi().getSubComments(commentId, pageNo, cursor).enqueue(resultCallback);
    }

    /**
     * The caller builds the full comment request; the reply is an S2cSubmitComment for the new
     * comment.
     */
    public static void addComment(C2sAddComment c2sAddComment, ResultCallback<CommonResponseData<S2cSubmitComment>, S2cSubmitComment> resultCallback) {
        ApiHub.getDynamicApi().addComment(c2sAddComment).enqueue(resultCallback);
    }

    /**
     * The score is sent as given; no range check happens here.
     */
    public static void submitScore(String dynamicId, int score, EmptyResultCallback emptyResultCallback) {
        C2sSubmitScore c2sSubmitScore = new C2sSubmitScore();
        c2sSubmitScore.setScore(score);
        c2sSubmitScore.setDynamicId(dynamicId);
        ApiHub.getDynamicApi().submitScore(c2sSubmitScore).enqueue(emptyResultCallback);
    }

    /**
     * Records the chosen option key for the given dynamic.
     */
    public static void submitVote(String dynamicId, String choiceKey, EmptyResultCallback emptyResultCallback) {
        C2sSubmitVote c2sSubmitVote = new C2sSubmitVote();
        c2sSubmitVote.setDynamicId(dynamicId);
        c2sSubmitVote.setChoiceKey(choiceKey);
        ApiHub.getDynamicApi().submitVote(c2sSubmitVote).enqueue(emptyResultCallback);
    }

    /**
     * Same request as likeSubComment but with bizType "COMMENT".
     */
    public static void likeComment(String commentId, boolean like, EmptyResultCallback emptyResultCallback) {
        C2sContentLike c2sContentLike = new C2sContentLike();
        c2sContentLike.setBizId(commentId);
        c2sContentLike.setBizType("COMMENT");
        c2sContentLike.setLike(like);
        ApiHub.getDynamicApi().likeContent(c2sContentLike).enqueue(emptyResultCallback);
    }

    /**
     * Pages through circle dynamics filtered by key, resetting the cursor on page 1.
     */
    public static void loadDynamicListPage(int pageNo, String cursor, String key, ResultCallback<CommonResponseData<S2cDynamicList>, S2cDynamicList> resultCallback) {
        if (pageNo == 1) {
            cursor = null;
        }
        ApiHub.getDynamicApi().getCircleDynamics(pageNo, cursor, key).enqueue(resultCallback);
    }

    /**
     * The status string is passed through unchanged and decides what the join request asks for.
     */
    public static void joinCircle(String circleId, String status, EmptyResultCallback emptyResultCallback) {
        C2sJoinCircle c2sJoinCircle = new C2sJoinCircle();
        c2sJoinCircle.setCircleId(circleId);
        c2sJoinCircle.setStatus(status);
        ApiHub.getDynamicApi().joinCircle(c2sJoinCircle).enqueue(emptyResultCallback);
    }

    public static void loadCircleDetail(String circleId, ResultCallback<CommonResponseData<S2cCircleDetail>, S2cCircleDetail> resultCallback) {
        ApiHub.getDynamicApi().getCircleDetail(circleId).enqueue(resultCallback);
    }

    /**
     * Sends the caller-built request to the comment deletion endpoint.
     */
    public static void handleComment(C2sHandleComment c2sHandleComment, EmptyResultCallback emptyResultCallback) {
        ApiHub.getDynamicApi().deleteComment(c2sHandleComment).enqueue(emptyResultCallback);
    }

    public static void deleteDynamic(String dynamicId, EmptyResultCallback emptyResultCallback) {
        ApiHub.getDynamicApi().deleteDynamic(dynamicId).enqueue(emptyResultCallback);
    }

    /**
     * Collect and uncollect share this call; collect false removes the dynamic from the
     * collection.
     */
    public static void collectDynamic(String dynamicId, boolean collect, EmptyResultCallback emptyResultCallback) {
        C2sContentCollect c2sContentCollect = new C2sContentCollect();
        c2sContentCollect.setBizId(dynamicId);
        c2sContentCollect.setBizType("DYNAMIC");
        c2sContentCollect.setCollect(collect);
        ApiHub.getDynamicApi().collectContent(c2sContentCollect).enqueue(emptyResultCallback);
    }

    /**
     * Fetches one dynamic's details by id.
     */
    public static void loadDynamicInfo(String dynamicId, ResultCallback<CommonResponseData<DynamicInfoBean>, DynamicInfoBean> resultCallback) {
        ApiHub.getDynamicApi().getDynamicDetail(dynamicId).enqueue(resultCallback);
    }

    /**
     * Same request as likeComment but with bizType "DYNAMIC".
     */
    public static void likeDynamic(String dynamicId, boolean like, EmptyResultCallback emptyResultCallback) {
        C2sContentLike c2sContentLike = new C2sContentLike();
        c2sContentLike.setBizId(dynamicId);
        c2sContentLike.setBizType("DYNAMIC");
        c2sContentLike.setLike(like);
        ApiHub.getDynamicApi().likeContent(c2sContentLike).enqueue(emptyResultCallback);
    }

    /**
     * Always requests page 1 of the praise list; no other page can be asked for through this
     * method.
     */
    public static void loadDynamicPraiseList(String dynamicId, ResultCallback<CommonResponseData<S2cDynamicPraiseList>, S2cDynamicPraiseList> resultCallback) {
        ApiHub.getDynamicApi().getDynamicPraises(dynamicId, 1).enqueue(resultCallback);
    }

    /**
     * The map is passed through as the comment query, so paging and sorting keys come from the
     * caller.
     */
    public static void loadComments(Map<String, Object> map, ResultCallback<CommonResponseData<S2cComment>, S2cComment> resultCallback) {
        ApiHub.getDynamicApi().getComments(map).enqueue(resultCallback);
    }

    /**
     * Home feed query; unlike the ResultCallback loaders, this one takes a CommonResultCallback.
     */
    public static void loadDynamicList(Map<String, String> map, CommonResultCallback<S2cDynamicList> commonResultCallback) {
        ApiHub.getDynamicApi().getHomeDynamics(map).enqueue(commonResultCallback);
    }
}
