/*
 * Marker object with no data; the child adapter renders it as a divider row.
 */
package com.sankuai.erp.component.bosshd.internetrestaurant.bean;

public class DivideItem {
    public DivideItem() {
    }
}
