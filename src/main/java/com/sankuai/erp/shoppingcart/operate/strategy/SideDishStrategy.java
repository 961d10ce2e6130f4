/*
 * Decides the key_add_dish entry from the dish's side-dish configuration. Once placed, type 2
 * hides it and type 1 disables it. Temporary items, a missing dish and combo dishes get it
 * disabled, and non-STORAGE dishes get null. Otherwise the SPU fetched from the dish config
 * service decides: the entry is enabled only when that SPU exists and has side-dish configs.
 */
package com.sankuai.erp.shoppingcart.operate.strategy;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.DishConfigService;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.shoppingcart.bean.OperateItemVO;

/**
 * 功能描述: 加料操作策略
 *
 */
public class SideDishStrategy extends OperateStrategy {

    /**
     * 菜品配置接口
     */
    private DishConfigService dishConfigService;

    /**
     * The config service is looked up once per instance at construction, so each create call,
     * including the ones DrinkStandardStrategy makes, looks it up again.
     */
    public SideDishStrategy() {
        this.dishConfigService = ConfigCenter.getDishConfigService();
    }

    public static SideDishStrategy create() {
        return new SideDishStrategy();
    }

    @Override
    public OperateItemVO buildOperation() {
        if (context == null) {
            return null;
        }
        // 下单后
        if (isPlacedOrder()) {
            if (isTypeTwo()) {
                return null;
            }
            if (isTypeOne()) {
                return createAddDish(false);
            }
        }
        if (context.isTemporary()) {
            return createAddDish(false);
        }
        DishInfo dish = context.getDish();
        // 无菜品或套餐
        if (dish == null || dish.isComboDish()) {
            return createAddDish(false);
        }
        if (dish.getStatus() != DishStatusEnum.STORAGE) {
            return null;
        }
        // 根据配置中心的加料配置设置
        DishSpu dishSpuService = dishConfigService.getDishSpu(dish.getSpuId());
        if (dishSpuService == null || CollectionUtils.isEmpty(dishSpuService.getSideDishConfigs())) {
            return createAddDish(false);
        }
        return createAddDish(true);
    }

    private OperateItemVO createAddDish(boolean enable) {
        return OperateItemVO.builder()
                .key("key_add_dish")
                .name("\u52a0\u6599")
                .enable(enable)
                .select(false)
                .type(1)
                .build();
    }
}
