/*
 * Answers page-state questions. Whether the shopping cart is showing comes from the static fields
 * of PosPageStatus, and whether checkout is active comes from a flag array keyed by Page ordinals.
 */
package com.sankuai.erp.component.posruntime;

import android.util.SparseBooleanArray;

/**
 * 各种页面状态标记
 */
public class PageStateFlags {

    /**页面标记
     * key: PosPageStatus.Page
     * value: 显示状态
     **/
    private static SparseBooleanArray pageFlags = new SparseBooleanArray();

    static {
        // Keys are Page ordinals, and both entries start false. Reads and writes stay consistent
        // only while they all use ordinal().
        pageFlags.put(PosPageStatus.Page.SHOPPING_CART.ordinal(), false);
        pageFlags.put(PosPageStatus.Page.CHECKOUT.ordinal(), false);
    }

    private PageStateFlags(){
        throw new UnsupportedOperationException();
    }


    public static boolean isShoppingCartShowing(){
        // This is true only when the cart is the current page and its status is SHOW, while HIDE,
        // DESTROY or NONE give false.
        return PosPageStatus.currentPage == PosPageStatus.Page.SHOPPING_CART
                && PosPageStatus.currentStatus == PosPageStatus.Status.SHOW;
    }

    /**
     * 是否处于结算页
     */
    public static boolean isCheckoutPage(){
        // Even without the static put, a missing key would read as false, since
        // SparseBooleanArray.get defaults to false.
        return pageFlags.get(PosPageStatus.Page.CHECKOUT.ordinal());
    }

    public static void setCheckoutPage(boolean isCheckout){
        pageFlags.put(PosPageStatus.Page.CHECKOUT.ordinal(), isCheckout);
    }

}
