package com.sankuai.erp.framework.service;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.service.to.OnlinePayRecordTO;
import com.sankuai.erp.framework.service.to.OnlinePayResponseTO;
import com.sankuai.erp.framework.service.to.PayDeleteTO;
import com.sankuai.erp.framework.service.to.PayUpdateRequestTO;
import com.sankuai.erp.framework.service.to.SaveOnlinePayResultTO;

/**
 * 在线支付服务
 *
 */
public interface OnlinePayService {

    /**
     * 某些场景（如让利减免两个场景）下，支付之前先提交一次支付
     *
     * @param onlinePayRecordTO 支付记录TO
     * @return 结果列表
     * @throws ApiException
     */
    OnlinePayResponseTO submitOnlinePay(OnlinePayRecordTO onlinePayRecordTO) throws ApiException;

    /**
     * 删除支付
     *
     * @param payDeleteTO {@link PayDeleteTO}
     * @return 结果
     * @throws ApiException
     */
    Integer deleteOnlinePay(PayDeleteTO payDeleteTO) throws ApiException;

    /**
     * 更新支付
     *
     * @param payUpdateRequestTO {@link PayUpdateRequestTO}
     * @return 结果
     * @throws ApiException
     */
    Integer updateOnlinePay(PayUpdateRequestTO payUpdateRequestTO) throws ApiException;

    /**
     * 校验在线支付结果
     *
     * @param onlinePayRecordTO 支付记录TO
     * @return 结果列表
     * @throws ApiException
     */
    OnlinePayResponseTO queryOnlinePay(OnlinePayRecordTO onlinePayRecordTO) throws ApiException;

    /**
     * 更新支付记录
     *
     * @param payUpdateRequestTO {@link PayUpdateRequestTO}
     * @return 结果
     * @throws ApiException
     */
    Integer updateOnlinePayResult(PayUpdateRequestTO payUpdateRequestTO) throws ApiException;

    /**
     *  保存支付结果
     *
     * @param onlinePayRecordTO {@link OnlinePayRecordTO}
     * @return 结果{@link SaveOnlinePayResultTO}
     * @throws ApiException
     */
    SaveOnlinePayResultTO saveOnlinePayResult(final OnlinePayRecordTO onlinePayRecordTO) throws ApiException;

    /**
     *  支付取消
     *
     * @param onlinePayRecordTO {@link OnlinePayRecordTO}
     * @return 结果
     * @throws ApiException
     */
    Integer cancelOnlinePay(final OnlinePayRecordTO onlinePayRecordTO) throws ApiException;
}
