/*
 * Fieldless RxEvent; subscribers match on this class alone.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.RxEvent;

public class LoginRequiredEvent implements RxEvent {
}
