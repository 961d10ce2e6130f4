/*
 * Message-only IOException subclass, handled by any catch of IOException.
 */
package com.sankuai.erp.common.http.exception;

import java.io.IOException;

public class NullResponseException extends IOException {

    public NullResponseException(String message) {
        super(message);
    }
}
