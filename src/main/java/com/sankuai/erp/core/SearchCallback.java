/*
 * Receives each network printer found during a search, then completion.
 */
package com.sankuai.erp.core;

import com.sankuai.erp.core.bean.SearchPrintTO;

/**
 * 打印机搜索回调
 */
public interface SearchCallback {

    void onFound(SearchPrintTO printTO);

    void onFinish();
}
