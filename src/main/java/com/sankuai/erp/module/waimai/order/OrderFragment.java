/*
 * Shows a paged order list beside a detail pane, as the view half of OrderContract.
 * onPrepareArguments registers a message-bus listener, creates the presenter and starts a service
 * fetch plus one delayed refetch; onViewReady wires the header, pager and adapter. Header filter
 * changes, page clicks and RefreshOrderMessage events all go through loadOrders, which asks the
 * presenter for counts, button status and one of two list loaders. Results return through
 * showOrders, showRefundCount and showOrderStatus. The first order of each list result, or an
 * empty state, is pushed into a detail fragment that is added on first use.
 */
package com.sankuai.erp.module.waimai.order;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.businesscenter.message.RefreshOrderMessage;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.detail.OrderDetailFragment;
import com.sankuai.erp.module.waimai.fragment.WaimaiProtocolEnum;
import com.sankuai.erp.module.waimai.order.header.OrderHeaderOperateListener;
import com.sankuai.erp.module.waimai.order.header.WaimaiOrderFragmentHeader;
import com.sankuai.erp.module.waimai.search.SearchFragment;
import com.sankuai.erp.module.waimai.util.OrderListUtil;
import com.sankuai.erp.module.waimai.util.WaimaiActivateHelper;
import com.sankuai.erp.module.waimai.util.WaimaiServiceHelper;
import com.sankuai.erp.module.waimai.widget.PageFooterLayout;
import com.sankuai.erp.module.waimai.widget.RelativeSwitcherView;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.FragmentUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.base.mvp.BaseMvpFragment;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.bean.OrderFilterTO;
import com.sankuai.erp.waimai.platform.bean.OrderListWrapperTO;
import com.sankuai.erp.waimai.platform.bean.OrderStatusTO;
import com.sankuai.erp.waimai.platform.bean.RefundOrderCountTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiServiceInfoTO;
import com.sankuai.erp.waimai.platform.util.LogEntryBuilder;
import com.sankuai.message.lib.MessageBus;
import com.sankuai.message.lib.MessageSubscriber;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 外卖订单Fragment
 *
 */

public class OrderFragment extends BaseMvpFragment<OrderContract.IOrderPresenter> implements OrderContract.OrderView, WaimaiActivateHelper.WaimaiActivateView {
    /**
     * Log tag for every LogEntryBuilder and SdkLog call in this class.
     */
    private static final String TAG = "OrderFragment";

    /**
     * Message code the handler answers with fetchAllServices; onDestroy removes any pending one.
     */
    private static final int MSG_REFRESH_SERVICE = 7;
    /**
     * Presenter used for loading; it stays null until onPrepareArguments, and loadOrders returns
     * early while it is null.
     */
    private OrderContract.IOrderPresenter presenter;

    private WaimaiOrderFragmentHeader header;
    private OrderListAdapter adapter;
    private RecyclerView orderList;
    private TextView emptyView;
    private PageFooterLayout pageFooter;

    /**
     * Created on the first detail request and reused for every later one.
     */
    private OrderDetailFragment detailFragment;
    /**
     * Set in onPrepareArguments, so visibility hints that arrive before setup do not fetch
     * services.
     */
    private boolean initialized = false;
    /**
     * Created on the first subscribeRefresh and disposed in onDestroy.
     */
    private CompositeDisposable disposables;

    /**
     * Reloads orders with the header's current filter on each RefreshOrderMessage; registered in
     * onPrepareArguments and unregistered in onDestroyView.
     */
    MessageSubscriber<RefreshOrderMessage> refreshListener = new MessageSubscriber<RefreshOrderMessage>() {
        @Override
        public void onEvent(RefreshOrderMessage message) {
            // Events that arrive while the fragment is hidden are dropped, not queued.
            if (hidden) {
                return;
            }
            // Whether the loading indicator appears depends on OrderListUtil.shouldRefresh for the
            // message's cause.
            loadOrders(header.getOrderFilter(), OrderListUtil.shouldRefresh(message.getCause()));
        }

        @Override
        public Class<RefreshOrderMessage> getEventType() {
            return RefreshOrderMessage.class;
        }
    };

