/*
 * Supplies a single string value on demand.
 */
package com.sankuai.erp.component.vip.util;

/**
 * 描述: 提供值
 */

public interface ValueProvider {
    String getValue();
}
