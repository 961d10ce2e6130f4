/*
 * RxTransformers throws this for unsuccessful responses; the constructor forwards code, message
 * and show flag unchanged to the domain parent.
 */
package com.sankuai.erp.platform.component.net.rx;

/**
 * 服务器返回的业务错误：错误码、错误信息与是否展示给用户
 */
public class ServerException extends com.sankuai.erp.domain.component.net.rx.ServerException {

    public ServerException(int code, String msg, Boolean isShow) {
        super(code, msg, isShow);
    }
}
