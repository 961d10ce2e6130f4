/*
 * Gathers one order's detail (base record, member, invoice, payments, logs, dish groups, pay and
 * debt summaries) and derives refund and display data from it. The online-refund path runs
 * orderPayVOList through isRefundableOnlinePay in list order. From the payments that pass, it
 * builds both the RefundRequest beans and the PayUpdateItemTO status items, so the n-th bean and
 * the n-th item describe the same payment. The status items are built once and cached in
 * onlineRefundTOS. getOnlineRefundTOs must run before updateOnlineRefundTOs, which otherwise finds
 * the cache empty and does nothing. The header and scalar getters fall back to fixed defaults when
 * orderBase is null.
 */
package com.sankuai.erp.component.order.entity.vo;

import android.text.TextUtils;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.order.entity.to.OrderBaseTO;
import com.sankuai.erp.component.order.entity.to.OrderDishGroupTO;
import com.sankuai.erp.component.order.entity.to.OrderDishLogTO;
import com.sankuai.erp.component.order.entity.to.OrderInvoiceTO;
import com.sankuai.erp.component.order.entity.to.OrderLogTO;
import com.sankuai.erp.component.order.entity.to.OrderPaySummaryTO;
import com.sankuai.erp.component.order.entity.to.OrderPayTO;
import com.sankuai.erp.component.order.entity.to.OrderRefundTO;
import com.sankuai.erp.component.order.entity.to.OrderVipTO;
import com.sankuai.erp.framework.service.to.PayUpdateItemTO;
import com.sankuai.erp.component.order.entity.to.RefundRequest;
import com.sankuai.erp.component.order.entity.to.RefundResult;
import com.sankuai.erp.component.order.enums.PayStatus;
import com.sankuai.erp.component.order.util.OrderStatusHelper;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.enums.CrmVersionEnum;
import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.base.NoProGuard;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.paycenter.scancode.param.RefundPayBean;
import com.sankuai.paycenter.scancode.param.RefundResultBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 订单详情聚合VO
 */
@Data
@NoProGuard
public class OrderDetailVO {
    private static final String TAG = "OrderDetailVO";
    /**
     * 6 × 3600 × 1000 = 21,600,000 ms; the product fits in int before it is widened to long.
     */
    private static final long SIX_HOURS_IN_MILLIS = 6 * 3600 * 1000;
    // 订单信息
    private OrderBaseTO orderBase;
    // VIP信息
    private OrderVipTO orderVip;

    // 开发票记录
    private OrderInvoiceTO orderInvoice;
    // 支付记录
    private List<OrderPayTO> orderPayVOList;
    // 订单取消
    private List<OrderLogTO> cancelOrderLogList;
    // 订单退款日志
    private List<OrderRefundTO> orderRefunds;
    // 取消菜品
    private List<OrderDishLogTO> cancelDishLogList;
    // 反结账
    private List<OrderLogTO> antiCheckoutLogList;
    // 操作回退
    private List<OrderLogTO> backOrderLogList;
    // 赠菜,点菜
    private List<OrderDishGroupTO> dishGroupList;
    // 支付汇总
    private OrderPaySummaryTO paySummary;
    // 订单关联的欠款信息
    private OrderDebtorVO orderDebtorVOs;

    /**
     * Lazily filled cache shared by the refund methods below; null means not yet built, and later
     * calls change the same item objects in place.
     */
    private List<PayUpdateItemTO> onlineRefundTOS;

    /**
     * 判断订单是否已经过了可退时间
     *
     * @return true 不可退款
     */
    public boolean isOverReturnableTime() {
        // 兜底数据
        if (orderBase == null) {
            return true;
        }
        // An order without a checkout time is measured from its last modification instead.
        Long checkoutTime = orderBase.getCheckoutTime();
        if (checkoutTime == null) {
            checkoutTime = orderBase.getModifyTime();
        }
        // The refundable window is [0, six hours], inclusive at both ends. A checkout two hours
        // ago gives diff 7,200,000, which is inside the window, so the method returns false. A
        // timestamp in the future gives a negative diff and returns true.
        long diff = DateUtil.currentTimeMillis() - checkoutTime;
        return !(diff >= 0 && diff <= SIX_HOURS_IN_MILLIS);
    }

    /**
     * The pay item list is built only when at least one refundable online payment exists;
     * otherwise it stays null.
     */
    public ChargeBackVO getChargeBackVO() {
        boolean hasOnlinePay = hasOnlinePay();
        return ChargeBackVO.builder()
                .hasOnlinePay(hasOnlinePay)
                .payItemList(hasOnlinePay ? convertOnlinePayItemList() : null)
                .build();
    }

