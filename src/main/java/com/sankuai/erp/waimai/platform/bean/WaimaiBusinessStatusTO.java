/*
 * Gson-mapped holder pairing a shop identifier with an integer business status.
 */
package com.sankuai.erp.waimai.platform.bean;

import com.google.gson.annotations.SerializedName;

public class WaimaiBusinessStatusTO {

    /**
     * Read from the JSON key id, not shopId.
     */
    @SerializedName(value = "id")
    public String shopId;

    @SerializedName(value = "businessStatus")
    public int businessStatus;
}
