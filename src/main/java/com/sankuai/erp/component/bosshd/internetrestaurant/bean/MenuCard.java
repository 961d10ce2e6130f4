/*
 * Gson model of a two-sided card: the left side has a title, subtitle, image and number items, and
 * the right side has a title and two subtitle/image pairs.
 */
package com.sankuai.erp.component.bosshd.internetrestaurant.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MenuCard {
    @SerializedName("leftTitle")
    public String leftTitle;
    @SerializedName("leftSubTitle")
    public String leftSubTitle;
    @SerializedName("leftImg")
    public String leftImg;
    @SerializedName("leftNums")
    public ArrayList<NumberItem> leftNums;

    @SerializedName("rightTitle")
    public String rightTitle;
    /**
     * The JSON key's spelling differs from the field name; Gson matches on the key, so it must
     * stay as the server sends it.
     */
    @SerializedName("rightSubTitile1")
    public String rightSubTitle1;
    @SerializedName("rightImg1")
    public String rightImg1;
    @SerializedName("rightSubTitile2")
    public String rightSubTitle2;
    @SerializedName("rightImg2")
    public String rightImg2;

}
