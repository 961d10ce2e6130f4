/*
 * Shows the list of meals not yet picked up, and hands list loading, paging and row actions to a
 * presenter built by createPresenter10. initView finds the views and builds an UnTakenAdapter. It
 * sends the adapter's row actions to the presenter and ties scrolling to loadMore, then asks for
 * the ALL list. The presenter answers through setItems, appendItems, finishLoadMore,
 * refreshCallCount and refreshList. Reloads take their business type and search key from
 * mealFilter when one is set. Several callbacks check the adapter for null, because they can
 * arrive before initView has built it.
 */
package com.sankuai.erp.component.callformeal.callformeal.untaken;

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
import com.sankuai.erp.component.callformeal.detail.OnMealListener;
import com.sankuai.erp.component.callformeal.statistics.CallForMealStatisManager;
import com.sankuai.erp.component.configcenter.callformeal.CallForMealSetTo;
import com.sankuai.erp.component.callformeal.widget.ListDividerDecoration;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.sjst.ls.to.order.CallPickupListItem;

import java.util.List;

/**
 * @description: [叫号完成界面，未取餐]view层 包括item-dialog 、onitemclick
 **/
public class MealUnTakenFragment extends CallForMealBaseFragment implements MealUnTakenContract.View2 {

    private static final String logTag = "CFM_UnTakenFragment";
    private RecyclerView recyclerView;
    private UnTakenAdapter adapter;
    private View emptyView;
    private ImageView backButton;
    private MealFilter mealFilter = null;

    /**
     * Delegates to createPresenter10, which a subclass can override to supply another presenter.
     * Every getPresenter() cast below expects a MealUnTakenContract.Presenter.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return createPresenter10();
    }

    /**
     * Sets no arguments. A filter is attached afterwards through setMealFilter.
     */
    public static MealUnTakenFragment newInstance() {
        return new MealUnTakenFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.callformeal_fragment_meal_untaken;
    }

