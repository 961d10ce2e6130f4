/*
 * Builds a fresh list holding one instance of each strategy in a fixed order. The drink-trade
 * check from DCFormUtils picks either the combined DrinkStandardStrategy or the separate
 * StandardStrategy and SideDishStrategy, so the list holds 15 or 16 strategies. No context is set
 * here; setContext must be called on each strategy before buildOperation for the context-dependent
 * checks to apply.
 */
package com.sankuai.erp.shoppingcart.operate.strategy;

import com.sankuai.erp.component.configcenter.util.DCFormUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 策略工厂类
 *
 */
public class StrategyFactory {

    public static List<OperateStrategy> createStrategies() {
        List<OperateStrategy> strategies = new ArrayList<>();

        strategies.add(QuantityStrategy.create());
        strategies.add(WeightStrategy.create());
        if (DCFormUtils.isDrinkTrade()) {
            strategies.add(DrinkStandardStrategy.create());
        } else {
            strategies.add(StandardStrategy.create());
            strategies.add(SideDishStrategy.create());
        }
        strategies.add(CommentStrategy.create());
        strategies.add(UrgeStrategy.create());
        strategies.add(TransferStrategy.create());
        strategies.add(RetreatStrategy.create());
        strategies.add(ServingStrategy.create());
        strategies.add(DiscountStrategy.create());
        strategies.add(CampaignStrategy.create());
        strategies.add(DeleteStrategy.create());
        strategies.add(PrintOrderStrategy.create());
        strategies.add(CancelOrderStrategy.create());
        strategies.add(MoreStrategy.create());
        strategies.add(BatchCancelStrategy.create());

        return strategies;
    }
}
