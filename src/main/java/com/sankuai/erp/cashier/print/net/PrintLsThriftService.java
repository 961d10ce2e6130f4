/*
 * Retrofit-style declarations of two GET endpoints on the thrift API, obtained through
 * HttpCore.getThriftApi in PrintServiceClient. Their bare result beans are checked by
 * RxResultHelper.handleResult, which reads their getStatus.
 */
package com.sankuai.erp.cashier.print.net;

import com.sankuai.erp.cashier.print.bean.QueryDefaultConfigRespThrift;
import com.sankuai.erp.cashier.print.bean.QueryDefaultReceiptRespThrift;
import com.sankuai.meituan.retrofit2.http.GET;

import io.reactivex.Flowable;

public interface PrintLsThriftService {
    /**
     * 查询默认打印配置
     */
    @GET("/api/v2/print/config/query/default")
    Flowable<QueryDefaultConfigRespThrift> getDefaultPrintConfig();

    /**
     * Default receipt template query, status-checked the same way as the default config query.
     */
    @GET("/api/v2/print/receipt/query/default")
    Flowable<QueryDefaultReceiptRespThrift> queryDefaultTemplateConfig();
}
