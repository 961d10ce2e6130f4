/*
 * Mandatory-dish settings: a version number, a QR-code flag that defaults to true, and the list of
 * dishes.
 */
package com.sankuai.erp.component.bosshd.shop.bean;

import java.util.List;

/**
 * @Description 必点菜单配置
 */
public final class MandatoryDish {
    public boolean enableQrCodeScenario = true;

    public int version;

    public List<OrderNecessaryDish> items;
}
