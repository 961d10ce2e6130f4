package com.sankuai.erp.module.vip.bean.message;

import com.sankuai.erp.module.vip.client.bean.VipInfoBean;

/**
 * 会员信息变更
 */
public class VipInfoMessage {

  /** 会员信息 */
  public VipInfoBean vipInfo;
}
