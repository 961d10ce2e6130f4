/*
 * Event holding one message string; SubMenuCcpHandler posts it with "exitApp".
 */
package com.sankuai.erp.cashier.submenu;

public class SubMenuEvent {
    private String message;

    public SubMenuEvent(String msg) {
        this.message = msg;
    }
}
