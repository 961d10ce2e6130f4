/*
 * Chooses whether a mandatory dish's amount counts once per table or once per person.
 */
package com.sankuai.erp.framework.service.to.mandatorydish;

/**
 * 必点菜数量的计算方式：按桌、按人
 */
public enum CalculatedBy {
    PER_TABLE,
    PER_PERSON
}
