/*
 * IOException subtype carrying only a message; IOException catch blocks also catch it.
 */
package com.sankuai.erp.common.http.exception;

import java.io.IOException;

public class BreakMainPosException extends IOException {

    public BreakMainPosException(String message) {
        super(message);
    }
}
