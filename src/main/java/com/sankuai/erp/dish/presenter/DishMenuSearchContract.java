/*
 * Declares the dish search screen. Its presenter runs keyword searches, reports campaign type,
 * per-category count and per-sku price for results, and handles a picked dish. The view only needs
 * a way to close the search.
 */
package com.sankuai.erp.dish.presenter;

import android.support.annotation.NonNull;

import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.dish.platform.Presenter;
import com.sankuai.erp.dish.platform.PresenterBound;
import com.sankuai.erp.dish.vo.DishSpuVO;
import com.sankuai.erp.framework.enums.DishCampaignTypeEnum;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;

import java.math.BigDecimal;
import java.util.List;

public class DishMenuSearchContract {
    public interface DishMenuSearchPresenter extends Presenter {
        /**
         * 查询菜品的活动类型
         */
        DishCampaignTypeEnum getCampaignType(DishSpuTypeEnum spuId, List<DishSku> skus);

        /**
         * 搜索菜品
         *
         * @param keyword 关键词
         */
        List<DishSpuVO> searchDishes(String keyword);

        /**
         * 选择了某个菜
         *
         * @param dish 菜品
         */
        void onDishPicked(@NonNull DishSpuVO dish);

        /**
         * 每个分类的菜销售数量
         */
        int getCategoryDishCount(int categoryId);

        BigDecimal getDishPrice(int skuId);

    }

    /**
     * closeSearch is how the presenter ends the search once a dish has been picked.
     */
    public interface DishMenuSearchView extends PresenterBound<DishMenuSearchPresenter> {
        /**
         * 关闭搜索
         */
        void closeSearch();
    }
}
