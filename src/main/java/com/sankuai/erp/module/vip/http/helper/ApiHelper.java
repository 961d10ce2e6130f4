/*
 * Wraps a shared HTTP client and maps the outcome of each enqueued call onto either a success or
 * an ApiStatus error on an ApiCallback. init must run before create or getClient return anything
 * usable, since the static client is null until then. execute checks connectivity first and then
 * enqueues the call. The response path tells apart HTTP failure, a non-200 body code, null data
 * and success, while transport failures and unexpected exceptions become network or unknown
 * errors. A null callback is allowed: the request still runs and its result is dropped.
 */
package com.sankuai.erp.module.vip.http.helper;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.LogAdapter;
import com.sankuai.erp.module.vip.client.ClientContext;
import com.sankuai.erp.module.vip.http.helper.ApiResponse.PageInfo;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.http2.InitCallback;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

public class ApiHelper {
    protected static final String TAG = VipUtils.buildLogTag("ApiHelper");

    private static com.sankuai.erp.sdk.http2.ApiHelper client;

    public static void init(Context context, InitCallback callback, LogAdapter logger) {
        client = com.sankuai.erp.sdk.http2.ApiHelper.Builder.create()
                .setInitCallback(callback)
                .build();
    }

    public static <T> T create(Class<T> service) {
        return client.getApi(service);
    }

    public static com.sankuai.erp.sdk.http2.ApiHelper getClient() {
        return client;
    }

    public static <T> void execute(Call<ApiResponse<T>> call, final ApiCallback<T> callback) {
        // Fails fast without sending anything when the device reports no network, reported as code
        // -100.
        if (!VipUtils.isNetworkConnected(ClientContext.getContext())) {
            if (callback != null) {
                callback.dispatchError(ApiStatus.ERROR_NETWORK_DISABLE.getCode(), ApiStatus.ERROR_NETWORK_DISABLE.getMsg());
            }
            return;
        }

        try {
            call.enqueue(new Callback<ApiResponse<T>>() {
                @Override
                public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
                    try {
                        if (response.isSuccessful()) {
                            ApiResponse<T> body = response.body();
                            // HTTP success alone is not enough, because the body's own code must
                            // equal 200. A null body throws here and lands in the catch as an
                            // unknown error.
                            if (body.isSuccessful()) {
                                T data = body.getData();
                                PageInfo pageInfo = body.getPageInfo();
                                // A successful body with null data is reported as error -500
                                // instead of passing null to the success hooks.
                                if (data != null) {
                                    if (callback != null) {
                                        callback.dispatchSuccess(data, pageInfo);
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.dispatchError(ApiStatus.ERROR_API_NULL.getCode(), ApiStatus.ERROR_API_NULL.getMsg());
                                    }
                                }
                            } else {
                                if (callback != null) {
                                    String errorMsg = body.getErrorMsg();
                                    // Prefers the server's error text; a null or empty text falls
                                    // back to the default -400 message.
                                    callback.dispatchError(ApiStatus.ERROR_API.getCode(), TextUtils.isEmpty(errorMsg) ? ApiStatus.ERROR_API.getMsg() : errorMsg);
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.dispatchError(ApiStatus.ERROR_UNKNOW.getCode(), ApiStatus.ERROR_UNKNOW.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        Logger2.error(TAG, "execute handle response error", e);
                        if (callback != null) {
                            callback.dispatchError(ApiStatus.ERROR_UNKNOW.getCode(), ApiStatus.ERROR_UNKNOW.getMsg());
                        }
                    }
                }

                // Transport-level failures arrive here and are all reported as -300, whatever the
                // kind of the throwable.
                @Override
                public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
                    Logger2.error(TAG, "execute call onFailure", t);
                    if (callback != null) {
                        callback.dispatchError(ApiStatus.ERROR_NETWORK_DISCONNECTED.getCode(), ApiStatus.ERROR_NETWORK_DISCONNECTED.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            Logger2.error(TAG, "execute call error", e);
            if (callback != null) {
                callback.dispatchError(ApiStatus.ERROR_UNKNOW.getCode(), ApiStatus.ERROR_UNKNOW.getMsg());
            }
        }
    }
}
