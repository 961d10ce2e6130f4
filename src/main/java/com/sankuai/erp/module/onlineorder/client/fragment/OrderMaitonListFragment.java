/*
 * Shows a paged list of records for one day at a time, driven by a single injected OrderFilter
 * that every query shares and mutates. Lifecycle order matters: onCreate registers for bus events,
 * and onViewCreated injects dependencies before it wires the header, row and page listeners and
 * seeds the header from the filter. Day buttons, the date popup, page clicks, refund results,
 * becoming visible and a pay-complete event all pass that filter to loadMaitonHistory. The
 * presenter answers through the MaitonListView callbacks showList, setListTotalPages,
 * showEmptyView and the loading methods.
 */
package com.sankuai.erp.module.onlineorder.client.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.R2;
import com.sankuai.erp.module.onlineorder.client.bean.MaitonBean;
import com.sankuai.erp.module.onlineorder.client.bean.OrderFilter;
import com.sankuai.erp.module.onlineorder.client.bean.message.OnlineGroupPayComplete;
import com.sankuai.erp.module.onlineorder.client.di.FragmentModule;
import com.sankuai.erp.module.onlineorder.client.di.DaggerFragmentComponent;
import com.sankuai.erp.module.onlineorder.client.di.OrderDependencies;
import com.sankuai.erp.module.onlineorder.client.dialog.ConsumeMaitonDialog;
import com.sankuai.erp.module.onlineorder.client.dialog.MaitonRefundDialog;
import com.sankuai.erp.module.onlineorder.client.dialog.VerifyMaitonDialog;
import com.sankuai.erp.module.onlineorder.client.presenter.MaitonHistoryPresenter;
import com.sankuai.erp.module.onlineorder.client.view.MaitonListView;
import com.sankuai.erp.module.onlineorder.client.view.RefundView;
import com.sankuai.erp.module.onlineorder.client.widget.CouponSearchPopup;
import com.sankuai.erp.module.onlineorder.client.widget.LabeledValue;
import com.sankuai.erp.module.onlineorder.client.widget.OrderMaitonListHeader;
import com.sankuai.erp.module.onlineorder.client.widget.OrderMaitonListLayout;
import com.sankuai.erp.module.onlineorder.client.widget.PageButtonLayout;
import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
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

@Route(group = "online_paycenter", name = "OrderMaitonListFragment")
public class OrderMaitonListFragment extends BasePosFragment implements MaitonListView {

    /**
     * Log tag used when a date picked from the popup cannot be parsed.
     */
    private final static String TAG = "OrderMaitonListFragment";
    public final static String TAG_MAITON_LIST = "OrderMaitonListFragment";

    @Inject
     MaitonHistoryPresenter mPresenter;

    @Inject
    OrderFilter mOrderFilter;

    @BindView(R2.id.pigeon_list_header)
     OrderMaitonListHeader mListHeader;

    @BindView(R2.id.pigeon_list_table)
     OrderMaitonListLayout mListLayout;

    @BindView(R2.id.pigeon_page_button)
     PageButtonLayout mPageButton;

    @BindView(R2.id.pigeon_empty_view)
     View mCouponEmptyView;

    /**
     * Cached page id for statistics; empty means it has not been fetched yet, and getPageInfoKey
     * fills it on first use.
     */
    private String mPageInfo = "";


    public static OrderMaitonListFragment newInstance(String tag) {
        return new OrderMaitonListFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come first: initData reads mOrderFilter, and the listeners call
        // mPresenter, both of which are null until injected.
        initComponent();

        initView();

        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy, so the fragment receives
        // OnlineGroupPayComplete for its whole lifetime, not only while its view exists.
        EventBusHelper.getBus().register(this);
    }

    private void initView() {
        mListLayout.setOnPopUpClickListener(onPopUpClickListener);
        mPageButton.setOnPageClickListener(onPageClickListener);
        mListHeader.setListener(headerClickListener);
    }

    private void initData() {
        setDefaultTime(mOrderFilter);

    }

