/*
 * Plain stored member record: id, name and phone, four long timestamps for creation, update, last
 * sync and expiry, and an int status.
 */
package com.sankuai.erp.module.vip.bean.store;

public class VipRecord {

  /**
   * 会员id
   */
  public String vipId;
  /**
   * 会员名称
   */
  public String vipName;
  /**
   * 手机号
   */
  public String phone;
  /**
   * 创建时间
   */
  public long createTime;
  /**
   * 更新时间
   */
  public long updateTime;

  /**
   * 最后一次同步时间
   */
  public long lastSyncTime;

  /**
   * 过期时间
   */
  public long expireTime;

  /**
   * 会员状态
   */
  public int status;
}