    @Override
    protected void initView(View view) {
        // Without a context nothing is looked up or wired, and the adapter stays null.
        if (getContext() == null) { return; }

        Logger2.debug(logTag, "init");
        this.recyclerView = view.findViewById(R.id.callformeal_recycler_main_untaken);
        this.backButton = view.findViewById(R.id.callformeal_iv_return);
        this.emptyView = view.findViewById(R.id.callformeal_rl_empty_view);

        // The empty-state text is set in code, so the shared empty layout can carry the text for
        // this tab.
        TextView emptyTip = view.findViewById(R.id.callformeal_tv_empty_tip);
        emptyTip.setText(getString(R.string.callformeal_main_untaken_empty_text));

        // The back button is only visible while the list has rows, as set by showEmptyState. A tap
        // scrolls smoothly to the first row and logs a statistics event.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.trace(logTag, "onClick top image");
                recyclerView.smoothScrollToPosition(0);
                CallForMealStatisManager.INSTANCE.logMC("b_mvnejmzy");
            }
        });
        this.adapter = new UnTakenAdapter();
        // Covers a listener set before the adapter existed. setLoadingListener covers one set
        // afterwards.
        if (getLoadingListener() != null) {
            this.adapter.setListener(getLoadingListener());
        }

        // This setListener call takes a PickupActionListener, a different type from the loading
        // listener above. Pick up goes to markTaken, call again goes to callAgain, and a tap on
        // the row opens the detail dialog.
        this.adapter.setListener(new PickupActionListener() {
            @Override
            public void pickUp(final CallPickupListItem item) {

                ((MealUnTakenContract.Presenter) getPresenter()).markTaken(item);
            }

            @Override
            public void callNumber(CallPickupListItem item) {

                ((MealUnTakenContract.Presenter) getPresenter()).callAgain(item);
            }

            @Override
            public void complete(CallPickupListItem item) {

                showMealDetailDialog(item);
            }

        });

        // The decoration is always added. Without the drawable it keeps its own default divider
        // and last-row setting.
        ListDividerDecoration mDividerItemLine = new ListDividerDecoration(getContext(),
                LinearLayoutManager.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.callformeal_meal_divider);
        // The custom divider is used only if the drawable resolves. The last row gets no divider.
        if (divider != null) {
            mDividerItemLine.setDivider(divider);
            mDividerItemLine.setShowLastDivider(false);
        }
        this.recyclerView = view.findViewById(R.id.callformeal_recycler_main_untaken);
        // A vertical layout that is not reversed, so position 0 is the top that the back button
        // scrolls to.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager
                .VERTICAL, false));
        this.recyclerView.addItemDecoration(mDividerItemLine);
        //设置适配器
        this.recyclerView.setAdapter(this.adapter);
        //上拉加载提供支持
        this.recyclerView.addOnScrollListener(new MealBaseAdapter.LoadMoreScrollListener() {
            @Override
            protected void onLoadMore(boolean needLoading) {
                // needLoading is passed through unchanged, and the presenter decides whether to
                // send a request.
                Logger2.debug(logTag, "onLoading, needLoading = " + needLoading);
                ((MealUnTakenContract.Presenter) getPresenter()).loadMore(needLoading);
            }

        });

        //初始状态无数据
        this.showEmptyState(true);
        ((MealUnTakenContract.Presenter) getPresenter()).loadList(CallForMealBusinessType.ALL, null, mealFilter);
    }

    /**
     * If this is set before initView, the first load gets the filter object, though it still uses
     * ALL and no search key.
     */
    public void setMealFilter(MealFilter mealFilter) {
        this.mealFilter = mealFilter;
    }

    /**
     * With a filter holding key "123" and some type T, this calls loadList(T, "123", filter).
     * Without a filter it calls loadList(ALL, null, null).
     */
    public void reloadData() {
        String queryKey = null;
        CallForMealBusinessType businessType = CallForMealBusinessType.ALL;
        if (mealFilter != null) {
            queryKey = mealFilter.getSearchKey();
            businessType = mealFilter.getBusinessType();
        }
        ((MealUnTakenContract.Presenter) getPresenter()).loadList(businessType, queryKey, mealFilter);
    }

    /**
     * 没有数据时显示空view
     */
    @Override
    public void showEmptyState(boolean isEmpty) {
        // Needs the views found in initView. true shows the empty view and hides the back button
        // and the list, and false does the reverse.
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        backButton.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        this.recyclerView.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * 界面可见再刷新数据
     *
     * @param isVisibleToUser true:可见 false:不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The list is reloaded each time the tab becomes visible. Without a filter it uses ALL and
        // no search key.
        super.setUserVisibleHint(isVisibleToUser);
        Logger2.info(logTag, " setUserVisibleHint " + isVisibleToUser);
        if (isVisibleToUser) {
            reloadData();
        }
    }

    /**
     * 显示当前条目对应的详情
     *
     * @param item
     */
    private void showMealDetailDialog(CallPickupListItem item) {
        Logger2.trace(logTag, "showMealDetailDialog");
        // The detail view is a separate fragment shown as a dialog. Its listener sends results
        // back into this list.
        MealDetailFragment fragment = new MealDetailFragment();

        Bundle args = new Bundle();
        // Order id, detail type and the whole item are passed as arguments, so the detail fragment
        // can read them again after it is recreated.
        args.putString("param_order_id", item.getOrderId());
        // Read back by the detail fragment together with the order id and the serialized item.
        args.putInt("meal_detail_type", 101);
        args.putSerializable("meal_item", item);
        fragment.setArguments(args);
        fragment.setListener(new OnMealListener() {
            /**
             * 详情窗口呼叫后刷新列表
             * @param item
             */
            @Override
            public void onItemCalled(CallPickupListItem item) {
                ((MealUnTakenContract.Presenter) getPresenter()).loadList(

                        mealFilter.getBusinessType(), mealFilter.getSearchKey(), mealFilter);
            }

            @Override
            public void onCallNumberSent(String orderId) {
                // Only updates the local call count; no reload.
                adapter.incrementCallCount(orderId);
            }
        });
        // It is added to the child fragment manager, so it is tied to this fragment's lifecycle.
        fragment.show(getChildFragmentManager(), "CFM_MealDetailFragment");
    }

    /**
     * 添加更多的列表数据
     *
     * @param data 更多的数据
     */
    @Override
    public void appendItems(List<CallPickupListItem> data) {
        // Has no adapter check, so it needs initView to have run. Rows are added after the current
        // ones.
        adapter.addData(data);
    }

    /**
     * 最后一页不加载更多
     */
    @Override
    public void finishLoadMore() {
        // Tells the adapter there are no more pages after the current one.
        adapter.setHasMore(false);
    }

    /**
     * 刷新列表数据
     *
     * @param data 刷新的列表数据
     */
    @Override
    public void setItems(List<CallPickupListItem> data) {
        // The presenter can deliver data before initView has built the adapter. That data is
        // dropped.
        if (this.adapter == null) {
            return;
        }
        // Replaces the whole list, so a new query or reload drops any pages added by appendItems.
        this.adapter.setData(data);

        // Null and empty lists both switch to the empty view.
        if (data == null || data.isEmpty()) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
        }
    }

    @Override
    public void refreshCallCount(String orderId) {
        // Updates the shared count for the order and redraws. Before initView the update is
        // dropped.
        if (this.adapter != null) {
            this.adapter.incrementCallCount(orderId);
        }
    }

    @Override
    public void refreshList(CallPickupListItem item) {
        // The item is not used. The whole list is reloaded with the current filter.
        reloadData();
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.show(resId);
    }

    @Override
    public void showToastText(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 组装presenter
     *
     * @return UnTakenPresenter
     */
    protected MealUnTakenContract.Presenter createPresenter10() {
        Logger2.debug(logTag, "createPresenter");
        // Passes this fragment as the presenter's view.
        return new UnTakenPresenter(this);
    }

    @Override
    public void setSetting(final CallForMealSetTo
                                   callForMealSetTo) {
        // The base class stores the setting first, so it is kept even when the adapter does not
        // exist yet.
        super.setSetting(callForMealSetTo);
        if (adapter != null) {
            // Rows are redrawn so they use the new setting. Before initView only the base class
            // keeps it.
            adapter.setSetTo(callForMealSetTo);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setLoadingListener(CallForMealBaseFragment.LoadingTextListener listener) {
        // The base class keeps the listener, and initView hands it to an adapter that is built
        // later.
        super.setLoadingListener(listener);
        if (adapter != null) {
            adapter.setListener(listener);
        }
    }
}
