/*
 * RxBus event wrapping the ApiException that ApiExceptionHandler tagged with the VERSION type for
 * the version-mismatch code.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ng.rxbus.RxEvent;

public class VersionMismatchEvent implements RxEvent {

    private ApiException apiException;

    public VersionMismatchEvent(ApiException apiException) {
        this.apiException = apiException;
    }

    public ApiException getApiException() {
        return apiException;
    }

}
