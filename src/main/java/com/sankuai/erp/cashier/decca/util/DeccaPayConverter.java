/*
 * Converts order data from the order model, order base records, held snack orders and payment
 * match results into DeccaPayOrder objects, and builds Pay and OrderPayTO records for table-card
 * payments. Each conversion copies ids and status, sets a table label and fills a DeccaPayInfo
 * from receivable, paid and change oddment, with the margin taken as the absolute change oddment.
 * The base-record and held-order converters return null when change oddment is positive, unless
 * told to skip that check; toDeccaPayOrderList relies on this to drop such matched orders. Shared
 * static state is a pay service looked up at class load and a status-to-description table built
 * once.
 */
package com.sankuai.erp.cashier.decca.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.sankuai.erp.cashier.decca.bean.DeccaPayInfo;
import com.sankuai.erp.cashier.decca.bean.DeccaPayOrder;
import com.sankuai.erp.cashier.decca.bean.DeccaPayOrderList;
import com.sankuai.erp.framework.LogFormatter;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.OrderBaseInfo;
import com.sankuai.erp.framework.business.bean.OrderResult;
import com.sankuai.erp.framework.business.bean.OrderTableInfo;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.export.usercase.PayService2;
import com.sankuai.erp.framework.enums.AccountTypeEnum;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.OrderStatusEnum;
import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.to.DeccaPayOrdersTO;
import com.sankuai.erp.framework.service.to.OrderBaseTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldOrderTO;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.IdGenerator;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.sjst.ls.to.order.OrderPayTO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 转换为数据模型
 */
public class DeccaPayConverter {
    public static final String LOG_TAG = "DeccaPayConvertHelper";

    /**
     * Resolved once when the class loads; the online flag in buildOrderPayTo and buildDeccaPay
     * comes from it.
     */
    private static PayService2 payCase = UseCaseRegistry.getUseCase(PayService2.class);
    /**
     * Maps each OrderStatusEnum code to its description. If two constants share a code, the later
     * one in declaration order wins, and an unknown code reads as null.
     */
    private static SparseArray<String> statusDescriptions;

    static {
        statusDescriptions = new SparseArray<>();
        for (OrderStatusEnum statusEnum : OrderStatusEnum.values()) {
            statusDescriptions.put(statusEnum.getStatus(), statusEnum.getStatusDesc());
        }
    }

    /**
     * Returns str2 when str1 is null or empty. Example: firstNonEmpty(null, "桌台") returns "桌台".
     */
    public static String firstNonEmpty(String str1, String str2) {
        return TextUtils.isEmpty(str1) ? str2 : str1;
    }

    public static boolean matchesCurrentSession(String orderId) {
        // Compares the id with the order id that DataCenter holds for the current session.
        return ObjectUtils.equalsNullSafe(orderId, DataCenter.getCurrentOrderId());
    }

    /**
     * Each call generates a new UUID, so two Pay objects built for the same trade are distinct
     * records. Online is always true here, unlike in buildDeccaPay.
     */
    public static Pay buildPay(int payed, String tradeNo, int payTypeId, String payTypeName) {
        return Pay.builder()
                  .UUID(IdGenerator.generate())
                  .payTypeId(payTypeId)
                  .payTypeName(payTypeName)
                  .payed(payed)
                  .status(PayStatusEnum.PAYED.getStatus())
                  .online(true)
                  .type(AccountTypeEnum.IN.getType())
                  .tradeNo(tradeNo)
                  .build();
    }

