/*
 * Serves the dish menu screen from the shared DishManager: it builds the category and dish lists,
 * answers per-category and per-sku lookups by delegating, and turns taps and scanner codes into
 * EventManager events. Lists gain synthetic entries here: category id 0 means all dishes, id -1 is
 * a trailing add entry, and every dish list ends with a spu whose id is -1. Each user action first
 * logs the current order id, when an order exists, and then sends its event.
 */
package com.sankuai.erp.dish.presenter;

import android.text.TextUtils;

import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.dish.model.DishManager;
import com.sankuai.erp.dish.platform.BasePresenter2;
import com.sankuai.erp.dish.vo.DishCategoryVO;
import com.sankuai.erp.dish.vo.DishSpuVO;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.enums.DishCampaignTypeEnum;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform2.util.EventManager;

import java.math.BigDecimal;
import java.util.List;

public class BaseDishMenuPresenter extends BasePresenter2 implements DishMenuContract.DishMenuPresenter {

    private final static String TAG = "BaseDishMenuPresenter";

    private DishMenuContract.DishMenuView view;

    public BaseDishMenuPresenter(DishMenuContract.DishMenuView view) {
        super();
        this.view = view;
    }

    /**
     * 查询分类列表
     */
    @Override
    public List<DishCategoryVO> listCategories() {
        // 全部 (id 0) is inserted first only when DishManager has any spus, and +分类 (id -1) is
        // always appended. So two categories with dishes yield four entries: 全部, the two
        // categories, then +分类.
        List<DishCategoryVO> menuCategories = DishManager.getInstance().getCategories();
        if (DishManager.getInstance().hasSpus()) {
            //增加"全部"的title，用来查询所有菜
            menuCategories.add(0, new DishCategoryVO("全部", 0));
        }
        // 增加“+分类” 的title
        menuCategories.add(new DishCategoryVO("+分类", -1));
        return menuCategories;
    }

    /**
     * 根据分类查询菜品
     */
    @Override
    public List<DishSpuVO> listDishesByCategory(DishCategoryVO category) {
        // A null category gives null, not an empty list, and no placeholder is added.
        if (category == null) {
            return null;
        }
        List<DishSpuVO> commonDishes;
        // Id 0 is the 全部 entry added by listCategories, so it loads every spu instead of doing a
        // category lookup.
        if (category.getCategoryId() == 0) {
            //"全部"
            commonDishes = DishManager.getInstance().getSpus();
        } else {
            commonDishes = DishManager.getInstance().getSpusByCategory(category.getCategoryId());

        }
        addAddDishPlaceholder(commonDishes);
        return commonDishes;
    }

    // 增加id为-1的占位项
    protected void addAddDishPlaceholder(List<DishSpuVO> commonDishes) {
        // Protected so subclasses can change or suppress the trailing placeholder spu.
        commonDishes.add(new DishSpuVO(-1));
    }

    @Override
    public int getCategoryDishCount(int categoryId) {
        return DishManager.getInstance().getDishSoldCount(categoryId);
    }

    @Override
    public int getDishSkuCount(int skuId) {
        return DishManager.getInstance().getDishRemainCount(skuId);
    }

    @Override
    public BigDecimal getDishPrice(int skuId) {
        return DishManager.getInstance().getDishStock(skuId);
    }

    @Override
    public DishCampaignTypeEnum getCampaignType(DishSpuTypeEnum type, List<DishSku> skus) {
        return DishManager.getInstance().getCampaignType(type, skus);
    }


    @Override
    public void onAddTempDishClicked() {
        logCurrentOrder();
        Logger2.trace(TAG, LogMessages.formatMenuP("点临时菜"));
        EventManager.requireInstance().send("clicked_add_temp_dish");
    }

    @Override
    public void onDishClicked(DishSpuVO dish) {
        logCurrentOrder();
        // dish must be non-null, since toString and getSpuId are called on it without a check.
        Logger2.trace(TAG, LogMessages.formatMenuP("点菜 dish is : " + dish.toString()));
        EventManager.requireInstance().send("clicked_dish_menu", dish.getSpuId());
    }

    @Override
    public void onQrCodeScanned(String qrCode) {
        // Null or empty codes are dropped before any logging or event.
        if (TextUtils.isEmpty(qrCode)) {
            return;
        }
        logCurrentOrder();
        Logger2.trace(TAG, LogMessages.formatMenuP("扫码枪 点菜 成功 : " + qrCode));
        EventManager.requireInstance().send("notice_qr_code_dish", qrCode);
    }

    /**
     * Nothing is prepared on attach; all data is read from DishManager when it is asked for.
     */
    @Override
    public void attach() {

    }

    private void logCurrentOrder() {
        // Writes a trace line only when DataCenter holds an order; otherwise it does nothing.
        Order order = DataCenter.getInstance().getOrder();
        if (order != null) {
            Logger2.trace(TAG, LogMessages.formatMenuP("order id is : " + order.getOrderId()));
        }
    }
}
