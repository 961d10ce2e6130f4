/*
 * Validates online-payment and refund requests, sends each one through a single PayApi call and
 * unwraps the reply with ResponseCenter.executeCall. Each of the seven methods takes a business id
 * from BusUuidUtils under its own fixed number (400 to 406). It regenerates that id only after the
 * call has returned. The enum has one instance, and its PayApi field is fetched from ApiFactory
 * once, when that constant is created, and then shared by every method.
 */
package com.sankuai.erp.framework.service;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.framework.service.http.PayApi;
import com.sankuai.erp.framework.service.to.OnlinePayRecordTO;
import com.sankuai.erp.framework.service.to.OnlinePayResponseTO;
import com.sankuai.erp.framework.service.to.PayDeleteTO;
import com.sankuai.erp.framework.service.to.PayUpdateRequestTO;
import com.sankuai.erp.framework.service.to.SaveOnlinePayResultTO;
import com.sankuai.erp.framework.util.BusUuidUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.sdk.lshttp.ResponseCenter;

/**
 * @Description: 线上支付相关
 */
enum OnlinePayServiceImpl implements OnlinePayService {

    /**
     * 单例
     */
    INSTANCE;

    /**
     * Set once while INSTANCE is initialised, so ApiFactory is consulted only on first use of this
     * enum; every request below goes through this one reference.
     */
    private PayApi payApi = ApiFactory.ins().getPayApi();

