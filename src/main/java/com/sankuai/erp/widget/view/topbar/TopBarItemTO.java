/*
 * Enumerates the top bar buttons. Each constant carries a display name, an icon resource, a tag, a
 * target made of component group, path and data, a button type, and cid and bid strings. Four
 * items target the cashier submenu group and use their tag as data. The internet restaurant item
 * uses the short constructor, which fills in a fixed BossHd target.
 */
package com.sankuai.erp.widget.view.topbar;

import com.sankuai.erp.widget.R;

/**
 * TopBar 数据
 */

public enum TopBarItemTO {
    TOPBAR_ITEM_PRINTER("TOPBAR_PRINTER", R.drawable.widget_icon_topbar_printer, TopBarConstants.PRINTER_TAG, TopBarConstants.CASHIER_SUBMENU_GROUP, TopBarConstants.TOPBAR_CLICK_PATH, TopBarConstants.PRINTER_TAG, TopBarConstants.TYPE_NORMAL, TopBarConstants.COMMON_CID, TopBarConstants.PRINTER_BID),
    TOPBAR_ITEM_ORDER("ORDER", R.drawable.widget_icon_topbar_order, TopBarConstants.ORDER_TAG, TopBarConstants.CASHIER_SUBMENU_GROUP, TopBarConstants.TOPBAR_CLICK_PATH, TopBarConstants.ORDER_TAG, TopBarConstants.TYPE_NORMAL, TopBarConstants.COMMON_CID, TopBarConstants.ORDER_BID),
    TOPBAR_ITEM_HELPCENTER("HELP_CENTER", R.drawable.widget_icon_topbar_help_center, TopBarConstants.HELP_CENTER_TAG, TopBarConstants.CASHIER_SUBMENU_GROUP, TopBarConstants.TOPBAR_CLICK_PATH, TopBarConstants.HELP_CENTER_TAG, TopBarConstants.TYPE_NORMAL, TopBarConstants.COMMON_CID, TopBarConstants.HELP_CENTER_BID),
    /**
     * The short constructor leaves tag null, so getTag returns null for this item.
     */
    TOPBAR_ITEM_INTERNETRESTAURANT("INTERNET_RESTAURANT", R.drawable.widget_icon_topbar_internet_restaurant),
    /**
     * Uses -1 in place of a drawable resource, and TYPE_PERSONAL_CENTER as its type.
     */
    TOPBAR_ITEM_PERSONALCENTER("PERSONAL_CENTER", -1, TopBarConstants.PERSONAL_CENTER_TAG, TopBarConstants.CASHIER_SUBMENU_GROUP, TopBarConstants.TOPBAR_CLICK_PATH, TopBarConstants.PERSONAL_CENTER_TAG, TopBarConstants.TYPE_PERSONAL_CENTER, TopBarConstants.COMMON_CID, TopBarConstants.PERSONAL_CENTER_BID);

    private String name;
    private int iconResID;
    private String componentGroup;
    private String componentPath;
    private String componentData;
    private int type;
    private String cid;
    private String bid;
    private String tag;

    TopBarItemTO(String name, int iconResID, String tag, String componentGroup, String componentPath, String componentData, int type, String cid, String bid) {
        this.name = name;
        this.iconResID = iconResID;
        this.tag = tag;
        this.componentGroup = componentGroup;
        this.componentPath = componentPath;
        this.componentData = componentData;
        this.type = type;
        this.cid = cid;
        this.bid = bid;
    }


    /**
     * Used only by TOPBAR_ITEM_INTERNETRESTAURANT; fixes the target to the BossHd group and path
     * with the internet restaurant data, and the type to TYPE_NORMAL.
     */
    TopBarItemTO(String name, int iconResID) {
        this.name = name;
        this.iconResID = iconResID;
        this.componentGroup = TopBarConstants.BOSSHD_COMPONENT_GROUP;
        this.componentPath = TopBarConstants.BOSSHD_COMPONENT_PATH;
        this.componentData = TopBarConstants.INTERNET_RESTAURANT_DATA;
        this.type = TopBarConstants.TYPE_NORMAL;
        this.cid = TopBarConstants.COMMON_CID;
        this.bid = TopBarConstants.INTERNET_RESTAURANT_BID;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single process-wide instances, so a changed name or tag is seen by every
     * bar listing the item.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getComponentGroup() {
        return componentGroup;
    }

    public String getComponentPath() {
        return componentPath;
    }

    public int getIconResID() {
        return iconResID;
    }

    public int getType() {
        return type;
    }

    public String getComponentData() {
        return componentData;
    }

    public String getCid() {
        return cid;
    }

    public String getBid() {
        return bid;
    }
}
