/*
 * Campaign sub-item spec picker that lists groups of dish SKUs in a RecyclerView and reports
 * selections to a SelectedListener. setData first rebuilds three SparseIntArray tables from the
 * stock service: stock per SKU id, ids already seen, and ids that occur more than once. It then
 * creates the adapter once, or passes it the new list. refreshItem uses these tables to refresh
 * the adapter only for a SKU with limited stock that occurs more than once.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.StockManager;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.bean.CartDishItem;

import java.math.BigDecimal;
import java.util.List;

/**
 * 套餐子项小规格布局
 */
public class DishCampaignView extends DishBaseAttrView {
    private RecyclerView recyclerView;
    private DishCampaignGroupAdapter adapter;
    private SelectedListener selectedListener;
    private StockManager dishService;
    // 库存表
    private SparseIntArray skuStockMap;
    // 记录已经看到过的SKU ID
    private SparseIntArray seenSkuIds;
    //库存的重复ID，会用于库存的实时在线刷新
    private SparseIntArray duplicateSkuIds;
    public DishCampaignView(Context context) {
        super(context);
    }

    public DishCampaignView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DishCampaignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
    @Override
    protected View createSubView(ViewGroup parentView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }

    @Override
    protected void initSubView() {
        // The three tables are created once here; setData clears them in place instead of
        // replacing them.
        this.dishService = ServiceLocator.getStockManager();
        this.skuStockMap = new SparseIntArray();
        this.seenSkuIds = new SparseIntArray();
        this.duplicateSkuIds = new SparseIntArray();
    }

    /**
     * 设置套餐项名字
     *
     * @param dishName 套餐项名字
     */
    public void setDishName(String dishName) {
        // A null or empty name yields the campaign label alone; otherwise it is the label, " - ",
        // then the name.
        super.setAttrName(!TextUtils.isEmpty(dishName)
                ? context.getString(R.string.v2_campaign) + " - " + dishName
                : context.getString(R.string.v2_campaign));
    }

    /**
     * 设置数据
     *
     * @param datas 子菜单选中的数据
     */
    public void setData(List<CartDishItem> datas) {
        // Cleared in place, so the same skuStockMap instance handed to the adapter at creation is
        // the one recordStock refills.
        this.skuStockMap.clear();
        this.seenSkuIds.clear();
        this.duplicateSkuIds.clear();

        // Stock is recorded before the adapter is built or given new items, since the adapter
        // receives skuStockMap.
        recordStock(datas, this.skuStockMap);
        if (adapter == null) {
            adapter = new DishCampaignGroupAdapter(context, datas, skuStockMap, this);
            adapter.setListener(new DishCampaignGroupAdapter.OnSelectionChangedListener() {
                @Override
                public void onChanged(int dishId, int groupIndex, long itemId) {
                    // Events arriving before a listener is set are dropped; the three values are
                    // forwarded in the same order.
                    if (selectedListener == null)
                        return;
                    selectedListener.onSelected(dishId, groupIndex, itemId);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(datas);
        }
    }

    /**
     * 记录库存，会进行重复ID的库存管理
     *
     * @param datas    数据源
     * @param stockMap 库存表
     */
    private void recordStock(List<CartDishItem> datas, SparseIntArray stockMap) {
        // A SKU that appears in several items is looked up each time, and its entry is overwritten
        // with the new service value.
        for (CartDishItem data : datas) {
            for (DishSku childStock : data.dishSkus) {
                int id = childStock.getSkuId();
                BigDecimal stock = dishService.getDishSpecStock(id);
                // compareTo ignores scale, so any value numerically equal to StockManager.maxStock
                // counts as unlimited and is stored as Integer.MAX_VALUE; other stock is truncated
                // by intValue, for example 3.7 becomes 3.
                if (stock.compareTo(StockManager.maxStock) == 0) {
                    stockMap.put(id, Integer.MAX_VALUE);
                } else {
                    stockMap.put(id, stock.intValue());
                }
                // 记录已经看到过的ID，在设置库存的时候会判断
                if (seenSkuIds.indexOfKey(id) >= 0) {
                    duplicateSkuIds.put(id, 0);
                }else{
                    seenSkuIds.put(id, 0);
                }
            }
        }
    }

    /**
     * 刷新子项数据
     *
     * @param skuId 子项Id
     */
    public void refreshItem(int skuId) {
        //先判断该规格是否为不限库存
        if (adapter != null && skuStockMap.get(skuId) != Integer.MAX_VALUE
                //判断是否有重用的菜品，只有有重复的时候才调用refresh进行在线刷新库存
                && duplicateSkuIds.indexOfKey(skuId)>=0) {
            // With ids 5, 7, 5 and a limited stock of 2 for id 5, refreshItem(5) refreshes while
            // refreshItem(7) does nothing. A SKU stored as unlimited never triggers a refresh, and
            // an unknown id fails the duplicate check.
            adapter.refresh();
        }
    }

    /**
     * 选择监听器
     */
    public interface SelectedListener {

        /**
         * on selected
         *
         * @param dishId    菜品ID
         * @param skuId     规格ID
         * @param quantity  数量
         */
        void onSelected(int dishId, int skuId, long quantity);
    }

    /**
     * 设置选择监听器
     *
     * @param listener 监听器
     */
    public void setOnSelectedListener(SelectedListener listener) {
        selectedListener = listener;
    }




}
