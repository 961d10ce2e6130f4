/*
 * Describes one configured payment method; Lombok generates accessors, equals, hashCode, toString
 * and a constructor taking all fields in declared order, and convertPayInfoItem copies the method
 * into a PayInfoItem.
 */
package com.sankuai.erp.domain.pay;

import android.support.annotation.DrawableRes;

import com.sankuai.erp.domain.bean.vo.PayInfoItem;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 支付类型
 *
 */
@Data
@AllArgsConstructor
public class PayType {
  private int id;
  private String name;
  private String showName;
  private String chargeName;

  @DrawableRes
  private int icon;

  private boolean isOpen;
  private boolean isOnline;
  private boolean isQuick;
  private int rank;

  /** 转换为支付项配置 */
  public PayInfoItem convertPayInfoItem() {
    // showName becomes the alias; chargeName, isOpen and rank are not carried over.
    return PayInfoItem.builder()
        .payTypeId(id)
        .name(name)
        .iconId(icon)
        .alias(showName)
        .isOnline(isOnline)
        .isQuickPay(isQuick)
        .build();
  }
}