    /**
     * 检测订单中是否有需要退还的线上支付
     *
     * @return true or false
     */
    public boolean hasOnlinePay() {
        if (CollectionUtils.isEmpty(orderPayVOList)) {
            return false;
        }

        // Stops at the first payment that passes isRefundableOnlinePay; null entries are skipped.
        for (OrderPayTO angle : orderPayVOList) {
            if (angle != null && isRefundableOnlinePay(angle)) {
                return true;
            }
        }

        return false;
    }

    private List<ChargeBackVO.PayItem> convertOnlinePayItemList() {
        List<ChargeBackVO.PayItem> result = new ArrayList<>();
        for (OrderPayTO orderPayVO : orderPayVOList) {
            if (orderPayVO == null) {
                continue;
            }

            if (!isRefundableOnlinePay(orderPayVO)) {
                continue;
            }


        }
        return result;
    }

    /**
     * Builds one RefundPayBean per refundable payment, in list order, taking the amount from the
     * payed value as an int.
     */
    private List<RefundPayBean> convertRefundPayBeans() {
        List<RefundPayBean> result = new ArrayList<>();
        // requestId counts only payments that pass the filters, so skipped entries leave no gaps:
        // refundable payments at list positions 0 and 2 get ids 0 and 1.
        int requestId = 0;
        String couponCode = "";

        for (OrderPayTO orderPayVO : orderPayVOList) {
            if (orderPayVO == null) {
                continue;
            }

            if (!isRefundableOnlinePay(orderPayVO)) {
                continue;
            }

            // Reset for each payment so that a coupon code from an earlier payment is not carried
            // into one without a coupon.
            couponCode = "";
            OrderPayTO.Coupon coupon = orderPayVO.getCoupon();
            if (coupon != null) {
                couponCode = coupon.getCode();
            }
            result.add(new RefundPayBean(orderPayVO.getTradeNo(),
                    couponCode,
                    orderPayVO.getPayTypeId().intValue(),
                    orderPayVO.getPayed().intValue(),
                    requestId)
            );

            requestId++;
        }

        return result;
    }

    /**
     * Uses the same filters and order as convertRefundPayBeans, so index here equals requestId
     * there for the same payment.
     */
    private List<PayUpdateItemTO> convertOnlineRefundTOs() {
        List<PayUpdateItemTO> result = new ArrayList<>();
        int index = 0;
        for (OrderPayTO orderPayVO : orderPayVOList) {
            if (orderPayVO == null) {
                continue;
            }

            if (!isRefundableOnlinePay(orderPayVO)) {
                continue;
            }

            PayUpdateItemTO orderRefundPayTO = new PayUpdateItemTO();

            orderRefundPayTO.setIndex(index);
            orderRefundPayTO.setOrderPayId(orderPayVO.getId());
            orderRefundPayTO.setTradeNo(orderPayVO.getTradeNo());
            orderRefundPayTO.setRefundReason("退单退款");
            // New items start in the canceling status with refund way 1; manual confirmation later
            // switches them to canceled with way 2.
            orderRefundPayTO.setStatus(PayStatusEnum.CANCELING.getStatus());
            orderRefundPayTO.setRefundWay(1);
            result.add(orderRefundPayTO);
            index++;
        }

        return result;
    }

    /**
     * 本支付是否需要退还
     */
    private boolean isRefundableOnlinePay(OrderPayTO orderPayVO) {
        // A null type or status becomes -1 before the comparisons, so unboxing cannot throw here.
        int payTypeId = PriceFormatUtil.valueOrDefault(orderPayVO.getPayTypeId(), -1);
        int payState = PriceFormatUtil.valueOrDefault(orderPayVO.getStatus(), -1);
        return OrderStatusHelper.isOnlinePayType(payTypeId)
                && !TextUtils.isEmpty(orderPayVO.getTradeNo())
                && (payState == PayStatus.PAYED.status() || payState == PayStatus.CANCELING.status());
    }

    /**
     * 创建线上支付的退款请求
     */
    public RefundRequest getRefundRequest() {
        RefundRequest request = new RefundRequest();
        // The request is given a retry limit of zero.
        request.setMaxRetryTime(0);
        request.setRefundPayBeans(convertRefundPayBeans());
        return request;
    }

    /**
     * 获取所有需要退款的支付项
     *
     * @return 需要退款的支付项
     */
    public List<PayUpdateItemTO> getOnlineRefundTOs() {
        // Built only on the first call; later calls return the same list, including any status
        // changes made by the methods below.
        if (onlineRefundTOS == null) {
            onlineRefundTOS = convertOnlineRefundTOs();
        }
        return onlineRefundTOS;
    }

