/*
 * Callback that receives the full list of side dishes after a load.
 */
package com.sankuai.erp.component.bosshd.dish.sidedish;

import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishV2TO;

import java.util.List;

/**
 * 配菜列表回调
 */
public interface SideDishListCallback {
    void onSideDishesLoaded(List<SideDishV2TO> sideDishes);
}
