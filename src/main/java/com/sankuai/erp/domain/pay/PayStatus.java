/*
 * Carries the result of one payment step: a status code from PayStatusEnum plus trade numbers, pay
 * type, deposit code, bill id and readable text. The static factories build the common states by
 * setting the code from the matching enum constant and, where a text is given, the message or
 * failure reason. All other fields keep their Java defaults of null or 0. Gson's default settings
 * leave out the transient fields, so failReason and message are not serialized.
 */
package com.sankuai.erp.domain.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 支付状态
 *
 */
public class PayStatus {

  /**
   * Gson reads and writes this field under the JSON key tradeno.
   */
  @SerializedName("tradeno")
  private String tradeNo;
  private int payType;
  /**
   * Defaults to 0, which PayStatusEnum.fromStatus maps to HOLD.
   */
  private int payStatus;
  private int depositCode;
  private transient String failReason;
  private String pTradeno;
  private transient String message;
  private long billId;

  /** 支付中状态 */
  public static PayStatus newPayingStatus() {
    PayStatus payStatus = new PayStatus();
    payStatus.setPayStatus(PayStatusEnum.PAYING.getPayStatus());
    return payStatus;
  }

  /** 支付中状态 */
  public static PayStatus newPayingStatus(final String msg) {
    PayStatus payStatus = new PayStatus();
    payStatus.setPayStatus(PayStatusEnum.PAYING.getPayStatus());
    payStatus.setMessage(msg);
    return payStatus;
  }

  /** 支付失败状态 */
  public static PayStatus newFailStatus(final String reason) {
    PayStatus status = new PayStatus();
    status.setFailReason(reason);
    // Failure and network-error states put the same text into both failReason and message, so
    // either getter yields it.
    status.setMessage(reason);
    status.setPayStatus(PayStatusEnum.FAILED.getPayStatus());
    return status;
  }

  /** 创建撤销状态 */
  public static PayStatus newCancelStatus() {
    PayStatus status = new PayStatus();
    status.setPayStatus(PayStatusEnum.CANCELED.getPayStatus());
    return status;
  }

  /** 创建网络失败状态 */
  public static PayStatus newNetErrorStatus(final String msg) {
    PayStatus status = new PayStatus();
    status.setPayStatus(PayStatusEnum.NET_ERROR.getPayStatus());
    status.setMessage(msg);
    status.setFailReason(msg);
    return status;
  }

  /** 创建支付状态 */
  public static PayStatus newPayStatus(PayStatusEnum payStatusEnum, String msg) {
    // A null enum argument throws NullPointerException here; only the message is set, not
    // failReason.
    PayStatus status = new PayStatus();
    status.setPayStatus(payStatusEnum.getPayStatus());
    status.setMessage(msg);
    return status;
  }

  // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ get & set ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
  public String getTradeNo() {
    return tradeNo;
  }

  public void setTradeNo(String tradeNo) {
    this.tradeNo = tradeNo;
  }

  public int getPayType() {
    return payType;
  }

  public void setPayType(int payType) {
    this.payType = payType;
  }

  public int getPayStatus() {
    return payStatus;
  }

  public int getDepositCode() {
    return depositCode;
  }

  public void setDepositCode(int depositCode) {
    this.depositCode = depositCode;
  }

  public void setPayStatus(int payStatus) {
    this.payStatus = payStatus;
  }

  public String getFailReason() {
    return failReason;
  }

  public void setFailReason(String failReason) {
    this.failReason = failReason;
  }

  public String getpTradeno() {
    return pTradeno;
  }

  public void setpTradeno(String pTradeno) {
    this.pTradeno = pTradeno;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public long getBillId() {
    return billId;
  }

  public void setBillId(long billId) {
    this.billId = billId;
  }
}
