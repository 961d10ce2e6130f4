/*
 * Backs the dish search screen with DishManager, to which keyword searches and the per-result
 * lookups delegate directly. Picking a result sends the same clicked_dish_menu event with the spu
 * id that a menu tap sends, then asks the view to close the search.
 */
package com.sankuai.erp.dish.presenter;

import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.dish.model.DishManager;
import com.sankuai.erp.dish.platform.BasePresenter2;
import com.sankuai.erp.dish.vo.DishSpuVO;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.enums.DishCampaignTypeEnum;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform2.util.EventManager;

import java.math.BigDecimal;
import java.util.List;

public class DishMenuSearchPresenterImpl extends BasePresenter2 implements DishMenuSearchContract.DishMenuSearchPresenter {

    private final static String TAG = "DishMenuSearchPresenter";

    private DishMenuSearchContract.DishMenuSearchView view;

    public DishMenuSearchPresenterImpl(DishMenuSearchContract.DishMenuSearchView view) {
        super();
        this.view = view;
    }

    @Override
    public List<DishSpuVO> searchDishes(String keyword) {
        // The keyword is logged as given, null included, before the lookup.
        Logger2.trace(TAG, LogMessages.formatMenuP("执行搜索: " + keyword));
        return DishManager.getInstance().getSpusByKeyword(keyword);
    }

    @Override
    public void onDishPicked(DishSpuVO dishVO) {
        // A null pick is logged and ignored: no event is sent and the search stays open.
        if (dishVO == null) {
            Logger2.error(TAG, "DishMenuSearchFragment pickDish null");
            return;
        }
        // The event is sent first and the view is closed after it, and only for a non-null pick.
        EventManager.requireInstance().send("clicked_dish_menu", dishVO.getSpuId());
        view.closeSearch();
    }
    @Override
    public int getCategoryDishCount(int categoryId) {
        return DishManager.getInstance().getDishSoldCount(categoryId);
    }
    @Override
    public BigDecimal getDishPrice(int skuId) {
        return DishManager.getInstance().getDishStock(skuId);
    }

    @Override
    public DishCampaignTypeEnum getCampaignType(DishSpuTypeEnum type, List<DishSku> skus) {
        return DishManager.getInstance().getCampaignType( type, skus);
    }
}
