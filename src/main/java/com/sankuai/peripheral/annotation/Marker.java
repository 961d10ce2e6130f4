/*
 * Member-less annotation with default retention and no declared target.
 */
package com.sankuai.peripheral.annotation;

public @interface Marker {
}
