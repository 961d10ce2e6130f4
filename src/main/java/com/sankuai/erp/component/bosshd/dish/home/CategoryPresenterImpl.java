/*
 * Loads dish categories from the server, wraps each category with its dishes or combos into view
 * models, and tracks which category is selected. loadData first asks whether third-party delivery
 * is linked and stores that flag, then fetches all categories. On success rebuildCategories wraps
 * the data, and updateView marks the selected category and sends the categories plus that
 * category's dishes to the view. A successful sort save calls loadData again, so it ends on the
 * same path. All requests sit in one CompositeSubscription that unsubscribe cancels, and the view
 * is held weakly and skipped once it is gone or not alive.
 */
package com.sankuai.erp.component.bosshd.dish.home;

import android.support.annotation.Nullable;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.dish.bean.ComboWrapper;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSortBean;
import com.sankuai.erp.component.bosshd.dish.bean.DishSpuV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSpuV2Wrapper;
import com.sankuai.erp.component.bosshd.dish.bean.IDishWrapper;
import com.sankuai.erp.component.bosshd.dish.bean.cateogry.CategorySortBean;
import com.sankuai.erp.component.bosshd.dish.bean.cateogry.CategoryWrapper;
import com.sankuai.erp.component.bosshd.dish.bean.combo.Combo;
import com.sankuai.erp.component.bosshd.dish.bean.combo.ComboSortBean;
import com.sankuai.erp.component.bosshd.dish.bean.modify.ThirdBusinessBean;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.table.bean.BooleanResp;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

public class CategoryPresenterImpl implements CategoryContract.CategoryPresenter {
    /**
     * Held weakly so pending requests do not keep a closed screen alive; always read it through
     * getView.
     */
    private WeakReference<CategoryContract.CategoryView> viewRef;
    /**
     * Collects every request started here so unsubscribe can cancel them together; in RxJava 1 a
     * subscription added after that is cancelled at once.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Raw server categories from the last load; set to a non-null list before rebuildCategories
     * runs.
     */
    private List<DishCateV2> dishCates;
    /**
     * Id of the chosen category, or the sentinel until updateView falls back to the first
     * category.
     */
    private int selectedCategoryId = CategoryContract.NO_CATEGORY_ID;
    /**
     * True only when the last load found a business value of 1; copied onto every category and
     * dish wrapper.
     */
    private boolean relatedWaiMai = false;
    /**
     * List read by updateView and getSelectedCategory; this same instance is passed to the view.
     */
    private List<CategoryWrapper> categories;
    /**
     * Holds the same wrapper objects as categories; getCategories hands out copies of it.
     */
    private List<CategoryWrapper> tempCategories;

