/*
 * Shows a paged table of online group-buy coupon records for one day and lets the user pick the
 * day, change page, open the coupon verify dialog, or revoke a verified coupon. The injected
 * OrderFilter is the shared query state. The day buttons, the date popup and the page buttons each
 * write its begin/end time or page number before asking the injected CouponHistoryPresenter to
 * reload. showList, showEmptyView and setListTotalPages switch between the table and the empty
 * view and update the pager. Revoking goes through a RevokeCouponPresenter built in initData, and
 * both its success and its error callbacks reload the list. An event-bus subscription from
 * onCreate to onDestroy reloads on a group-pay notice.
 */
package com.sankuai.erp.module.onlineorder.client.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.client.bean.CouponBean;
import com.sankuai.erp.module.onlineorder.client.bean.MessageResponseBean;
import com.sankuai.erp.module.onlineorder.client.bean.OrderFilter;
import com.sankuai.erp.module.onlineorder.client.bean.message.OnlineGroupPayComplete;
import com.sankuai.erp.module.onlineorder.client.bean.request.RevokeCouponReq;
import com.sankuai.erp.module.onlineorder.client.di.DaggerFragmentComponent;
import com.sankuai.erp.module.onlineorder.client.di.FragmentModule;
import com.sankuai.erp.module.onlineorder.client.di.OrderDependencies;
import com.sankuai.erp.module.onlineorder.client.dialog.ConfirmDialog;
import com.sankuai.erp.module.onlineorder.client.dialog.VerifyCouponDialog;
import com.sankuai.erp.module.onlineorder.client.presenter.CouponHistoryPresenter;
import com.sankuai.erp.module.onlineorder.client.presenter.RevokeCouponPresenter;
import com.sankuai.erp.module.onlineorder.client.view.RevokeView;
import com.sankuai.erp.module.onlineorder.client.view.CouponListView;
import com.sankuai.erp.module.onlineorder.client.widget.OrderCouponListHeader;
import com.sankuai.erp.module.onlineorder.client.widget.OrderCouponListLayout;
import com.sankuai.erp.module.onlineorder.client.widget.PageButtonLayout;
import com.sankuai.erp.module.onlineorder.client.widget.CouponSearchPopup;
import com.sankuai.erp.module.onlineorder.client.widget.LabeledValue;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.base.NoProGuard;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.GsonUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.meituan.android.common.statistics.utils.PageCidUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 在线团购，交易记录。
 */

@Route(group = "online_paycenter", name = "OrderCouponListFragment")
@NoProGuard
public class OrderCouponListFragment extends BasePosFragment implements RevokeView, CouponListView {

    private static final String TAG = "OrderCouponListFragment";
    /**
     * Set only in initComponent during onViewCreated, so it is null before then;
     * setUserVisibleHint and the event handler check for null for this reason.
     */
    @Inject
    CouponHistoryPresenter mPresenter;
    /**
     * Bound views; the empty view and the table are shown one at a time by showList and
     * showEmptyView.
     */
    @BindView(R.id.coupon_list_header)
    OrderCouponListHeader mCouponListHeader;
    @BindView(R.id.coupon_list_table)
    OrderCouponListLayout mCouponListLayout;
    @BindView(R.id.coupon_page_button)
    PageButtonLayout mPageButtonLayout;
    @BindView(R.id.coupon_empty_view)
    View mCouponEmptyView;

    /**
     * Holds the selected day as begin/end times plus the page number; every reload reads it in its
     * current state.
     */
    @Inject
    OrderFilter mOrderFilter;
    /**
     * Built in initData rather than injected, so it exists only once the view has been created.
     */
    private RevokeCouponPresenter mPresenterConsumedCoupon;
    public static final String TAG_COUPON = "OrderCouponListFragment";

    public OrderCouponListFragment() {
    }

    /**
     * Cache for the statistics page key; an empty value means it has not been created yet.
     */
    private String mPageInfo = "";

    public static OrderCouponListFragment newInstance(String tag) {
        return new OrderCouponListFragment();
    }

