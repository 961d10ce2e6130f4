/*
 * Declares the health-check endpoint that NetworkManager probes; the raw ApiResponse2 is read only
 * for its code.
 */
package com.sankuai.ng.common.network;

import com.sankuai.ng.retrofit2.Call;
import com.sankuai.ng.retrofit2.http.GET;

@ServiceName(value = ServiceNames.RMS_API)
public interface HealthCheckApi {

    /**
     * 收银服务心跳检查接口
     */
    @GET("/api/v1/cashier/health-check")
    Call<ApiResponse2> checkHealth();
}
