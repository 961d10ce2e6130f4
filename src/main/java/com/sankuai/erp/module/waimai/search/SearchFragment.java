/*
 * Shows an order search page where the user types digits and presses confirm. searchPage validates
 * the text, builds a SearchConditionTO and hands it to the presenter, whose callback showResult
 * fills the list adapter, toggles the empty hint and the pager, and sends the first order to a
 * child OrderDetailFragment created on first need. Pager clicks and RefreshOrderMessage events
 * also go through searchPage, so every search passes the same validation. The refresh subscriber
 * is registered in onPrepareArguments and removed in onDestroyView; cancel removes this fragment
 * from its parent by its simple class name.
 */
package com.sankuai.erp.module.waimai.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.erp.businesscenter.message.RefreshOrderMessage;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.detail.OrderDetailFragment;
import com.sankuai.erp.module.waimai.order.OrderDetailListener;
import com.sankuai.erp.module.waimai.order.OrderListAdapter;
import com.sankuai.erp.module.waimai.widget.PageFooterLayout;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.FragmentUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.waimai.platform.base.mvp.BaseMvpFragment;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.bean.OrderListWrapperTO;
import com.sankuai.erp.waimai.platform.bean.SearchConditionTO;
import com.sankuai.erp.waimai.platform.util.LogEntryBuilder;
import com.sankuai.message.lib.MessageBus;
import com.sankuai.message.lib.MessageSubscriber;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 筛选订单界面
 *
 */
public class SearchFragment extends BaseMvpFragment<SearchContract.ISearchPresenter> implements View.OnClickListener, SearchContract.SearchView {
    private static final String TAG = "SearchFragment";

    private EditText searchInput;

    private OrderDetailFragment detailFragment;
    /**
     * Created in onPrepareArguments and null before that, so searchPage, which always calls it,
     * must not run earlier.
     */
    private SearchContract.ISearchPresenter presenter = null;

    private OrderListAdapter adapter;
    private RecyclerView recyclerView;
    private TextView emptyView;

    //分页部分
    private FrameLayout pagerLayout;
    private PageFooterLayout pager;

    /**
     * On RefreshOrderMessage, the search reruns from page 1 with the current input, unless the
     * page is hidden or the input is empty. It is registered in onPrepareArguments and
     * unregistered in onDestroyView.
     */
    MessageSubscriber<RefreshOrderMessage> refreshListener = new MessageSubscriber<RefreshOrderMessage>() {

        @Override
        public void onEvent(RefreshOrderMessage message) {
            if (SearchFragment.this.hidden) {
                return;
            }
            if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                return;
            }
            searchPage(1);
        }

