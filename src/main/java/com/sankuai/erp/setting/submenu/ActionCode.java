/*
 * Wraps a single int action code that SubMenuRouter sends as the message body. The public
 * constants are the values the shown code dispatches or reserves, and the code stays mutable
 * through setCode.
 */
package com.sankuai.erp.setting.submenu;

/**
 * Action code of submenu
 */
public class ActionCode {
    public static final int ACTION_RESERVED_16 = 16;
    public static final int ACTION_DOWNLOAD = 17;
    public static final int ACTION_OPEN_MONEYBOX = 18;
    public static final int ACTION_RESERVED_19 = 19;
    public static final int ACTION_DOWNLOAD_CONFIG = 20;
    private int code;

    public ActionCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
