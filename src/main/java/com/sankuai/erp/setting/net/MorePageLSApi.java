/*
 * Declares one GET endpoint returning an RxJava 2 Observable of a list of untyped objects.
 */
package com.sankuai.erp.setting.net;

import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.meituan.retrofit2.http.GET;

import io.reactivex.Observable;

import java.util.List;

public interface MorePageLSApi {
    @GET("/api/v1/pos/rota/unRotaOrder")
    Observable<ApiResponse<List<Object>>> getUnRotaOrder();
}
