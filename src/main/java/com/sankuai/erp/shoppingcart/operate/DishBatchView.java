/*
 * View contract for switching batch marking and passing the tapped cart dish for a redraw.
 */
package com.sankuai.erp.shoppingcart.operate;

import com.sankuai.erp.framework.business.export.bean.DishInfo;

public interface DishBatchView {

    /**
     * 设置为批量标记状态
     */
    void setDishBatch(boolean batch);

    /**
     * 设置购物车中被点击条目
     */
    void setDishItemAndUpdate(DishInfo dishItem);
}