    /**
     * Builds a new OrderPresenter on every call instead of returning the presenter field.
     */
    @Override
    public OrderContract.IOrderPresenter getPresenter() {
        return createPresenter();
    }

    public static OrderFragment newInstance() {
        OrderFragment fragment = new OrderFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_fragment_order;
    }

    public OrderContract.IOrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * Sets the initialized flag, registers the bus listener and creates the presenter. It then
     * observes service info for this fragment's lifecycle, refreshing the remind view on each
     * change, and sends policy opens into subscribeRefresh.
     */
    @Override
    protected void onPrepareArguments(Bundle savedInstanceState) {
        initialized = true;
        MessageBus.register(refreshListener);
        presenter = createPresenter();
        WaimaiServiceHelper.getInstance().orderServiceInfo.observe(this, new Observer<WaimaiServiceInfoTO>() {
            @Override
            public void onChanged(@Nullable WaimaiServiceInfoTO waimaiServiceInfoTO) {
                WaimaiServiceHelper.getInstance().refreshRemindView();
            }
        });
        WaimaiServiceHelper.getInstance().setPolicyListener(new WaimaiServiceHelper.PolicyListener() {
            @Override
            public void openPolicy(WaimaiProtocolEnum waimaiProtocolEnum) {
                subscribeRefresh(waimaiProtocolEnum);
            }
        });
        // Fetches services now and once more after getRefreshInterval; handleMessage does not post
        // again, so no further periodic fetch follows from here.
        WaimaiServiceHelper.getInstance().fetchAllServices();
        handler.sendEmptyMessageDelayed(MSG_REFRESH_SERVICE, getRefreshInterval());
    }

