/*
 * Declares the calls of the open-card workflow: reading a store's open-card settings and its
 * verification settings, looking up a member level by code and store, creating a member, and
 * updating a member's basic information. Every method reports through its ApiCallback and returns
 * nothing.
 */
package com.sankuai.erp.component.vip.model.opencard;

import com.sankuai.erp.component.vip.bean.parameter.ParameterVipNew;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipUpdate;
import com.sankuai.erp.component.vip.bean.result.OpenCardInfoBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.result.VerifyConfigBean;
import com.sankuai.erp.sdk.http2.ApiCallback;

public interface OpenCardService {

    /**
     * 获取开卡设置
     */
    void getOpenCardInfo(int storeId, ApiCallback<OpenCardInfoBean> callback);

    /**
     * 开卡
     */
    void addVip(ParameterVipNew parameterVipNew, ApiCallback<VIPBillBean> callback);

    /**
     * 获取会员等级
     */
    void getVipLevelInfo(String code, int storeid, ApiCallback<Object> callback);

    /**
     * 获取校验设置项
     */
    void getVerifyConfig(int storeId, ApiCallback<VerifyConfigBean> callback);

    /**
     * 更新基础信息
     */
    void updateVip(long vipId, ParameterVipUpdate vipUpdate, ApiCallback<String> callback);
}