        @Override
        public Class<RefreshOrderMessage> getEventType() {
            return RefreshOrderMessage.class;
        }
    };

    @Override
    public SearchContract.ISearchPresenter getPresenter() {
        // Each call builds a new SearchPresenter, so the object returned here is never the
        // presenter field that searchPage uses.
        return createPresenter();
    }
    public static SearchFragment newInstance() {
        SearchFragment searchFragment = new SearchFragment();
        return searchFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_fragment_order_search;
    }

    @Override
    protected void onPrepareArguments(Bundle arguments) {
        MessageBus.register(refreshListener);
        presenter = createPresenter();
    }


    public SearchContract.ISearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected void onViewReady(View view) {

        //列表部分
        adapter = new OrderListAdapter();
        // Starts with an empty list so the adapter holds a list before the first search result
        // arrives.
        adapter.setOrders(new ArrayList<OrderDetailTO>());
        adapter.setOnOrderClickListener(new OrderDetailListener() {

            @Override
            public void onDetailClick(OrderDetailTO order) {
                showOrderDetailById(order.getOrderId());
            }

        });
        recyclerView = view.findViewById(R.id.rv_order_search_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //输入部分
        searchInput = view.findViewById(R.id.et_order_search);

        //空数据部分
        emptyView = view.findViewById(R.id.tv_order_search_empty);
        // Before any search the empty view shows an input prompt; showResult later replaces it
        // with the no-result hint or hides it.
        emptyView.setText(R.string.waimai_search_input_please);
        emptyView.setVisibility(View.VISIBLE);

        //分页部分
        pagerLayout = view.findViewById(R.id.waimai_order_search_pager_layout);
        pager = view.findViewById(R.id.waimai_order_search_pager);
        pager.setOnPageClickListener(new PageFooterLayout.PageChangeListener() {
            @Override
            public void onPageChanged(int index) {
                // The raw pager index is logged, then index + 1 is searched, so an index of 0
                // requests page 1 and an index of 2 requests page 3.
                LogEntryBuilder.obtain()
                        .setTag(TAG)
                        .setMethodName("onPageClick")
                        .putParam("page", index)
                        .log();
                //分页时进行搜索
                searchPage(index + 1);
            }
        });
        // The pager stays hidden until a result with page info arrives.
        pagerLayout.setVisibility(View.GONE);


        //确认按钮
        view.findViewById(R.id.tv_order_search_confirm).setOnClickListener(this);

        //取消按钮
        view.findViewById(R.id.tv_order_search_cancel).setOnClickListener(this);

        //查看订单详情
        showOrderDetail(null);
        //输入框聚焦
        focusInput(searchInput);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm always restarts the search from page 1, dropping any page chosen before.
        if (id == R.id.tv_order_search_confirm) {
            searchPage(1);
        } else if (id == R.id.tv_order_search_cancel) {
            //关闭搜索框
            Fragment parent = getParentFragment();
            // Removal looks up the simple class name as the tag, so it only finds this fragment if
            // the parent added it to its child manager under that name; with no parent, cancel
            // does nothing.
            if (parent != null) {
                //通过tag移除子fragment
                FragmentUtils.removeFragmentByTag(parent.getChildFragmentManager(), this.getClass().getSimpleName());
            }
        }
    }


    private void searchPage(int pageIndex) {
        String searchContent = searchInput.getText().toString().trim();
        // The input is trimmed first, so spaces alone count as empty; an empty input shows a toast
        // and sends no request.
        if (TextUtils.isEmpty(searchContent)) {
            //提示不能为空
            ToastUtils.show(this, getResources().getString(R.string.waimai_search_empty_toast));
            return;
        }
        // Only digits, underscore, comma and semicolon pass; any letter or other symbol stops the
        // search with a toast.
        if (!isValidKeyword(searchContent)) {
            ToastUtils.show(this, getResources().getString(R.string.waimai_search_err_toast));
            return;
        }

        SearchConditionTO condition = new SearchConditionTO();
        condition.setDeliveryTimeType(8);
        condition.setPageNo(pageIndex);
        // Ten orders per page; together with pageIndex this selects which slice of results the
        // presenter requests.
        condition.setPageSize(10);
        //分成外卖订单号和手机号两种情况
        if (searchContent.length() > 11 && !searchContent.contains("_") && !searchContent.contains(",")) {
            // Text longer than 11 characters with no underscore or comma is sent as an order id,
            // so a 15-digit string lands here while an 11-digit string falls through to the phone
            // branches.
            condition.setWmViewOrderId(searchContent);
        } else if (searchContent.contains(",")) {
            // Text containing a comma, at any length, is URL-decoded before use as the phone; a
            // decoding failure sends an empty string.
            condition.setRecipientPhone(decodeUrl(searchContent));
        } else {
            // The rest, such as an 11-digit number or text with an underscore and no comma, is
            // sent as the phone unchanged.
            condition.setRecipientPhone(searchContent);
        }
        presenter.search(condition);
    }

    private  String decodeUrl(String encodedText) {
        // Null or empty input returns an empty string without decoding.
        if (null == encodedText || encodedText.equals("")) {
            Logger2.info(TAG, "toURLDecoded error:" + (null == encodedText ? encodedText : ""));
            return "";
        } else {
            try {
                // The text is turned into bytes with the platform default charset and read back as
                // UTF-8 before decoding; any exception here is logged and yields an empty string.
                return URLDecoder.decode(new String(encodedText.getBytes(), StandardCharsets.UTF_8), StandardCharsets.UTF_8.name());
            } catch (Exception e) {
                Logger2.info(TAG, "toURLDecoded error:" + e.toString());
                return "";
            }
        }
    }

    @Override
    public void showResult(OrderListWrapperTO wrapper, ApiResponse.PageInfo pageInfo) {

        //显示订单列表
        List<OrderDetailTO> orders = wrapper.getOrderList();
        // The list goes to the adapter before the empty check, so an empty or null result also
        // reaches it.
        adapter.setOrders(orders);

        if (CollectionUtils.isEmpty(orders)) {
            //显示空列表
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(R.string.waimai_search_empty_hint);

            //隐藏分页条
            pagerLayout.setVisibility(View.GONE);
            // With no orders the pager is reset to zero pages and hidden, and the detail pane is
            // cleared.
            pager.setPages(0L);
            showOrderDetail(null);
            return;
        } else {
            //隐藏空列表
            emptyView.setVisibility(View.GONE);
        }

        //滚动订单列表
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the list's message queue instead of run at once, so the scroll to the
                // top happens after the current call has returned.
                recyclerView.scrollToPosition(0);
            }
        });

        //显示订单详情
        showOrderDetail(wrapper.getFirstOrderDetail());

        //显示分页条
        if (pageInfo == null) {
            // Without page info the pager hides as for an empty result; with it, the total page
            // count and the current page number from the response are applied.
            pagerLayout.setVisibility(View.GONE);
            pager.setPages(0L);
        } else {
            pagerLayout.setVisibility(View.VISIBLE);
            pager.setPages(pageInfo.getTotalPageSize());
            pager.goToPage(pageInfo.getPageNo());
        }
    }

    private void showOrderDetailById(final String orderId) {
        // Created and added only on first use; later calls reuse it, and showOrderDetail makes the
        // same check, so whichever runs first adds the fragment.
        if (detailFragment == null) {
            detailFragment = OrderDetailFragment.newInstance();
            FragmentUtils.addOrShowFragment(getChildFragmentManager(), detailFragment, R.id.fl_order_search_detail_container, OrderDetailFragment.class.getSimpleName());
        }
        // Deferred through the empty view's message queue instead of called at once; a null or
        // empty id clears the detail pane instead of querying.
        emptyView.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(orderId)) {
                    //查询订单
                    detailFragment.queryOrder(orderId);
                } else {
                    //显示空
                    detailFragment.showEmptyView();
                }
            }
        });
    }

    private void showOrderDetail(final OrderDetailTO order) {
        //显示订单详情
        if (detailFragment == null) {
            detailFragment = OrderDetailFragment.newInstance();
            FragmentUtils.addOrShowFragment(getChildFragmentManager(), detailFragment, R.id.fl_order_search_detail_container, OrderDetailFragment.class.getSimpleName());
        }
        emptyView.post(new Runnable() {
            @Override
            public void run() {
                // A null order, as on first display or an empty result, shows the detail pane's
                // empty view.
                if (order != null) {
                    detailFragment.showOrderDetail(order);
                } else {
                    detailFragment.showEmptyView();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden before the base class tears down the view, while the input's
        // window token is still looked up from a live view.
        hideInput(searchInput);
        super.onDestroyView();
        MessageBus.unregister(refreshListener);
    }

    /**
     * 聚焦输入框，并弹出键盘
     */
    private void focusInput(final EditText input) {
        // Runs after 300 ms; if the input has no context or the input method service is
        // unavailable, nothing is focused.
        input.postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = input.getContext();
                if (context == null) {
                    return;
                }
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    input.setFocusable(true);
                    input.requestFocus();
                    imm.showSoftInput(input, InputMethodManager.SHOW_FORCED);
                }
            }
        }, 300);
    }

    /**
     * 隐藏输入框，并收键盘
     */
    private void hideInput(EditText input) {
        Context context = input.getContext();
        if (context == null) {
            return;
        }
        //收键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    private static boolean isValidKeyword(String keyword) {
        if (StringUtils2.isEmpty(keyword)) {
            return false;
        }
        // The pattern also matches an empty string, so the emptiness check above is what rejects
        // empty input; for example 12_3,4 passes and 12a fails.
        return keyword.matches("[0-9_,;]*");
    }

    @Override
    public String getCid() {
        return "c_eco_due71jl8";
    }

}
