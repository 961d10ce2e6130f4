/*
 * String-to-string HashMap that gives Gson a concrete target type when flattening objects.
 */
package com.sankuai.erp.onlinepay.http.bean.parameter;

import java.util.HashMap;

public class ParameterMap extends HashMap<String, String> {
}
