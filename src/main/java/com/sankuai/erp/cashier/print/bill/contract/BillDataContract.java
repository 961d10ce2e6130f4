/*
 * Defines a source of bill template data grouped by category key, and a listener that is told when
 * that data changes.
 */
package com.sankuai.erp.cashier.print.bill.contract;

import com.sankuai.erp.cashier.print.bean.PrintBillBean;

import java.util.List;
import java.util.Map;

/**
 * 小票数据集合定义
 */
public interface BillDataContract {

    interface BillDataSource {
        /**
         * 返回所有可用的打印小票模板数据
         *
         * @return 小票模板数据集合
         */
        Map<String, List<PrintBillBean>> getBills();

        /**
         * 判断当前是否没有任何模板数据
         *
         * @return true没有模板数据，false反之
         */
        boolean isEmpty();
    }

    /**
     * onChanged carries no data, so a listener must read the source again to see the change.
     */
    interface DataChangeListener {
        void onChanged();
    }
}
