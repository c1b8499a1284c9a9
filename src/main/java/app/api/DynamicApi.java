/*
 * Declares the content-service requests for feeds, circles, comments, likes, collections, votes
 * and scores, and each returns a CallWrapper. Most list calls page with a page number plus a
 * lastIndex cursor string. Several feeds share one path and differ only in query parameters.
 * homePage, for example, is reached with a fixed LATEST type, with a caller-built map, or with an
 * explicit queryType. Most write actions send a request object as the body.
 */
package app.api;

import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.bean.c2s.C2sAddComment;
import com.alvador.campus.android.bean.c2s.C2sContentCollect;
import com.alvador.campus.android.bean.c2s.C2sContentLike;
import com.alvador.campus.android.bean.c2s.C2sHandleComment;
import com.alvador.campus.android.bean.c2s.C2sJoinCircle;
import com.alvador.campus.android.bean.c2s.C2sSubmitScore;
import com.alvador.campus.android.bean.c2s.C2sSubmitVote;
import com.alvador.campus.android.bean.response.EmptyDataResponse;
import com.alvador.campus.android.bean.s2c.S2cCircleDetail;
import com.alvador.campus.android.bean.s2c.S2cComment;
import com.alvador.campus.android.bean.s2c.S2cDiscover;
import com.alvador.campus.android.bean.s2c.S2cDynamicList;
import com.alvador.campus.android.bean.s2c.S2cDynamicPraiseList;
import com.alvador.campus.android.bean.s2c.S2cForumTab;
import com.alvador.campus.android.bean.s2c.S2cHotSearch;
import com.alvador.campus.android.bean.s2c.S2cSubComment;
import com.alvador.campus.android.bean.s2c.S2cSubmitComment;
import com.alvador.campus.android.net.bean.CommonResponseData;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import app.net.call.CallWrapper;

/**
 * Four methods take a QueryMap, so the caller chooses the keys. searchDynamics and getComments
 * accept Map<String, Object>, while getHomeDynamics and getPersonalDynamics accept string maps.
 * getPersonalDynamics and getOtherPersonalDynamics hit the same path, and the second adds
 * otherEncUserNo. getCircleDetail puts the circle id into the path segment, not the query.
 * updateDynamic sends a plain string map as its body. deleteDynamic uses the DELETE method with
 * the id as a query value, whereas deleteComment POSTs a body to a delete path. The like, collect,
 * vote and score calls return only EmptyDataResponse.
 */
public interface DynamicApi {

    /**
     * Fixes queryType=LATEST in the path, so it asks for the same data as getHomeDynamicsByType
     * called with that type. Retrofit appends page, lastIndex and highScore after the existing
     * query string, and the score argument is sent under the name highScore. A null lastIndex or
     * score is left out of the URL, because Retrofit skips null query values, so a request can
     * carry only the page number.
     */
    @GET("/sc-content/dynamic/homePage?queryType=LATEST")
    CallWrapper<CommonResponseData<S2cDynamicList>> getLatestDynamics(@Query("page") int page, @Query("lastIndex") String lastIndex, @Query("highScore") String score);


    /**
     * 获取广场页动态
     */
    @GET("/sc-content/dynamic/homePage")
    CallWrapper<CommonResponseData<S2cDynamicList>> getHomeDynamics(@QueryMap Map<String, String> params);

    /**
     * 获取广场页动态
     */
    @GET("/sc-content/dynamic/homePage")
    CallWrapper<CommonResponseData<S2cDynamicList>> getHomeDynamicsByType(@Query("queryType") String type, @Query("page") int page, @Query("lastIndex") String lastIndex, @Query("highScore") String score);


    /**
     *获取圈动态
     */
    @GET("/sc-content/dynamic/circle")
    CallWrapper<CommonResponseData<S2cDynamicList>> getCircleDynamics(@Query("page") int page, @Query("lastIndex") String lastIndex, @Query("circleId") String circleID);

    /**
     * 获取动态详情
     */
    @GET("/sc-content/dynamic/detail")
    CallWrapper<CommonResponseData<DynamicInfoBean>> getDynamicDetail(@Query("id") String id);


    /**
     * 加入圈
     */
    @POST("/sc-content/circle/user")
    CallWrapper<EmptyDataResponse> joinCircle(@Body C2sJoinCircle data);

