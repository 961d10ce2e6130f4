/*
 * RxBus event holding an optional message. The no-argument constructor leaves it null, so
 * getMessage may return null.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.RxEvent;

public class LoginFailedEvent implements RxEvent {
    private String message;

    public LoginFailedEvent() {

    }
    public LoginFailedEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
