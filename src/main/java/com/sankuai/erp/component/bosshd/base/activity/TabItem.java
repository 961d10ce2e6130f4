/*
 * Immutable tab settings; BaseTabActivity keys views and fragments by tabId and uses title for
 * labels and tags.
 */
package com.sankuai.erp.component.bosshd.base.activity;

/**
 * Tab配置项，子类可以另行扩展
 */
public class TabItem {
    public final int tabId;
    public final String title;
    public final String tag;

    public TabItem(int tabId, String title, String tag) {
        this.tabId = tabId;
        this.title = title;
        this.tag = tag;
    }
}
