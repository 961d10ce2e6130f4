/*
 * Converts online-pay data between the pay-center SDK param, the local OnlinePayResult and the
 * order-pay transfer objects sent to the order service. toSdkParam(orderId, payNo, response)
 * builds an SDK request from a response's first order pay. toOnlinePayResult maps an SDK answer
 * back and translates its status. toSdkParam(result) turns a stored result into a new query. The
 * toRecordTO overloads and toOnlinePayRecord wrap pays with an order id and version for saving;
 * every method is static and keeps no state.
 */
package com.sankuai.erp.framework.business.export.impl.strategy.pay;

import com.sankuai.erp.framework.business.bean.OnlinePayRecord;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayResult;
import com.sankuai.erp.framework.business.helper.PayConverter;
import com.sankuai.erp.framework.enums.AccountTypeEnum;
import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.to.OnlinePayRecordTO;
import com.sankuai.erp.framework.service.to.OnlinePayResponseTO;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.paycenter.scancode.contants.OnlinePayStatusEnum;
import com.sankuai.paycenter.scancode.param.OnlinePaySdkParam;
import com.sankuai.sjst.ls.to.order.OrderPayTO;

import java.util.ArrayList;
import java.util.List;

public class OnlinePayConverter {
    public static OnlinePaySdkParam toSdkParam(String orderId, String payNo, OnlinePayResponseTO onlinePayResultTO) {
        // Only the first order pay is used; when the list yields nothing, the null default comes
        // back and the method returns null instead of a param, so callers must check for it.
        OrderPayTO orderPayTO = CollectionUtils.getFirstOrDefault(onlinePayResultTO.getOrderPays(), null);
        if (orderPayTO == null) {
            return null;
        }
        OnlinePaySdkParam param = new OnlinePaySdkParam();
        param.setOrderId(orderId);
        // Id, amount and pay type id are unboxed with 0 as the default.
        param.setId(PriceFormatUtil.unboxOrDefault(orderPayTO.getId(), 0L));
        param.setPayed(BoxUtils.unboxOrDefault(orderPayTO.getPayed(), 0));
        param.setPayTypeId(BoxUtils.unboxOrDefault(orderPayTO.getPayTypeId(), 0));
        param.setTradeNo(orderPayTO.getTradeNo());
        param.setPayNo(payNo);
        return param;
    }

    public static OnlinePayResult toOnlinePayResult(OnlinePaySdkParam param, int orderVersion, OnlinePayHandler target) {
        OnlinePayResult result = new OnlinePayResult();
        OnlinePayResult.OnlinePayBean bean = new OnlinePayResult.OnlinePayBean();
        bean.setId(param.getId());
        bean.setPayTypeId(param.getPayTypeId());
        bean.setPayed((int) param.getPayed());
        bean.setTradeNo(param.getTradeNo());
        // The SDK status is translated by toPayStatus into the local pay status.
        bean.setStatus(toPayStatus(param.getStatus()));

        result.setOnlinePayBean(bean);
        result.setErrorCode(param.getErrorCode());
        result.setOrderId(param.getOrderId());
        // Order version and target come from the caller, not from the SDK param.
        result.setOrderVersion(orderVersion);
        result.setHadRetryTime(param.getHadRetryTime());
        result.setFailReason(param.getFailReason());
        result.setTarget(target);
        return result;
    }

    /**
     * Example: a status equal to OnlinePayStatusEnum.PAID gives PayStatusEnum.PAYED, PAYING gives
     * PAYING, and any other value falls to NOT_PAY.
     */
    public static int toPayStatus(int status) {
        return status == OnlinePayStatusEnum.PAID.getPayStatus() ? PayStatusEnum.PAYED.getStatus() :
                status == OnlinePayStatusEnum.PAYING.getPayStatus() ? PayStatusEnum.PAYING.getStatus() :
                        PayStatusEnum.NOT_PAY.getStatus();
    }

