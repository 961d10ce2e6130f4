package com.sankuai.erp.sdk.http2;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;

/**
 * Turns an API proxy into one call. With ApiHelper the proxy is null if setup failed.
 */
public interface CallCreator<T, V> {

    Call<ApiResponse<V>> createCall(T api);

}
