package com.sankuai.erp.onlinepay.module.taika.bean.result;

import com.google.gson.annotations.SerializedName;

/**
 * 支付记录信息
 */
public class ResultPayRecord {

  /**
   * 交易时间
   */
  @SerializedName("createdTime")
  public long mPayTime;

  /**
   * 交易订单类型
   */
  @SerializedName("payTypeName")
  public String mPayType;

  /**
   * 交易渠道
   */
  @SerializedName("payChannel")
  public String mPayChannel;

  /**
   * 交易流水号
   */
  @SerializedName("tradeno")
  public String mPayNumber;

  /**
   * 交易金额
   */
  @SerializedName("totalFee")
  public long mPayAmount;

  /**
   * 订单状态
   */
  @SerializedName("statusName")
  public String mPayStatus;
}