    /**
     * 线上预支付
     *
     * @param onlinePayRecordTO:
     * @return: OnlinePayResponseTO
     */
    @Override
    public OnlinePayResponseTO submitOnlinePay(OnlinePayRecordTO onlinePayRecordTO) throws ApiException {
        // A null or empty record, a blank order id or an empty payment list is rejected here,
        // before any network call, so no business id is read or regenerated.
        if (ObjectUtils.isEmpty(onlinePayRecordTO) || StringUtils2.isEmpty(onlinePayRecordTO.getOrderId())
                || CollectionUtils.isEmpty(onlinePayRecordTO.getOrderPays())) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("onlinePayRecordTO is illegal, orderId is null or payList empty"));
        }
        // The id stored under 400 is read before the call; if executeCall throws, the regenerate
        // step below is never reached and that id is not replaced.
        OnlinePayResponseTO onlinePayResponseTO = ResponseCenter.executeCall(payApi.preOnlinePay(onlinePayRecordTO, BusUuidUtils.getBusUuid(400)));
        // Reached only after a response has come back, so the next submission is sent with a newly
        // generated id.
        BusUuidUtils.regenerate(400);
        return onlinePayResponseTO;
    }

    /**
     * 保存线上支付结果
     *
     * @param onlinePayRecordTO:
     * @return: OnlinePayResponseTO
     */
    @Override
    public OnlinePayResponseTO queryOnlinePay(OnlinePayRecordTO onlinePayRecordTO) throws ApiException {
        // Applies the same checks as submitOnlinePay: the record needs an order id and at least
        // one payment entry.
        if (ObjectUtils.isEmpty(onlinePayRecordTO) || StringUtils2.isEmpty(onlinePayRecordTO.getOrderId())
                || CollectionUtils.isEmpty(onlinePayRecordTO.getOrderPays())) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("onlinePayRecordTO is illegal, orderId is null or payList empty"));
        }
        // Sends the record to payApi.saveOnlinePayResult under number 401; as above, the id is
        // regenerated only once that call returns.
        OnlinePayResponseTO onlinePayResponseTO = ResponseCenter.executeCall(payApi.saveOnlinePayResult(onlinePayRecordTO, BusUuidUtils.getBusUuid(401)));
        BusUuidUtils.regenerate(401);
        return onlinePayResponseTO;
    }

    /**
     * Sends the record to payApi.saveOnlinePay under number 402 and returns the
     * SaveOnlinePayResultTO as decoded by executeCall; the input must carry an order id and a
     * non-empty payment list.
     */
    @Override
    public SaveOnlinePayResultTO saveOnlinePayResult(OnlinePayRecordTO onlinePayRecordTO) throws ApiException {
        if (ObjectUtils.isEmpty(onlinePayRecordTO) || StringUtils2.isEmpty(onlinePayRecordTO.getOrderId())
                || CollectionUtils.isEmpty(onlinePayRecordTO.getOrderPays())) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("onlinePayRecordTO is illegal, orderId is null or payList empty"));
        }
        SaveOnlinePayResultTO saveOnlinePayResultTO = ResponseCenter.executeCall(payApi.saveOnlinePay(onlinePayRecordTO, BusUuidUtils.getBusUuid(402)));
        BusUuidUtils.regenerate(402);
        return saveOnlinePayResultTO;
    }

    /**
     * 取消线上支付
     *
     * @param onlinePayRecordTO:
     * @return: Integer
     */
    @Override
    public Integer cancelOnlinePay(OnlinePayRecordTO onlinePayRecordTO) throws ApiException {
        // Unlike the three methods above, an empty payment list is accepted here; only the record
        // and its order id are required.
        if (ObjectUtils.isEmpty(onlinePayRecordTO) || StringUtils2.isEmpty(onlinePayRecordTO.getOrderId())) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("onlinePayRecordTO is illegal, orderId is null "));
        }

        // Goes through payApi.updateOfflinePayLs under number 406, and the Integer it yields is
        // passed back unchanged.
        Integer cancelNode = ResponseCenter.executeCall(payApi.updateOfflinePayLs(onlinePayRecordTO, BusUuidUtils.getBusUuid(406)));
        BusUuidUtils.regenerate(406);
        return cancelNode;
    }

    /**
     * 删除支付
     *
     * @param payDeleteTO:
     * @return: Integer
     */
    @Override
    public Integer deleteOnlinePay(PayDeleteTO payDeleteTO) throws ApiException {
        // Only the delete request and its order id are checked before the call under number 403.
        if (ObjectUtils.isEmpty(payDeleteTO) || StringUtils2.isEmpty(payDeleteTO.getOrderId())) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("payDeleteTO is illegal, orderId is null"));
        }
        Integer deleteNode = ResponseCenter.executeCall(payApi.deletePay(payDeleteTO, BusUuidUtils.getBusUuid(403)));
        BusUuidUtils.regenerate(403);
        return deleteNode;
    }

    /**
     * 发起线上退款
     */
    @Override
    public Integer updateOnlinePay(PayUpdateRequestTO payUpdateRequestTO) throws ApiException {
        // Both refund methods require an order id and at least one entry in
        // getOrderOnlineRefundTOs before anything is sent.
        if (ObjectUtils.isEmpty(payUpdateRequestTO) || StringUtils2.isEmpty(payUpdateRequestTO.getOrderId())
                || CollectionUtils.isEmpty(payUpdateRequestTO.getOrderOnlineRefundTOs())) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("payDeleteTO is illegal, orderId is null or orderOnlineRefundTOs is empty"));
        }
        // Starting a refund uses number 404, while recording its result uses 405, so the two steps
        // never share an id.
        Integer deleteNode = ResponseCenter.executeCall(payApi.startRefundOnlinePay(payUpdateRequestTO, BusUuidUtils.getBusUuid(404)));
        BusUuidUtils.regenerate(404);
        return deleteNode;
    }


    /**
     * 更新线上退款结果
     */
    @Override
    public Integer updateOnlinePayResult(PayUpdateRequestTO payUpdateRequestTO) throws ApiException {
        if (ObjectUtils.isEmpty(payUpdateRequestTO) || StringUtils2.isEmpty(payUpdateRequestTO.getOrderId())
                || CollectionUtils.isEmpty(payUpdateRequestTO.getOrderOnlineRefundTOs())) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("payDeleteTO is illegal, orderId is null or orderOnlineRefundTOs is empty"));
        }
        // Reports refund results through updateRefundOnlinePay, and the 405 id is regenerated only
        // after a reply has been returned.
        Integer deleteNode = ResponseCenter.executeCall(payApi.updateRefundOnlinePay(payUpdateRequestTO, BusUuidUtils.getBusUuid(405)));
        BusUuidUtils.regenerate(405);
        return deleteNode;
    }
}
