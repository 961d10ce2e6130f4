/*
 * Sends click events from the shopping cart to Tracker, choosing each event name from the current
 * cashier state and business type in CartStateManager. Most methods send one name in the ordering
 * state, a checkout variant in the checkout state, and nothing in the desk state. Some methods
 * instead add a "CHECKOUT_" prefix to a shared name. Every state-dependent method relies on
 * CartStateManager already having a business type set. trackDishCleared sends nothing, and
 * trackSnackAddDish always sends its event.
 */
package com.sankuai.erp.shoppingcart;

import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.shoppingcart.platform.Tracker;

public class CartTracking {
    /**
     * Always sends the base selection event and may add one more specific event. For example, a
     * fixed combo selected at checkout sends CHECKOUT_SELECT_DISH_ITEM and then
     * CHECKOUT_SELECT_DISH_ITEM_COMBO.
     */
    public static void trackSelectDishItem(DishInfo dishInfo) {
        // The prefix stays empty in both the desk and ordering states, so those two states share
        // unprefixed names.
        String checkout = "";
        if (CartStateManager.isCheckout()) {
            checkout = "CHECKOUT_";
        }
        Tracker.track("SnackShoppingCartView", checkout + "SELECT_DISH_ITEM", "click");
        // The combo-child check comes first, so an inner dish never also reports the combo event.
        if (dishInfo.isInnerDish()) {
            Tracker.track("SnackShoppingCartView", checkout+"SELECT_DISH_ITEM_COMBO_CHILD_DISH", "click");
        } else if (dishInfo.getType() == DishOrderTypeEnum.FIXED_COMBO || dishInfo.getType() == DishOrderTypeEnum.SELECT_COMBO) {
            Tracker.track("SnackShoppingCartView", checkout+"SELECT_DISH_ITEM_COMBO", "click");
        }
    }

    public static void trackDishCleared(DishInfo preDishInfo) {

    }

    /**
     * Same shape as the operate and title click methods below: the ordering and checkout states
     * each get their own name, and any other state is ignored.
     */
    public static void trackAddDishClick() {
        if (CartStateManager.isOrdering()) {
            Tracker.track("DishOperateView", "DISH_OPERATE_ADD_DISH_CLICK", "click");
        } else if (CartStateManager.isCheckout()) {
            Tracker.track("DishOperateView", "DISH_OPERATE_ADD_DISH_CHECKOUT_CLICK", "click");
        }
    }

    public static void trackStandardClick() {
        if (CartStateManager.isOrdering()) {
            Tracker.track("DishOperateView", "DISH_OPERATE_STANDARD_CLICK", "click");
        } else if (CartStateManager.isCheckout()) {
            Tracker.track("DishOperateView", "DISH_OPERATE_STANDARD_CHECKOUT_CLICK", "click");
        }
    }

    public static void trackDiscountOneClick() {
        if (CartStateManager.isOrdering()) {
            Tracker.track("DishOperateView", "DISH_OPERATE_DISCOUNT_ONE_CLICK", "click");
        } else if (CartStateManager.isCheckout()) {
            Tracker.track("DishOperateView", "DISH_OPERATE_DISCOUNT_ONE_CHECKOUT_CLICK", "click");
        }
    }

    public static void trackBuyGetClick() {
        if (CartStateManager.isOrdering()) {
            Tracker.track("DishOperateView", "DISH_OPERATE_BUY_GET_CLICK", "click");
        } else if (CartStateManager.isCheckout()) {
            Tracker.track("DishOperateView", "DISH_OPERATE_BUY_GET_CHECKOUT_CLICK", "click");
        }
    }

    public static void trackDiscountClick() {
        if (CartStateManager.isOrdering()) {
            Tracker.track("DishOperateView", "DISH_OPERATE_DISCOUNT_CLICK", "click");
        } else if (CartStateManager.isCheckout()) {
            Tracker.track("DishOperateView", "DISH_OPERATE_DISCOUNT_CHECKOUT_CLICK", "click");
        }
    }

    public static void trackTitleSave() {
        if (CartStateManager.isOrdering()) {
            Tracker.track("DishTitleView", "DISH_TITLE_SAVE", "click");
        } else if (CartStateManager.isCheckout()) {
            Tracker.track("DishTitleView", "DISH_TITLE_CHECKOUT_SAVE", "click");
        }
    }

    public static void trackTitleFetch() {
        if (CartStateManager.isOrdering()) {
            Tracker.track("DishTitleView", "DISH_TITLE_FETCH", "click");
        } else if (CartStateManager.isCheckout()) {
            Tracker.track("DishTitleView", "DISH_TITLE_CHECKOUT_FETCH", "click");
        }
    }

    /**
     * Only the snack business is tracked here; a delete in the dinner business sends no event.
     */
    public static void trackTitleDelete() {
        if (CartStateManager.isSnack()) {
            if (CartStateManager.isOrdering()) {
                Tracker.track("DishTitleView", "DISH_TITLE_DELETE", "click");
            } else if (CartStateManager.isCheckout()) {
                Tracker.track("DishTitleView", "DISH_TITLE_CHECKOUT_DELETE", "click");
            }

        }
    }

    /**
     * Dinner sends a single event whatever the cashier state, while snack splits the event by the
     * ordering and checkout states.
     */
    public static void trackTitleMenu() {
        if (CartStateManager.isSnack()) {
            if (CartStateManager.isOrdering()) {
                Tracker.track("DishTitleView", "DISH_TITLE_MENU", "click");
            } else if (CartStateManager.isCheckout()) {
                Tracker.track("DishTitleView", "DISH_TITLE_CHECKOUT_MENU", "click");
            }
        } else {
            Tracker.track("DishTitleView", "DISH_TITLE_DINNER_MENU", "click");
        }
    }

    public static void trackCommentClick() {
        if (CartStateManager.isOrdering()) {
            Tracker.track("DishOperateView", "DISH_OPERATE_COMMENT_CLICK", "click");
        } else if (CartStateManager.isCheckout()) {
            Tracker.track("DishOperateView", "DISH_OPERATE_COMMENT_CHECKOUT_CLICK", "click");
        }
    }

    /**
     * The flag picks checked or cancelled, and the checkout prefix works as in
     * trackSelectDishItem.
     */
    public static void trackPackageCheck(boolean isCheck) {
        String checkout = "";
        if (CartStateManager.isCheckout()) {
            checkout = "CHECKOUT_";
        }
        if (isCheck) {
            Tracker.track("SnackShoppingCartView", checkout + "CHECKED_PACKAGE_BTN", "click");
        } else {
            Tracker.track("SnackShoppingCartView", checkout + "CANCEL_PACKAGE_BTN", "click");
        }
    }

    /**
     * Sent whatever the business type or cashier state.
     */
    public static void trackSnackAddDish() {
        Tracker.track("DishBottomView", "PAGE_BID_BOTTOM_SNACK_ADD_DISH", "click");
    }
}
