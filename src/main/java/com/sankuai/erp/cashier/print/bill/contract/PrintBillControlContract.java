/*
 * Declares asynchronous callbacks that hand back either a bill's whole list of control groups or a
 * single bill item.
 */
package com.sankuai.erp.cashier.print.bill.contract;

import com.sankuai.erp.cashier.print.bean.PrintBillControlGroup;
import com.sankuai.erp.cashier.print.bean.PrintBillItemVO;

import java.util.List;

public interface PrintBillControlContract {
    interface GroupCallback {
        /**
         * 返回小票控制元素
         *
         * @param groups 小票的控制元素
         */
        void onGroups(List<PrintBillControlGroup> groups);
    }

    interface ItemCallback {
        /**
         * 返回小票条目
         *
         * @param item 小票条目
         */
        void onItem(PrintBillItemVO item);
    }
}
