/*
 * Static lookups that turn numeric order and pay codes into flags and display texts. It checks
 * pay-status codes against a fixed list and scans an order's pay list for group-buy pays with or
 * without a coupon code, using PayTypeChecker. It also maps order status codes to PayStatus values
 * or Chinese labels.
 */
package com.sankuai.erp.component.order.util;

import android.text.TextUtils;

import com.sankuai.erp.component.order.entity.to.OrderDetailPayBaseTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailPaySummaryTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderPayBaseTO;
import com.sankuai.erp.component.order.enums.PayStatus;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusHelper {
    private OrderStatusHelper() {
        throw new UnsupportedOperationException();
    }

    /**
     * Indexed by status / 100 - 1, so 100..199 maps to index 0 and 600..699 to index 5.
     */
    private static final String[] STATUS_TEXTS = {"未结账", "未结账", "已结账", "未结账", "已退单", "已撤单"};

    /**
     * Initial capacity 7 only; the list grows to hold all eleven codes below. Their order does not
     * matter, because only contains() reads them.
     */
    private static final List<Integer> PAY_STATUS_CODES = new ArrayList<Integer>(7);

    static {
        PAY_STATUS_CODES.add(3);
        PAY_STATUS_CODES.add(4);
        PAY_STATUS_CODES.add(5);
        PAY_STATUS_CODES.add(7);
        PAY_STATUS_CODES.add(8);
        PAY_STATUS_CODES.add(24);
        PAY_STATUS_CODES.add(25);
        PAY_STATUS_CODES.add(32);
        PAY_STATUS_CODES.add(51);
        PAY_STATUS_CODES.add(33);
        PAY_STATUS_CODES.add(52);
    }

    /**
     * Boxes the int and searches the list linearly; a code not in the list gives false.
     */
    public static boolean isSpecialPayStatus(int payTypeStatusId) {
        return PAY_STATUS_CODES.contains(payTypeStatusId);
    }

    /**
     * A null summary, a null or empty pay list, or a list whose non-null entries are all excluded
     * gives false; the first match returns true.
     */
    public static boolean hasNonCouponOnlinePay(OrderDetailPaySummaryTOThrift orderDetailPaySummaryTOThrift) {
        if (orderDetailPaySummaryTOThrift == null) return false;

        List<OrderDetailPayBaseTOThrift> payBaseTOs = orderDetailPaySummaryTOThrift.getPayList();
        if (CollectionUtils.isEmpty(payBaseTOs)) {
            return false;
        }

        for (OrderDetailPayBaseTOThrift payBaseTOThrift : payBaseTOs) {
            if (payBaseTOThrift != null && isNonCouponOnlinePay(payBaseTOThrift)) {
                return true;
            }
        }

        return false;
    }

    private static boolean isNonCouponOnlinePay(OrderDetailPayBaseTOThrift payBaseTOThrift) {
        // Group-buy pay type with a null or empty coupon code. The pay type id is cast to int
        // before it is checked.
        return PayTypeChecker.isGroupBuyPay((int)payBaseTOThrift.getPayTypeId()) && TextUtils.isEmpty(payBaseTOThrift.getCouponCode());
    }

    public static boolean isCouponOnlinePay(OrderPayBaseTO orderPayBaseTO) {
        // The argument is not null-checked, unlike the summary in hasNonCouponOnlinePay.
        return PayTypeChecker.isGroupBuyPay(orderPayBaseTO.getPayTypeId()) && !TextUtils.isEmpty(orderPayBaseTO.getCouponCode());
    }

    public static int toPayStatus(int orderStatus) {
        // PAYED is the default, so every order status other than 1 and 2 maps to PAYED as well.
        int payStatus = PayStatus.PAYED.status();
        switch (orderStatus) {
            case 1:
                payStatus = PayStatus.CANCELED.status();
                break;
            case 2:
                payStatus = PayStatus.CANCELING.status();
                break;
            case 3:
                payStatus = PayStatus.PAYED.status();
                break;

        }
        return payStatus;
    }

    public static String describeOrderStatus(int status) {
        if (status == -200) {
            return "下单失败";
        } else {
            // Integer division truncates toward zero: 300 gives 2 (已结账), 50 gives -1 and -150
            // gives -2 (both "错误码" plus the code), and 700 gives 6, which is also out of range.
            final int index = ((status / 100) - 1);
            if (index < 0 || index > 5) {
                return "错误码" + status;
            } else {
                return STATUS_TEXTS[index];
            }
        }
    }


    public static String getMealTypeName(int type) {
        // Only 1 means 快餐; every other value, including 0 and negatives, gives 正餐.
        return (type == 1)
                ? "快餐" : "正餐";
    }

    public static boolean isServerErrorCode(int statusCode) {
        // No upper bound, so 600 and above also count.
        return statusCode >= 500;
    }
}
