/*
 * RxBus event posted by ApiExceptionHandler for purchase, renewal, upgrade and trial codes,
 * carrying the exception's resolved message.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.RxEvent;

public class BuyRequiredEvent implements RxEvent {
    private String message;

    public BuyRequiredEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
