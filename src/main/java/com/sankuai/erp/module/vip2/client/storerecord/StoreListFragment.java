/*
 * Lists stored-value bill records for a date range and an optional member number, with paging,
 * summary totals and a cancel or explanation dialog per row. StoreListPresenter performs the
 * queries and answers through the StoreListView methods. A single ParameterBillInfoFilter, created
 * in initData for today, is shared by every trigger: the search header, the page switcher, page
 * show and bill messages. Each trigger edits the filter and then searches again. User-driven
 * triggers pass ClickThrottle first. The message subscription lives from onCreate to onDestroy.
 */
package com.sankuai.erp.module.vip2.client.storerecord;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterBillInfoFilter;
import com.sankuai.erp.component.vip.bean.result.StoreSumBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBeanInner;
import com.sankuai.erp.component.vip.util.VipTimeUtils;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.R2;
import com.sankuai.erp.module.vip2.bean.message.VipPointMessage;
import com.sankuai.erp.module.vip2.client.BaseFragment;
import com.sankuai.erp.module.vip2.client.OnSearchListener;
import com.sankuai.erp.module.vip2.client.PromptDialog;
import com.sankuai.erp.module.vip2.client.StoreSearchViewHolder;
import com.sankuai.erp.module.vip2.client.home.fragment.VipHomeFragment;
import com.sankuai.erp.module.vip2.client.storerecord.dialog.StoreCancelDialog;
import com.sankuai.erp.module.vip2.util.ClickThrottle;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.module.vip2.util.PermissionChecker;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.widget.form.core.SmartTable;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.listener.CellClickListener;
import com.sankuai.erp.widget.guide.GuideFactory;
import com.sankuai.erp.widget.guide.core.GuideController;
import com.sankuai.erp.widget.guide.model.FloatPromptGuide;
import com.sankuai.erp.widget.guide.model.GuideBuilder;
import com.sankuai.erp.widget.guide.model.GuideConfigBuilder;
import com.sankuai.erp.widget.view.PageSwitchLayout;
import com.sankuai.message.lib.MessageBus;
import com.sankuai.message.lib.MessageSubscriber;

import java.util.ArrayList;
import java.util.List;

public class StoreListFragment extends BaseFragment implements StoreListView {

    @BindView(R2.id.vip2_consume_store_ll_header)
    View mLayoutHeader;
    @BindView(R2.id.vip2_store_info)
    TextView mTVStoreInfo;
    @BindView(R2.id.vip2_store_money)
    TextView mTVStoreMoney;
    @BindView(R2.id.vip2_store_actual_pay_amount)
    TextView mTVActualPayMoney;
    @BindView(R2.id.vip2_store_grant_amount)
    TextView mTVGrantMoney;
    @BindView(R2.id.vip2_recharge_total_left)
    TextView mTVRechargeTotalLeft;
    @BindView(R2.id.vip2_store_form)
    SmartTable<VIPBillBeanInner> mStoreTable;
    @BindView(R2.id.vip2_consume_list_empty)
    View mLayoutEmpty;
    @BindView(R2.id.vip2_store_page_switcher)
    PageSwitchLayout mLayoutPageSwitcher;
    @BindView(R2.id.vip2_recharge_total_tips)
    ImageView mRechargeTipView;

    private StoreListPresenter presenter;
    private StoreRecordTable tableAdapter;
    private ParameterBillInfoFilter filter;
    /**
     * Starts as an empty bean so the recharge tip can be built before any summary arrives;
     * showSummary replaces it, and the placeholder and error paths reset it.
     */
    private StoreSumBean storeSum = new StoreSumBean();

    /**
     * Repeats the last query when a VipPointMessage arrives, keeping the current dates, member
     * number and page.
     */
    private MessageSubscriber<VipPointMessage> billEventListener = new MessageSubscriber<VipPointMessage>() {
        @Override
        public void onEvent(VipPointMessage message) {
            // 收到消息后按当前筛选条件重新查询
            if (filter != null && presenter != null) {
                presenter.search(filter);
            }
        }

        @Override
        public Class<VipPointMessage> getEventType() {
            return VipPointMessage.class;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册billEventListener
        MessageBus.register(billEventListener);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.vip2_store_list;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);

        filter = new ParameterBillInfoFilter();
        // reset runs first so the filter starts from its defaults; only the time range is then
        // narrowed to the start and end of the current day.
        filter.reset();
        filter.startTime = VipTimeUtils.startOfDay(VipTimeUtils.currentTime());
        filter.endTime = VipTimeUtils.endOfDay(VipTimeUtils.currentTime());

        presenter = new StoreListPresenter(this);
    }

