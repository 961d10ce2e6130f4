/*
 * Lets whoever shows the change-card dialog learn whether the change succeeded.
 */
package com.sankuai.erp.module.vip2.client.detail.changecard;

/**
 * 换卡弹窗回调接口
 */
public interface ChangeCardListener {
  void onChangeSucceeded(String newMemberNo);
  void onChangeFailed();
}
