/*
 * Gson-mapped section made of a title, subtitle, image string and list of number items, each read
 * from a JSON key prefixed with left.
 */
package com.sankuai.erp.waimai.platform.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WaimaiLeftSectionTO {
    @SerializedName(value = "leftTitle")
    public String title;

    @SerializedName(value = "leftSubTitle")
    public String subTitle;

    @SerializedName(value = "leftImg")
    public String img;

    /**
     * Gson leaves this null when leftNums is absent from the JSON.
     */
    @SerializedName(value = "leftNums")
    public ArrayList<WaimaiNumItemTO> nums;
}
