/*
 * Shows the stock list screen and forwards its user actions to a presenter supplied through
 * newInstance, which also registers the fragment as that presenter's view. Data is loaded when the
 * fragment is initialised, when it is refreshed, and when the config changes while the fragment is
 * not over. The presenter returns rows through refreshData, which toggles the empty view and hands
 * the rows to the list layout. The fragment registers itself on the list layout as the edit/cancel
 * listener. Clear-all and cancel first pass a permission check, then run on the presenter and
 * clear the selected row.
 */
package com.sankuai.erp.component.stock.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.component.stock.BaseStockFragment;
import com.sankuai.erp.component.stock.StockContainerFragment;
import com.sankuai.erp.component.stock.widget.StockListLayout;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.stock.R;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

import java.util.List;

public class StockListFragment extends BaseStockFragment implements StockListAdapter.OnSellingOffOperationListener,
        StockListContract.View {

    public static final String TAG = "StockListFragment";

    private StockListLayout mStockListLayout;

    private ImageView mClearAllIv;

    private TextView mClearAllTv;

    private TextView mEmptyView;

    private CommonPageTitleLayout titleLayout;

    private StockListContract.Presenter mPresenter;

    /**
     * The presenter only reaches the fragment through this factory, so creating the fragment any
     * other way leaves mPresenter null.
     */
    public static StockListFragment newInstance(StockListContract.Presenter presenter) {
        StockListFragment listFragment = new StockListFragment();
        listFragment.mPresenter = presenter;
        listFragment.mPresenter.setListView(listFragment);
        return listFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.stock_list_fragment;
    }

    @Override
    public void refreshWhenConfigChanged() {

        SdkLog.info(TAG, "配置变化，刷新页面");
        // Config changes after isFragmentOver reports true do not trigger a reload.
        if (!isFragmentOver()) {
            mPresenter.loadStock();
        }

    }

    @Override
    protected void onInitFragment(View view) {
        mStockListLayout = view.findViewById(R.id.fl_list);

        mClearAllIv = view.findViewById(R.id.iv_clear_all);
        mClearAllTv = view.findViewById(R.id.tv_clear_all);
        mEmptyView = view.findViewById(R.id.iv_empty);

        titleLayout = view.findViewById(R.id.rl_title);
        // The listener and page key are set before the first load, so rows that are bound later
        // can already report clicks.
        mStockListLayout.setOnSellingOffOperationListener(this);
        mStockListLayout.setPageKeyInfo(getPageInfoKey());

        mClearAllIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two clear-all controls act the same way. The clear and the selection reset
                // only run when the permission check calls back.
                checkPermission(new PermissionCallback() {
                    @Override
                    public void onCallBack() {
                        StatisticsUtil.reportClick(getPageInfoKey(), "c_77s9w4g6", "b_svzxhik4");
                        mPresenter.clear();
                        // The selection is reset to -1 so no operation bar stays on a position
                        // that the cleared list may no longer have.
                        mStockListLayout.setCurrentPosition(-1);
                    }
                });
            }
        });

        mClearAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermission(new PermissionCallback() {
                    @Override
                    public void onCallBack() {
                        StatisticsUtil.reportClick(getPageInfoKey(), "c_77s9w4g6", "b_svzxhik4");
                        mPresenter.clear();
                        mStockListLayout.setCurrentPosition(-1);
                    }
                });
            }
        });

        // Runs after all click handlers are wired.
        mPresenter.loadStock();

        titleLayout.setLeftBtnClickedCallback(new CommonPageTitleLayout.LeftBtnClickedCallback() {
            @Override
            public boolean onLeftBtnClicked(int actionId) {

                StatisticsUtil.reportClick(getPageInfoKey(), "c_77s9w4g6", "b_9jghu7wh");
                return false;
            }
        });
    }

    @Override
    public String getPageInfoKey() {
        // Inside a StockContainerFragment, statistics use the container's page key. The instanceof
        // test also rules out a null parent.
        if (getParentFragment() != null && getParentFragment() instanceof StockContainerFragment) {
            return ((StockContainerFragment) getParentFragment()).getPageInfoKey();
        }
        return super.getPageInfoKey();
    }

    @Override
    protected void onRefreshFragment() {
        mPresenter.loadStock();
    }

    @Override
    protected void onDestroyFragment() {
        mPresenter.onListViewDestroy();
    }

    @Override
    public void refreshData(List<StockListVO> dataList) {
        // The empty view shows only when the list has no rows. dataList must not be null.
        mEmptyView.setVisibility(dataList.size() > 0 ? View.GONE : View.VISIBLE);
        mStockListLayout.setData(dataList);
    }

    @Override
    public void onOperateChange(StockListVO stock, int position) {

        // Rows without a config are logged and skipped.
        if (stock.getStockConfig() == null) {
            SdkLog.error(TAG, "onOperateChange error : getStockConfig is null");
            return;
        }
        mPresenter.modifyStock(stock.getStockConfig());
    }

    @Override
    public void onOperateDelete(final StockListVO stock, int position) {
        if (stock.getStockConfig() == null) {
            SdkLog.error(TAG, "onOperateDelete error : getStockConfig is null");
            return;
        }
        // Cancelling waits for the permission callback. If that never comes, the row and its
        // selection stay as they are.
        checkPermission(new PermissionCallback() {
            @Override
            public void onCallBack() {
                mPresenter.cancelStock(stock.getStockConfig());
                mStockListLayout.setCurrentPosition(-1);
            }
        });
    }
}
