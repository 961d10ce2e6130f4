/*
 * Event carrying a member switch state, STATUS_ON (1) or STATUS_OFF (2), and whether it has been
 * synced.
 */
package com.sankuai.erp.module.vip.bean.message;

/**
 * 会员开关
 */
public class VipStatusMessage {

  public static final int STATUS_ON = 1;
  public static final int STATUS_OFF = 2;

  /**
   * 是否同步
   */
  public boolean synced;
  /**
   * {@link VipStatusMessage#STATUS_ON}
   * {@link VipStatusMessage#STATUS_OFF}
   */
  public int status;
}
