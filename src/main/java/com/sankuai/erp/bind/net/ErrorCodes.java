/*
 * Numeric codes and two user-facing Chinese messages used by the binding flow's network handling.
 */
package com.sankuai.erp.bind.net;

public class ErrorCodes {

    public static final int CODE_1000 = 1000;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_91005 = 91005;
    public static final int CODE_105 = 105;
    public static final int CODE_1005 = 1005;
    public static final int CODE_11100 = 11100;
    public static final int CODE_11104 = 11104;
    public static final int CODE_11105 = 11105;
    public static final int CODE_11107 = 11107;
    public static final int CODE_11108 = 11108;
    /**
     * User-facing text saying the device is not supported and asking the user to buy store
     * certification before continuing.
     */
    public static final String MESSAGE_1 = "您使用的设备未适配，无法使用示例餐饮系统青春版软件，请购买门店认证服务后继续使用。";
    public static final int CODE_11500 = 11500;
    /**
     * Generic user-facing text saying the server returned abnormal data and asking the user to try
     * again later.
     */
    public static final String MESSAGE_2 = "服务器返回数据异常，请稍后再试";

}
