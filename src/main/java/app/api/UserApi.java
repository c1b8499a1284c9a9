/*
 * Declares the user-service requests: login or register, profile and home-page data, avatar and
 * background, IM accounts and tokens, friend requests, following, flash-chat matching, albums,
 * visitors, nickname checks, SMS codes, user search and reports. Each returns a CallWrapper, and
 * most wrap CommonResponseData around the expected type. Calls that only confirm success return
 * EmptyDataResponse.
 */
package app.api;

import com.alvador.campus.android.bean.bean.ApplyFroFriendBean;
import com.alvador.campus.android.bean.bean.IMSystemAccount;
import com.alvador.campus.android.bean.bean.IMUserToken;
import com.alvador.campus.android.bean.bean.SearchUserInfoBean;
import com.alvador.campus.android.bean.bean.UserSchoolBean;
import com.alvador.campus.android.bean.bean.VisitorInfo;
import com.alvador.campus.android.bean.c2s.C2sAddFriend;
import com.alvador.campus.android.bean.c2s.C2sAlbumEdit;
import com.alvador.campus.android.bean.c2s.C2sFollowUser;
import com.alvador.campus.android.bean.c2s.C2sPhoneLogin;
import com.alvador.campus.android.bean.c2s.C2sReportData;
import com.alvador.campus.android.bean.c2s.C2sSetAvatar;
import com.alvador.campus.android.bean.c2s.C2sSetUserInfoBean;
import com.alvador.campus.android.bean.c2s.C2sVerifyCode;
import com.alvador.campus.android.bean.response.EmptyDataResponse;
import com.alvador.campus.android.bean.s2c.S2cAlbum;
import com.alvador.campus.android.bean.s2c.S2cAppSystemMessage;
import com.alvador.campus.android.bean.s2c.S2cAppVersion;
import com.alvador.campus.android.bean.s2c.S2cApplyFroFriendDetailBean;
import com.alvador.campus.android.bean.s2c.S2cBaseData;
import com.alvador.campus.android.bean.s2c.S2cFlashChatHomeData;
import com.alvador.campus.android.bean.s2c.S2cFlashChatMatchData;
import com.alvador.campus.android.bean.s2c.S2cFollowUser;
import com.alvador.campus.android.bean.s2c.S2cMineUserCenter;
import com.alvador.campus.android.bean.s2c.S2cPhoneLogin;
import com.alvador.campus.android.bean.s2c.S2cUserInfo;
import com.alvador.campus.android.bean.s2c.S2cVerifyUserName;
import com.alvador.campus.android.net.bean.CommonResponseData;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import app.net.call.CallWrapper;

/**
 * Some paths serve two calls that differ only by method. GET user/info reads the profile and POST
 * updates it, and GET friend/apply lists requests while POST sends one. setAvatar and
 * setBackgroundImage both take C2sSetAvatar but post to different paths. The four album edits
 * (delete, top, upload, cancel top) all send C2sAlbumEdit, so the path alone picks the action.
 * approveFriend puts the verification number in the path and sends the friend's user number in a
 * string-map body. getSystemMessages and getAppVersion carry fixed query values in their paths.
 * searchUsers takes a free-form Object map and returns paged S2cBaseData items.
 */
public interface UserApi {

    /**
     * 手机号登录或注册
     */
    @POST("/sc-user/user/loginOrRegister")
    CallWrapper<CommonResponseData<S2cPhoneLogin>> loginOrRegister(@Body C2sPhoneLogin data);

    /**
     * 获取用户信息
     */
    @GET("/sc-user/user/info")
    CallWrapper<CommonResponseData<S2cUserInfo>> getUserInfo();


    /**
     * 获取我的个人主页数据
     */
    @GET("/sc-user/user/center")
    CallWrapper<CommonResponseData<S2cMineUserCenter>> getUserCenter();

    /**
     * 获取他人个人主页数据
     */
    @GET("/sc-user/user/center/other")
    CallWrapper<CommonResponseData<S2cMineUserCenter>> getOtherUserCenter(@Query("encUserNo") String userNo);

    /**
     * 获取用户学校信息
     */
    @GET("/sc-user/auth/school")
    CallWrapper<CommonResponseData<List<UserSchoolBean>>> getUserSchools();

    /**
     * 更新头像
     */
    @POST("/sc-user/user/avatar")
    CallWrapper<EmptyDataResponse> setAvatar(@Body C2sSetAvatar avatar);


    /**
     * 更新背景图片
     */
    @POST("/sc-user/user/background/img")
    CallWrapper<EmptyDataResponse> setBackgroundImage(@Body C2sSetAvatar bgImg);

