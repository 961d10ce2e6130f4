package com.sankuai.erp.cashier.print.search;

import com.sankuai.erp.core.bean.SearchPrintTO;

import io.reactivex.Flowable;

/**
 * 打印机搜索接口
 */
public interface PrinterSearch {

    /**
     * 搜索打印机
     */
    Flowable<SearchPrintTO> search();

    /**
     * 释放资源
     */
    void release();
}
