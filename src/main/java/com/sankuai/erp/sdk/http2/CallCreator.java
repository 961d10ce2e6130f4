package com.sankuai.erp.sdk.http2;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;

/**
 * Turns an API proxy into one call. ApiHelper reports a failed setup (a null proxy) as a CLIENT
 * error and never calls this with it.
 */
public interface CallCreator<T, V> {

    Call<ApiResponse<V>> createCall(T api);

}
