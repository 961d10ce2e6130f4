/*
 * Event carrying one string key, with Lombok-generated accessors, equals, hashCode and toString.
 */
package com.sankuai.erp.shoppingcart.event;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@Setter
@Getter
@NoProGuard
public class OperateBtnStatusEvent {

    private String key;
}