    public CategoryPresenterImpl(CategoryContract.CategoryView view) {
        categories = new ArrayList<>();
        viewRef = new WeakReference<>(view);
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    /**
     * Rebuilds both wrapper lists from dishCates, then refreshes the view. Nothing is rebuilt
     * while the view is gone, so the lists keep their old contents until the next load.
     */
    private void rebuildCategories() {
        CategoryContract.CategoryView view = getView();
        if (view == null) {
            return;
        }

        // Lists are cleared in place rather than replaced, so the reference the view already holds
        // sees the new contents.
        if (categories == null) {
            categories = new ArrayList<>();
        } else {
            categories.clear();
        }

        if (tempCategories == null) {
            tempCategories = new ArrayList<>();
        } else {
            tempCategories.clear();
        }


        List<IDishWrapper> dishWrappers2 = new ArrayList<>();

        // dishCates must be non-null here; both callers set it first. Each wrapper starts
        // unselected and updateView sets the flag.
        for (DishCateV2 dishCate : dishCates) {
            CategoryWrapper categoryWrapper = new CategoryWrapper();
            categoryWrapper.dishCate = dishCate;
            categoryWrapper.isSelected = false;
            categoryWrapper.isRelatedWaiMai = relatedWaiMai;
            tempCategories.add(categoryWrapper);

            // Type 1 categories list dish SPUs and type 2 list combos; any other type, or a null
            // or empty source list, leaves the category with an empty dish list.
            List<IDishWrapper> dishWrappers = new ArrayList<>();
            // 1-普通菜品品类, 2-套餐品类
            if (dishCate.type == 1) {
                if (dishCate.dishSpus != null && dishCate.dishSpus.size() > 0) {
                    for (DishSpuV2 spu : dishCate.dishSpus) {
                        DishSpuV2Wrapper wrapper = new DishSpuV2Wrapper(spu);
                        wrapper.setRelatedWaiMai(relatedWaiMai);

                        dishWrappers.add(wrapper);
                    }
                }
            } else if (dishCate.type == 2) {
                if (dishCate.combos != null && dishCate.combos.size() > 0) {
                    for (Combo combo : dishCate.combos) {
                        ComboWrapper wrapper = new ComboWrapper(combo);
                        wrapper.setRelatedWaiMai(relatedWaiMai);

                        dishWrappers.add(wrapper);
                    }
                }
            }

            categoryWrapper.dishWrapperList = dishWrappers;
            dishWrappers2.addAll(dishWrappers);
        }
        categories.addAll(tempCategories);

        // Every wrapper was just created unselected, so this step alone decides which category is
        // highlighted.
        updateView();
    }

    public List<DishCateV2> getDishCates() {
        return dishCates;
    }

    @Override
    public void unsubscribe() {
        // A second call does nothing because an already unsubscribed set is skipped.
        if(subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void loadData() {
        // Chains two requests, the delivery-link check and then the full category fetch, so the
        // flag is known before any wrapper is built.
        subscriptions.add(ApiClient.INSTANCE.getBossApi()
                .getRelatedWaiMai()
                .flatMap(new Func1<BossApiResponse<ThirdBusinessBean>, rx.Observable<BossApiResponse<List<DishCateV2>>>>() {
                        // A failed or empty response counts as not linked instead of stopping the
                        // load; the category fetch runs either way.
                        @Override
                        public Observable<BossApiResponse<List<DishCateV2>>> call(BossApiResponse<ThirdBusinessBean> resp) {
                            // 判断是否关联三方
                            relatedWaiMai = resp != null && resp.isSuccess()
                                    && resp.getData() != null && resp.getData().getBusiness() == 1;

                            return ApiClient.INSTANCE.getBossApi()
                                    .getCategoryAll();
                        }
                })
                .compose(ApiResponseSubscriber.applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Shows the loading state as soon as the chain is subscribed; onSuccess
                        // hides it before rebuilding.
                        CategoryContract.CategoryView view = getView();
                        if(view != null) {
                            view.showLoading();
                        }
                    }
                })
                .subscribe(new ApiResponseSubscriber<BossApiResponse<List<DishCateV2>>>(getView()) {
                    @Override
                    protected void onSuccess(BossApiResponse<List<DishCateV2>> data) {
                        // A null payload becomes an empty list so rebuildCategories can iterate
                        // it.
                        dishCates = data.getData() != null ? data.getData() : new ArrayList<DishCateV2>();

                        CategoryContract.CategoryView view = getView();
                        if(view != null) {
                            view.hideLoading();
                        }

                        rebuildCategories();
                    }

                    @Override
                    protected void onFailure(BossApiResponse it) {
                        CategoryContract.CategoryView view = getView();
                        if(view != null) {
                            // Data is emptied and rebuilt only while the view is alive, so a live
                            // screen shows no stale categories behind the error state; the toast
                            // appears either way.
                            clearAndRebuild();
                            view.showError();
                        }

                        ToastUtils.showShort(it.getError());
                    }
                }));
    }

    @Override
    public void selectCategory(final int categoryId) {
        // Re-selecting the current category or passing the sentinel is ignored, which avoids a
        // redundant refresh.
        if (categoryId == selectedCategoryId || categoryId == CategoryContract.NO_CATEGORY_ID) {
            return;
        }

        selectedCategoryId = categoryId;

        // Unlike setSelectedCategory, this refreshes the view immediately.
        updateView();
    }

    /**
     * Only records the id; the change reaches the view at the next updateView, for example after
     * the following load.
     */
    @Override
    public void setSelectedCategory(int categoryId) {
        if (categoryId == selectedCategoryId || categoryId == CategoryContract.NO_CATEGORY_ID) {
            return;
        }

        selectedCategoryId = categoryId;
    }

    @Override
    public List<CategoryWrapper> getCategories() {
        // Returns a fresh list so callers can reorder it without touching the presenter's list;
        // the wrapper objects inside are shared.
        if (tempCategories == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(tempCategories);
    }

    @Override
    public void saveCategorySort(CategorySortBean categoryIds) {

        // On a non-null result shows the success toast and reloads everything, so the new order
        // comes back from the server.
        subscriptions.add(ApiClient.INSTANCE.getBossApi().putCategorySort(categoryIds)
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<BooleanResp>>(getView()) {
                    @Override
                    protected void onSuccess(BossApiResponse<BooleanResp> data) {
                        if(data.getData() != null) {
                            ToastUtils.showShortRes(R.string.bosshd_dish_manager_sort_success);
                            loadData();
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse it) {
                        ToastUtils.showShort(it.getError());
                    }
                }));
    }

    @Nullable
    @Override
    public CategoryWrapper getSelectedCategory() {
        // Reads the isSelected flags set by updateView, so it returns null before the first
        // successful build.
        if (CollectionUtils.isEmpty(categories)) {
            return null;
        }

        for (CategoryWrapper item : categories) {
            if (item.isSelected) {
                return item;
            }
        }

        return null;
    }

    @Override
    public void saveDishSort(int categoryId, int type, List<IDishWrapper> dishes) {
        rx.Observable<BossApiResponse<Object>> req;

        // Type 1 saves dish order; any other type is treated as combos and goes to the combo sort
        // endpoint.
        if (type == 1) {
            req = ApiClient.INSTANCE.getBossApi().putDishSort(categoryId, DishSortBean.fromIDishWrapper(dishes));
        } else {
            req = ApiClient.INSTANCE.getBossApi().putComboSort(categoryId, ComboSortBean.fromIDishWrapper(dishes));
        }

        subscriptions.add(req
                .compose(ApiResponseSubscriber.<BossApiResponse<Object>>applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        CategoryContract.CategoryView view = getView();
                        if(view != null) {
                            view.showLoading();
                        }
                    }
                })
                .subscribe(new ApiResponseSubscriber<BossApiResponse<Object>>(getView()) {
                    @Override
                    protected void onSuccess(BossApiResponse<Object> data) {
                        // Any success reloads all data; the payload is not inspected here, unlike
                        // in saveCategorySort.
                        ToastUtils.showShortRes(R.string.bosshd_dish_manager_sort_success);
                        loadData();
                    }

                    @Override
                    protected void onFailure(BossApiResponse it) {
                        ToastUtils.showShort(it.getError());
                    }
                }));
    }

