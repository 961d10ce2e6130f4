/*
 * Stock screen with a category column, a grid of stock items and a page indicator, all built from
 * the dish configuration. Category data is rebuilt from ConfigCenter with an extra first category
 * that gathers every item, and the grid opens on that entry. Choosing a category swaps the grid
 * contents and rebinds the indicator; tapping an item asks the presenter to modify its stock, and
 * the grid reads stock amounts back through the presenter. The presenter is supplied through
 * newInstance, which also registers the fragment with it.
 */
package com.sankuai.erp.component.stock.menu;

import android.view.View;
import android.widget.ImageView;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.dish.StockConfig;
import com.sankuai.erp.component.stock.BaseStockFragment;
import com.sankuai.erp.component.stock.StockContainerFragment;
import com.sankuai.erp.component.stock.widget.StockCategoryView;
import com.sankuai.erp.component.stock.widget.StockMenuTabLayout;
import com.sankuai.erp.component.stock.widget.StockMenuView;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.stock.R;

import java.util.ArrayList;
import java.util.List;

public class StockMenuFragment extends BaseStockFragment implements StockMenuContract.View {
    public static final String TAG = "StockMenuFragment";
    private StockMenuContract.Presenter mPresenter;

    private ImageView mSearchView;
    private StockMenuView mMenuView;
    private StockMenuTabLayout mMenuTabLayout;
    private List<StockCategoryVO> mStockCategoryVOs;
    private StockCategoryView mCategoryView;

    /**
     * newInstance is the only place mPresenter is set, so the fragment has to be created through
     * it before any search click, item click or destroy.
     */
    public static StockMenuFragment newInstance(StockMenuContract.Presenter presenter) {
        StockMenuFragment stockMenuFragment = new StockMenuFragment();
        stockMenuFragment.mPresenter = presenter;
        stockMenuFragment.mPresenter.setMenuView(stockMenuFragment);

        return stockMenuFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.stock_menu_fragment;
    }

    @Override
    public void refreshWhenConfigChanged() {
        SdkLog.info(TAG, "配置变化，刷新页面");

        // Category data is rebuilt before the isFragmentOver check, so when that check returns
        // true the data is updated but no view is touched.
        initCategoryData();
        if (isFragmentOver()) {
            return;
        }

        initCategoryView();
        initMenu();
        refreshMenuVO();
    }

    @Override
    protected void onInitFragment(View view) {
        mMenuView = view.findViewById(R.id.gl_dish_menu);
        mCategoryView = view.findViewById(R.id.ll_dish_category);
        mMenuTabLayout = view.findViewById(R.id.tab_dish_indicator);
        mSearchView = view.findViewById(R.id.iv_dish_search);
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showStockSearchFragment();
                StatisticsUtil.reportClick(getPageInfoKey(), "c_77s9w4g6", "b_mx6cj02g");
            }
        });

        // The categories must be built before initMenu, which reads mStockCategoryVOs to choose
        // the grid's first contents.
        initCategory();
        initMenu();
    }

    @Override
    protected void onRefreshFragment() {
        initCategory();
        initMenu();
        refreshMenuVO();
    }

    @Override
    protected void onDestroyFragment() {
        mPresenter.onMenuViewDestroy();
    }

    private void initCategory() {
        initCategoryData();
        initCategoryView();
    }

    /**
     * One list instance is reused across refreshes and cleared, not reallocated.
     */
    private void initCategoryData() {
        if (mStockCategoryVOs == null) {
            mStockCategoryVOs = new ArrayList<>();
        } else {
            mStockCategoryVOs.clear();
        }

        List<StockCategoryVO> stockCategoryVOS = StockMenuHelper.convertStockCategoryVOs(
                ConfigCenter.getDishConfigService().getCategoryStockConfig());
        if (!CollectionUtils.isEmpty(stockCategoryVOS)) {
            mStockCategoryVOs.addAll(stockCategoryVOS);
        }
        // The all-items entry is inserted at index 0 even when the configuration yields no
        // categories, so the list always holds at least one entry after this call. Example: three
        // categories give four entries, the first holding all of their items.
        mStockCategoryVOs.add(0, StockMenuHelper.defaultAllStockCategoryVO(stockCategoryVOS));
    }

    private void initCategoryView() {
        mCategoryView.setOnItemClickListener(new StockMenuCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, StockCategoryVO stockCategoryVO) {
                // The indicator is rebound after the grid's data changes so it follows the new
                // contents.
                mMenuView.setData(stockCategoryVO.getStockMenuVOs());
                mMenuTabLayout.setupWithGridLayout(mMenuView);
            }
        });

        mCategoryView.setDishCategoryDate(mStockCategoryVOs);
    }

    private void initMenu() {
        // After initCategoryData the list holds at least the all-items entry, so this return only
        // covers a list that was never built.
        if (CollectionUtils.isEmpty(mStockCategoryVOs)) {
            return;
        }

        mMenuView.setOnItemClickListener(new OnItemClickListener<StockMenuVO>() {
            @Override
            public void onItemClick(View view, int position, StockMenuVO stockMenuVO) {
                mPresenter.modifyStock(stockMenuVO.getStockConfig());
                StatisticsUtil.reportClick(getPageInfoKey(), "c_77s9w4g6", "b_ugyk84ag");
            }

            @Override
            public void onLongItemClick(View view, int position, StockMenuVO stockMenuVO) {

            }
        });

        // The grid asks for stock amounts on demand through this callback, so the values come from
        // the presenter rather than from StockConfig.
        mMenuView.setOnRefreshStockCallBack(new OnRefreshStockCallback() {
            @Override
            public Double getStock(StockConfig stockConfig) {
                return mPresenter.getStock(stockConfig);
            }
        });
        // The grid opens on entry 0, the all-items category.
        mMenuView.setData(mStockCategoryVOs.get(0).getStockMenuVOs());
        mMenuTabLayout.setupWithGridLayout(mMenuView);
    }


    @Override
    public void refreshMenuVO() {
        mMenuView.refreshCurrentPage();
    }

    @Override
    public String getPageInfoKey() {
        // Inside a StockContainerFragment the parent's page key is used, so click statistics are
        // reported under the container page.
        if (getParentFragment() != null && getParentFragment() instanceof StockContainerFragment) {
            return ((StockContainerFragment) getParentFragment()).getPageInfoKey();
        }
        return super.getPageInfoKey();
    }

}
