/*
 * Holds a display title together with the single option bit it stands for, and exposes both
 * through getters only.
 */
package com.sankuai.erp.bind.options;

public class MoreOptionItem {
    private String title;
    private int flag;

    public MoreOptionItem(String title, int flag) {
        this.title = title;
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public String getTitle() {
        return title;
    }
}
