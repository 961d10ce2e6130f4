/*
 * Message-only IOException, so it passes through any IOException throws clause.
 */
package com.sankuai.erp.common.http.exception;

import java.io.IOException;

public class ConnectFailException extends IOException {

    public ConnectFailException(String message) {
        super(message);
    }
}
