package com.sankuai.erp.component.bosshd.dish.sidedish;

import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishV2TO;

/**
 * 配菜回调接口
 */
public interface SideDishCallback {
    /**
     * 配菜选择回调
     * @param sideDishV2TO 被选择的配菜
     */
    void onSideDishSelected(SideDishV2TO sideDishV2TO);
}
