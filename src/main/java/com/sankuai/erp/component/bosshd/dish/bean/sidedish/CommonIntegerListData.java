/*
 * An id list payload. addId appends as given, keeping duplicates and nulls.
 */
package com.sankuai.erp.component.bosshd.dish.bean.sidedish;

import java.util.ArrayList;
import java.util.List;

/**
 * id列表请求
 */
public class CommonIntegerListData {
    public List<Integer> ids = new ArrayList<>();

    public void addId(Integer id) {
        ids.add(id);
    }
}
