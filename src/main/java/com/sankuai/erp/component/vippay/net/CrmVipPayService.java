package com.sankuai.erp.component.vippay.net;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vippay.bean.crm.request.VipPayBody;
import com.sankuai.erp.component.vippay.bean.crm.response.CrmPayStatus;
import com.sankuai.erp.component.vippay.bean.erp.response.BillInfo;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.bean.erp.response.VipInfo;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

/**
 * These calls return rx Observables, not Call objects like VipPayService, so they are not run
 * through ApiRequest. The payment calls are linked by a single number: crmVipPayTradeNo returns
 * it, and crmVipPayStatus, crmVipPay, crmVipPaySuccess and crmVipPayReverse send it back as the
 * "tradeno" query parameter. Some Java parameter names differ from their wire names. deviceId is
 * sent as "localId", traceNo as "tradeno" and orderId as "billId", so renaming a parameter does
 * not change the request. assetAmt and billAmt are sent as raw long values with no conversion
 * here.
 */
public interface CrmVipPayService {

    /**
     * 按会员号检索会员
     *
     * @param memberNo 会员号
     * @param operator 操作员
     * @return 会员集合
     */
    @GET("/api/v1/crm/members/{memberNo}")
    Observable<ApiResponse<List<VipInfo>>> crmVipVerify(
            @Path("memberNo") String memberNo,
            @Query("operator") String operator);

    /**
     * 获取收银需要的Vip信息
     *
     * @param memberNo   会员号
     * @param customerId 客户号
     * @return 会员详细
     */
    @GET("/api/v1/crm/members/{memberNo}/gather")
    Observable<ApiResponse<ResultVipPayDetail>> crmVipGatherInfo(
            @Path("memberNo") String memberNo,
            @Query("customerId") long customerId);

    /**
     * 获取traceNo
     *
     * @param customerId 客户号
     * @param operator   操作员
     * @param deviceId   设备号
     * @return traceNo
     */
    @GET("/api/v1/crm/pay/tradeno")
    Observable<ApiResponse<Long>> crmVipPayTradeNo(
            @Query("customerId") long customerId,
            @Query("operator") String operator,
            @Query("localId") String deviceId);

    /**
     * 获取会员卡支付时的支付方式
     *
     * @param traceNo  traceNo
     * @param operator 操作员
     * @return 支付方式的状态
     */
    @GET("/api/v1/crm/pay/type")
    Observable<ApiResponse<CrmPayStatus>> crmVipPayStatus(
            @Query("tradeno") long traceNo,
            @Query("operator") String operator);

    /**
     * 判断此次消费是否需要短信验证
     *
     * @param memberNo 会员号
     * @param assetAmt 资产金额
     * @param billAmt  账单金额
     * @return 是否需要短信验证
     */
    @GET("/api/v1/crm/paysms/need")
    Observable<ApiResponse<Boolean>> crmNeedPaySms(
            @Query("memberNo") String memberNo,
            @Query("assetAmt") long assetAmt,
            @Query("billAmt") long billAmt);

    /**
     * 会员卡支付
     *
     * @param customerId  客户号
     * @param operator    操作员
     * @param traceNo     traceNo
     * @param vipPayParam 支付接口参数
     * @return CrmPayStatus 支付状态
     */
    @POST("/api/v1/crm/pay")
    @Headers("Content-Type: application/json")
    Observable<ApiResponse<CrmPayStatus>> crmVipPay(
            @Query("customerId") long customerId,
            @Query("operator") String operator,
            @Query("tradeno") long traceNo,
            @Body VipPayBody vipPayParam
    );

    /**
     * 会员支付成功后的回调
     *
     * @param localId  本地id
     * @param operator 操作员
     * @param traceNo  traceNo
     * @param orderId  账单id
     * @return 账单信息
     */
    @PUT("/api/v2/crm/pay/success")
    @Headers("Content-Type: application/json")
    Observable<ApiResponse<BillInfo>> crmVipPaySuccess(
            @Query("localId") String localId,
            @Query("operator") String operator,
            @Query("tradeno") long traceNo,
            @Query("billId") String orderId);

    /**
     * 会员卡支付撤销
     *
     * @param traceNo traceNo
     * @return CrmPayStatus 支付状态
     */
    @PUT("/api/v1/crm/pay/reverse")
    @Headers("Content-Type: application/json")
    Observable<ApiResponse<CrmPayStatus>> crmVipPayReverse(
            @Query("tradeno") long traceNo
    );

    /**
     * 发送储值验证码
     *
     * @param mobile   手机号
     * @param operator 操作员
     */
    @GET("/api/v1/crm/deposit/codes")
    Observable<ApiResponse<Boolean>> crmVipDepositCode(
            @Query("mobile") String mobile,
            @Query("operator") String operator);
}
