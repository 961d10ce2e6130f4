/*
 * Cash summary report screen. Once its content is inflated, it fetches the settlement time,
 * derives the time range from the current mode and asks the presenter for an overview of that
 * range for its page type. showOverview records that mode and range as the last success and
 * redraws the subtitle, time selector, overview block and one detail card per sub-item. showError
 * either shows a full-page error or, when a report is already on screen, rolls the selector back
 * to the last success. Selector changes trigger new loads, the overview tab swaps in a new
 * fragment of the other page type, and detail cards open detail screens for the current range on
 * the back stack.
 */
package com.sankuai.erp.component.bosshd.statement.gather;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;
import com.sankuai.erp.component.bosshd.common.util.SpUtils;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.TimeUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.BossHdTimeOptionView;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.statement.gather.bean.StatementOverViewBean;
import com.sankuai.erp.component.bosshd.statement.gather.bean.SubItemBean;
import com.sankuai.erp.component.bosshd.statement.gather.detail.DeliveryOrderFragment;
import com.sankuai.erp.component.bosshd.statement.gather.detail.InnerShopOrderFragment;
import com.sankuai.erp.component.bosshd.statement.gather.detail.VipBillFragment;
import com.sankuai.erp.sdk.logger.SdkLog;

import rx.functions.Action1;

/**
 * 收银汇总页面
 */

public class CashierSummaryFragment extends BaseStatementFragment implements View.OnLayoutChangeListener, BossHdTimeOptionView.OnTimeIntervalChangeListener, StatementContract.StatementView, SubItemViewHolder.OnDetailClickListener, SubItemViewHolder.OnOnlinePayClickListener {

    public static final String TAG38 = "CashierSummaryFragment";
    private BossHdTimeOptionView timeOptionView;
    private ViewGroup overViewLayout;
    private LinearLayout detailLayout;

    public static final String KEY_LAST_PAGE_TYPE = "key_last_page_type";
    public static final int PAGE_TYPE_ORDER = 0;//订单口径
    public static final int PAGE_TYPE_CASHIER = 1;//收银口径
    public static final String KEY_PAGE_TYPE = "PAGE_TYPE";// 页面类型： PAGE_TYPE_ORDER 、PAGE_TYPE_CASHIER
    public static final String KEY_INITIAL_MODE = "key_inital_mode";
    public static final String KEY_INITIAL_BEGIN_TIME = "key_inital_begintime";
    public static final String KEY_INITIAL_END_TIME = "key_inital_endtime";
    private int pageType;// 页面类型： PAGE_TYPE_ORDER 、PAGE_TYPE_CASHIER

    public static final int TYPE_INNER_SHOP = 1;//堂食
    public static final int TYPE_DELIVERY = 2;//外卖
    public static final int TYPE_VIP_BILL = 3;// 挂账
    private long[] timeInterval;//当前使用（缺省或选择）的时间段
    private int mode;// 当前模式（缺省或选择），-1 代表历史区间

    /**
     * 上一次加载成功时的模式
     */
    private int lastMode;
    /**
     * Null until the first overview loads; showError uses this to choose between a full-page error
     * and a toast.
     */
    private StatementOverViewBean overViewBean;
    private StatementOverViewHolder overViewController;
    private long[] savedTimeInterval = new long[2];// 上一次加载成功时的时间区间

    @Override
    protected Presenter createPresenter() {
        // The presenter comes from an overridable method, so a subclass can supply its own.
        return createOverviewPresenter();
    }

    @Override
    protected void initView(final View rootView) {
        super.initView(rootView);
        initModeAndTime();
        setTitle(getString(R.string.bosshd_cashier_summarizing));
        setPrinterVisibility(View.GONE);
    }

    /**
     * 初始化mode、timeInterval数据
     */
    private void initModeAndTime() {
        final Bundle arguments = getArguments();
        SdkLog.info(TAG38, "initModeAndTime arg is " + (arguments == null ? "" : "not ") + "null");
        if (arguments != null) {
            pageType = arguments.getInt(KEY_PAGE_TYPE, PAGE_TYPE_CASHIER);
            // lastMode starts equal to the initial mode, so a failed first change rolls back to
            // it.
            lastMode = mode = arguments.getInt(KEY_INITIAL_MODE, 0);
            // Only mode -1 carries a fixed range in the arguments; for other modes timeInterval
            // stays null until the settlement time arrives and the range is computed from it.
            if (mode == -1) {
                timeInterval = new long[2];
                timeInterval[0] = arguments.getLong(KEY_INITIAL_BEGIN_TIME);
                timeInterval[1] = arguments.getLong(KEY_INITIAL_END_TIME);
                // Also taken as the last successful range, so restoreMode has something to copy
                // back.
                System.arraycopy(timeInterval, 0, savedTimeInterval, 0, 2);
            }
        } else {
            // Without arguments the page defaults to the cashier type and mode 0, leaving lastMode
            // at its default of 0.
            pageType = PAGE_TYPE_CASHIER;
            mode = 0;
        }
    }

