/*
 * Lists the scenarios in which a mandatory dish rule applies; POS is the only constant.
 */
package com.sankuai.erp.framework.service.to.mandatorydish;

/**
 * 必点菜生效的场景
 */
public enum Scenario {
    POS
}