    @Override
    protected void initComponent() {
        super.initComponent();
        DaggerFragmentComponent.builder()
                .appComponent(OrderDependencies.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.onlineorder_maiton_list_fragment;
    }

    public String getMyCid() {
        return "c_xt5510ve";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onViewCreated has injected the presenter, so the null check
        // skips the load rather than crashing. Visibility and bus reloads pass false, while
        // user-driven reloads pass true.
        if (isVisibleToUser && mPresenter != null) {
            mPresenter.loadMaitonHistory(mOrderFilter, false);
        }
    }

    @Override
    public void showList(List<MaitonBean> MaitonBean) {
        // Hides the empty placeholder and shows the table, then hands the rows to the layout and
        // redraws it; the null checks cover callbacks that arrive while views are not bound.
        if (mCouponEmptyView != null) {
            mCouponEmptyView.setVisibility(View.GONE);
        }

        if (mListLayout != null) {
            mListLayout.setVisibility(View.VISIBLE);
            mListLayout.setupRecyclerList(MaitonBean);
            mListLayout.refreshList();
        }
    }

    @Override
    public void setListTotalPages(int pages) {
        if (mPageButton != null) {
            mPageButton.setPages(pages);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void setDefaultTime(OrderFilter orderfilter) {
        // The header is fed the shared filter, and checkDay then highlights whichever quick day
        // button matches the filter's range.
        mListHeader.setDefaultTime(mOrderFilter);

        checkDay();
    }

    @Override
    public void showEmptyView() {
        mCouponEmptyView.setVisibility(View.VISIBLE);
        mListLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
           super.showLoading();
    }

    @Override
    public void dismissLoading() {
       super.dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnlineGroupPayComplete(OnlineGroupPayComplete message) {

        // Only verify type 1 triggers a reload, using the current filter and page; other types are
        // ignored.
        if (message.getVerifyType() == 1 && mPresenter != null) {
            mPresenter.loadMaitonHistory(mOrderFilter, false);
        }
    }

    /**
     * @param deltaDay  推迟当前时间多少天
     */
    private void setFilterAndView(int deltaDay, boolean queryData) {
        // Moves the header's day selection, then rebuilds the filter as the whole calendar day
        // deltaDay days from now and reloads from the first page.
        mListHeader.setDayFilter(deltaDay, queryData);

        // The long literals keep the multiplication in long arithmetic; for deltaDay = -1 the
        // offset is -86,400,000 ms, i.e. one day earlier than now.
        long searchTime = TimeTools.getTime() + deltaDay * 24L * 60L * 60L * 1000L;

        long beginTime = DateUtil.startOfDay(searchTime);

        long endTime = DateUtil.endOfDay(searchTime);

        mOrderFilter.setBeginTime(beginTime);
        mOrderFilter.setEndTime(endTime);
        mListHeader.setSearchDate(searchTime);

        // A new day starts at the first page; without this the old page number would carry over
        // into the new day's query.
        mOrderFilter.resetPage();

        mPresenter.loadMaitonHistory(mOrderFilter, true);
    }

    private OrderMaitonListLayout.OnOrderActionListener onPopUpClickListener = new OrderMaitonListLayout.OnOrderActionListener() {

        @Override
        public void onConfirmClick(View view, MaitonBean MaitonBean, int position) {
            ConsumeMaitonDialog dialog = new ConsumeMaitonDialog(getContext());
            Bundle args = new Bundle();
            // Passes channel 2 to the dialog through its arguments before it is shown.
            args.putInt("channel",2);
            dialog.setArguments(args);

            dialog.setMainton(MaitonBean);
            dialog.show();
            StatisticsUtil.trackClick(getPageInfoKey(), getMyCid(), "b_lwarhlbo");
        }

        @Override
        public void onRefundClick(View view, MaitonBean MaitonBean, int position) {
            MaitonRefundDialog dialog = new MaitonRefundDialog(getContext());
            dialog.setMaiton(MaitonBean);
            // Both refund outcomes show a toast and reload the current filter and page, so the row
            // state is refreshed either way.
            dialog.setmRefundListener(new RefundView() {
                @Override
                public void succeedRefund() {
                    ToastUtils.show("退款成功");
                    mPresenter.loadMaitonHistory(mOrderFilter, true);
                }

                @Override
                public void failRefund(String message) {
                    ToastUtils.show(message);
                    mPresenter.loadMaitonHistory(mOrderFilter, true);
                }
            });
            dialog.show();
            StatisticsUtil.trackClick(getPageInfoKey(), getMyCid(), "b_4rifs6yx");
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending work and stops bus delivery, so no callbacks reach this
        // fragment after it is destroyed.
        mPresenter.unsubscribeAll();
        EventBusHelper.getBus().unregister(this);
    }

    private PageButtonLayout.OnPageClickListener onPageClickListener
            = new PageButtonLayout.OnPageClickListener() {
        @Override
        public void onPageClick(int pageIndex) {

            // The button index is zero-based, while the filter's page is one-based; clicking index
            // 0 requests page 1.
            mOrderFilter.setPage(pageIndex + 1);

            mPresenter.loadMaitonHistory(mOrderFilter, true);
        }
    };

    private OrderMaitonListHeader.OnHeaderActionListener headerClickListener =
            new OrderMaitonListHeader.OnHeaderActionListener() {

                @Override
                public void onSelectDay(int dayOffset) {
                    // Day shortcuts go through setFilterAndView, which rewrites the filter range,
                    // resets paging and reloads.
                    setFilterAndView(dayOffset, true);
                }

                @Override
                public void onClickDateFilter(View view) {
                    showCalendarView(view);
                    StatisticsUtil.trackClick(getPageInfoKey(), getMyCid(), "b_ojbmbzie");
                }

                @Override
                public void onClickGotoVerify() {
                    VerifyMaitonDialog dialog = new VerifyMaitonDialog(getContext());
                    Bundle args = new Bundle();
                    args.putInt("channel",2);
                    dialog.setArguments(args);
                    dialog.show();
                    StatisticsUtil.trackClick(getPageInfoKey(), getMyCid(), "b_bdcrrz0a");

                }
            };

    /**
     * Clears all three quick day buttons, then selects at most one, and only when the filter's
     * begin and end fall on the same date. For example, a range from 00:00 to 23:59 yesterday
     * gives equal strings that match yesterdays, so only the yesterday button is lit. A range
     * spanning several days leaves all three cleared.
     */
    private void checkDay() {
        String storeBegin = DateUtil.format(mOrderFilter.getBeginTime(), "yyyy-MM-dd");
        String storeEnd = DateUtil.format(mOrderFilter.getEndTime(), "yyyy-MM-dd");

        mListHeader.setTodayBtnSelected(false);
        mListHeader.setYesterdayBtnSelected(false);
        mListHeader.setDayBeforeYesterdayBtnSelected(false);

        if (ObjectUtils.equalsNullSafe(storeBegin, storeEnd)) {
            String todays = DateUtil.format(DateUtil.currentTime(), "yyyy-MM-dd");
            if (storeBegin.equals(todays)) {
                mListHeader.setTodayBtnSelected(true);
            }
            String yesterdays = DateUtil.format(DateUtil.currentTime() - 24 * 60 * 60 * 1000, "yyyy-MM-dd");
            if (ObjectUtils.equalsNullSafe(storeBegin, yesterdays)) {
                mListHeader.setYesterdayBtnSelected(true);
            }
            String dayBeforeYesday = DateUtil.format(DateUtil.currentTime() - 2 * 24 * 60 * 60 * 1000, "yyyy-MM-dd");

            if (ObjectUtils.equalsNullSafe(storeBegin, dayBeforeYesday)) {
                mListHeader.setDayBeforeYesterdayBtnSelected(true);
            }
        }
    }

    /**
     * 展示日期pop
     */
    private void showCalendarView(View anchor) {
        // Builds seven entries with displacement from 6 down to 0, so the oldest date is first and
        // today is last. Each entry is labelled yyyy-MM-dd and carries the timestamp at the
        // current time of day.
        List<LabeledValue> labledValue = new ArrayList<>();

        long currentDateTime = DateUtil.currentTime();

        for (int displacement = 6; displacement >= 0; displacement--) {

            long dateTime = currentDateTime - (24 * 60 * 60 * 1000L) * displacement;

            LabeledValue lb = new LabeledValue(displacement
                    , DateUtil.format(dateTime, "yyyy-MM-dd"), Long.valueOf(dateTime));

            labledValue.add(lb);
        }

        // The header arrow points up while the popup is open, and the dismiss listener turns it
        // back down.
        mListHeader.setSearchDateUpIcon();

        // The entry matching the header's current date text is marked as selected.
        CouponSearchPopup.newBuilder()
                .setAnchorView(anchor)
                .setSelectedLabel(mListHeader.getSearchDateText())
                .setItems(labledValue)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mListHeader.setSearchDateDownIcon();
                    }
                })
                .setItemClickListener(new CouponSearchPopup.DateItemClickListener() {
                    @Override
                    public void onClickItem(LabeledValue labeledValue) {
                        try {
                            // The entry's timestamp is turned into a string and parsed back; if
                            // that throws NumberFormatException, the catch only logs it, and the
                            // filter, header and list stay as they were.
                            long targetTime = GsonUtils.parseTime(String.valueOf(labeledValue.getValue()), DateUtil.currentTime());

                            mOrderFilter.setBeginTime(DateUtil.startOfDay(targetTime));
                            mOrderFilter.setEndTime(DateUtil.endOfDay(targetTime));

                            mListHeader.setSearchDate(targetTime);

                            // Runs after the search date is set, so the quick day buttons follow
                            // the picked date; picking the last entry, today, lights the today
                            // button.
                            checkDay();

                            mOrderFilter.resetPage();

                            mPresenter.loadMaitonHistory(mOrderFilter, true);

                            StatisticsUtil.trackClick(getPageInfoKey(), getMyCid(), "b_4mt7q283");

                        } catch (NumberFormatException e) {
                            Logger2.error(TAG, e.getMessage());
                        }
                    }
                })
                .build(getContext());
    }

    @Override
    public String getPageInfoKey() {
        // An empty result from getPageCid is not cached, so the next call asks again.
        if (TextUtils.isEmpty(mPageInfo)) {
            mPageInfo = PageCidUtil.getPageCid(this);
        }
        return mPageInfo;
    }

    @Override
    protected boolean autoUnbindViewOnDestroy() {
        return false;
    }
}
