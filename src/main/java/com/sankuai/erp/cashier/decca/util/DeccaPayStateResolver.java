/*
 * Turns the current screen key and cart state, together with an amount test, into result codes:
 * 100 to 104 for snack flows and 200 to 203 for dinner flows. Snack checks test screen key 2 and
 * dinner checks test key 1. resolveCheckoutResult adds the other-order case and derives equality
 * from a signed amount, while resolvePayResult takes equality directly.
 */
package com.sankuai.erp.cashier.decca.util;

import android.text.TextUtils;

import com.sankuai.erp.cashier.FragmentSwitcher;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.shoppingcart.CartStateManager;

/**
 * 判断结账支付的模式
 */
public class DeccaPayStateResolver {

    public static final int MODE_12 = 12;
    public static final int MODE_13 = 13;
    public static final int MODE_23 = 23;

    public static final int RESULT_EQUAL_CHECKOUT = 100;
    public static final int RESULT_UNEQUAL_ADD_PAY = 101;
    public static final int RESULT_EQUAL_CASHIER_CHECKOUT = 102;
    public static final int RESULT_UNEQUAL_CASHIER_ADD_PAY = 103;
    public static final int RESULT_ADD_PAY_OTHER_ORDER = 104; //给其它快餐订单支付

    public static final int RESULT_DINNER_EQUAL = 200;
    public static final int RESULT_DINNER_UNEQUAL = 201;
    public static final int RESULT_DINNER_EQUAL_CASHIER = 202;
    public static final int RESULT_DINNER_UNEQUAL_CASHIER = 203;


    /**
     * 根据业务类型、当前模式以及金额是否相等返回结果状态
     * @param snackFlow true为快餐模式 false为正餐模式
     * @param equal true 相等 false 不等
     * @return 结果状态
     */
    public static int resolvePayResult(boolean snackFlow, boolean equal) {
        int result;
        if (snackFlow) {
            // When the cart is ordering on screen key 2, the non-cashier codes are returned; any
            // other screen or cart state gives the cashier codes.
            if (isSnackOrderMode()) {
                result = equal ? RESULT_EQUAL_CHECKOUT : RESULT_UNEQUAL_ADD_PAY;
            } else {
                result = equal ? RESULT_EQUAL_CASHIER_CHECKOUT : RESULT_UNEQUAL_CASHIER_ADD_PAY;
            }
        } else {
            if (isDinnerMode()) {
                result = equal ? RESULT_DINNER_EQUAL : RESULT_DINNER_UNEQUAL;
            } else {
                result = equal ? RESULT_DINNER_EQUAL_CASHIER : RESULT_DINNER_UNEQUAL_CASHIER;
            }
        }
        return result;
    }


    /**
     * 是否是快餐下单模式
     *
     * @return true 快餐下单模式
     */
    public static boolean isSnackOrderMode() {
        // Requires both screen key 2 and a cart that is ordering.
        return FragmentSwitcher.getCurrentKey() == 2 && CartStateManager.isOrdering();
    }

    public static boolean isDinnerMode() {
        return FragmentSwitcher.getCurrentKey() == 1 && CartStateManager.isCheckout();
    }

    /**
     * 是否处于快餐结账模式
     */
    public static boolean isSnackCheckoutEnabled() {
        return FragmentSwitcher.getCurrentKey() == 2 && CartStateManager.isCheckout();
    }

    /**
     * Tests only the screen key, not the cart state.
     */
    public static boolean isPlaceOrderMode() {
        return FragmentSwitcher.getCurrentKey() == 1;
    }

    /**
     * 对支付结果进行判断，返回合适的处理方式
     *
     * @param orderId 待处理的订单id
     * @param snackFlow true 快餐业务 false 正餐业务
     * @param amount 与应收金额的差额
     * @return 结果状态
     */
    public static int resolveCheckoutResult(String orderId, boolean snackFlow, int amount) {
        int result;
        // Zero or more counts as equal. Example: an amount of 0 or 150 is equal, while -1 is not.
        boolean equal = amount >= 0;
        if (snackFlow) {
            boolean orderMode = isSnackOrderMode();
            // The other-order result wins only in snack order mode and only when the id differs
            // from DataCenter's current order id; TextUtils.equals treats two nulls as equal.
            if (!TextUtils.equals(orderId,DataCenter.getCurrentOrderId())
                    && orderMode) {
                result = RESULT_ADD_PAY_OTHER_ORDER;
            } else if (orderMode) {
                result = equal ? RESULT_EQUAL_CHECKOUT : RESULT_UNEQUAL_ADD_PAY;
            } else {
                result = equal ? RESULT_EQUAL_CASHIER_CHECKOUT : RESULT_UNEQUAL_CASHIER_ADD_PAY;
            }
        } else {
            if (isDinnerMode()) {
                result = equal ? RESULT_DINNER_EQUAL : RESULT_DINNER_UNEQUAL;
            } else {
                result = equal ? RESULT_DINNER_EQUAL_CASHIER : RESULT_DINNER_UNEQUAL_CASHIER;
            }
        }
        return result;
    }
}
