/*
 * Shows one tab of promotions, filtered by the status code in its arguments, in a two-column grid
 * wrapped by a load-more adapter. When the view is set up it finds the views, builds the adapters,
 * asks the presenter for the first page and registers for the local refresh broadcast. The
 * presenter then calls back to replace or append items, toggle the loading view and show network
 * errors. Copy and detail open fragments from factories, while stop and delete go to the
 * presenter, whose reload call broadcasts a refresh that every registered tab receives.
 */
package com.sankuai.erp.component.bosshd.discount;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.LoadMoreAdapter;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.discount.add.DiscountFragmentFactory;
import com.sankuai.erp.component.bosshd.discount.adapter.PromotionAdapter;
import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.erp.component.bosshd.discount.detail.DiscountDetailFactory;
import com.sankuai.erp.component.bosshd.discount.holder.PromotionViewHolder;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.List;

/**
 * 优惠活动列表 Fragment
 */
public class PreferentialListFragment extends BaseMvpFragment implements View.OnClickListener, PreferentialContract.View2,
        PromotionViewHolder.PromotionActionListener, LoadMoreAdapter.OnLoadMoreListener {

    private static final String TAG = "PreferentialListFragment";

    /**
     * Argument keys read by this fragment; the manage activity fills them with the tab title and
     * the server status code.
     */
    public static final String TITLE_KEY = "title";
    public static final String STATUE_KEY = "statue";

    TextView errorView;
    Button retryButton;
    View loadingView;
    RecyclerView recyclerView;

    PromotionAdapter promotionAdapter;
    LoadMoreAdapter loadMoreHelper;
    PreferentialRefreshReceiver refreshReceiver;

    @Override
    protected Presenter createPresenter() {
        // Called by the base class. Bundle.getInt yields 0 if STATUE_KEY is absent, which is the
        // not-started status.
        return newPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_fragment_preferential_list;
    }

    protected PreferentialContract.Presenter newPresenter() {
        // The status code becomes the presenter's filter for every page request.
        return new PreferentialPresenter(this, getArguments().getInt(STATUE_KEY));
    }

    @Override
    protected void initView(View view) {
        initViews(view);
        initData();

        // Registering here lets a stop or delete in any tab reload this tab as well. The receiver
        // is unregistered in onDestroyView.
        refreshReceiver = new PreferentialRefreshReceiver();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(
                refreshReceiver, new IntentFilter(DiscountConst.REFRESH_ACTION));
    }

    private void initViews(View parent) {
        SdkLog.debug(TAG, "initView");
        errorView = parent.findViewById(R.id.tv_error);
        retryButton = parent.findViewById(R.id.btn_retry);
        loadingView = parent.findViewById(R.id.loading);
        retryButton.setOnClickListener(this);

        recyclerView = parent.findViewById(R.id.rv_preferential);
        // Two cards per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        TextView tabTitle = parent.findViewById(R.id.tv_tab_title);
        tabTitle.setText(getArguments().getString(PreferentialListFragment.TITLE_KEY));
    }

    private void initData() {
        SdkLog.debug(TAG, "initData");
        promotionAdapter = new PromotionAdapter(this);
        // The wrapper, not promotionAdapter, is attached to the RecyclerView. promotionAdapter is
        // still the one queried for the real item count.
        loadMoreHelper = new LoadMoreAdapter(promotionAdapter);
        loadMoreHelper.setOnLoadMoreListener(this);

        // The presenter must already exist at this point, because initData ends by casting it and
        // starting the first page load.
        recyclerView.setAdapter(loadMoreHelper);

        ((PreferentialContract.Presenter) presenter).refresh();
    }

    @Override
    public void appendPromotions(List<Promotion> promotions, boolean hasMore) {
        SdkLog.debug(TAG, "loadMore: " + hasMore);
        promotionAdapter.addPromotions(promotions);
        // hasMore comes from the presenter's page-size check: a full page of 20 keeps load-more
        // enabled, and a shorter page turns it off.
        loadMoreHelper.setLoadMoreEnabled2(hasMore);
        updateEmptyState();
    }

    @Override
    public void showPromotions(List<Promotion> promotions, boolean hasMore) {
        SdkLog.debug(TAG, "refreshData");
        // Replaces all items. This is used for page 1 after a refresh.
        promotionAdapter.setPromotions(promotions);
        loadMoreHelper.setLoadMoreEnabled2(hasMore);
        updateEmptyState();
    }

    @Override
    public void showRefresh(boolean show) {
        SdkLog.debug(TAG, "showRefresh: " + show);
        // INVISIBLE rather than GONE keeps the loading view's layout space reserved.
        loadingView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void reloadPromotions() {
        // The fragment may already be detached when a stop or delete response arrives.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(DiscountConst.REFRESH_ACTION));
        }
    }

    @Override
    public void showNetworkError(boolean show) {
        if (show) {
            // The error is shown only when nothing is loaded, so a failed load-more leaves the
            // current list on screen without an error message.
            if (promotionAdapter.getItemCount() > 0) {
                return;
            }
            errorView.setText(R.string.bosshd_common_net_error_tips);
            errorView.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.INVISIBLE);
            retryButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reuses errorView for the empty message. It runs after every data update, so it overwrites
     * any error text and removes the retry button with GONE.
     */
    private void updateEmptyState() {
        SdkLog.debug(TAG, "showEmpty");
        boolean isEmpty = promotionAdapter.getItemCount() == 0;
        errorView.setText(R.string.bosshd_preferential_empty);
        errorView.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
        retryButton.setVisibility(View.GONE);
        recyclerView.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onLoadMore(LoadMoreAdapter.LoadMoreState state) {
        SdkLog.debug(TAG, "onLoadMore");
        ((PreferentialContract.Presenter) presenter).loadMore();
    }

    @Override
    public void onCopy(Promotion promotion) {
        SdkLog.debug(TAG, "clickCopy");
        // Opens the edit fragment built from this promotion. getContext is cast here, so the host
        // must be an AppCompatActivity.
        DiscountFragmentFactory.createEditFragment(promotion)
                .showIfPermitted(((AppCompatActivity) getContext()).getSupportFragmentManager());
    }

    @Override
    public void onStop2(Promotion promotion) {
        // On a true response the presenter calls reloadPromotions, which broadcasts a refresh to
        // all tabs.
        SdkLog.debug(TAG, "clickStop");
        ((PreferentialContract.Presenter) presenter).stopPromotion2(promotion.id);
    }

    @Override
    public void onDelete(final Promotion promotion) {
        SdkLog.debug(TAG, "clickDelete");
        // The dialog needs a context, and the fragment may be detached.
        if (getContext() == null) {
            return;
        }
        // Deletion runs only from the confirm (right) button; the left button just dismisses the
        // dialog.
        CommonDialog.Builder.create(getContext()).setMessage(R.string.bosshd_discount_delete_hint)
                .setRightButton(R.string.bosshd_ensure, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, View receiver) {
                        ((PreferentialContract.Presenter) PreferentialListFragment.this.presenter)
                                .deletePromotion(promotion.id);
                    }
                }).setLeftText(R.string.bosshd_cancel).show();
    }

    @Override
    public void onItemClick(Promotion promotion) {
        SdkLog.debug(TAG, "goDetail");
        DiscountDetailFactory.create(promotion)
                .showIfPermitted(((AppCompatActivity) getContext()).getSupportFragmentManager());
    }

    @Override
    public void onClick(View v) {
        // Retry reloads from page 1 and hides the error through the presenter's refresh.
        if (v == retryButton) {
            ((PreferentialContract.Presenter) presenter).refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where initView never ran, so no receiver was registered.
        if (refreshReceiver != null) {
            SdkLog.debug(TAG, "onDestroyView");
            LocalBroadcastManager.getInstance(getContext())
                    .unregisterReceiver(refreshReceiver);
        }
    }

    private class PreferentialRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores null intents and other actions, then reloads from page 1.
            if (intent == null || !intent.getAction().equals(DiscountConst.REFRESH_ACTION)) {
                return;
            }

            ((PreferentialContract.Presenter) PreferentialListFragment.this.presenter).refresh();
        }
    }

}
