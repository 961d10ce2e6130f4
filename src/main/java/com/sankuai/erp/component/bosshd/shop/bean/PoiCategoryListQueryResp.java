package com.sankuai.erp.component.bosshd.shop.bean;

import java.util.ArrayList;

/**
 * Response holding the category list, which stays null until it is filled.
 */
public class PoiCategoryListQueryResp {

    // 品类列表
    public ArrayList<Category> categories;
}
