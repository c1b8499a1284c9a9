package app.partner;

import com.alvador.campus.android.bean.bean.partner.ApplyForInfoBean;
import com.alvador.campus.android.bean.response.EmptyDataResponse;
import com.alvador.campus.android.bean.s2c.S2cBaseData;
import com.alvador.campus.android.bean.s2c.S2cPartnerListData;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.partner.bean.c2s.C2sApprovePartner;
import com.alvador.campus.android.partner.bean.c2s.C2sDelApplyPartner;

import app.net.call.CallWrapper;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 城市合伙人接口
 */
public interface PartnerService {

    /**
     * 获取城市合伙人列表
     * @param partnerPostId 分类id
     */
    @GET("/sc-user/partner/page")
    CallWrapper<CommonResponseData<S2cPartnerListData>> getPartnerPage(@Query("page") int page, @Query("lastIndex") String lastIndex,
                                                                       @Query("cityCode") String cityCode, @Query("firstType") String partnerPostId,
                                                                       @Query("secondType") String secondPostId);
    /**
     * 立即报名
     * @param request C2sDelApplyPartner
     */
    @POST("/sc-user/partner/apply")
    CallWrapper<EmptyDataResponse> applyPartner(@Body C2sDelApplyPartner request);


    /**
     * 我的报名
     */
    @GET("/sc-user/partner/my/apply/page")
    CallWrapper<CommonResponseData<S2cPartnerListData>> getMyApplyPage(@Query("page") int page, @Query("lastIndex") String lastIndex);


    /**
     * 获取我的城市合伙人列表
     */
    @GET("/sc-user/partner/mine/page")
    CallWrapper<CommonResponseData<S2cPartnerListData>> getMinePage(@Query("page") int page, @Query("lastIndex") String lastIndex);



    /**
     * 城市合伙人-审核
     * @param request C2sApprovePartner
     */
    @POST("/sc-user/partner/approve")
    CallWrapper<EmptyDataResponse> approvePartner(@Body C2sApprovePartner request);


    /**
     * 城市合伙人-取消申请
     * @param request C2sDelApplyPartner
     */
    @POST("/sc-user/partner/cancel")
    CallWrapper<EmptyDataResponse> cancelApply(@Body C2sDelApplyPartner request);


    /**
     * 城市合伙人-删除合伙人申请
     * @param request C2sDelApplyPartner
     */
    @POST("/sc-user/partner/delete")
    CallWrapper<EmptyDataResponse> deletePartner(@Body C2sDelApplyPartner request);



    /**
     * 城市合伙人-停用合伙人申请
     * @param request C2sDelApplyPartner
     */
    @POST("/sc-user/partner/stop")
    CallWrapper<EmptyDataResponse> stopPartner(@Body C2sDelApplyPartner request);


    /**
     * 获取报名列表
     * @param partnerPostId 分类id
     */
    @GET("/sc-user/partner/apply/page")
    CallWrapper<CommonResponseData<S2cBaseData<ApplyForInfoBean>>> getApplyPage(@Query("partnerPostId") String partnerPostId,
        @Query("page") int page, @Query("lastIndex") String lastIndex);

}
