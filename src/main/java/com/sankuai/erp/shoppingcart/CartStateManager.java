/*
 * Keeps the cashier state (desk, ordering or checkout) separately for the snack and dinner
 * businesses, in two static stores, with a static pointer to whichever store is current.
 * setBusinessType picks the store, and every cashier-state read or write then goes to that store
 * only, so each business keeps its own state across switches. setBusinessType must run before any
 * cashier-state call, because the current store starts as null. Every state write also asks
 * ShoppingCartTracker to resolve the scene.
 */
package com.sankuai.erp.shoppingcart;

import android.support.annotation.IntDef;

import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.shoppingcart.utils.ShoppingCartTracker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于记录购物车模块内的相关状态
 */
public class CartStateManager {

    private static final StateStore snackStore = new SnackStateStore();
    private static final StateStore dinnerStore = new DinnerStateStore();
    /**
     * Null until the first valid setBusinessType call; an unknown type leaves it unchanged.
     */
    private static StateStore currentStore;
    public static final String TAG = "StateChart";

    /*-----------------收银状态-------------------*/
    public static final int DESK = 1;
    public static final int ORDERING = 2;
    public static final int CHECKOUT = 3;

    @IntDef({
            DESK,
            ORDERING,
            CHECKOUT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CashierStateDef {
    }

    /*-----------------业务切换-------------------*/
    public static final int SNACK = 1;
    public static final int DINNER = 2;

    @IntDef({
            SNACK,
            DINNER
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface BusinessTypeDef {
    }

    public static void setBusinessType(@BusinessTypeDef int businessType) {
        // The log label falls back to "错误" for any value other than SNACK or DINNER.
        Logger2.info(TAG, "setBusinessType " + ((businessType == SNACK) ? "快餐" : (businessType == DINNER ? "正餐" : "错误")));
        if (businessType == DINNER) {
            currentStore = dinnerStore;
        } else if (businessType == SNACK) {
            currentStore = snackStore;
        } else {
            // An invalid type is only logged, so the previously selected store stays current.
            Logger2.error(TAG, "set wrong BusinessType businessType = " + businessType);
        }
    }

    public static
    @BusinessTypeDef
    int getBusinessType() {
        Logger2.info(TAG, "getBusinessType = " + currentStore);
        // Any store other than the snack one reports DINNER, including null before any business
        // type is set.
        return currentStore instanceof SnackStateStore ? SNACK : DINNER;
    }

    public static
    @CashierStateDef
    int getCashierState() {
        Logger2.info(TAG, "getCashierState = " + currentStore);
        // Throws NullPointerException if setBusinessType has not yet selected a store.
        return currentStore.getState();
    }

    public static void setCashierState(@CashierStateDef int cashierState) {
        Logger2.info(TAG, "setCashierState " + ((cashierState == DESK) ? "桌台" : (cashierState == ORDERING) ? "点餐" : (cashierState == CHECKOUT) ? "结账" : "错误"));
        // The value is not range-checked: an unknown state is logged as "错误" but is still stored.
        currentStore.setState(cashierState);
    }

    public static boolean isDinner() {
        return getBusinessType() == DINNER;
    }

    public static boolean isSnack() {
        return getBusinessType() == SNACK;
    }

    public static boolean isOrdering() {
        return getCashierState() == ORDERING;
    }

    public static boolean isDesk() {
        return getCashierState() == DESK;
    }

    public static boolean isCheckout() {
        return getCashierState() == CHECKOUT;
    }

    private interface StateStore {
        @CashierStateDef
        int getState();

        void setState(@CashierStateDef int state);

    }

    private static class DinnerStateStore implements StateStore {
        /**
         * Starts at 0, which matches none of DESK, ORDERING or CHECKOUT, so isDesk, isOrdering and
         * isCheckout are all false until a state is set.
         */
        @CashierStateDef
        int state;

        @Override
        @CashierStateDef
        public int getState() {
            return state;
        }

        @Override
        public void setState(@CashierStateDef int newState) {
            state = newState;
            // The scene is resolved again after each state write, in both stores alike.
            ShoppingCartTracker.getInstance().resolveScene();
        }
    }

    private static class SnackStateStore implements StateStore {
        @CashierStateDef
        int state;

        @Override
        @CashierStateDef
        public int getState() {
            return state;
        }

        @Override
        public void setState(@CashierStateDef int newState) {
            state = newState;
            ShoppingCartTracker.getInstance().resolveScene();
        }
    }
}
