/*
 * Holds a single category id as the whole payload of a request.
 */
package com.sankuai.erp.component.bosshd.dish.bean;

public class CateDeleteReq {
    public int id;

    public CateDeleteReq(int id) {
        this.id = id;
    }
}
