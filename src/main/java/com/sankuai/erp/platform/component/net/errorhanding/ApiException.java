/*
 * Platform-package subclass of the domain ApiException that adds no state or behaviour; each
 * constructor passes its arguments unchanged to the matching parent constructor.
 */
package com.sankuai.erp.platform.component.net.errorhanding;

/**
 * 自定义异常：错误码与展示给用户的信息
 */
public class ApiException extends com.sankuai.erp.domain.component.net.errorhanding.ApiException {

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    public ApiException(int code, String detailMessage) {
        super(code, detailMessage);
    }

    public ApiException(Throwable throwable, int code) {
        super(throwable, code);
    }
}
