/*
 * Serves both as the operation view contract and as the shared context for operation strategies.
 * Strategies come from StrategyFactory, and each one receives this object as its context and reads
 * the dish, business type and batch flag from it. getSelectedItems asks each strategy for its
 * operation and keeps only the non-null results, so setDishItem and setBatch should be called
 * before it.
 */
package com.sankuai.erp.shoppingcart.operate;

import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.bean.OperateItemVO;
import com.sankuai.erp.shoppingcart.operate.strategy.OperateStrategy;
import com.sankuai.erp.shoppingcart.operate.strategy.StrategyFactory;

import java.util.ArrayList;
import java.util.List;

public class DishOperatePresenter implements OperateContract.OperateView, OperateStrategy.StrategyContext {
    private static final String TAG = "DishOperatePresenter";
    /**
     * 批量点击标签
     */
    private boolean batch;
    /**
     * 选中行内容
     */
    private DishInfo dishItem;
    /**
     * 业务类型
     */
    private int mode;
    /**
     * 策略集
     */
    private List<OperateStrategy> strategies = new ArrayList<>();

    public DishOperatePresenter() {
        initStrategies();
    }

    private void initStrategies() {
        // Replaces the whole list, and every new strategy is pointed at this presenter.
        strategies = StrategyFactory.createStrategies();
        for (OperateStrategy strategy : strategies) {
            strategy.setContext(this);
        }
    }

    @Override
    public List<OperateItemVO> getSelectedItems() {

        List<OperateItemVO> items = new ArrayList<>();
        for (OperateStrategy strategy : strategies) {
            OperateItemVO item = strategy.buildOperation();
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void setBatch(boolean batch) {

        this.batch = batch;
    }

    @Override
    public void setDishItem(DishInfo dishItem) {
        this.dishItem = dishItem;
        // The business type is read only here, so it reflects the cart state at the moment the
        // dish was set.
        this.mode = CartStateManager.getBusinessType();
    }

    @Override
    public int getType() {
        return mode;
    }

    @Override
    public DishInfo getDish() {
        return dishItem;
    }

    @Override
    public boolean isTemporary() {
        // Strategies see the batch flag through this method as the temporary flag.
        return batch;
    }

    @Override
    public void updateView() {
        // Creates the strategies anew before building the items again.
        initStrategies();
        getSelectedItems();
    }
}
