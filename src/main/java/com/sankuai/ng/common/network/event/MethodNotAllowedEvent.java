/*
 * Marker RxBus event with no data, posted for error code 405.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.RxEvent;

public class MethodNotAllowedEvent implements RxEvent {
}
