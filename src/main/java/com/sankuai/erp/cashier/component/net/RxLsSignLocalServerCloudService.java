/*
 * Fetches environment configuration as EnvDataTO from /api/v2/pos/config, passing type as an int
 * query parameter, through an RxJava 1 Observable.
 */
package com.sankuai.erp.cashier.component.net;

import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

public interface RxLsSignLocalServerCloudService {
    @GET("/api/v2/pos/config")
    rx.Observable<ApiResponse<EnvDataTO>> getConfigInfoV2(@Query(value = "type") int type);

}
