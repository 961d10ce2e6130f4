/*
 * Shows a dialog for picking dish SKUs, with category tabs in a horizontal list above a vertical
 * list of SKUs, and hands the picks to a ConfirmListener. The Builder holds the options, any
 * categories and any preselected dishes; build copies the preselection into selectedItems. On each
 * resume the dialog either shows the builder's categories or asks the presenter to fetch them.
 * showCategories turns them into filtered per-category SKU lists and opens the first tab. The dish
 * adapter asks this dialog through DishSelectListener whether a SKU is selected and reports
 * toggles back, so selectedItems is the one record of the selection.
 */
package com.sankuai.erp.component.bosshd.common.widget.dish;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.ClickUtils;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateViewData;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuItem;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSpuV2;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpDialogFragment;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.widget.recyclerviewadapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SelectDishDialog extends BaseMvpDialogFragment implements SelectDishAdapter.DishSelectListener, SelectDishContract.SelectDishView {

    @BindView(R.id.rcv_category)
    RecyclerView mRcvCategory;

    @BindView(R.id.rcv_dishes)
    RecyclerView mRcvDishes;

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.state_view)
    View mStateView;

    private SelectDishCategoryAdapter categoryAdapter;

    private SelectDishAdapter dishAdapter;

    View headerView;

    private TextView selectAllView;


    private ConfirmListener confirmListener;

    /**
     * Holds the whole selection keyed by SKU id, so picks survive switching tabs. A second SKU
     * with the same id replaces the first.
     */
    private ArrayMap<Integer , DishSkuItem> selectedItems = new ArrayMap<>();

    /**
     * One flag per category in the category adapter, in the same order, recording whether
     * select-all is on for that tab. buildCategoryData rebuilds it in step with the adapter data.
     */
    private List<Boolean> categorySelected = new ArrayList<>();

    /**
     * Holds the options and data. showCategories writes loaded categories back into it, so a later
     * onResume reuses them instead of reloading.
     */
    private Builder builder;

    @OnClick(R.id.iv_close)
    void close() {
        dismissAllowingStateLoss();
    }

    /**
     * For the system's recreation only; such a dialog has no builder and closes in onCreateView.
     */
    public SelectDishDialog() {
    }

    private SelectDishDialog(Builder builder) {
        this.builder = builder;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The builder is not saved, so a dialog recreated by the system closes without a view
        // instead of throwing in initView.
        if (builder == null) {
            dismissAllowingStateLoss();
            return null;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected SelectDishContract.Presenter createPresenter() {
        return new SelectDishPresenterImpl(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_select_dish_dialog;
    }

    @Override
    public int getDialogWidth() {
        return (int) AppUtils.getApplication().getResources().getDimension(R.dimen.xn400);
    }

    @Override
    public int getDialogHeight() {
        return (int) AppUtils.getApplication().getResources().getDimension(R.dimen.yn553);
    }

    @OnClick(R.id.bosshd_common_reload_btn)
    void onRetry() {

        // ignore rapid repeated clicks
        if (ClickUtils.isFastClick()) {
            return;
        }

        hideStateView();
        ((SelectDishContract.Presenter) presenter).loadDishes();
    }

    @OnClick(R.id.confirm_tv)
    void onConfirm() {

        // Copies the map values into a list; their order follows the map's internal order, not the
        // order of the clicks.
        List<DishSkuItem> selectedDishes = new ArrayList<>();

        for (Map.Entry<Integer , DishSkuItem> entry : selectedItems.entrySet()){
            selectedDishes.add(entry.getValue());
        }

        // Without a listener the confirm button does nothing and the dialog stays open.
        if (confirmListener != null) {
            confirmListener.onSelectionConfirmed(selectedDishes);
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // A custom title wins. Otherwise the default title gets its suffix only when the
        // select-all header is shown.
        mTitle.setText(TextUtils.isEmpty(builder.title) ? ("选择菜品" + (builder.hideSelectAll ? "" : "（可多选）")) : builder.title);

        LinearLayoutManager categoryRcvLayoutManager = new LinearLayoutManager(view.getContext());
        categoryRcvLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcvCategory.setLayoutManager(categoryRcvLayoutManager);
        categoryAdapter = new SelectDishCategoryAdapter();
        mRcvCategory.setAdapter(categoryAdapter);

        categoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectCategory(position);
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
        mRcvDishes.setLayoutManager(layoutManager);

        // Inflated with no parent and attached later through setHeaderView; it carries the
        // select-all button.
        headerView = View.inflate(view.getContext(), R.layout.bosshd_select_dish_header,null);

        updateHeaderVisibility();

        selectAllView = headerView.findViewById(R.id.tv_select_all);
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Toggles every SKU of the current tab: if the tab's flag is on all are removed,
                // otherwise all are added, and then the flag flips. For example, a tab with three
                // SKUs and a false flag adds all three and sets the flag to true.
                if(dishAdapter.getData()!=null&&dishAdapter.getData().size()>0) {
                    for (DishSkuItem item : (List<DishSkuItem>) dishAdapter.getData()) {
                        if(categorySelected.get(categoryAdapter.getSelectedPosition())) {
                            removeItem(item);
                        }else{
                            addItem(item);
                        }
                    }

                    // addItem and removeItem do not refresh rows one by one, so the whole list is
                    // rebound here.
                    dishAdapter.notifyDataSetChanged();

                    boolean selected = !categorySelected.get(categoryAdapter.getSelectedPosition());

                    selectAllView.setTextColor(selected ? AppUtils.getApplication().getResources().getColor(R.color.widgetBrandColor) : AppUtils.getApplication().getResources().getColor(R.color.widgetTitleColor));
                    categorySelected.set(categoryAdapter.getSelectedPosition(), selected);

                }
            }
        });

        dishAdapter = new SelectDishAdapter(this);
        dishAdapter.setHeaderView(headerView);
        mRcvDishes.setAdapter(dishAdapter);
    }


    private void updateHeaderVisibility() {
        headerView.setVisibility(builder.hideSelectAll ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs on every resume. With no categories yet it asks the presenter to load them; otherwise
     * it redraws the stored ones, which also returns to the first tab and resets the select-all
     * flags.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(CollectionUtils.isEmpty(builder.dishCategories)) {
            ((SelectDishContract.Presenter) presenter).loadDishes();
        }else{
            showCategories(builder.dishCategories);
        }
    }

    @Override
    public void showStateView() {
        if (mStateView != null) mStateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStateView() {
        if (mStateView != null) mStateView.setVisibility(View.GONE);
    }

    @Override
    public void showCategories(List<DishCateV2> categories) {

        // A null or empty result leaves the current tabs as they are.
        if (CollectionUtils.isEmpty(categories)) return;

        builder.dishCategories = categories;

        List<DishCateViewData> data = buildCategoryData(builder.dishCategories);

        categoryAdapter.setNewData(data);
        // Opens the first tab and fills the SKU list from it.
        selectCategory(0);
    }

    private void selectCategory(int position) {

        // Ignores positions outside the tab list, such as 0 when every category was filtered out.
        if (position < 0 || position >= categoryAdapter.getItemCount()) return;

        categoryAdapter.setSelectedPosition(position);

        List<DishSkuItem> dishSkuItems = ((DishCateViewData) categoryAdapter.getData().get(position)).items;
        dishAdapter.setNewData(dishSkuItems);

        // An empty tab hides the header outright; otherwise the header follows the hideSelectAll
        // option.
        if(dishSkuItems.size()>0) {
            updateHeaderVisibility();
        }else{
            headerView.setVisibility(View.GONE);
        }

        // Restores the select-all colour from the flag kept for this tab.
        selectAllView.setTextColor(categorySelected.get(position) ? AppUtils.getApplication().getResources().getColor(R.color.widgetBrandColor) : AppUtils.getApplication().getResources().getColor(R.color.widgetTitleColor));
    }


    /**
     * 将菜品数据按照分类组合原始数据
     */
    private List<DishCateViewData> buildCategoryData(List<DishCateV2> categories) {

        // Cleared here so that one flag is rebuilt for each category that passes the filters
        // below.
        categorySelected.clear();

        List<DishCateViewData> cateSpuList = new ArrayList<>();
        if (CollectionUtils.isEmpty(categories)) {
            return cateSpuList;
        }

        for (DishCateV2 cate : categories) {
            // Skips null categories and categories with no SPUs. Type 2 categories are also
            // skipped unless excludeTypeTwo is turned off.
            if (cate == null || CollectionUtils.isEmpty(cate.dishSpus))
                continue;

            if (builder.excludeTypeTwo && cate.type == 2) {
                continue;
            }

            List<DishSkuItem> skuItems = new ArrayList<>();

            for (DishSpuV2 spuV2 : cate.dishSpus) {
                // Always drops SPUs with status 2. Weighable and multi-spec SPUs are dropped only
                // when the matching option is on.
                if (spuV2.status == 2) {
                    continue;
                }
                if (shouldFilterWeighable(spuV2)) {
                    continue;
                }
                if (shouldFilterMultiSpec(spuV2)) {
                    continue;
                }
                skuItems.addAll(expandSkus(spuV2));
            }

            // A category is kept only if at least one SKU remains, and its flag is appended at the
            // same time to keep the two lists aligned. For example, a category whose two SPUs are
            // both weighable disappears when filterWeighable is on.
            if (!CollectionUtils.isEmpty(skuItems)) {
                cateSpuList.add(new DishCateViewData(cate, skuItems));
                categorySelected.add(false);
            }

        }
        return cateSpuList;
    }

    /**
     * Turns one SPU into one item per SKU, each item pairing the SPU with that SKU.
     */
    private List<DishSkuItem> expandSkus(DishSpuV2 spu) {

        List<DishSkuItem> skus = new ArrayList<>();

        for (DishSkuV2 four : spu.dishSkus) {
            DishSkuItem item = new DishSkuItem(spu, four);
            skus.add(item);
        }

        return skus;
    }

    /**
     * With the option on, an SPU counts as multi-spec if it has more than one SKU or any
     * attributes. For example, an SPU with one SKU and one attribute is filtered out.
     */
    private boolean shouldFilterMultiSpec(DishSpuV2 spuV2) {
        if (!builder.filterMultiSpec)
            return false;

        if (spuV2.dishSkus != null && spuV2.dishSkus.size() > 1)
            return true;

        return !CollectionUtils.isEmpty(spuV2.dishAttrs);
    }

    /**
     * （检查这个菜品是否要展示）
     */
    private boolean shouldFilterWeighable(DishSpuV2 spuV2) {

        // Filters weighable SPUs only when filterWeighable is on, which is the default.
        if (!builder.filterWeighable)
            return false;

        if (spuV2.canWeigh)
            return true;

        return false;
    }

    @Override
    public boolean isSelected(DishSkuItem dish) {
        // Compares by SKU id, so a dish preselected through the builder matches a freshly built
        // item with the same id.
        return selectedItems.containsKey(dish.skuV2.id);
    }

    @Override
    public void addItem(DishSkuItem dish) {
        // The list is rebound before the new item is stored. The clicked row then marks itself
        // checked in its own click handler.
        if (builder.hideSelectAll) {

            selectedItems.clear();
            dishAdapter.notifyDataSetChanged();// 单选菜品时，清空之前选择的菜品
        }
        selectedItems.put(dish.skuV2.id, dish);
    }

    @Override
    public void removeItem(DishSkuItem dish) {
        selectedItems.remove(dish.skuV2.id);
    }

    public interface ConfirmListener {

        void onSelectionConfirmed(List<DishSkuItem> dishes);
    }

    /**
     * Collects the options before the dialog exists. By default it filters weighable SPUs and type
     * 2 categories, keeps multi-spec SPUs and shows select-all.
     */
    public static class Builder {

        private boolean filterWeighable = true;
        private boolean filterMultiSpec = false;
        private boolean hideSelectAll = false; // 是否隐藏全选按钮
        private List<DishCateV2> dishCategories;
        private List<DishSkuItem> selectedDishes;
        private ConfirmListener listener;
        private String title;
        private boolean excludeTypeTwo = true;

        /**
         * Ignores a null or empty list and keeps any earlier preselection. setSelectedDish
         * replaces the preselection with a one-item list.
         */
        public Builder setSelectedDishes(List<DishSkuItem> selectedDishes) {
            if (!CollectionUtils.isEmpty(selectedDishes)) {
                this.selectedDishes = selectedDishes;
            }
            return this;
        }

        public Builder setSelectedDish(DishSkuItem selectedDish) {
            if (selectedDish != null) {
                this.selectedDishes = Arrays.asList(selectedDish);
            }
            return this;
        }

        public Builder setDishCategories(List<DishCateV2> dishCategories) {
            this.dishCategories = dishCategories;
            return this;
        }

        public Builder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setHideSelectAll(boolean hideSelectAll) {
            this.hideSelectAll = hideSelectAll;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setFilterWeighable(boolean filterWeighable) {
            this.filterWeighable = filterWeighable;
            return this;
        }

        public Builder setExcludeTypeTwo(boolean excludeTypeTwo) {
            this.excludeTypeTwo = excludeTypeTwo;
            return this;
        }

        public Builder setFilterMultiSpec(boolean filterMultiSpec) {
            this.filterMultiSpec = filterMultiSpec;
            return this;
        }

        /**
         * Puts preselected dishes into the selection map by SKU id, so dishes with the same id
         * collapse to the last one.
         */
        public SelectDishDialog build() {
            SelectDishDialog dialog = new SelectDishDialog(this);
            dialog.confirmListener = listener;
            if (selectedDishes != null && selectedDishes.size() > 0) {
                for (DishSkuItem dish : selectedDishes) {
                    dialog.selectedItems.put(dish.skuV2.id, dish);
                }
            }
            return dialog;
        }
    }
}
