package com.sankuai.erp.component.vippay.model.vipinfo;

import com.sankuai.erp.component.vippay.bean.erp.request.VipCouonListRequest;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.bean.erp.response.VerifyConfig;
import com.sankuai.erp.sdk.http2.ApiCallback;

import java.util.List;

/**
 * Vip信息查询接口
 */
public interface VipInfoApi {
    /**
     * 查询Vip相关权限
     *
     * @param callback 异步回调
     */
    void queryVipPermission(ApiCallback<List<String>> callback);

    /**
     * 获取收银需要的Vip信息
     *
     * @param customerId 客户号
     * @param callback   异步回调
     */
    void gatherVipInfo(long customerId, ApiCallback<ResultVipPayDetail> callback);

    /**
     * 获取会员校验参数
     *
     * @param chainType 连锁类型
     * @param callback  异步回调
     */
    void getVerifyConfig(int chainType, ApiCallback<VerifyConfig> callback);

    /**
     * 批量查询券详情
     *
     * @param request  请求参数
     * @param callback 异步回调
     */
    void batchQueryCoupon(VipCouonListRequest request, ApiCallback<List<ResultVipPayDetail.ResultCoupon>> callback);

}
