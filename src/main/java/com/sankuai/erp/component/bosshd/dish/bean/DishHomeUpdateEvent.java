/*
 * Event flags for the dish home screen: two scroll-to-bottom flags that start false, and a
 * category id that starts at -1.
 */
package com.sankuai.erp.component.bosshd.dish.bean;

import java.io.Serializable;

public class DishHomeUpdateEvent implements Serializable {
    public boolean isDishScrollBottom = false;
    public boolean isCateScrollBottom = false;
    public int mCategoryId = -1;
}