    public static DeccaPayOrder fromOrder(Order order) {
        DeccaPayOrder deccaPayOrder = new DeccaPayOrder();
        String orderId = order.getOrderId();
        // An order that has no id yet falls back to its shopping cart id.
        deccaPayOrder.setOrderId(TextUtils.isEmpty(orderId) ? order.getShoppingCartId() : orderId);
        // Returns null for an order with no dishes, with no base info, or for a dinner order that
        // has not been placed.
        if (CollectionUtils.isEmpty(order.getDishes()))
            return null;
        OrderBaseInfo baseInfo = order.getOrderBaseInfo();
        if (baseInfo == null)
            return null;
        if (baseInfo.isDinner() && !baseInfo.isPlaceOrder())
            return null;
        // Only the anti-checkout flag reflects the real status; the status and description below
        // are always set to placed.
        deccaPayOrder.setAntiCheckout(baseInfo.getStatus() == OrderStatusEnum.ANTI_CHECKOUT.getStatus());
        deccaPayOrder.setBusinessType(baseInfo.getBusinessType());
        deccaPayOrder.setOrderStatus(OrderStatusEnum.PLACE.getStatus());
        deccaPayOrder.setStatusDesc(OrderStatusEnum.PLACE.getStatusDesc());
        deccaPayOrder.setHasVipPay(order.getOrderVipInfo() != null);
        deccaPayOrder.setOrderNo(baseInfo.getOrderNo());
        deccaPayOrder.setTableNo(tableLabel(order.getOrderTableInfo(), baseInfo.isDinner()));

        DeccaPayInfo deccaPayInfo = new DeccaPayInfo();
        OrderResult orderResult = order.getOrderResult();
        int receivable = orderResult.getReceivable();
        int payed = orderResult.getPayed();
        int changeOddment = orderResult.getChangeOddment();
        // Pay info is attached only while change oddment is zero or negative. Example: receivable
        // 5000, payed 3000 and changeOddment -2000 give a margin of 2000; a positive change
        // oddment leaves the order without pay info set here.
        if (changeOddment <= 0) {
            int marginAmount = Math.abs(changeOddment);
            deccaPayInfo.setPaidAmount(payed);
            deccaPayInfo.setPayableAmount(receivable);
            deccaPayInfo.setMarginAmount(marginAmount);
            deccaPayInfo.setChangeOddment(orderResult.getChangeOddment());
            deccaPayOrder.setDeccaPayInfo(deccaPayInfo);
        }
        return deccaPayOrder;
    }

    public static String tableLabel(OrderTableInfo orderTableInfo, boolean isDinner) {
        // Null table info or an empty table number gives the generic dinner or snack label;
        // otherwise the number is formatted with the dinner or snack prefix.
        String tableNo = orderTableInfo != null ? orderTableInfo.getTableNo() : null;
        if (TextUtils.isEmpty(tableNo)) {
            return isDinner ? "正餐订单" : "快餐订单";
        }
        return isDinner ? MessageFormat.format("桌台号 {0}", tableNo) : MessageFormat.format("餐牌号 {0}", tableNo);
    }


    /**
     * 根据订单基本数据获取DeccaPayOrder
     * 可能会返回null
     */
    @Nullable
    public static DeccaPayOrder fromOrderBase(OrderBaseTO deccaOrder, boolean skipChangeCheck) {
        DeccaPayOrder deccaPayOrder = new DeccaPayOrder();
        deccaPayOrder.setOrderId(deccaOrder.getOrderId());
        deccaPayOrder.setAntiCheckout(deccaOrder.getStatus() == OrderStatusEnum.ANTI_CHECKOUT.getStatus());
        deccaPayOrder.setBusinessType(deccaOrder.getBusinessType());

        boolean isDinner = deccaOrder.getBusinessType() == BusinessTypeEnum.DINNER.getType();
        String tableFormat = isDinner ? "桌台号 {0}" : "餐牌号 {0}";
        String tabelNo = deccaOrder.getTableNo();
        String dinnerOrder = isDinner ? "正餐订单" : "快餐订单";
        // An empty table number is replaced by the generic label before formatting, so a dinner
        // order without a table reads 桌台号 正餐订单.
        tabelNo = TextUtils.isEmpty(tabelNo) ? dinnerOrder : tabelNo;

        // Snack orders always get the fixed label; the table number is only used for dinner.
        if (isDinner){
            deccaPayOrder.setTableNo(MessageFormat.format(tableFormat, tabelNo));
        }else {
            //快餐为快餐订单字段
            deccaPayOrder.setTableNo("快餐订单");
        }

        deccaPayOrder.setOrderStatus(deccaOrder.getStatus());
        // An unknown status code gives a null description.
        deccaPayOrder.setStatusDesc(statusDescriptions.get(deccaOrder.getStatus()));
        deccaPayOrder.setOrderNo(deccaOrder.getOrderNo());

        DeccaPayInfo deccaPayInfo = new DeccaPayInfo();
        // The thrift amounts are primitive ints, so an unset amount reads as 0.
        int receivable = deccaOrder.getReceivable();
        int payed = deccaOrder.getPayed();
        int changeOddment = deccaOrder.getChangeOddment();

        // With skipChangeCheck false, a positive change oddment is logged and the order is dropped
        // by returning null. Example: changeOddment 200 returns null, while -200 gives a margin of
        // 200.
        if(changeOddment > 0 && !skipChangeCheck) {
            Logger2.error(LOG_TAG, LogFormatter.formatWarehouseM("从LocalServer获取的匹配台卡支付订单数据中出现异常：存在找零情况。按产品逻辑该值加上台卡支付金额刚好等于0，如果找零大于0则说明LocalServer返回了错误数据"));
            return null;
        }

        int marginAmount = Math.abs(changeOddment);
        deccaPayInfo.setPayableAmount(receivable);
        deccaPayInfo.setPaidAmount(payed);
        deccaPayInfo.setMarginAmount(marginAmount);
        deccaPayInfo.setChangeOddment(deccaOrder.getChangeOddment());

        deccaPayOrder.setDeccaPayInfo(deccaPayInfo);

        return deccaPayOrder;
    }