    /**
     * Returns null when the view was collected or reports it is not alive, so every caller checks
     * for null before using it.
     */
    private CategoryContract.CategoryView getView() {
        CategoryContract.CategoryView view = viewRef.get();
        if (view == null || !view.isAlive()) {
            return null;
        }
        return view;
    }

    /**
     * Empties dishCates in place and rebuilds, so a live view receives an empty category list and
     * no dishes.
     */
    private void clearAndRebuild() {
        if (dishCates == null) {
            dishCates = new ArrayList<>();
        } else {
            dishCates.clear();
        }

        rebuildCategories();
    }

    /**
     * Marks the category whose id matches selectedCategoryId, or the first one when none matches,
     * then sends the list plus that category's dishes and name to the view. Example: with category
     * ids 5 and 8 and selectedCategoryId 8, only 8 is flagged and its dishes shown; with
     * selectedCategoryId -1 nothing matches, so 5 is flagged and becomes the new
     * selectedCategoryId.
     */
    private void updateView() {
        CategoryContract.CategoryView view = getView();
        if(view == null) {
            return;
        }

        String categoryName = "";
        CategoryWrapper selectedCategory = null;
        List<IDishWrapper> selectedDishes = new ArrayList<>();
        boolean findSelected = false;
        // Every category's flag is rewritten here, so the previous selection does not stay
        // highlighted.
        for(CategoryWrapper category : categories) {
            if(category.dishCate.id == selectedCategoryId) {
                category.isSelected = true;
                selectedDishes.addAll(category.dishWrapperList);
                selectedCategory = category;
                findSelected = true;
            } else {
                category.isSelected = false;
            }
        }

        if (selectedCategory != null && selectedCategory.dishCate != null) {
            categoryName = selectedCategory.dishCate.name;
        }

        // 默认选择第一个品类
        if(!findSelected && !categories.isEmpty()) {
            CategoryWrapper category = categories.get(0);
            category.isSelected = true;
            // The fallback also stores the id, so later selectCategory calls compare against the
            // category actually shown.
            selectedCategoryId = category.dishCate.id;
            categoryName = category.dishCate.name;
            selectedDishes.addAll(category.dishWrapperList);
        }
        // With no categories the view gets an empty list, no dishes and an empty name.
        view.showCategories(categories);
        view.showDishes(selectedDishes, categoryName);
    }
}