    /**
     * 获取需要人工确认退款的支付项
     */
    public List<PayUpdateItemTO> getManualConfirmOnlineRefundTOs() {
        // Works on the cached list, so the items it changes are the same ones
        // updateOnlineRefundTOs later writes to.
        List<PayUpdateItemTO> onlineRefundTOs = getOnlineRefundTOs();
        if (CollectionUtils.isEmpty(onlineRefundTOs)) {
            return null;
        }

        for (int i = 0; i < onlineRefundTOs.size(); ++i) {
            PayUpdateItemTO payUpdateItemTO = onlineRefundTOs.get(i);
            // Items that are already canceled are left as they are and keep their refund way.
            if (payUpdateItemTO.getStatus() == PayStatusEnum.CANCELED.getStatus()) {
                continue;
            }
            payUpdateItemTO.setStatus(PayStatusEnum.CANCELED.getStatus());
            payUpdateItemTO.setRefundWay(2);
            onlineRefundTOs.set(i, payUpdateItemTO);
        }

        return onlineRefundTOs;
    }

    /**
     * 根据退款结果更新数据
     */
    public void updateOnlineRefundTOs(RefundResult refundResult) {
        // 兜底数据
        if (refundResult == null) {
            return;
        }

        // Reads the field directly, so results are ignored unless getOnlineRefundTOs has already
        // filled the cache.
        if (CollectionUtils.isEmpty(onlineRefundTOS)) {
            return;
        }

        for (int i = 0; i < onlineRefundTOS.size(); ++i) {
            PayUpdateItemTO payRefundTO = onlineRefundTOS.get(i);

            // 兜底数据
            RefundResultBean resultBean = refundResult.getResultBean(i);
            // Results are matched to items by position i, which relies on the shared ordering with
            // the refund beans. An item with no matching result keeps its previous status, and the
            // miss is logged.
            if (payRefundTO == null || resultBean == null) {
                Logger2.trace(TAG, LogMessages.formatOrderM("updateOnlineRefundTOs ： 没有找到可以匹配的退款结果"));
                continue;
            }
            payRefundTO.setRefundWay(1);
            // The result's refund status is converted to a pay status through
            // OrderStatusHelper.toPayStatus.
            payRefundTO.setStatus(OrderStatusHelper.toPayStatus(resultBean.getRefundStatus()));
            onlineRefundTOS.set(i, payRefundTO);
        }
    }

    /**
     * 获取订单状态
     */
    public int getOrderStatus() {
        // 兜底数据
        if (orderBase == null) {
            return 0;
        }
        return orderBase.getStatus();
    }

    /**
     * 获取订单业务类型
     */
    public int getBusinessType() {
        // 兜底数据
        if (orderBase == null) {
            return 2;
        }
        return orderBase.getBusinessType();
    }

    /**
     * 获取订单号
     */
    public String getOrderNo() {
        // 兜底数据
        if (orderBase == null) {
            return "";
        }
        return orderBase.getOrderNo();
    }


    private String getOrderSource() {
        // Assumes orderBase is non-null; its only caller checks that first. A missing source
        // counts as 1.
        int orderSource = PriceFormatUtil.valueOrDefault(orderBase.getSource(), 1);
        return OrderSourceEnum.getName(orderSource);
    }

    public FixedHeaderVO getFixedHeaderVO() {
        FixedHeaderVO fixedHeaderVO = new FixedHeaderVO();

        // With no base record, the header is returned with all its fields unset.
        if (orderBase == null) {
            return fixedHeaderVO;
        }

        int orderStatus = getOrderStatus();
        long endTime;
        // Statuses 300, 600 and 500 take the checkout, cancel and refund time as the end time. If
        // that time is missing, or for any other status, the current time is used.
        switch (orderStatus) {
            case 300:
                endTime = PriceFormatUtil.valueOrDefault(orderBase.getCheckoutTime(), DateUtil.currentTimeMillis());
                break;
            case 600:
                endTime = PriceFormatUtil.valueOrDefault(orderBase.getCancelTime(), DateUtil.currentTimeMillis());
                break;
            case 500:
                endTime = PriceFormatUtil.valueOrDefault(orderBase.getRefundTime(), DateUtil.currentTimeMillis());
                break;
            default:
                endTime = DateUtil.currentTimeMillis();
                break;
        }
        fixedHeaderVO.setOrderNo(orderBase.getOrderNo());
        fixedHeaderVO.setCreatedTime(orderBase.getCreatedTime());
        fixedHeaderVO.setEndTime(endTime);
        fixedHeaderVO.setSource(getOrderSource());
        fixedHeaderVO.setPayed(PriceFormatUtil.valueOrDefault(orderBase.getPayed(), 0));

        return fixedHeaderVO;
    }

    public boolean isVipV2() {
        // Depends on the global business config, not on this order's data.
        return CrmVersionEnum.VIP_2 == ConfigCenter.getBusinessConfigService().getCrmVersion();
    }

    public int getOrderVersion() {
        // 兜底数据
        if (orderBase == null) {
            return 0;
        }

        // A missing version reads as 0, the same value returned when there is no base record.
        return PriceFormatUtil.valueOrDefault(orderBase.getOrderVersion(), 0);
    }

    public String getLocalId() {
        if (orderBase == null) {
            return null;
        }

        return orderBase.getLocalId();
    }

}
