/*
 * Raw HashMap subclass that also declares a separate poiId field.
 */
package com.sankuai.erp.module.vip.http.level.bean.parameter;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.HashMap;

@NoProGuard
public class ParameterVipLevelInfo extends HashMap {
    public String poiId;
}