    protected StatementContract.StatementPresenter createOverviewPresenter() {
        return new StatementOverviewPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.bosshd_cashier_statement_content_layout;
    }

    @Override
    protected void onContentViewCreated(final View contentView) {
        super.onContentViewCreated(contentView);
        timeOptionView = (BossHdTimeOptionView) contentView
                .findViewById(R.id.time_option_view);
        overViewLayout = contentView.findViewById(R.id.over_view_layout);
        // The page type stays fixed for this fragment's life; the tab click swaps in a new
        // fragment instead of changing pageType here.
        overViewController = new StatementOverViewHolder(pageType, overViewLayout);
        overViewController.setOnTabClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                switchPageType();
            }
        });
        detailLayout = contentView.findViewById(R.id.detail_layout);
        // The scroll view stays hidden until the first overview arrives in showOverview.
        scrollView.setVisibility(View.GONE);
        timeOptionView.setOnTimeIntervalChangeListener(this);
        // The first overview load happens only after the settlement time is known.
        loadSettlementTime();
        // The logged click id depends on the page type.
        StatisticsUtils.logClick(getPageInfoKey(),pageType == PAGE_TYPE_CASHIER ? "b_fkqbp7ew" : "b_gmfwtr1d", getPageCid());
    }

    /**
     * 切换页面（订单口径 -> 收银口径 / 收银口径 -> 订单口径）
     */
    private void switchPageType() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Flips between the two types: cashier (1) becomes order (0), and order becomes cashier.
        int newPageType = pageType == PAGE_TYPE_CASHIER ? PAGE_TYPE_ORDER : PAGE_TYPE_CASHIER;
        // The new fragment inherits the current mode and range; timeInterval must be set by now,
        // since createSummaryFragment reads its two entries.
        CashierSummaryFragment summaryFragment = CashierFragment.createSummaryFragment(newPageType, mode, timeInterval);
        // Replaces this fragment in the container it shares with its host, so this instance is
        // removed.
        ft.replace(R.id.bosshd_multy_fragment_container, summaryFragment);
        ft.commitAllowingStateLoss();
        // Stored so that a new host starts on the type chosen last.
        SpUtils.getDefaultInstance().putInt(CashierSummaryFragment.KEY_LAST_PAGE_TYPE, newPageType);
    }

    private void loadSettlementTime() {
        observeCount().subscribe(new Action1<Long>() {
            @Override
            public void call(Long o) {
                onSettlementTime(o);
            }

            private void onSettlementTime(Long o) {
                Long settletime = o;
                timeOptionView.setSettlementTime(settletime);
                // A preset mode gets its range computed from the mode and the settlement time, and
                // that range also becomes the saved one; mode -1 keeps the range from the
                // arguments.
                if (mode != -1) {
                    timeInterval = BossHdTimeOptionView.computeInterval(mode, settletime);
                    System.arraycopy(timeInterval, 0, savedTimeInterval, 0, 2);
                }
                // Skips the load when no range is available.
                if (timeInterval != null) {
                    ((StatementContract.StatementPresenter) presenter).loadOverview(pageType, timeInterval[0], timeInterval[1]);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable o) {
                onSettlementTimeError(o);
            }

            public void onSettlementTimeError(Throwable o) {
                // Any failure here leaves the full-page network error, whose retry runs this load
                // again through onRetryClick.
                SdkLog.debug(TAG38, "获取结算时间失败");
                showNetworkError();
            }
        });
    }

    @Override
    public void showOverview(final StatementOverViewBean newDate) {
        // Stored both as the base class data, which makes later loading screens transparent, and
        // as overViewBean.
        setData(newDate);
        overViewBean = newDate;
        // The mode and range that produced this report become the rollback point for restoreMode.
        lastMode = mode;
        if(savedTimeInterval != null && timeInterval != null){
            System.arraycopy(timeInterval, 0, savedTimeInterval, 0, 2);
        }
        dismissLoading();
        scrollView.setVisibility(View.VISIBLE);
        // The subtitle shows the range's begin and end, formatted as hours.
        setSubTitle(getString(R.string.bosshd_static_time_interval_prefix,
                TimeUtils.formatHour(timeInterval[0]), TimeUtils.formatHour(
                        timeInterval[1])));
        // Syncs the selector with what was loaded, for example the range computed from the
        // settlement time on the first load.
        timeOptionView.setModeAndTime(mode, timeInterval);
        refreshOverView();
        renderDetailCards();
    }

    /**
     * Copies the saved range into the existing timeInterval array instead of replacing it, then
     * moves the selector back to the last successful mode and range.
     */
    private void restoreMode(){
        mode = lastMode;
        if(savedTimeInterval != null && timeInterval != null){
            System.arraycopy(savedTimeInterval, 0, timeInterval, 0, 2);
        }
        timeOptionView.setModeAndTime(mode, timeInterval);
    }

    @Override
    public void showError(final int code, final String msg) {
        dismissLoading();
        // With no report shown yet, a full-page error with retry appears; otherwise the old report
        // stays, the selector returns to its range and a short failure toast appears.
        if(overViewBean == null){
            stateView.showNetworkError();
        }else{
            restoreMode();
            ToastUtils.showShortRes(R.string.bosshd_common_load_fail);
        }
    }

    @Override
    public void onIntervalChanged(final int buttonIndex, final int mode,
                                  final long[] oldTime, final long[] newTime) {
        // Reloads when the mode changes, or when staying in mode -1 with a range that differs from
        // the current one. For example, mode 0 to 0 skips the load, while mode -1 with begin moved
        // from 1000 to 2000 loads. Because onCustomSelected has already set mode to -1, choosing a
        // custom range reloads only through the range comparison.
        if (this.mode != mode
                || (this.mode == -1 && this.timeInterval != null && !isSameTimeInterval(this.timeInterval, newTime))) {
            if (newTime == null || newTime.length < 2) {
                SdkLog.error(TAG38, "onSelectTime newTime length < 2");
                return;
            }
            // Mode and range are updated before the load succeeds; on failure, showError puts them
            // back through restoreMode.
            this.timeInterval = newTime;
            this.mode = mode;
            ((StatementContract.StatementPresenter) presenter).loadOverview(pageType, newTime[0], newTime[1]);
        }
        // Every selection is tracked, including ones that did not reload.
        trackTimeOption(mode, newTime);
    }

    /**
     * 统计时间段选择结果
     *
     * @param time 时间区间
     */
    private void trackTimeOption(int mode, long[] time) {
        // Only modes 0, -1, -2 and 6 have an event id; any other mode leaves it empty and nothing
        // is logged.
        String val_cid = "";
        switch (mode) {
            case 0:
                val_cid = "b_fvntyk5y";
                break;
            case -1:
                val_cid = "b_ra3h3v7c";
                break;
            case -2:
                val_cid = "b_froi2myj";
                break;
            case 6:
                val_cid = "b_pa6rr264";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(val_cid)) {
            // Logged under this page's cid, with the begin and end times as strings.
            StatisticsUtils.logEventWithParams(getPageInfoKey(),val_cid, "c_mw01utrd","begintime", String.valueOf(time[0]), "endtime", String.valueOf(time[1]));
        }
    }

    @Override
    public void onCustomSelected() {
        // Marks the custom mode ahead of the range callback; onIntervalChanged then decides by
        // comparing ranges.
        mode = -1;
    }

    private boolean isSameTimeInterval(long[] time1, long[] time2) {
        // True for the same array object, or when both are non-null and equal in their first two
        // entries; later entries are ignored.
        if (time1 == time2)
            return true;
        return time1 != null && time2 != null && time1[0] == time2[0]
                && time1[1] == time2[1];
    }

    private void refreshOverView() {
        // 重新刷新一次数据
        overViewController.setData(overViewBean);
    }

    private void renderDetailCards() {
        // Cards are rebuilt from scratch each time. The layout listener is registered before the
        // empty check, so the sizing pass runs after the next layout even when there are no
        // sub-items.
        detailLayout.removeAllViews();
        detailLayout.addOnLayoutChangeListener(this);
        if (overViewBean == null || AppUtils.isEmpty(overViewBean.subitems)) {
            return;
        }
        int cardCount = overViewBean.subitems.size();
        for (int i = 0; i < cardCount; ++i) {
            final SubItemBean bean = overViewBean.subitems.get(i);
            ViewGroup parent = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(R.layout.bosshd_statement_detail_card_layout, null);
            // Each card gets the page type, and this fragment handles its detail and online-pay
            // taps.
            SubItemViewHolder controller = new SubItemViewHolder(pageType, parent);
            controller.setDetailClickListener(this);
            controller.setPaymentClickListener(this);
            controller.bind(bean);
            detailLayout.addView(parent);
        }
    }

    @Override
    public void onLayoutChange(final View v, final int left, final int top,
                               final int right, final int bottom, final int oldLeft,
                               final int oldTop, final int oldRight, final int oldBottom) {
        int parentWidth = right - left;
        int parentHeight = bottom - top;
        // A zero-size pass returns before the listener is removed, so sizing waits for a layout
        // with real dimensions.
        if (parentWidth <= 0 || parentHeight <= 0) {
            return;
        }
        int margin = DimenUtils.getDimensionPixelSize(R.dimen.xn20);
        // Each card takes a third of the width left after two margins; for example, a width of
        // 1000 and a margin of 20 give (1000 - 40) / 3 = 320. The divisor stays 3 whatever the
        // card count.
        int childWidth = (parentWidth - 2 * margin) / 3;
        int cardCount = detailLayout.getChildCount();
        int lastIndex = cardCount - 1;
        for (int i = 0; i < detailLayout.getChildCount(); ++i) {
            View child = detailLayout.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child
                    .getLayoutParams();
            // Every card but the last gets the right margin, so three cards fill the row: 320 * 3
            // + 20 * 2 = 1000.
            params.rightMargin = i == lastIndex ? 0 : margin;
            params.width = childWidth;
            // Cards take the full height of the row.
            params.height = parentHeight;
            child.setLayoutParams(params);
            SdkLog.debug(TAG38, "item height = " + parentHeight);
        }
        // Removed after one sizing pass, because setLayoutParams triggers another layout that
        // would otherwise run this again; renderDetailCards adds it back.
        detailLayout.removeOnLayoutChangeListener(this);
    }

    @Override
    public void onDetailClick(final int type) {
        // The detail screens need a range; without one, nothing opens.
        if (timeInterval == null) {
            SdkLog.error(TAG38, "onDetailEntryClick: mNewTimeInterval is null");
            return;
        }
        Class<?> fragmentClass;
        // Unknown types open nothing.
        switch (type) {
            case TYPE_VIP_BILL:
                fragmentClass = VipBillFragment.class;
                break;
            case TYPE_INNER_SHOP:
                fragmentClass = InnerShopOrderFragment.class;
                break;
            case TYPE_DELIVERY:
                fragmentClass = DeliveryOrderFragment.class;
                break;
            default:
                return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong(CashierSummaryFragment.KEY_INITIAL_BEGIN_TIME, timeInterval[0]);
        bundle.putLong(CashierSummaryFragment.KEY_INITIAL_END_TIME, timeInterval[1]);
        // The detail screen gets the current range under the same begin and end keys the summary
        // uses for its own arguments.
        Fragment detailFragment = Fragment.instantiate(getContext(), fragmentClass.getName(), bundle);
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // This summary is hidden rather than removed, and the transaction goes on the back stack,
        // so Back pops the detail screen and shows the summary again with its state intact.
        transaction.hide(this);
        transaction.add(R.id.bosshd_multy_fragment_container, detailFragment,
                fragmentClass.getCanonicalName());
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRetryClick() {
        super.onRetryClick();
        // Retries from the settlement time; once that value is cached, observeCount skips the
        // component call and only the overview is requested again.
        loadSettlementTime();
    }

    @Override
    protected void onHelperClick() {
        AppUtils.openWebView(
                getContext(),
                "https://help.example/FAQ/FAQDetail/3289");
        StatisticsUtils.logView(getPageInfoKey(), "b_zijbaa4t", getPageCid());
    }

    @Override
    public void onOnlinePay() {
        StatisticsUtils.logView(getPageInfoKey(), "b_pnpbadzw", getPageCid());
        // Only shows an information dialog with a confirm button; no payment action runs here.
        CommonDialog.Builder.create(getActivity())
                .setMessage(R.string.bosshd_gather_next_work_day).setRightText(
                R.string.bosshd_common_confirm).show();
    }

    @Override
    protected String[] getRequiredPermissions() {
        // BaseStatementFragment.onViewCreated checks this; without it, the no-permission page
        // replaces the content.
        return new String[]{"2601"};
    }

    @Override
    public String getPageCid() {
        // Also passed as the page id by trackTimeOption with each time-selection event.
        return "c_mw01utrd";
    }
}