    @Nullable
    public static DeccaPayOrder fromSnackHoldOrder(SnackHoldOrderTO snackOrderTO, boolean skipChangeCheck) {
        // Null input or a missing order base returns null before anything is built.
        if (snackOrderTO == null || snackOrderTO.getOrderBase() == null)
            return null;

        DeccaPayOrder holdOrder = new DeccaPayOrder();
        // Business type is fixed to snack and status to placed, whatever the base record says;
        // anti-checkout still comes from the base status.
        holdOrder.setBusinessType(BusinessTypeEnum.SNACK.getType());
        holdOrder.setOrderId(snackOrderTO.getOrderId());
        holdOrder.setAntiCheckout(snackOrderTO.getOrderBase().getStatus() == OrderStatusEnum.ANTI_CHECKOUT.getStatus());
        holdOrder.setOrderStatus(OrderStatusEnum.PLACE.getStatus());
        holdOrder.setStatusDesc(OrderStatusEnum.PLACE.getStatusDesc());

        OrderBaseTO orderBase = snackOrderTO.getOrderBase();
        if (!TextUtils.isEmpty(orderBase.getOrderNo()))
            holdOrder.setOrderNo(orderBase.getOrderNo());
        holdOrder.setOrderNo(orderBase.getOrderNo());
        // The generic label is used only when the table number is null; an empty string is kept as
        // it is.
        holdOrder.setTableNo(orderBase.getTableNo() == null ? "快餐订单" : orderBase.getTableNo());
        holdOrder.setHasVipPay(snackOrderTO.getOrderVip() != null);

        DeccaPayInfo deccaPayInfo = new DeccaPayInfo();
        int receivable = orderBase.getReceivable();
        int payed = orderBase.getPayed();
        int changeOddment = orderBase.getChangeOddment();
        // Same change check as in fromOrderBase.
        if (changeOddment > 0 && !skipChangeCheck) {
            Logger2.error(LOG_TAG, LogFormatter.formatWarehouseM("从LocalServer获取的匹配台卡支付订单数据中出现异常：存在找零情况。按产品逻辑该值加上台卡支付金额刚好等于0，如果找零大于0则说明LocalServer返回了错误数据"));
            return null;
        }
        int marginAmount = Math.abs(changeOddment);
        deccaPayInfo.setPaidAmount(payed);
        deccaPayInfo.setPayableAmount(receivable);
        deccaPayInfo.setMarginAmount(marginAmount);
        deccaPayInfo.setChangeOddment(orderBase.getChangeOddment());

        holdOrder.setDeccaPayInfo(deccaPayInfo);
        return holdOrder;
    }