    /**
     * 获取im系统账号
     */
    @GET("/sc-user/im/common/user")
    CallWrapper<CommonResponseData<List<IMSystemAccount>>> getImSystemAccounts();

    /**
     * 获取系统消息
     */
    @GET("/sc-user/im/message?messageType=system")
    CallWrapper<CommonResponseData<S2cAppSystemMessage>> getSystemMessages(@Query("page") int page);


    /**
     * 获取版本信息
     */
    @GET("/sc-user/app/version?platform=Android")
    CallWrapper<CommonResponseData<S2cAppVersion>> getAppVersion();


    /**
     * 申请加好友
     */
    @POST("/sc-user/user/friend/apply")
    CallWrapper<EmptyDataResponse> applyFriend(@Body C2sAddFriend data);

    /**
     * 获取im用户token
     */
    @GET("/sc-user/im/token")
    CallWrapper<CommonResponseData<IMUserToken>> getImToken();


    /**
     * 查看申加好友列表
     */
    @GET("/sc-user/user/friend/apply")
    CallWrapper<CommonResponseData<List<ApplyFroFriendBean>>> getFriendApplies();

    /**
     * 查看申加好友详情
     */
    @GET("/sc-user/user/friend/apply/detail/{id}")
    CallWrapper<CommonResponseData<S2cApplyFroFriendDetailBean>> getFriendApplyDetail(@Path("id") String verNo);


    /**
     * 处理好友请求
     */
    @POST("/sc-user/user/friend/approve/{id}")
    CallWrapper<EmptyDataResponse> approveFriend(@Path("id") String friendshipVerificationNo, @Body Map<String, String> friendEncUserNo);

    /**
     * Posts a C2sFollowUser body and, unlike the other write actions here, returns typed data
     * (S2cFollowUser) rather than an empty response.
     */
    @POST("/sc-user/follower")
    CallWrapper<CommonResponseData<S2cFollowUser>> followUser(@Body C2sFollowUser data);

    /**
     * 获取闪聊首页
     */
    @GET("/sc-user/flash-chat/home-page")
    CallWrapper<CommonResponseData<S2cFlashChatHomeData>> getFlashChatHome();

    /**
     * 开始匹配
     * @param sex 要匹配的性别
     */
    @GET("/sc-user/flash-chat/match-user")
    CallWrapper<CommonResponseData<S2cFlashChatMatchData>> matchFlashChat(@Query("sex") String sex);


    /**
     * 获取相册
     */
    @GET("/sc-user/album/page")
    CallWrapper<CommonResponseData<S2cAlbum>> getAlbumPage(@Query("page") int page, @Query("encUserNo") String userNo);


    /**
     * 删除相册
     */
    @POST("/sc-user/album/delete")
    CallWrapper<EmptyDataResponse> deleteAlbumPhoto(@Body C2sAlbumEdit param);


    /**
     * 相册置顶
     */
    @POST("/sc-user/album/top")
    CallWrapper<EmptyDataResponse> setAlbumTop(@Body C2sAlbumEdit param);


    /**
     * 添加相册
     */
    @POST("/sc-user/album/upload")
    CallWrapper<EmptyDataResponse> uploadAlbumPhoto(@Body C2sAlbumEdit param);
    /**
     * 取消相册置顶
     */
    @POST("/sc-user/album/top/cancel")
    CallWrapper<EmptyDataResponse> cancelAlbumTop(@Body C2sAlbumEdit param);

    /**
     * 获取经常访问的人
     */
    @GET("/sc-user/visitor/frequently")
    CallWrapper<CommonResponseData<List<VisitorInfo>>> getFrequentVisitors();

    /**
     * 校验昵称
     */
    @GET("sc-user/user/name/verify")
    CallWrapper<CommonResponseData<S2cVerifyUserName>> verifyUserName(@Query("nickName") String name);

    /**
     * 发送验证码
     */
    @POST("/sc-user/sms/code")
    CallWrapper<EmptyDataResponse> sendVerifyCode(@Body C2sVerifyCode data);


    /**
     * 更新用户信息
     */
    @POST("/sc-user/user/info")
    CallWrapper<EmptyDataResponse> updateUserInfo(@Body C2sSetUserInfoBean data);

    /**
     * 搜索用户
     */
    @GET("/sc-user/user/query-by-text")
    CallWrapper<CommonResponseData<S2cBaseData<SearchUserInfoBean>>> searchUsers(@QueryMap Map<String, Object> param);




    /**
     * 举报
     */
    @POST("/sc-user/report/apply")
    CallWrapper<EmptyDataResponse> applyReport(@Body C2sReportData param);
}
