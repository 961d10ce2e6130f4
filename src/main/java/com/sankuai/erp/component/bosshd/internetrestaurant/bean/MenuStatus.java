/*
 * Gson pair of a menu id and its business status code.
 */
package com.sankuai.erp.component.bosshd.internetrestaurant.bean;

import com.google.gson.annotations.SerializedName;

public class MenuStatus {
    @SerializedName("id")
    public String menuId;

    @SerializedName("businessStatus")
    public int businessStatus;
}
