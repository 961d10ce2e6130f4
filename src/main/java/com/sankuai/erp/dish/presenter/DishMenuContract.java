/*
 * Declares the two sides of the dish menu screen. The view is bound to its presenter and can be
 * told which category to mark as selected. The presenter supplies the category and dish lists,
 * answers per-category and per-sku lookups, and reacts to dish taps, the temporary-dish button and
 * scanned codes.
 */
package com.sankuai.erp.dish.presenter;

import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.dish.platform.Presenter;
import com.sankuai.erp.dish.platform.PresenterBound;
import com.sankuai.erp.dish.vo.DishCategoryVO;
import com.sankuai.erp.dish.vo.DishSpuVO;
import com.sankuai.erp.framework.enums.DishCampaignTypeEnum;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;

import java.math.BigDecimal;
import java.util.List;

public class DishMenuContract {

    public interface DishMenuView extends PresenterBound<DishMenuPresenter> {
        void showSelectedCategory(int position);

    }

    public interface DishMenuPresenter extends Presenter {

        /**
         * 查询分类列表
         */
        List<DishCategoryVO> listCategories();

        /**
         * 根据分类查询菜品
         */
        List<DishSpuVO> listDishesByCategory(DishCategoryVO category);
        /**
         * 每个分类的菜销售数量
         */
        int getCategoryDishCount(int categoryId);

        int getDishSkuCount(int skuId);

        BigDecimal getDishPrice(int skuId);

        /**
         * The campaign type depends on the spu type together with its list of skus.
         */
        DishCampaignTypeEnum getCampaignType(DishSpuTypeEnum type, List<DishSku> skus);
        /**
         * 点击添加临时菜
         */
        void onAddTempDishClicked();

        /**
         * 点击某菜
         */
        void onDishClicked(DishSpuVO dish);
        /**
         * 扫码枪点菜
         */
        void onQrCodeScanned(String qrCode);
    }

}
