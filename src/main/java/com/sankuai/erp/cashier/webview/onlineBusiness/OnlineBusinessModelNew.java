/*
 * Requests an online-business token from the cloud ERP POSService by the enum's id and reports the
 * outcome to a Callback2. The request is enqueued, so results arrive asynchronously: a response
 * with a body yields onSuccess with its data, while an empty body or a transport failure yields
 * onFailure with a string.
 */
package com.sankuai.erp.cashier.webview.onlineBusiness;

import com.sankuai.erp.business.envdata.setting.OnlineBusinessTokenTO;
import com.sankuai.erp.cashier.Callback2;
import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.component.net.POSService;
import com.sankuai.erp.framework.enums.OnlineBusinessEnum;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

import javax.inject.Inject;

/**
 * Same token request as OnlineBusinessPresenter, but errors are reported as the throwable's
 * message string.
 */
public class OnlineBusinessModelNew {
    @Inject
    public OnlineBusinessModelNew() {
        // Runs field injection on this instance, although the class declares no @Inject fields of
        // its own.
        CashierComponentHolder.getComponent().inject(this);
    }

    public void fetchOnlineBusinessToken(final Callback2<OnlineBusinessTokenTO> callback2, OnlineBusinessEnum onlineBusinessEnum) {
        // The service is looked up through ApiManager on every call, and onlineBusinessEnum must
        // be non-null because getId is called on it before the request is enqueued.
        ApiManager.getInstance().getCloudErpApi(POSService.class).getOnlineBusinessToken(onlineBusinessEnum.getId()).enqueue(new Callback<ApiResponse<OnlineBusinessTokenTO>>() {
            @Override
            public void onResponse(Call<ApiResponse<OnlineBusinessTokenTO>> call, Response<ApiResponse<OnlineBusinessTokenTO>> response) {
                if (callback2 != null) {
                    // With a null callback the result is dropped. The data passed on may be null.
                    if (response.body() == null) {
                        callback2.onFailure("Empty response body");
                        // The return keeps onSuccess from also running.
                        return;
                    }
                    callback2.onSuccess(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<OnlineBusinessTokenTO>> call, Throwable throwable) {
                if (callback2 != null) {
                    // The message itself may be null.
                    callback2.onFailure(throwable.getMessage());
                }
            }
        });
    }
}
