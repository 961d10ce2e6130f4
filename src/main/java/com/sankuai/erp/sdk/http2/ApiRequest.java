/*
 * Holds one request's API interface class, CallCreator and optional ApiCallback, set through
 * chained setters, and hands itself to ApiHelper2 or the deprecated ApiHelper to run.
 */
package com.sankuai.erp.sdk.http2;

import com.sankuai.erp.common.http.ApiException;

public class ApiRequest<API, RESULT> {
    /**
     * Package-private so ApiHelper can read them directly. apiClass and callFunction must be set
     * before execution, while callback may stay null.
     */
    Class<API> apiClass;
    CallCreator<API, RESULT> callFunction;
    ApiCallback<RESULT> callback;

    public ApiRequest<API, RESULT> setApiClass(Class<API> apiClass) {
        this.apiClass = apiClass;
        return this;
    }

    public ApiRequest<API, RESULT> setCallFunction(CallCreator<API, RESULT> callFunction) {
        this.callFunction = callFunction;
        return this;
    }

    public ApiRequest<API, RESULT> setCallback(ApiCallback<RESULT> callback) {
        this.callback = callback;
        return this;
    }

    public void execute(ApiHelper2 httpApi) {
        httpApi.executeAsync(this);
    }

    @Deprecated
    public void execute(ApiHelper httpApi) {
        httpApi.execute(this);
    }

    public RESULT executeSync(ApiHelper2 httpApi) throws ApiException {
        return httpApi.executeSync(this);
    }

    @Deprecated
    public RESULT executeSync(ApiHelper httpApi) throws ApiException {
        return httpApi.executeSync(this);
    }
}
