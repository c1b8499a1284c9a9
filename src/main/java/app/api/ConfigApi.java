/*
 * Declares configuration and base-data requests, and each returns a CallWrapper around
 * CommonResponseData typed to the expected payload. Fixed query values such as name=AVATAR or
 * name=IM_NOTICE are written into the paths, so those calls take no arguments; only school search
 * and picture upload take parameters.
 */
package app.api;

import com.alvador.campus.android.bean.bean.AnonymousAvatarConfig;
import com.alvador.campus.android.bean.bean.SchoolInfoBean;
import com.alvador.campus.android.bean.bean.base.PartnerTypeBean;
import com.alvador.campus.android.bean.s2c.S2cCityData;
import com.alvador.campus.android.bean.s2c.S2cConfigBean;
import com.alvador.campus.android.net.bean.CommonResponseData;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import app.net.call.CallWrapper;

/**
 * The frontend and backend config calls share a path shape and differ only in the name value.
 * uploadPictures is a multipart POST: each file in the list, the type part and the blob part go as
 * separate parts of one request body.
 */
public interface ConfigApi {


    /**
     * 获取头像配置
     */
    @GET("/sc-base/config/frontend?name=AVATAR")
    CallWrapper<CommonResponseData<AnonymousAvatarConfig>> getAvatarConfig();

    /**
     * 获取陪玩类型
     */
    @GET("/sc-base/config/frontend?name=PARTNER_BIZ_TYPE")
    CallWrapper<CommonResponseData<List<PartnerTypeBean>>> getPartnerTypes();


    /**
     * 获取城市列表
     */
    @GET("/sc-base/city/all")
    CallWrapper<CommonResponseData<S2cCityData>> getCities();

    /**
     * 模糊搜索学校
     */
    @GET("/sc-base/school/fuzzy")
    CallWrapper<CommonResponseData<List<SchoolInfoBean>>> searchSchools(@Query("schoolName") String schoolName);

    /**
     * 上传图片
     */
    @Multipart
    @POST("/sc-base/file/pictures")
    CallWrapper<CommonResponseData<List<String>>> uploadPictures(@Part List<MultipartBody.Part> files, @Part MultipartBody.Part type, @Part MultipartBody.Part blob);

    /**
     * 获取im推送配置
     */
    @GET("/sc-base/config/backend?name=IM_NOTICE")
    CallWrapper<CommonResponseData<S2cConfigBean>> getImNoticeConfig();
}
