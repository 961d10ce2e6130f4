package com.sankuai.erp.module.vip.http.bean.parameter;

import java.util.HashMap;

/**
 * 接口参数，使用Map形式请求，因为对于非对象类请求参数
 */
public class ParameterMap extends HashMap<String, String> {

}
