/*
 * Gson model of one menu node from the menu request. The home fragment shows the root's sub menus
 * as columns, and their own sub menus become adapter rows. businessStatus picks each row's badge
 * and click handling.
 */
package com.sankuai.erp.component.bosshd.internetrestaurant.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MenuItem {
    @SerializedName("id")
    public String menuId;

    @SerializedName("name")
    public String name;

    @SerializedName("openIcon")
    public String openIcon;

    @SerializedName("message")
    public String message;

    @SerializedName("redirectUrl")
    public String redirectUrl;

    @SerializedName("permissionCode")
    public String permissionCode;

    @SerializedName("bid")
    public String bid;  // 埋点Id

    /**
     * The JSON key is spelled thridPartyType; Gson binds by this key, not by the field name.
     */
    @SerializedName("thridPartyType")
    public int thirdPartyType;

    @SerializedName("needRequestUrl")
    public int needRequestUrl;

    @SerializedName("businessType")
    public int businessType;

    @SerializedName("businessStatus")
    public int businessStatus;

    @SerializedName("subIcons")
    public ArrayList<MenuItem> subMenus;

    @SerializedName("haveChild")
    public boolean haveChild;

}
