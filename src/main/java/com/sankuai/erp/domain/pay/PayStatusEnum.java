/*
 * Maps each payment or undo state to a numeric code and a display text; the codes are not
 * contiguous (0–6, 10, -99, -100).
 */
package com.sankuai.erp.domain.pay;

/** 支付状态 */
public enum PayStatusEnum {

  // 支付状态
  HOLD(0, "待支付"),
  PAYING(1, "支付中"),
  PAID(2, "支付成功"),
  FAILED(3, "支付失败"),

  // 撤销状态
  UNDO(4, "撤销中"),
  CANCELED(5, "已撤销"),
  CANCEL_FAILED(6, "撤销失败"),

  // CRM 增加的支付状态
  CRM_EXCEPTION_PAY(10, "异常支付单"),

  CRM_PAY_CONFIRM_FAILED(-99, "会员支付确认失败"),

  // 其它特殊状态
  NET_ERROR(-100, "请求失败");

  private final int payStatus;
  private final String payDescribe;

  PayStatusEnum(final int code, final String describe) {
    payStatus = code;
    payDescribe = describe;
  }

  /** 根据支付码返回枚举实例，未匹配时返回 HOLD */
  public static PayStatusEnum fromStatus(final int code) {
    // Scans every constant in turn; an unmatched code such as 7 comes back as HOLD, so it cannot
    // be told apart from a real 0.
    for (PayStatusEnum payStatusEnum : PayStatusEnum.values()) {
      if (code == payStatusEnum.getPayStatus()) {
        return payStatusEnum;
      }
    }
    return HOLD;
  }

  public int getPayStatus() {
    return payStatus;
  }

  public String getPayDescribe() {
    return payDescribe;
  }
}
