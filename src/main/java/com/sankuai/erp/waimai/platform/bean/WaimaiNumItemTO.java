/*
 * Gson-mapped number entry that keeps a value, its message and its unit as strings read from the
 * num-prefixed JSON keys.
 */
package com.sankuai.erp.waimai.platform.bean;

import com.google.gson.annotations.SerializedName;

public class WaimaiNumItemTO {
    @SerializedName(value = "numVal")
    public String value;

    @SerializedName(value = "numMessage")
    public String message;

    @SerializedName(value = "numUnit")
    public String unit;
}
