/*
 * Gson model of one number shown on a card: its value, unit and a message, all kept as strings.
 */
package com.sankuai.erp.component.bosshd.internetrestaurant.bean;

import com.google.gson.annotations.SerializedName;

public class NumberItem {
    @SerializedName("numVal")
    public String numVal;

    @SerializedName("numUnit")
    public String numUnit;

    @SerializedName("numMessage")
    public String numMessage;
}