    /**
     * Handles the revoke action on a table row by asking for confirmation before any request is
     * sent.
     */
    private OrderCouponListLayout.OnCouponClickListener onPopUpClickListener = new OrderCouponListLayout.OnCouponClickListener() {

        @Override
        public void onClick(View view, final CouponBean couponBean, int position) {

            StatisticsUtil.logEvent(getPageInfoKey(), getMyCid(), "b_1gp1fl8a");
            // A new dialog is built per click. The left button only dismisses it, while the right
            // button starts the revoke for the captured couponBean.
            final ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.setSimpleStyle();
            confirmDialog.setContent("是否撤销验券");
            confirmDialog.setLeftBtnText("暂不撤销");
            confirmDialog.setRightBtnText("确认撤销");
            confirmDialog.setOnLeftBtnClickListener(new ConfirmDialog.OnLeftBtnClickListener() {
                @Override
                public void onLeftBtnClickListener(Dialog dialog) {
                    confirmDialog.dismiss();
                    StatisticsUtil.logEvent(getPageInfoKey(), getMyCid(), "b_d830tcyb");
                }
            });

            confirmDialog.setOnRightBtnClickListener(new ConfirmDialog.OnRightBtnClickListener() {
                @Override
                public void onRightBtnClickListener(Dialog dialog) {
                    // The loading dialog stays up until onRevokeSucess or showErrorMessage
                    // dismisses it.
                    showLoading("正在撤销，请稍后");
                    RevokeCouponReq revokeCouponReq = new RevokeCouponReq();
                    // The request carries only the trade number and coupon code of the clicked
                    // row.
                    revokeCouponReq.setTradeNo(couponBean.getTradeNo());
                    revokeCouponReq.setCouponCode(couponBean.getCouponCode());
                    mPresenterConsumedCoupon.revokeCoupon(revokeCouponReq, 0);
                    StatisticsUtil.logEvent(getPageInfoKey(), getMyCid(), "b_n6vmf2jw");
                }
            });
            confirmDialog.show();
        }
    };

    private PageButtonLayout.OnPageClickListener onPageClickListener = new PageButtonLayout.OnPageClickListener() {
        @Override
        public void onPageClick(int index) {
            // The pager index is shifted by one before it goes into the filter, so button index 0
            // asks for page 1.
            mOrderFilter.setPage(index + 1);
            // Page clicks, day changes and revoke results pass true here, while the visibility and
            // event-bus refreshes pass false.
            mPresenter.loadCouponHistory(mOrderFilter, true);
        }
    };

