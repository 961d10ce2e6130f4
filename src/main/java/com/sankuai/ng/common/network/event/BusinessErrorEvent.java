/*
 * RxBus event that carries an ApiException. ApiExceptionHandler posts it for the data-conflict and
 * business-failure codes after marking the exception handled.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ng.rxbus.RxEvent;

public final class BusinessErrorEvent implements RxEvent {

    private ApiException apiException;

    public BusinessErrorEvent(ApiException apiException) {
        this.apiException = apiException;
    }

    public ApiException getApiException() {
        return apiException;
    }
}
