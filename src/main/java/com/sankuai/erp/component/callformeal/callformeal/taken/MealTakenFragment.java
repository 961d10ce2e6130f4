/*
 * Fragment that shows the taken-order list and hands all loading to a TakenContract presenter.
 * initView builds the adapter, divider, load-more scroll listener and back-to-top button. It then
 * shows the empty state and asks the presenter for all business types with an empty key. The
 * presenter answers through setItems, appendItems, onNoMoreData and showTip. refreshData reloads
 * using the filter's key and type, and runs each time the fragment becomes visible to the user.
 * Setting changes are passed to the adapter so the footer range hint follows them.
 */
package com.sankuai.erp.component.callformeal.callformeal.taken;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.component.callformeal.R;
import com.sankuai.erp.component.callformeal.base.BasePresenter2;
import com.sankuai.erp.component.callformeal.base.CallForMealBaseFragment;
import com.sankuai.erp.component.callformeal.callformeal.MealBaseAdapter;
import com.sankuai.erp.component.callformeal.callformeal.MealFilter;
import com.sankuai.erp.component.callformeal.constant.CallForMealBusinessType;
import com.sankuai.erp.component.callformeal.detail.MealDetailFragment;
import com.sankuai.erp.component.callformeal.widget.ListDividerDecoration;
import com.sankuai.erp.component.configcenter.callformeal.CallForMealSetTo;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.sjst.ls.to.order.CallPickupListItem;

import java.util.List;

public class MealTakenFragment extends CallForMealBaseFragment implements TakenContract.TakenView {

    private static final String logTag = "CFM_TakenFragment";

    private RecyclerView recyclerView;
    private View emptyView;
    private ImageView backButton;

    private MealTakenAdapter adapter;

    /**
     * Stays null until setFilter is called; then refreshData loads all business types with a null
     * key.
     */
    private MealFilter mealFilter = null;

    public static MealTakenFragment newInstance() {
        return new MealTakenFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.callformeal_fragment_meal_taken;
    }

    @Override
    protected void initView(View rootView) {
        // Without a context the method returns early, and the views and adapter remain unset.
        if (getContext() == null) {
            return;
        }
        recyclerView = rootView.findViewById(R.id.rv_callformeal_token_meal);
        emptyView = rootView.findViewById(R.id.callformeal_rl_empty_view);
        backButton = rootView.findViewById(R.id.iv_return);

        TextView text = rootView.findViewById(R.id.callformeal_tv_empty_tip);
        text.setText(getString(R.string.callformeal_main_taken_empty_text));

        adapter = new MealTakenAdapter();
        // Starts the footer with the base fragment's current setting.
        adapter.setSetTo(getSetting());
        // A tap on a row opens the detail view for that row's item.
        adapter.setItemClickListener(new PickupItemListener() {
            @Override
            public void onItemSelected(CallPickupListItem item) {
                openDetail(item);
            }
        });

        final ListDividerDecoration listDecoration = new ListDividerDecoration(getContext(),
                LinearLayoutManager.VERTICAL);

        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.callformeal_meal_divider);

        // The custom divider and the hidden last divider are applied only when the drawable
        // resolves.
        if (drawable != null) {
            listDecoration.setDivider(drawable);
            listDecoration.setShowLastDivider(false);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(listDecoration);
        recyclerView.setAdapter(adapter);

        // Passes along the hasMore flag that LoadMoreScrollListener derives from the total row
        // count.
        recyclerView.addOnScrollListener(new MealBaseAdapter.LoadMoreScrollListener() {
            @Override
            protected void onLoadMore(boolean hasMore) {
                ((TakenContract.TakenPresenter) getPresenter()).loadMore(hasMore);
            }
        });

        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button scrolls the list back to the top; showEmptyState shows it
                        // only while the list is visible.
                        recyclerView.smoothScrollToPosition(0);
                    }
                });

        // The empty state stays until setItems delivers a non-empty list. This first load passes
        // an empty key, while refreshData without a filter passes null.
        showEmptyState(true);
        ((TakenContract.TakenPresenter) getPresenter()).loadData(CallForMealBusinessType.ALL, "", mealFilter);
    }

    /**
     * Later loads use this filter. refreshData falls back to ALL when it is not set.
     */
    public void setFilter(MealFilter filter) {
        mealFilter = filter;
    }

    /**
     * 筛选类型数据回调--刷新数据
     */
    public void refreshData() {
        // Example: with no filter the call is loadData(ALL, null, null). With a filter, its key
        // and type are used and the filter object itself is passed along.
        String queryKey = null;
        CallForMealBusinessType businessType = CallForMealBusinessType.ALL;
        if (mealFilter != null) {
            queryKey = mealFilter.getSearchKey();
            businessType = mealFilter.getBusinessType();
        }
        ((TakenContract.TakenPresenter) getPresenter()).loadData(businessType, queryKey, mealFilter);
    }

    /**
     * 处理fragment显示隐藏
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger2.info(logTag, "setUserVisibleHint " + isVisibleToUser);
        // Reloads each time the fragment becomes visible, including repeated switches back to it.
        if (isVisibleToUser) {
            refreshData();
        }
    }

    @Override
    public void showEmptyState(boolean show) {
        // The empty view is always the opposite of the list and back button: when one side shows,
        // the other is gone.
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        backButton.setVisibility(show ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void openDetail(CallPickupListItem item) {
        // Opens MealDetailFragment under the child fragment manager. Its arguments carry the
        // item's order id and a meal_detail_type of 100.
        final MealDetailFragment detailFragment = new MealDetailFragment();
        final Bundle args = new Bundle();
        args.putString("param_order_id", item.getOrderId());
        args.putInt("meal_detail_type", 100);
        detailFragment.setArguments(args);
        detailFragment.show(getChildFragmentManager(), "CFM_MealDetailFragment");
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return buildPresenter();
    }

    @Override
    public void appendItems(List<CallPickupListItem> items) {
        // A null or empty page clears the adapter's more-data flag and leaves the empty state as
        // it is.
        adapter.addData(items);
    }

    @Override
    public void onNoMoreData() {
        adapter.setHasMore(false);
    }

    @Override
    public void setItems(List<CallPickupListItem> items) {
        // The adapter keeps this list object. A null or empty list switches on the empty state.
        adapter.setData(items);
        if (items == null || items.isEmpty()) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
        }
    }

    @Override
    public void showTip(int message) {
        ToastUtils.show(message);
    }

    /**
     * createPresenter delegates here, so overriding this method replaces the presenter.
     */
    protected TakenContract.TakenPresenter buildPresenter() {
        Logger2.debug(logTag, "createPresenter");
        return new MealTakenPresenterImpl(this);
    }

    /**
     * 切换配置后刷新列表
     *
     * @param setTo 配置
     */
    @Override
    public void setSetting(CallForMealSetTo setTo) {
        super.setSetting(setTo);
        // Before initView the adapter is null, so the new setting is only stored by the base
        // class. Otherwise the footer text is updated and all rows are rebound.
        if (adapter != null) {
            adapter.setSetTo(setTo);
            adapter.notifyDataSetChanged();
        }
    }
}
