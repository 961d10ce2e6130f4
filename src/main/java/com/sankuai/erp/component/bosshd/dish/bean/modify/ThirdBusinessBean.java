/*
 * Read-only business code, with a getter and no setter.
 */
package com.sankuai.erp.component.bosshd.dish.bean.modify;

/**
 * 门店关联的第三方业务，business为1时已关联外卖
 */
public class ThirdBusinessBean {
    private int business;

    public int getBusiness() {
        return business;
    }
}