    /**
     * 获取个人动态
     */
    @GET("/sc-content/dynamic/personal")
    CallWrapper<CommonResponseData<S2cDynamicList>> getPersonalDynamics(@QueryMap Map<String, String> params);


    /**
     * 获取他人动态列表
     */
    @GET("/sc-content/dynamic/personal")
    CallWrapper<CommonResponseData<S2cDynamicList>> getOtherPersonalDynamics(@Query("page") int page, @Query("lastIndex") String lastIndex, @Query("otherEncUserNo") String userNo);

    /**
     * 獲取關聯動態
     */
    @GET("/sc-content/dynamic/relation-query")
    CallWrapper<CommonResponseData<S2cDynamicList>> getRelationDynamics(@Query("relationDynamicType") String type, @Query("encUserNo") String userNo, @Query("page") int page, @Query("lastIndex") String lastIndex);

    /**
     * 获取动态点赞列表
     */
    @GET("/sc-content/like/dynamic")
    CallWrapper<CommonResponseData<S2cDynamicPraiseList>> getDynamicPraises(@Query("dynamicId") String dynamicId, @Query("page") int page);

    /**
     * 点赞
     */
    @POST("/sc-content/like")
    CallWrapper<EmptyDataResponse> likeContent(@Body C2sContentLike data);

    /**
     * 发现页
     */
    @GET("/sc-content/find")
    CallWrapper<CommonResponseData<S2cDiscover>> getDiscover();

    /**
     * 获取热门话题
     */
    @GET("/sc-content/topic/hot/search")
    CallWrapper<CommonResponseData<List<S2cHotSearch>>> getHotSearches();

    /**
     * 按条件搜索相关动态
     */
    @GET("/sc-content/dynamic/search")
    CallWrapper<CommonResponseData<S2cDynamicList>> searchDynamics(@QueryMap Map<String, Object> params);

    /**
     * 编辑动态
     */
    @PUT("/sc-content/dynamic")
    CallWrapper<EmptyDataResponse> updateDynamic(@Body Map<String, String> param);

    /**
     * 删除动态
     */
    @DELETE("/sc-content/dynamic")
    CallWrapper<EmptyDataResponse> deleteDynamic(@Query("id") String id);

    /**
     * 获取圈详情
     */
    @GET("/sc-content/circle/{id}")
    CallWrapper<CommonResponseData<S2cCircleDetail>> getCircleDetail(@Path("id") String circleId);

    /**
     * 获取一级评论
     */
    @GET("/sc-content/comment/page")
    CallWrapper<CommonResponseData<S2cComment>> getComments(@QueryMap Map<String, Object> params);

    /**
     * 获取二级评论
     */
    @GET("/sc-content/comment/sub/page")
    CallWrapper<CommonResponseData<S2cSubComment>> getSubComments(@Query("commentId") String commentId, @Query("page") int page, @Query("lastIndex") String lastIndex);

    /**
     * 收藏内容
     */
    @POST("/sc-content/collect")
    CallWrapper<EmptyDataResponse> collectContent(@Body C2sContentCollect data);

    /**
     * 提交评论
     */
    @POST("/sc-content/comment")
    CallWrapper<CommonResponseData<S2cSubmitComment>> addComment(@Body C2sAddComment data);

    /**
     * 删除评论
     */
    @POST("/sc-content/comment/delete")
    CallWrapper<EmptyDataResponse> deleteComment(@Body C2sHandleComment data);


    /**
     * 获取论坛页面数据
     */
    @GET("/sc-content/forum/homePage")
    CallWrapper<CommonResponseData<S2cDynamicList>> getForumDynamics(@Query("page") int page, @Query("lastIndex") String lastIndex, @Query("schoolId") String schoolId, @Query("sectionId") String sectionId);


    /**
     * 获取论坛tab
     */
    @GET("/sc-content/forum/section")
    CallWrapper<CommonResponseData<List<S2cForumTab>>> getForumSections(@Query("schoolId") String schoolId);

    /**
     * 提交投票
     */
    @POST("/sc-content/dynamic/vote")
    CallWrapper<EmptyDataResponse> submitVote(@Body C2sSubmitVote data);

    /**
     * 提交评分
     */
    @POST("/sc-content/dynamic/score")
    CallWrapper<EmptyDataResponse> submitScore(@Body C2sSubmitScore data);

}
