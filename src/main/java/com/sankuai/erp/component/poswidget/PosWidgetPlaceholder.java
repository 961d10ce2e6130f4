/*
 * Empty class with no members; nothing in these files references it.
 */
package com.sankuai.erp.component.poswidget;

public class PosWidgetPlaceholder {
}
