/*
 * Declares the dish queries and a default implementation that reads categories and SPUs from the
 * config center's dish service. Every SPU result passes through filterOnSale, which drops dishes
 * whose sale status is STOP. getNonEmptyCategories reuses that filter, so a category counts as
 * non-empty only if at least one of its dishes is not stopped. getAllCategories returns the raw
 * list.
 */
package com.sankuai.erp.dish.business;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.DishConfigService;
import com.sankuai.erp.component.configcenter.dish.DishCategory;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.framework.enums.DishSaleStatusEnum;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DishDataSource {

    List<DishCategory> getNonEmptyCategories();

    List<DishCategory> getAllCategories();

    List<DishSpu> getSpusByCategory(int categoryId);

    List<DishSpu> getAllSpus();

    List<DishSpu> searchSpus(String keyword);

    class DefaultDishDataSource implements DishDataSource {
        /**
         * Fetched once per instance when the object is built, not on each query.
         */
        private DishConfigService configService = ConfigCenter.getDishConfigService();

        DefaultDishDataSource() {
        }

        @Override
        public List<DishCategory> getNonEmptyCategories() {
            List<DishCategory> categories = configService.getAllCategory();
            List<DishCategory> ret = new ArrayList<>();
            for (DishCategory category : categories) {
                // A zero count skips the category without fetching its SPUs, saving one service
                // call per empty category.
                if (category.getCategoryDishCount() == 0) {
                    continue;
                }
                // A category reporting three dishes that are all STOP passes the count check,
                // yields an empty list here and is left out.
                List<DishSpu> dishes = filterOnSale(configService.getCategoryDishSpu(category.getCategoryId()));
                if (CollectionUtils.isEmpty(dishes)) {
                    continue;
                }
                ret.add(category);
            }
            return ret;
        }

        @Override
        public List<DishCategory> getAllCategories() {
            // Returns every category unfiltered, including those whose dishes are all stopped,
            // unlike getNonEmptyCategories.
            return configService.getAllCategory();
        }

        @Override
        public List<DishSpu> getSpusByCategory(int categoryId) {
            return filterOnSale(configService.getCategoryDishSpu(categoryId));
        }

        @Override
        public List<DishSpu> getAllSpus() {
            List<DishSpu> list = configService.getAllDishSpu();
            return filterOnSale(list);
        }

        @Override
        public List<DishSpu> searchSpus(String keyword) {
            return filterOnSale(configService.searchDishSpu(keyword));
        }

        /**
         * Builds a new list in input order and never returns null, but the input must be non-null
         * because the loop iterates it directly. For [A on sale, B STOP, C on sale] it returns [A,
         * C].
         */
        @NotNull
        private List<DishSpu> filterOnSale(List<DishSpu> dishSpuList) {
            List<DishSpu> ret = new ArrayList<>();
            for (DishSpu dishSpu : dishSpuList) {
                if (dishSpu.getStatus() == DishSaleStatusEnum.STOP) {
                    continue;
                }
                ret.add(dishSpu);
            }
            return ret;
        }
    }
}