    private OrderCouponListHeader.HeaderListener headerClickListener = new OrderCouponListHeader.HeaderListener() {
        @Override
        public void onSelectDay(int index) {
            // The index is used as a day offset from now in setFilterAndView.
            setFilterAndView(index, true);
        }

        @Override
        public void onClickDateFilter(View dateView) {
            showCalendarView(dateView);
            StatisticsUtil.logEvent(getPageInfoKey(), getMyCid(), "b_773zxknj");
        }

        @Override
        public void onClickGotoVerify() {
            VerifyCouponDialog dialog = new VerifyCouponDialog(getContext(), null);
            Bundle bundle = new Bundle();
            bundle.putInt("channel", 2);
            dialog.setArguments(bundle);
            dialog.show();
            StatisticsUtil.logEvent(getPageInfoKey(), getMyCid(), "b_lt9tflon");
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, longer than the view, which is why the
        // list callbacks null-check their views.
        EventBusHelper.getBus().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initComponent must run first because initData reads the injected mOrderFilter; initData
        // also builds the revoke presenter that the row listener set in initView needs.
        initComponent();
        initView();
        initData();
    }

    private void initView() {
        mCouponListLayout.setOnPopUpClickListener(onPopUpClickListener);
        mPageButtonLayout.setOnPageClickListener(onPageClickListener);
        mCouponListHeader.setListener(headerClickListener);
    }

    private void initData() {
        setDefaultTime(mOrderFilter);
        mPresenterConsumedCoupon = new RevokeCouponPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//接收到客户端团购更新通知后，拉取最新团购列表
    public void onOnlineGroupPayComplete(OnlineGroupPayComplete onlineGroupPayComplete) {
        // Only verify type 0 triggers a reload. The null check covers events that arrive between
        // onCreate and injection in onViewCreated.
        if (onlineGroupPayComplete.getVerifyType() == 0 && mPresenter != null) {
            mPresenter.loadCouponHistory(mOrderFilter, false);
        }
    }

    @Override
    protected void initComponent() {
        // Builds the component with a FragmentModule wrapping this fragment and fills mPresenter
        // and mOrderFilter.
        super.initComponent();
        DaggerFragmentComponent.builder().appComponent(OrderDependencies.getAppComponent())
            .fragmentModule(new FragmentModule(this))
            .build()
            .inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.onlineorder_coupon_list_fragment;
    }

    @Override
    public void showList(List<CouponBean> orderBeanList) {
        if (mCouponEmptyView != null) {
            mCouponEmptyView.setVisibility(View.GONE);
        }
        if (mCouponListLayout != null) {
            mCouponListLayout.setVisibility(View.VISIBLE);
            // Hands the new rows to the table and then asks it to redraw.
            mCouponListLayout.setupRecyclerList(orderBeanList);
            mCouponListLayout.refreshList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the fragment becomes visible to the user; this can be called before
        // the view exists, hence the null check.
        if (isVisibleToUser && mPresenter != null) {
            mPresenter.loadCouponHistory(mOrderFilter, false);
        }
    }

    @Override
    public void showToast(String toast) {

    }

    @Override
    public void setListTotalPages(int pages) {
        if (mPageButtonLayout != null) {
            mPageButtonLayout.setPages(pages);
        }
    }

    @Override
    public void setDefaultTime(OrderFilter orderFilter) {
        // Gives mOrderFilter to the header for its default time, then checkDay highlights
        // whichever day button matches that range.
        mCouponListHeader.setDefaultTime(mOrderFilter);
        checkDay();
    }

    @Override
    public void showEmptyView() {
        if (mCouponEmptyView != null) {
            mCouponEmptyView.setVisibility(View.VISIBLE);
        }
        if (mCouponListLayout != null) {
            mCouponListLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, stopping presenter subscriptions and event-bus
        // delivery.
        mPresenter.unsubscribeAll();  //清除订阅事件
        EventBusHelper.getBus().unregister(this);//取消注册
    }

    /**
     * 设置表头
     */
    private void setFilterAndView(int index, boolean fromBtn) {
        // index is a day offset from the current time, and fromBtn is passed on to the header.
        mCouponListHeader.setDayFilter(index, fromBtn);
        long now_value = TimeTools.getTime();
        // Seconds are worked out in int and turned into milliseconds as a long; for index -2 the
        // offset is -172,800,000 ms, two days back.
        long new_time_value = now_value + (index * 24 * 60 * 60) * 1000L;

        // The range spans the whole calendar day of the shifted time, from its start to its end.
        long timeBegin = DateUtil.getDayBeginTime(new_time_value);
        long timeEnd = DateUtil.getDayEndTime(new_time_value);

        mOrderFilter.setBeginTime(timeBegin);
        mOrderFilter.setEndTime(timeEnd);
        mCouponListHeader.setSearchDate(new_time_value);
        // A new day range restarts paging before the reload, instead of keeping the old page
        // number.
        mOrderFilter.resetPage();
        mPresenter.loadCouponHistory(mOrderFilter, true);
    }

    /**
     * 显示日期列表
     */
    private void showCalendarView(View searchTimeLayout) {

        // Builds seven entries, oldest first: i = 6 is six days ago and i = 0 is now. Each entry
        // holds i, the yyyy-MM-dd text and the timestamp.
        List<LabeledValue> dateItems = new ArrayList<>();
        long nowTime = DateUtil.getCurrentTime();
        for (int i = 6; i >= 0; i--) {
            long neededDate = nowTime - (86400 * 1_000L * i);
            dateItems.add(new LabeledValue(i, DateUtil.formatTime(neededDate, "yyyy-MM-dd"), neededDate));
        }
        // The header arrow points up while the popup is open, and the dismiss listener turns it
        // back down.
        mCouponListHeader.setSearchTimeUpIcon();

        CouponSearchPopup.newBuilder()
            .setAnchorView(searchTimeLayout)
            .setSelectedLabel(mCouponListHeader.getSearchTime())
            .setItems(dateItems)
            .setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mCouponListHeader.setSearchTimeDownIcon();
                }
            })
            .setItemClickListener(new CouponSearchPopup.DateItemClickListener() {
                @Override
                public void onClickItem(LabeledValue labeledValue) {
                    try {
                        // The value is turned into a string and parsed back as a long, with the
                        // current time as the second argument. A NumberFormatException is logged
                        // and skips the reload.
                        long timestamp = GsonUtils.parseLong(String.valueOf(labeledValue.getValue()), DateUtil.getCurrentTime());
                        mOrderFilter.setBeginTime(DateUtil.getDayBeginTime(timestamp));
                        mOrderFilter.setEndTime(DateUtil.getDayEndTime(timestamp));

                        mCouponListHeader.setSearchDate(timestamp);
                        // Keeps the day buttons in step with the popup choice: picking yesterday
                        // lights that button, while picking five days ago leaves all three
                        // cleared.
                        checkDay();

                        mOrderFilter.resetPage();
                        mPresenter.loadCouponHistory(mOrderFilter, true);
                        StatisticsUtil.logEvent(getPageInfoKey(), getMyCid(), "b_cuub3um2");
                    } catch (NumberFormatException e) {
                        Logger2.error(TAG, e.getMessage());
                    }
                }
            })
            .build(getContext());
    }

    /**
     * 校验日期，重置日期按钮
     */
    private void checkDay() {
        // All three buttons are cleared first. Then at most one is set, because today, yesterday
        // and the day before format to different dates, and a range whose begin and end fall on
        // different dates leaves them all cleared.
        long timeBegin = mOrderFilter.getBeginTime();
        long timeEnd = mOrderFilter.getEndTime();

        String dateBegin = DateUtil.formatTime(timeBegin, "yyyy-MM-dd");
        String dateEnd = DateUtil.formatTime(timeEnd, "yyyy-MM-dd");

        mCouponListHeader.setTodayBtnSelected(false);
        mCouponListHeader.setYesterdayBtnSelected(false);
        mCouponListHeader.setDayBeforeYesterdayBtnSelected(false);
        if (ObjectUtils.equalsNullSafe(dateBegin, dateEnd)) {
            String dateNow = DateUtil.formatTime(DateUtil.getCurrentTime(), "yyyy-MM-dd");
            if (dateBegin.equals(dateNow)) {
                mCouponListHeader.setTodayBtnSelected(true);
            }

            // Yesterday is the current time minus 86,400,000 ms, formatted the same way as the
            // range.
            String dateYesterDay = DateUtil.formatTime(DateUtil.getCurrentTime() - (86400 * 1_000L), "yyyy-MM-dd");
            if (ObjectUtils.equalsNullSafe(dateBegin, dateYesterDay)) {
                mCouponListHeader.setYesterdayBtnSelected(true);
            }

            String dateDayBeforeYesterday = DateUtil.formatTime(DateUtil.getCurrentTime() - (86400 * 1_000L) * 2, "yyyy-MM-dd");
            if (ObjectUtils.equalsNullSafe(dateBegin, dateDayBeforeYesterday)) {
                mCouponListHeader.setDayBeforeYesterdayBtnSelected(true);
            }
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public void onRevokeSucess(MessageResponseBean messageResponseBean, int revokeFrom) {
        // On success the dialog closes, a toast confirms, and the current filter and page are
        // reloaded.
        dismissLoading();
        ToastUtils.show("撤销成功");
        mPresenter.loadCouponHistory(mOrderFilter, true);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // The error path also reloads, so the table is refreshed however the revoke ends.
        dismissLoading();
        ToastUtils.show(errorMessage);
        mPresenter.loadCouponHistory(mOrderFilter, true);
    }

    @Override
    public String getPageInfoKey() {
        // The key is created once and then reused for every statistics event.
        if (TextUtils.isEmpty(mPageInfo)) {
            mPageInfo = PageCidUtil.generatePageInfoKey(this);
        }
        return mPageInfo;
    }

    public String getMyCid() {
        // The same fixed cid goes with every statistics event this fragment logs.
        return "c_vqr04wms";
    }
}