    @Override
    protected void onViewReady(View view) {
        emptyView = view.findViewById(R.id.tv_waimai_order_list_empty);
        RelativeSwitcherView relativeSwitcherView = view.findViewById(R.id.rs_waimai_order_tips);
        WaimaiServiceHelper.getInstance().bindSwitcherView(relativeSwitcherView);
        header = view.findViewById(R.id.order_header);
        header.setOnOrderHeaderOperateListener(new OrderHeaderOperateListener() {
            @Override
            public void onSearchClicked() {
                trackSearchClick();
                // Every search click builds a new SearchFragment and hands it to
                // addOrShowFragment, tagged with the class simple name.
                SearchFragment searchFragment = SearchFragment.newInstance();
                FragmentUtils.addOrShowFragment(getChildFragmentManager(), searchFragment, R.id.rl_waimai_order_root,
                        SearchFragment.class.getSimpleName());
            }

            @Override
            public void onFilterChanged(OrderFilterTO selectFilter) {
                LogEntryBuilder.obtain()
                        .setTag(TAG)
                        .setMethodName("onOrderFilter")
                        .putParam("orderFilter", selectFilter.toString())
                        .log();
                // A filter change always shows the loading indicator.
                loadOrders(selectFilter, true);
            }
        });

        pageFooter = view.findViewById(R.id.waimai_order_pager);
        pageFooter.setOnPageClickListener(new PageFooterLayout.PageChangeListener() {
            @Override
            public void onPageChanged(int page) {
                LogEntryBuilder.obtain()
                        .setTag(TAG)
                        .setMethodName("onPageClick")
                        .putParam("page", page)
                        .log();
                // The page number is shifted by one into the header's own filter object, e.g. page
                // 0 becomes pageNo 1; that filter is changed in place, so later reloads keep the
                // page.
                header.getOrderFilter().setPageNo(page + 1);
                loadOrders(header.getOrderFilter(), true);
            }
        });

        adapter = new OrderListAdapter();
        // Starts with an empty list so the adapter has data before the first load returns.
        adapter.setOrders(new ArrayList<OrderDetailTO>());
        adapter.setOnOrderClickListener(new OrderDetailListener() {
            @Override
            public void onDetailClick(OrderDetailTO order) {
                trackDetailClick();
                // Detail taps query by order id; showDetailById shows the empty detail state when
                // the id is empty.
                showDetailById(order.getOrderId());
            }
        });

        orderList = view.findViewById(R.id.waimai_order_list);
        orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        orderList.setAdapter(adapter);
        orderList.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void trackSearchClick() {
        StatisticsUtil.reportClick(PageCidUtil.getPageKey(this), "eco_qfntb7cw", "b_eco_qfntb7cw_mc");
    }

    private void trackDetailClick() {
        StatisticsUtil.reportClick(PageCidUtil.getPageKey(this), "eco_k7n3ojn2", "b_eco_k7n3ojn2_mc");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogEntryBuilder.obtain()
                .setTag(TAG)
                .setMethodName("onResume")
                .log();
        // header is only assigned in onViewReady, hence the null check before resetting the
        // filter.
        if (header != null) {
            header.resetFilter();
        }
    }

    @Override
    protected void onShown() {
        super.onShown();
        LogEntryBuilder.obtain()
                .setTag(TAG)
                .setMethodName("onFragmentShow")
                .log();
        // Same reset as onResume, run each time the fragment is shown again.
        if (header != null) {
            header.resetFilter();
        }
    }

    /**
     * Sends one filter into three presenter requests: refund count, button status and the list
     * itself. List type 2 goes to loadOrdersByListType and any other value to loadOrders. A null
     * presenter or null filter makes the call do nothing.
     */
    private void loadOrders(OrderFilterTO filter, boolean showLoading) {
        if (presenter == null || filter == null) {
            return;
        }
        presenter.loadRefundCount(filter);
        presenter.updateButtons();
        if (filter.getListType() == 2) {
            presenter.loadOrdersByListType(filter, showLoading);
        } else {
            presenter.loadOrders(filter, showLoading);
        }

    }

    /**
     * Receives either a real result or, from the presenter's error path, an empty wrapper with
     * null pageInfo; in that case the footer gets 0 pages and goToPage is skipped.
     */
    @Override
    public void showOrders(OrderListWrapperTO wrapper, ApiResponse.PageInfo pageInfo) {
        List<OrderDetailTO> list = wrapper.getOrderList();
        updateEmptyView(list);

        adapter.setOrders(list);
        if (!CollectionUtils.isEmpty(list)) {
            // The scroll is posted, so it runs on a later main-thread pass after setOrders rather
            // than inside this call.
            orderList.post(new Runnable() {
                @Override
                public void run() {
                    orderList.scrollToPosition(0);
                }
            });
        }
        // The detail pane follows each list result: the wrapper's first order, or the empty detail
        // state when it is null.
        OrderDetailTO firstOrder = wrapper.getFirstOrderDetail();
        showOrderDetail(firstOrder);

        int pages =  pageInfo == null ? 0 : pageInfo.getTotalPageSize();
        pageFooter.setPages(pages);
        if (pageInfo != null) {
            pageFooter.goToPage(pageInfo.getPageNo());
        }
    }

    private void updateEmptyView(List<OrderDetailTO> orders) {

        if (!CollectionUtils.isEmpty(orders)) {
            emptyView.setVisibility(View.GONE);
        } else {
            // Tab status 0 to 4 picks a matching empty tip; any other value keeps the wait-accept
            // tip set just below.
            int position = header.getOrderTabStatus();
            String tip = getString(R.string.waimai_order_list_wait_accept_empty);
            switch (position) {
                case 0:
                    tip = getString(R.string.waimai_order_list_wait_accept_empty);
                    break;
                case 1:
                    tip = getString(R.string.waimai_order_list_wait_send_empty);
                    break;
                case 2:
                    tip = getString(R.string.waimai_order_list_sending_empty);
                    break;
                case 3:
                    tip = getString(R.string.waimai_order_list_refund_empty);
                    break;
                case 4:
                    tip = getString(R.string.waimai_order_list_history_empty);
                    break;
            }
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(tip);
        }
    }

    /**
     * Adds the detail fragment on first use. The query is posted, so it runs after this method
     * returns rather than straight after the add.
     */
    private void showDetailById(final String orderId) {
        if (detailFragment == null) {
            detailFragment = OrderDetailFragment.newInstance();
            FragmentUtils.addOrShowFragment(getChildFragmentManager(), detailFragment, R.id.waimai_order_detail_container,
                    OrderDetailFragment.class.getSimpleName());
        }
        emptyView.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(orderId)) {
                    detailFragment.queryOrder(orderId);
                } else {
                    detailFragment.showEmptyView();
                }
            }
        });
    }

    /**
     * Same first-use add and posting as showDetailById, but shows an already loaded OrderDetailTO
     * instead of querying by id.
     */
    private void showOrderDetail(final OrderDetailTO detailTO) {
        if (detailFragment == null) {
            detailFragment = OrderDetailFragment.newInstance();
            FragmentUtils.addOrShowFragment(getChildFragmentManager(), detailFragment, R.id.waimai_order_detail_container,
                    OrderDetailFragment.class.getSimpleName());
        }
        emptyView.post(new Runnable() {
            @Override
            public void run() {
                if (detailTO != null) {
                    detailFragment.showOrderDetail(detailTO);
                } else {
                    detailFragment.showEmptyView();
                }
            }
        });
    }


    @Override
    public void showRefundCount(RefundOrderCountTO count) {
        // Refund counts go to the header; nothing else on screen changes.
        header.updateRefundCounts(count);
    }

    @Override
    public void showOrderStatus(List<OrderStatusTO> statusTOList) {
        header.updateOrderStatusCounts(statusTOList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bus events stop with the view, since the listener reads the header view.
        MessageBus.unregister(refreshListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending delayed service fetch and any activation subscriptions still
        // running.
        handler.removeMessages(MSG_REFRESH_SERVICE);
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Runs activation for the opened protocol and refetches all services when it emits, whatever
     * the Boolean is. The view is passed through a WeakReference, and the disposable is kept so
     * onDestroy can cancel it.
     */
    private void subscribeRefresh(WaimaiProtocolEnum protocol) {
        Disposable refreshDisposable = WaimaiActivateHelper.activateIfNeeded(
                protocol, new WeakReference<WaimaiActivateHelper.WaimaiActivateView>(this))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        onRefreshResult(aBoolean);
                    }

                    public void onRefreshResult(Boolean success) {
                        //刷新服务流程，用于更新提醒等
                        SdkLog.d(TAG, "刷新 : " + success);
                        WaimaiServiceHelper.getInstance().fetchAllServices();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable error) {
                        SdkLog.d(TAG, error.getMessage(), error);
                        // Toast text comes from the ApiException error message first, then a plain
                        // exception message, else the fixed network-error text below.
                        String toastMsg = null;
                        if (error instanceof ApiException) {
                            toastMsg = ((ApiException) error).getErrorMsg();
                        } else if (error instanceof Exception) {
                            toastMsg = ((Exception) error).getMessage();
                        }
                        ToastUtils.show(TextUtils.isEmpty(toastMsg) ? "网络异常，请稍后重试" : toastMsg);
                    }
                });
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(refreshDisposable);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refetches services each time the fragment becomes visible after setup.
        if (initialized&&isVisibleToUser) {

            WaimaiServiceHelper.getInstance().fetchAllServices();
        }
    }

    private long getRefreshInterval() {
        // One day in milliseconds: 1000*60*60*24 = 86,400,000, which fits in an int before
        // widening to long.
        return 1000 * 60 * 60 * 24;
    }

    @Override
    public String getCid() {
        return "c_eco_zh6au2ss";
    }

    /**
     * Field initializer runs at construction, so the handler exists before onPrepareArguments
     * posts to it; it is bound to the main looper.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_REFRESH_SERVICE) {
                WaimaiServiceHelper.getInstance().fetchAllServices();
            }
        }
    };
}
