/*
 * HashMap of string keys to string values, given its own type.
 */
package com.sankuai.erp.component.vip.bean.parameter;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.HashMap;

@NoProGuard
public class ParameterMap extends HashMap<String, String> {
}
