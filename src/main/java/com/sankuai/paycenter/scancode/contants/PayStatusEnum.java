/*
 * Defines the scan-platform payment status codes with display descriptions and maps a raw code
 * back to its constant. Besides trade states it includes request-failure codes and a block of
 * degrade codes from 16550 to 16555.
 */
package com.sankuai.paycenter.scancode.contants;

/**
 * 扫码平台支付交易状态。
 * <p/>
 * 0: 待支付
 * 1: 支付中
 * 2: 支付成功
 * 3：支付失败
 * 4：撤销中
 * 5：已撤销
 * 6：撤销失败
 * 10：异常支付单
 */
public enum PayStatusEnum {

    PREHOLD(-1, "无此状态"),
    HOLD(0, "待支付"),
    PAYING(1, "支付中"),
    PAID(2, "支付成功"),
    FAILED(3, "支付失败"),
    UNDO(4, "撤销中"),
    CANCELED(5, "已撤销"),
    CRM_CANCEL_FAILED(6, "撤销失败"),
    CRM_EXCEPTION_PAY(10, "异常支付单"),
    /**
     * Codes are not ordered by value: -100 and 7 to 9 come after 10. Lookup does not depend on
     * this order because every code here is distinct.
     */
    NET_ERROR(-100, "请求失败"),
    REQUEST_TRADNO(7, "流水号请求失败"),
    REQUEST_PAY(8, "支付请求失败"),
    REQUEST_PAY_STATUS(9, "支付状态请求失败"),

    /*—————————————— 支付降级 ———————————*/

    DEGRADE_PAY_JR(16550, "因系统升级导致微信、支付宝在线支付暂时无法使用。为了避免您的损失，请暂时使用现金或记账等支付方式。"),
    DEGRADE_PAY_WX(16551, "因系统升级导致微信在线支付暂时无法使用。为了避免您的损失，请暂时使用支付宝或记账等支付方式。"),
    DEGRADE_PAY_ALI(16552, "因系统升级导致支付宝在线支付暂时无法使用。为了避免您的损失，请暂时使用微信或记账等支付方式。"),
    DEGRADE_SELF_PAY_JR(16553, "因系统升级导致微信、支付宝在线支付暂时无法使用。为了避免您的损失，请暂时使用现金或记账等支付方式。"),
    DEGRADE_SELF_PAY_WX(16554, "因系统升级导致微信在线支付暂时无法使用。为了避免您的损失，请暂时使用支付宝或记账等支付方式。"),
    DEGRADE_SELF_PAY_ALI(16555, "因系统升级导致支付宝在线支付暂时无法使用。为了避免您的损失，请暂时使用微信或记账等支付方式。");

    private final int payStatus;
    private final String payDescribe;

    PayStatusEnum(int payStatus, String payDescribe) {
        this.payStatus = payStatus;
        this.payDescribe = payDescribe;
    }

    public static PayStatusEnum fromStatus(int payStatus) {
        for (PayStatusEnum pse : values()) {
            if (payStatus == pse.getPayStatus()) {
                return pse;
            }
        }

        // An unknown code returns PREHOLD (-1) instead of null; for example, fromStatus(11) gives
        // PREHOLD.
        return PayStatusEnum.PREHOLD;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayDescribe() {
        return payDescribe;
    }
}
