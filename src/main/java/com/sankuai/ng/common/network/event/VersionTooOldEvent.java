/*
 * RxBus event carrying the ApiException for the version-too-old code, posted after the handler
 * marks it handled and VERSION-typed.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ng.rxbus.RxEvent;

public class VersionTooOldEvent implements RxEvent {

    private ApiException apiException;

    public VersionTooOldEvent(ApiException apiException) {
        this.apiException = apiException;
    }

    public ApiException getApiException() {
        return apiException;
    }

}
