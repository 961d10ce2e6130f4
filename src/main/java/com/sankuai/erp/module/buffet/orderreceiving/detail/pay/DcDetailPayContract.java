/*
 * Pairs the payment detail view with its presenter. The presenter only loads an order by id; the
 * view shows the result and reports whether its fragment is detached.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.pay;

import com.sankuai.erp.module.buffet.orderreceiving.detail.LoadingView2;
import com.sankuai.erp.module.buffet.orderreceiving.detail.widget.DcNewDetailVO;

/**
 * 详情页 view 与 presenter 的约定
 */
public interface DcDetailPayContract {
    interface Presenter {
        void loadOrderDetail(long orderId);
    }

    interface View2 extends LoadingView2 {
        void showDetail(DcNewDetailVO data);

        boolean isFragmentDetach();
    }
}
