/*
 * Declares a GET endpoint at /print/query/kitchenPrinter, sent with a JSON content-type header,
 * whose reply arrives as a Flowable of an ApiResponse wrapping virtual printer transfer objects.
 */
package com.sankuai.erp.dish.tempdish.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.dish.tempdish.to.VirtualPrinterTO;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;

import io.reactivex.Flowable;

import java.util.List;

public interface RxLocalServerService {
    public static final String CONTENT_TYPE_HEADER = "Content-Type: application/json";
    public static final String BUS_UUID_KEY = "bus_uuid";

    @GET("/print/query/kitchenPrinter")
    @Headers(CONTENT_TYPE_HEADER)
    Flowable<ApiResponse<List<VirtualPrinterTO>>> getKitchenPrinterList();
}
