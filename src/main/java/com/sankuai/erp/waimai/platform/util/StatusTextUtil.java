/*
 * Maps numeric refund and cancel status codes to display text; any code outside the handled cases
 * yields an empty string, never null.
 */
package com.sankuai.erp.waimai.platform.util;

/**
 * 辅助操作外卖的状态文本显示
 */
public class StatusTextUtil {

    /**
     * 获取退款状态文本
     */
    public static String getRefundStatusText(int status) {
        // Codes 1 to 5 are handled here; for example, 3 gives "拒绝退款", while 0 or 6 fall to default
        // and return "".
        String statusStr = "";
        switch (status) {
            case 1:
                statusStr = "发起退款";
                break;
            case 2:
                statusStr = "同意退款";
                break;
            case 3:
                statusStr = "拒绝退款";
                break;
            case 4:
                statusStr = "用户取消退款申请";
                break;
            case 5:
                statusStr = "取消退款申诉";
                break;
            default:
                break;
        }
        return statusStr;
    }

    /**
     * 获取取消订单状态文本
     */
    public static String getCancelStatusText(int status) {
        // Only codes 1 to 4 are handled here, so code 5, which is valid for refunds, returns an
        // empty string for cancels.
        String statusStr = "";
        switch (status) {
            case 1:
                statusStr = "发起取消";
                break;
            case 2:
                statusStr = "同意取消";
                break;
            case 3:
                statusStr = "拒绝取消";
                break;
            case 4:
                statusStr = "用户撤销取消申请";
                break;
            default:
                break;
        }
        return statusStr;
    }
}
