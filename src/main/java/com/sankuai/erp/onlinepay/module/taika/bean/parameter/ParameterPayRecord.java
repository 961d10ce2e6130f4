/*
 * Holds paging and filter values for payment-record queries, each mapped by Gson to the key the
 * server expects.
 */
package com.sankuai.erp.onlinepay.module.taika.bean.parameter;

import com.google.gson.annotations.SerializedName;
import com.sankuai.erp.onlinepay.util.DateUtil;
import com.sankuai.erp.onlinepay.util.FormatUtil;

/**
 * 订单查询参数
 */

public class ParameterPayRecord {

  @SerializedName("pageNo")
  public int mPageIndex;
  @SerializedName("pageSize")
  public int mPageSize;

  @SerializedName("payBegin")
  public String mStartTime = "0";
  /**
   * Defaults leave the range wide: begin is the string "0" and end is DateUtil's far-future time
   * in compact date form, so callers only set the bounds they need.
   */
  @SerializedName("payEnd")
  public String mEndTime = FormatUtil.formatDateCompact(DateUtil.getFarFutureTime());
  @SerializedName("payType")
  public String mPayType;
  @SerializedName("payChannel")
  public String mPayChannel;
  @SerializedName("poiId")
  public String mPoiId;
}
