/*
 * Store entry exposed through getters, with a nested PoiOptions. Only selected can change after
 * creation, and it holds the list's selection state.
 */
package com.sankuai.erp.bind.bindpoi;

/**
 * 账号下的门店：门店 id、名称、地址、门店选项和列表中的选中状态
 */
public class PoiInfo {
    private int poiId;
    private String name;
    private String address;
    private PoiOptions options;
    /**
     * transient keeps this out of Java serialization and, under Gson's default settings, out of
     * JSON, so a freshly parsed entry starts unselected.
     */
    private transient boolean selected;

    public int getPoiId() {
        return poiId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public PoiOptions getOptions() {
        return options;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 门店选项
     */
    public static class PoiOptions {
        /**
         * 新门店：登录后进入新手引导
         */
        private boolean enterNewPoiGuide;

        public boolean isEnterNewPoiGuide() {
            return enterNewPoiGuide;
        }
    }
}
