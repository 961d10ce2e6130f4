/*
 * Ids to delete, and the scope of the deletion.
 */
package com.sankuai.erp.component.bosshd.dish.bean.modify;

import java.util.List;

/**
 * 删除菜品请求，scope为删除范围
 */
public class DishDeleteReqV2TO {
    public List<Integer> ids;
    public int scope;
}
