package com.sankuai.erp.component.vippay.bean.erp.request;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.HashMap;

/**
 * 请求参数map
 **/
@NoProGuard
public class ParameterMap extends HashMap<String,String>{
}
