/*
 * Pairs the presenter's order actions, each keyed by an order id, with the view callbacks the
 * presenter uses to fill the screen, set the footer buttons and check detachment.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.order;

import com.sankuai.erp.module.buffet.orderreceiving.detail.LoadingView2;
import com.sankuai.erp.module.buffet.orderreceiving.detail.widget.DcNewDetailVO;

public interface DcDetailOrderContract {
    interface Presenter {
        void loadOrderDetail(long id);
        void acceptOrder(long orderId);
        void refuseOrder(long orderId);
    }

    interface View2 extends LoadingView2 {

        void updateFooterButtons(int buttonStatus);

        void showOrderDetail(DcNewDetailVO detailVO);

        boolean isFragmentDetach();
    }
}
