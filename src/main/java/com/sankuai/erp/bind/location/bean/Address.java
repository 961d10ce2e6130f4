/*
 * Plain serializable record for one administrative region, carrying its id, the parentId of the
 * enclosing region, localized names with pinyin forms, a level and an update time; all fields are
 * public and mutable.
 */
package com.sankuai.erp.bind.location.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.io.Serializable;

@NoProGuard
public class Address implements Serializable {
    /**
     * 国家级别
     */
    public static final int COUNTRY = 0;

    /**
     * 省份级别
     */
    public static final int PROVINCE = 1;

    /**
     * 城市级别
     */
    public static final int CITY = 2;

    /**
     * 行政区域级别
     */
    public static final int DISTRICT = 3;

    public int id;
    public int parentId;
    public String originalName;
    public String originalFullName;
    public String chineseName;
    public String chineseFullName;
    /**
     * Compare against the COUNTRY to DISTRICT constants (0 to 3); nothing here checks that the
     * value stays in that range.
     */
    public int level;
    public int dataType;
    public String languageCode;
    public String adCode;
    public int isLeaf;
    public int status;

    public String chineseNamePinYin;
    public String chineseFullNamePinYin;

    public String chineseNamePinYinAbbr;
    public String chineseFullNamePinYinAbbr;

    public long updateTime;

    @Override
    public String toString() {
        // Prints only id, parentId, both Chinese names and level; a null name appears as the text
        // null.
        return "Address{" +
                "id=" + id +
                ", parentId=" + parentId +
                ", chineseName='" + chineseName + '\'' +
                ", chineseFullName='" + chineseFullName + '\'' +
                ", level=" + level +
                '}';
    }
}
