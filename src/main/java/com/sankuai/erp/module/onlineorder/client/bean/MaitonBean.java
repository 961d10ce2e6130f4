/*
 * Mutable holder for one quick-pay record, with plain getters and setters and no checks. It holds
 * amounts, status, pay time and identifiers.
 */
package com.sankuai.erp.module.onlineorder.client.bean;

public class MaitonBean {
  private String tradeNo;
  private int status;
  /**
   * Both amounts are ints that default to 0.
   */
  private int userPayAmount;
  private int originalAmount;
  /**
   * Both flags default to false until they are set.
   */
  private boolean canConfirm;
  private boolean canRefund;
  /**
   * Stored as a long with no conversion and defaults to 0.
   */
  private long payTime;
  private String dpOrderCode;
  private String serialNumber;
  private String phoneNo;

  public String getPhoneNo() {
    return phoneNo;
  }

  public void setPhoneNo(String phoneNo) {
    this.phoneNo = phoneNo;
  }

  public long getPayTime() {
    return payTime;
  }

  public void setPayTime(long payTime) {
    this.payTime = payTime;
  }

  public String getDpOrderCode() {
    return dpOrderCode;
  }

  public void setDpOrderCode(String dpOrderCode) {
    this.dpOrderCode = dpOrderCode;
  }

  public String getSerialNumber() {
    return serialNumber;
  }

  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

  public boolean isCanRefund() {
    return canRefund;
  }

  public void setCanRefund(boolean canRefund) {
    this.canRefund = canRefund;
  }

  public boolean isCanConfirm() {
    return canConfirm;
  }

  public void setCanConfirm(boolean canConfirm) {
    this.canConfirm = canConfirm;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getOriginalAmount() {
    return originalAmount;
  }

  public void setOriginalAmount(int originalAmount) {
    this.originalAmount = originalAmount;
  }

  public int getUserPayAmount() {
    return userPayAmount;
  }

  public void setUserPayAmount(int userPayAmount) {
    this.userPayAmount = userPayAmount;
  }

  public String getTradeNo() {
    return tradeNo;
  }

  public void setTradeNo(String tradeNo) {
    this.tradeNo = tradeNo;
  }
}
