/*
 * Carries a single value that Gson names poiId, for pay-configuration requests.
 */
package com.sankuai.erp.onlinepay.module.taika.bean.parameter;

import com.google.gson.annotations.SerializedName;

/**
 * 支付配置
 */

public class ParameterPayConfig {

  @SerializedName("poiId")
  public String mPoiId;
}