    /**
     * Carries over only the id, pay type, amount, trade number, order id, retry count and fail
     * reason, so status, error code and pay number keep the new param's defaults. The bean is read
     * without a null check.
     */
    public static OnlinePaySdkParam toSdkParam(OnlinePayResult result) {
        OnlinePaySdkParam param = new OnlinePaySdkParam();
        OnlinePayResult.OnlinePayBean onlinePayBean = result.getOnlinePayBean();
        param.setId(onlinePayBean.getId());
        param.setPayTypeId(onlinePayBean.getPayTypeId());
        param.setPayed(onlinePayBean.getPayed());
        param.setTradeNo(onlinePayBean.getTradeNo());
        param.setOrderId(result.orderId);
        param.setHadRetryTime(result.hadRetryTime);
        param.setFailReason(result.failReason);
        return param;
    }

    public static OnlinePayRecordTO toRecordTO(OnlinePayResult result, boolean disableAutoClear) {
        OnlinePayRecordTO onlinePayRecordTO = new OnlinePayRecordTO();
        onlinePayRecordTO.setOrderId(result.getOrderId());
        onlinePayRecordTO.setOrderVersion(result.getOrderVersion());
        OnlinePayResult.OnlinePayBean onlinePayBean = result.getOnlinePayBean();
        // Without a bean, the record is still returned, but it holds only the order id and version
        // and has no order pays.
        if (onlinePayBean == null) {
            Logger2.error("AbsOnlinePay", "convert2OnlinePayRecordTO exception, onlinePayBean is null");
            return onlinePayRecordTO;
        }
        List<OrderPayTO> orderPay = new ArrayList<>();
        // The single bean becomes the only order pay, and disableAutoClear is passed through to
        // its conversion.
        orderPay.add(onlinePayBean.generateOrderPayTO(disableAutoClear));
        onlinePayRecordTO.setOrderPays(orderPay);
        return onlinePayRecordTO;
    }

    /**
     * Wraps one pay in a list and delegates to the list overload.
     */
    public static OnlinePayRecordTO toRecordTO(String orderId, int orderVersion, Pay pay) {
        List<Pay> pays = new ArrayList<>();
        pays.add(pay);
        return toRecordTO(orderId, orderVersion, pays);
    }

    /**
     * Wraps a single pay the same way but builds the domain record directly instead of the
     * transfer object.
     */
    public static OnlinePayRecord toOnlinePayRecord(String orderId, int orderVersion, Pay pay) {
        List<Pay> pays = new ArrayList<>();
        pays.add(pay);
        return new OnlinePayRecord(orderId, orderVersion, pays);
    }

    public static OnlinePayRecordTO toRecordTO(String orderId, int orderVersion, List<Pay> pays) {
        OnlinePayRecordTO onlinePayRecordTO = new OnlinePayRecordTO();
        onlinePayRecordTO.setOrderId(orderId);
        onlinePayRecordTO.setOrderVersion(orderVersion);
        onlinePayRecordTO.setOrderPays(PayConverter.toPooledOrderPayTOList(pays));
        return onlinePayRecordTO;
    }

    /**
     * Builds an incoming order pay. The pay name is looked up from the pay type id, the account
     * type is always IN, and the online flag comes from the pay config service for that id.
     */
    public static OrderPayTO toOrderPayTO(int payTypeId, int payed, int status, String tradeNo) {
        OrderPayTO orderPayTO = new OrderPayTO();

        orderPayTO.setPayTypeId(payTypeId);
        orderPayTO.setPayTypeName(PayTypeEnum.getPayType(payTypeId).getPayName());
        orderPayTO.setPayed(payed);
        orderPayTO.setStatus(status);
        orderPayTO.setType(AccountTypeEnum.IN.getType());
        orderPayTO.setTradeNo(tradeNo);

        orderPayTO.setOnline(ServiceLocator.getPayConfigService().isOnlinePay(payTypeId));
        return orderPayTO;
    }
}
