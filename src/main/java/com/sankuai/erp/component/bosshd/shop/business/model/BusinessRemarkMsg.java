/*
 * Serializable record of one remark edit: type, comment text and position in the comment list.
 */
package com.sankuai.erp.component.bosshd.shop.business.model;

import java.io.Serializable;

public class BusinessRemarkMsg implements Serializable {
    public static final String TAG = "BusinessRemarkMsg";

    public int type;
    public String remark;
    public int index;

    public BusinessRemarkMsg() {

    }

    public BusinessRemarkMsg(int type, String remark, int index) {
        this.type = type;
        this.remark = remark;
        this.index = index;
    }

    /**
     * A null source leaves type and index at 0 and remark null.
     */
    public BusinessRemarkMsg(BusinessRemarkMsg remarkMsg) {
        if (remarkMsg != null) {
            this.type = remarkMsg.type;
            this.remark = remarkMsg.remark;
            this.index = remarkMsg.index;
        }
    }

}
