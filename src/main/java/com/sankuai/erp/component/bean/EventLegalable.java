/*
 * Single-method contract through which an object reports, via isLegal, whether it is legal.
 */
package com.sankuai.erp.component.bean;

import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public interface EventLegalable {
    boolean isLegal();
}
