package com.sankuai.erp.cashier.print.bill.view;

import com.sankuai.erp.cashier.print.bean.PrintBillItemVO;

/**
 * 小票条目选中事件回调
 */
public interface BillItemSelectListener {

    /**
     * 条目选中时回调
     *
     * @param itemVO 选中的条目
     */
    void onBillItemSelected(PrintBillItemVO itemVO);
}