    /**
     * 笑囧支付返回的单信息->DeccaPayOrderList
     */
    public static DeccaPayOrderList toDeccaPayOrderList(DeccaPayOrdersTO deccaPayOrdersTO) {
        // Null input returns null. Any other input returns a list object whose order list is
        // attached before the first return and may stay empty.
        if (deccaPayOrdersTO == null)
            return null;
        DeccaPayOrderList deccaPayOrderList = new DeccaPayOrderList();
        // 基础属性
        deccaPayOrderList.setTradeNo(deccaPayOrdersTO.getTradeNo());
        deccaPayOrderList.setPayAmount(deccaPayOrdersTO.getPayAmount());
        deccaPayOrderList.setPayTypeName(deccaPayOrdersTO.getPayTypeName());

        // 列表
        List<DeccaPayOrder> result = new ArrayList<>();
        deccaPayOrderList.setList(result);

        // With no matched and no unmatched orders, the result is an empty list and the unmatched
        // flag is left unset.
        if (CollectionUtils.isEmpty(deccaPayOrdersTO.getMatchedList()) && CollectionUtils.isEmpty(deccaPayOrdersTO.getUnMatchedList()))
            return deccaPayOrderList;
        // With nothing matched and exactly one unmatched order, that order is used with the change
        // check skipped, and the list is flagged as holding unmatched data.
        if (CollectionUtils.isEmpty(deccaPayOrdersTO.getMatchedList()) && deccaPayOrdersTO.getUnMatchedList().size() == 1) {
            DeccaPayOrder deccaPayOrder = fromOrderBase(deccaPayOrdersTO.getUnMatchedList().get(0), true);
            if (deccaPayOrder == null)
                return deccaPayOrderList;
            // Each order is given the whole payment amount and trade number, not a share of it.
            deccaPayOrder.setDeccaPayAmount(deccaPayOrdersTO.getPayAmount());
            deccaPayOrder.setTradeNo(deccaPayOrderList.getTradeNo());
            result.add(deccaPayOrder);
            // 该订单来自未匹配的数据
            deccaPayOrderList.setHasUnMatchData(true);
            return deccaPayOrderList;
        }
        // 正常情况列表数据处理，解析为多笔支付订单
        if (deccaPayOrdersTO.getMatchedList() != null)
        for (OrderBaseTO to : deccaPayOrdersTO.getMatchedList()) {
            if (to == null)
                continue;
            DeccaPayOrder deccaPayOrder = fromOrderBase(to, false);
            if (deccaPayOrder == null)
                continue;
            deccaPayOrder.setDeccaPayAmount(deccaPayOrdersTO.getPayAmount());
            deccaPayOrder.setTradeNo(deccaPayOrderList.getTradeNo());
            result.add(deccaPayOrder);
        }
        // 如果存在未匹配的数据，代表还有未匹配的订单
        deccaPayOrderList.setHasUnMatchData(!CollectionUtils.isEmpty(deccaPayOrdersTO.getUnMatchedList()));
        return deccaPayOrderList;
    }

    /**
     * Fixes the pay type to DECCA_PAY and delegates to buildOrderPayTo.
     */
    public static OrderPayTO buildDeccaPayTo(int payed, String tradeNo) {
        return buildOrderPayTo(
                payed,
                tradeNo,
                PayTypeEnum.DECCA_PAY.getTypeId(),
                PayTypeEnum.DECCA_PAY.getPayName()
        );
    }

    public static OrderPayTO buildOrderPayTo(int payed, String tradeNo, int payTypeId, String payTypeName) {
        OrderPayTO orderPayTO = new OrderPayTO();
        orderPayTO.setPayTypeId(payTypeId);
        orderPayTO.setPayTypeName(payTypeName);
        orderPayTO.setPayed(payed);
        orderPayTO.setStatus(PayStatusEnum.PAYED.getStatus());
        // The online flag follows whether the pay service has this pay type enabled.
        orderPayTO.setOnline(payCase.isPayTypeEnabled(payTypeId));
        orderPayTO.setType(AccountTypeEnum.IN.getType());
        orderPayTO.setTradeNo(tradeNo);
        return orderPayTO;
    }


    /**
     * Unlike buildPay, no trade number is set and the online flag comes from the pay service.
     */
    public static Pay buildDeccaPay(int payed) {
        return Pay.builder()
                  .UUID(IdGenerator.generate())
                  .payTypeId(PayTypeEnum.DECCA_PAY.getTypeId())
                  .payTypeName(PayTypeEnum.DECCA_PAY.getPayName())
                  .payed(payed)
                  .status(PayStatusEnum.PAYED.getStatus())
                  .online(payCase.isPayTypeEnabled(PayTypeEnum.DECCA_PAY.getTypeId()))
                  .type(AccountTypeEnum.IN.getType())
                  .build();
    }
}
