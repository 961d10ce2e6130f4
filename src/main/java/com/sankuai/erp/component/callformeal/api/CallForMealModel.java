package com.sankuai.erp.component.callformeal.api;

import com.sankuai.erp.component.callformeal.bean.ListRequestForm;
import com.sankuai.erp.component.callformeal.bean.PickupForm;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.sjst.ls.to.order.CallListResultVO;
import com.sankuai.sjst.ls.to.order.PickupListResultVO;
import com.sankuai.sjst.ls.to.order.PickupResultVO;

/**
 * Async data access for the call-for-meal pages. Every method returns at once and delivers its
 * result or error only through the callback.
 */
public interface CallForMealModel {
    /**
     * 获取叫号列表
     *
     * @param form     列表请求
     * @param callback 回调
     */
    void getCallList(ListRequestForm form, ErpCallback<CallListResultVO> callback);


    /**
     * 获取自取列表
     *
     * @param form     列表请求
     * @param callback 回调
     */
    void getPickUpList(ListRequestForm form, ErpCallback<PickupListResultVO> callback);

    /**
     * 取餐接口
     *
     * @param form     取餐请求
     * @param callback 回调
     */
    void pickUp(PickupForm form, ErpCallback<PickupResultVO> callback);
}
