/*
 * Unchecked exception that BroadcastSender throws when a payload's encoded size is over its byte
 * limit.
 */
package com.sankuai.dualscreen.echocom.exception;

public class DatasOverException extends RuntimeException {

    public DatasOverException() {
    }

    public DatasOverException(String message) {
        super(message);
    }
}
