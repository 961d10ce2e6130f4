package com.sankuai.erp.component.posruntime;

/**
 * A global record of which tracked page is current and what its lifecycle status is, with both
 * starting at NONE. Callers write the public static fields directly, and PageStateFlags reads
 * them.
 */
public class PosPageStatus {

    public static Page currentPage = Page.NONE;

    public static Status currentStatus = Status.NONE;

    private PosPageStatus(){
        throw new UnsupportedOperationException();
    }

    /**
     * 状态
     */
    public static enum Status {
        /**
         * This is the starting value before any page reports a status.
         */
        NONE,
        /**显示**/
        SHOW,
        /**隐藏**/
        HIDE,
        /**销毁**/
        DESTROY,
    }

    /**
     * 页面Tag
     */
    public static enum Page {
        NONE,
        /**购物车**/
        SHOPPING_CART,
        /**结算**/
        CHECKOUT,
    }
}
