/*
 * Marker RxBus event with no data, posted for the device-locked code.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.RxEvent;

public class DeviceLockedEvent implements RxEvent {
}
