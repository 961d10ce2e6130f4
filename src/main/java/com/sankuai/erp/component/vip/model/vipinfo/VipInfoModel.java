/*
 * Declares the member queries: verification config, member data for a customer, advanced and full
 * member lists, overview counts, and the basic and asset details of one member. Every method
 * returns void and reports its result or failure later through the given ApiCallback, so callers
 * must handle outcomes inside that callback.
 */
package com.sankuai.erp.component.vip.model.vipinfo;

import com.sankuai.erp.component.vip.bean.parameter.ParameterVipAll;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipDetail;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipSearch;
import com.sankuai.erp.component.vip.bean.result.MemberDataBean;
import com.sankuai.erp.component.vip.bean.result.VerifyConfigBean;
import com.sankuai.erp.component.vip.bean.result.VipBean;
import com.sankuai.erp.component.vip.bean.result.VipCountInfoBean;
import com.sankuai.erp.component.vip.bean.result.VipDetailAsetBean;
import com.sankuai.erp.component.vip.bean.result.VipDetailBasicBean;
import com.sankuai.erp.sdk.http2.ApiCallback;

import java.util.List;

/**
 * The search, full-list and detail methods take parameter objects. getVerifyConfig and
 * getMemberData take raw ids, and getVipCountInfo takes nothing but the callback.
 */
public interface VipInfoModel {

    /**
     * 获取验证码策略
     *
     * @param memberNo
     * @param apiCallback
     */
    void getVerifyConfig(int memberNo, ApiCallback<VerifyConfigBean> apiCallback);

    /**
     * 获取会员数据
     *
     * @param customerId
     * @param vipBusineeId
     * @param apiCallback
     */
    void getMemberData(long customerId, String vipBusineeId, ApiCallback<MemberDataBean> apiCallback);


    /**
     * 高级搜索
     *
     * @param parameterVipSearch
     * @param apiCallback
     */
    void searchVip(ParameterVipSearch parameterVipSearch, ApiCallback<List<VipBean>> apiCallback);


    /**
     * 获取所有会员
     *
     * @param parameterVipSearch
     * @param apiCallback
     */
    void queryAllVip(ParameterVipAll parameterVipSearch, ApiCallback<List<VipBean>> apiCallback);

    /**
     * 获得会员总览数据
     *
     * @param callback
     */
    void getVipCountInfo(ApiCallback<VipCountInfoBean> callback);


    /**
     * 获取会员基本信息
     *
     * @param parameterVipDetail
     * @param callback
     */
    void getVipDetailBasic(ParameterVipDetail parameterVipDetail, ApiCallback<VipDetailBasicBean> callback);

    /**
     * 获取会员资产信息
     *
     * @param parameterVipDetail
     * @param callback
     */
    void getVipDetailAset(ParameterVipDetail parameterVipDetail, ApiCallback<VipDetailAsetBean> callback);

}
