/*
 * Asks the drink activation component whether drink data is active and writes the answer into the
 * config-center form. A lazily created singleton serves as the entry point.
 */
package com.sankuai.erp.cashier.drinkactivate;

import com.sankuai.erp.component.bosshd.drinkactivate.DrinkActivationManager;
import com.sankuai.erp.component.configcenter.util.DCFormUtils;

/**
 * 描述 饮品数据激活管理器
 */
public class DrinkActivateManager {

    /**
     * 内部类
     */
    private static class SingletonHolder {
        /**
         * Created the first time getInstance runs, because the holder class is loaded only then.
         */
        private static DrinkActivateManager INSTANCE = new DrinkActivateManager();
    }

    /**
     * 获取单例
     */
    public static DrinkActivateManager getInstance() {
        return DrinkActivateManager.SingletonHolder.INSTANCE;
    }

    public void registerDrinkActivateListener() {
        DrinkActivationManager.getInstance().checkIsActivate(new DrinkActivationManager.CheckActivateCallback() {
            @Override
            public void onResult(boolean active) {
                DCFormUtils.updateDrinkActicate(active);
            }

            // On failure nothing is written, so the value DCFormUtils already holds stays in
            // place.
            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }
}
