package com.sankuai.erp.cashier.print.proxy;

import com.sankuai.erp.core.bean.SearchPrintTO;

/**
 * 打印机扫描回调
 */
public interface SearchPrintCallback {
    /**
     * 回调给外界
     */
    void onSearchResult(SearchPrintTO searchPrintTO);
}