    @Override
    protected void bindView() {
        super.bindView();
        new StoreSearchViewHolder(mLayoutHeader)
            .setSearchListener(new OnSearchListener() {
                @Override
                public void onSearch(String key, long start, long end) {
                    // A throttled call is dropped completely and the filter stays unchanged.
                    if (!ClickThrottle.tryAcquire() || presenter == null) {
                        return;
                    }

                    filter.startTime = start;
                    filter.endTime = end;
                    filter.memberNo = key;
                    // A new search restarts at page 1, because the old page number may not exist
                    // in the new result.
                    filter.pageNo = 1;
                    presenter.search(filter);
                }
            });

        // The cell listener passes only the row index on to the presenter.
        tableAdapter = new StoreRecordTable(mStoreTable, new CellClickListener<String>() {
            @Override
            public void onClick(Column<String> column, String value, String extra, int row, Rect rect, PointF touch) {
                if (ClickThrottle.tryAcquire() && presenter != null) {
                    presenter.onItemClick(row);
                }
            }
        });

        mLayoutPageSwitcher.setOnPageSelectedListener(new PageSwitchLayout.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int pageNo) {
                if (ClickThrottle.tryAcquire() && presenter != null) {
                    // Only the page number changes, so paging keeps the current dates and member
                    // number.
                    filter.pageNo = pageNo;
                    presenter.search(filter);
                }
            }
        });

        // The tip popup needs the activity's content view as its root; if that view or the icon is
        // missing, no click handler is attached.
        if (getActivity() != null) {
            final View rootView = getActivity().findViewById(android.R.id.content);
            if (mRechargeTipView != null && rootView != null) {
                mRechargeTipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup text is built on each click from storeSum.totalGiftAmount, so
                        // it shows the latest summary, or the empty bean's value after an error.
                        GuideBuilder builder = GuideBuilder.create().setTouchable(true).setBackgroundColor(Color.parseColor("#00000000"))
                                .setTargetView(mRechargeTipView, new GuideConfigBuilder.Builder()
                                        .setOnShowListener(new GuideConfigBuilder.OnShowListener() {
                                            @Override
                                            public void onShow(GuideController controller, GuideBuilder builder) {
                                            }
                                        })
                                        .addGuide(new FloatPromptGuide(80, "其中不含：" + FormatUtils.formatMoney(storeSum.totalGiftAmount) + "元充值赠送金额"))
                                        .build());
                        // Tagged and cancelable, and attached to the content root so it floats
                        // over the whole screen.
                        GuideFactory.with(StoreListFragment.this)
                                .setTag("rechargeTips")
                                .setCancelable(true)
                                .setRootView(rootView)
                                .setGuideBuilder(builder)
                                .show();
                    }
                });
            }
        }
    }

    @Override
    protected void onPageShow() {
        // Refreshes only while this tab is the selected home tab and the member-operation
        // permission check passes.
        if (VipHomeFragment.getSelectedTab() == R.id.store_list) {
            if (!PermissionChecker.canOperateMemberHintedIf(false)) {
                return;
            }

            if (presenter == null || filter == null) {
                return;
            }

            // The stored filter is reused, so coming back to the page repeats the last search and
            // page.
            presenter.search(filter);
        }
    }

    @Override
    public void showBills(List<VIPBillBean> billData, ApiResponse.PageInfo pageInfo) {
        List<VIPBillBeanInner> bills = new ArrayList<>();
        // billData must not be null, since it is iterated directly; each bean is wrapped in
        // VIPBillBeanInner for the table.
        for (VIPBillBean bean : billData) {
            bills.add(new VIPBillBeanInner(bean));
        }
        tableAdapter.fillTable(bills);

        mLayoutEmpty.setVisibility(CollectionUtils.isEmpty(billData) ? View.VISIBLE : View.GONE);
        // Defaults first, a count of 0 and no switcher, so a call with a null pageInfo leaves a
        // cleared state; showError relies on this.
        mTVStoreInfo.setText(getString(R.string.vip2_store_record_info, 0));
        mLayoutPageSwitcher.setVisibility(View.GONE);

        if (pageInfo == null) {
            return;
        }
        mTVStoreInfo.setText(getString(R.string.vip2_store_record_info, pageInfo.getTotalCount()));
        // Example: 3 pages while on page 2 shows the switcher set to (3, 2); with a single page it
        // stays hidden.
        if (pageInfo.getTotalPageSize() > 1) {
            mLayoutPageSwitcher.setVisibility(View.VISIBLE);
            mLayoutPageSwitcher.setPageCountAndIndex(pageInfo.getTotalPageSize(), pageInfo.getPageNo());
        } else {
            mLayoutPageSwitcher.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastHelper.showToastFor(this, msg);
        // An empty list with no page info clears the table and count, then the totals turn into
        // dashes.
        showBills(new ArrayList<VIPBillBean>(), null);
        showSummaryPlaceholder();
    }

    @Override
    public void showSummary(StoreSumBean summary) {
        storeSum = summary;
        // Only mTVRechargeTotalLeft is null-checked; the other three text views are used directly.
        mTVStoreMoney.setText(FormatUtils.formatMoney(summary.mTotalAmount));
        mTVActualPayMoney.setText(FormatUtils.formatMoney(summary.mPayAmount));
        mTVGrantMoney.setText(FormatUtils.formatMoney(summary.mGiveAmount));
        if (mTVRechargeTotalLeft != null) {
            mTVRechargeTotalLeft.setText(FormatUtils.formatMoney(summary.totalAmount));
        }
    }

    @Override
    public void showSummaryPlaceholder() {
        // Dashes mean "no data", unlike showSummaryError, which shows formatted zeros.
        storeSum = new StoreSumBean();
        mTVStoreMoney.setText("-");
        mTVActualPayMoney.setText("-");
        mTVGrantMoney.setText("-");
        if (mTVRechargeTotalLeft != null) {
            mTVRechargeTotalLeft.setText("-");
        }
    }

    @Override
    public void showSummaryError(int errCode, String msg) {
        ToastHelper.showToastFor(this, msg);
        mTVStoreMoney.setText(FormatUtils.formatMoney(0L));
        mTVActualPayMoney.setText(FormatUtils.formatMoney(0L));
        mTVGrantMoney.setText(FormatUtils.formatMoney(0L));
        storeSum = new StoreSumBean();
        if (mTVRechargeTotalLeft != null) {
            mTVRechargeTotalLeft.setText(FormatUtils.formatMoney(0L));
        }
    }

    @Override
    public void onBillClick(final VIPBillBean bill) {
        // Needs the stored-value revoke permission and an attached context; otherwise the click is
        // ignored.
        if (PermissionChecker.canRevokeStoredValue() == false || getContext() == null) {
            return;
        }
        // Only bills that can be cancelled and were not paid online open the cancel dialog.
        if (bill.cancelEnable() && (bill.isOnline == false)) {
            StoreCancelDialog dialog = new StoreCancelDialog(getContext());
            dialog.bindBill(bill);
            dialog.show();
        } else {
            final PromptDialog promptDialog = new PromptDialog(getContext());
            promptDialog.setIconResource(R.drawable.widget_notice_3);
            // An already cancelled bill takes priority over the online message, and any other case
            // gets the generic "cannot undo" text.
            if (bill.hasCanceled()) {
                promptDialog.setMessage(getString(R.string.vip2_have_refund));

            } else if (bill.isOnline) {
                promptDialog.setMessage(getString(R.string.vip2_online_cannot_refund));
            } else {
                promptDialog.setMessage(getString(R.string.vip2_cannot_undo));

            }

            promptDialog.setOperateText(getString(R.string.vip2_iknow));
            // The only button just closes the prompt.
            promptDialog.setListener(new PromptDialog.OnOperateListener() {
                @Override
                public void onOperate() {
                    promptDialog.dismiss();
                }
            });

            promptDialog.show();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes from a pager go through onHiddenChanged with the flag inverted, but
        // only once the fragment is added.
        if (isAdded()) {
            onHiddenChanged(!isVisibleToUser);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is cleared before the unsubscribe that balances the registration in
            // onCreate.
            presenter.clear();
        }
        // 注销billEventListener
        MessageBus.unregister(billEventListener);
    }

    @Override
    protected String getPageName() {
        return getString(R.string.vip2_store_list);
    }

    @Override
    public void showLoading() {
        super.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getCid() {
        return "c_eco_m145iu7l";
    }
}
