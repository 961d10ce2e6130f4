/*
 * Abstract base for dish builders: each subclass gathers its inputs through chained setters and
 * builds a Dish in create, returning null where inputs or config lookups fail. Each static method
 * hands out a new builder per call, and dishConfig gives subclasses the config center's dish
 * lookup service.
 */
package com.sankuai.erp.framework.business.shopping.factory;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.DishConfigService;
import com.sankuai.erp.framework.business.bean.Dish;

import org.jetbrains.annotations.NotNull;

/**
 * 菜品生成工厂
 */
public abstract class DishFactory {

    public abstract Dish create();

    @NotNull
    public static SingleDishFactory singleDish() {
        return new SingleDishFactory();
    }

    @NotNull
    public static TempDishFactory tempDish() {
        return new TempDishFactory();
    }

    @NotNull
    public static FixedComboFactory fixedComboDish() {
        return new FixedComboFactory();
    }

    @NotNull
    public static SelectComboFactory selectComboDish() {
        return new SelectComboFactory();
    }

    @NotNull
    public static TotalComboFactory totalComboDish() {
        return new TotalComboFactory();
    }

    public DishConfigService dishConfig() {
        return ConfigCenter.getDishConfigService();
    }

}
