/*
 * Identifiers sent with the title-bar left-button click statistic in PosWidgetCenterFragment.
 */
package com.sankuai.erp.component.poswidgetcenter;

public class StatConstants {
    public static final String ELEMENT_ID = "b_7h6bqg4o";
    public static final String CATEGORY_ID = "c_8rkly6ry";
}
