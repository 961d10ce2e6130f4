/*
 * Checked IOException subclass with one message constructor and no extra fields.
 */
package com.sankuai.erp.common.http.exception;

import java.io.IOException;

public class ConnectMainFailException extends IOException {

    public ConnectMainFailException(String message) {
        super(message);
    }
}
