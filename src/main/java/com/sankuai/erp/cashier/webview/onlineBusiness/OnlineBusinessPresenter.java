/*
 * Requests an online business token from the cloud ERP API and passes the result to a
 * ResponseCallback. The LoaderManager given to the constructor goes to LoaderHelper, and the
 * constructor then fills posService from the shared cashier component. WebViewPresenter calls
 * fetchOnlineBusinessToken when its token cache has no entry for a business.
 */
package com.sankuai.erp.cashier.webview.onlineBusiness;

import android.support.v4.app.LoaderManager;

import com.sankuai.erp.business.envdata.setting.OnlineBusinessTokenTO;
import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.component.net.POSService;
import com.sankuai.erp.cashier.component.net.ResponseCallback;
import com.sankuai.erp.framework.enums.OnlineBusinessEnum;
import com.sankuai.erp.platform.LoaderHelper;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

import javax.inject.Inject;

@Deprecated
public class OnlineBusinessPresenter extends LoaderHelper {
    @Inject
    POSService posService;

    /**
     * Component injection runs after super, so posService is set only once LoaderHelper has been
     * built.
     */
    public OnlineBusinessPresenter(LoaderManager loaderManager) {
        super(loaderManager);
        CashierComponentHolder.getComponent().inject(this);
    }

    /**
     * The business is sent to the server as onlineBusinessEnum.getId(); the method returns at
     * once, and the callback runs later.
     */
    public void fetchOnlineBusinessToken(final ResponseCallback<OnlineBusinessTokenTO> responseCallback, OnlineBusinessEnum onlineBusinessEnum) {
        // The call is asynchronous. Any delivered response with a body goes to onSuccess with the body's data,
        // which may be null; a response without a body, or onFailure, reaches onError.
        ApiManager.getInstance().getCloudErpApi(POSService.class).getOnlineBusinessToken(onlineBusinessEnum.getId()).enqueue(new Callback<ApiResponse<OnlineBusinessTokenTO>>() {
            @Override
            public void onResponse(Call<ApiResponse<OnlineBusinessTokenTO>> call, Response<ApiResponse<OnlineBusinessTokenTO>> response) {
                // A null responseCallback is allowed, in which case the response is dropped;
                // onFailure handles a null callback the same way.
                if (responseCallback != null) {
                    if (response.body() == null) {
                        responseCallback.onError(new IllegalStateException("Empty response body"));
                    } else {
                        responseCallback.onSuccess(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<OnlineBusinessTokenTO>> call, Throwable throwable) {
                if (responseCallback != null) {
                    responseCallback.onError(throwable);
                }
            }
        });
    }
}
