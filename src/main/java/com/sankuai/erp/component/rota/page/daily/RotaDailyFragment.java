/*
 * Shows a daily summary for one chosen date, split into cashier, member (CRM), other-order and
 * payment-method sections, with a RotaChooseHeader on top and a RotaDailyPresenter doing the
 * loading. The header's search, print and date clicks come back through ChooseCallback. Searching
 * resets every section to loading and asks the presenter to load that date; the presenter answers
 * through showCache, showCrm and showOrders, each of which may clear the shared isEmpty flag. Some
 * DailyView methods do other work than their names say: showLoading records a network failure,
 * while hideLoading and showEmpty open dialogs. A config message listener reloads the shown date
 * when the presenter reports a changed clearing time, and releaseViews tears down the presenter
 * and the listener.
 */
package com.sankuai.erp.component.rota.page.daily;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.bean.RotaCacheBO;
import com.sankuai.erp.component.rota.bean.RotaCrmInfo;
import com.sankuai.erp.component.rota.bean.RotaGroupPurchaseInfo;
import com.sankuai.erp.component.rota.bean.RotaPreferentialPayInfo;
import com.sankuai.erp.component.rota.bean.RotaWaiMaiInfo;
import com.sankuai.erp.component.rota.bean.vo.RotaDetailListItemVO;
import com.sankuai.erp.component.rota.bean.vo.RotaDetailVO;
import com.sankuai.erp.component.rota.model.RotaLogBuilder;
import com.sankuai.erp.component.rota.model.helper.RotaDetailHelper;
import com.sankuai.erp.component.rota.page.BaseRotaFragment;
import com.sankuai.erp.framework.enums.CrmVersionEnum;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class RotaDailyFragment extends BaseRotaFragment implements
        RotaChooseHeader.ChooseCallback, DailyContract.DailyView {

    public static final String TAG = "RotaDailyFragment";

    private RotaDailyPresenter presenter;

    /**
     * Statistics page key, used by the click and page logs. It is assigned only at the end of
     * initView, when the rota permission is granted.
     */
    public String pageInfoKey;

    /**
     * Kept so that releaseViews can unregister the same registry that was handed to
     * PosMessageSender.
     */
    ActionRegistry messageSender;

    /**
     * Latest cashier data. showCache sets it and resetState clears it; it is combined with crmInfo
     * to build the payment-method list.
     */
    private RotaDetailVO detailVO;

    /**
     * Latest member data. showCrm stores it even when it is judged empty, so a later cashier
     * result still passes it to the payment-method list.
     */
    private RotaCrmInfo crmInfo;

    /**
     * While false, onResume logs no page view; setPageTracked changes it.
     */
    private boolean pageTracked = false;

    /**
     * True until any of the three sections reports data. Only resetState sets it back, so one
     * non-empty section keeps it false for the rest of that load. onPrint refuses to print while
     * it is true.
     */
    private boolean isEmpty = true;

    /**
     * Set by showLoading and cleared by resetState. Only showCache reads it, to keep the empty
     * message from covering a network failure.
     */
    private boolean hasNoNetwork = false;

    public static RotaDailyFragment newInstance() {
        return new RotaDailyFragment();
    }

    RotaChooseHeader chooseHeader;

    LinearLayout checkoutContainer;

    LinearLayout emptyView;

    TextView emptyText;

    // 收银管理
    RotaStrokeItemLayout cashierLayout;

    // 会员操作
    RotaStrokeItemLayout crmLayout;

    // 其他订单
    RotaStrokeItemLayout otherLayout;

    // 支付方式明细
    RecyclerView payMethodList;

    RotaPayMethodLayout payMethodLayout;

    LinearLayout contentLayout;

    LinearLayout permissionLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.rota_fragment_daily;
    }

    @Override
    protected void initView(View view) {
        contentLayout = view.findViewById(R.id.daily_content_layout);
        permissionLayout = view.findViewById(R.id.permission_layout);
        chooseHeader = view.findViewById(R.id.rota_daily_header_view);
        checkoutContainer = view.findViewById(R.id.checkout_fragment_rota_daily);
        emptyView = view.findViewById(R.id.rota_daily_null_view);
        emptyText = view.findViewById(R.id.rota_daily_null_text);
        cashierLayout = (RotaStrokeItemLayout)
                view.findViewById(R.id.rota_daily_stroke_cashier_layout);
        crmLayout = (RotaStrokeItemLayout)
                view.findViewById(R.id.rota_daily_stroke_crm_layout);
        otherLayout = (RotaStrokeItemLayout)
                view.findViewById(R.id.rota_daily_stroke_other_layout);
        payMethodList = (RecyclerView)
                view.findViewById(R.id.rota_daily_pay_method_recyclerView);
        payMethodLayout = (RotaPayMethodLayout)
                view.findViewById(R.id.pay_method_container);

        RotaLogBuilder.create()
                .setTag(TAG)
                .setMethodName("onInitFragmentV2")
                .setResult("初始化FragmentV2")
                .logView();

        // The header is switched to full mode, which shows the calculation time and print button.
        // The time itself comes from presenter.getDate once the presenter exists.
        chooseHeader.setChooseCallback(this);
        chooseHeader.setmType(RotaChooseHeader.MODE_FULL);
        presenter = new RotaDailyPresenter(this);
        chooseHeader.setCalculateTime(presenter.getDate());
        // The presenter and the message listener are set up before the permission check, so both
        // exist even when the content stays hidden, and releaseViews releases them in either case.
        presenter.init(getContext());
        initMessageListener();
        // The request code is the user id narrowed to int. Without the rota permission only the
        // permission layout shows, and pageInfoKey stays unset.
        if (!new PermissionManager
                .PermissionRequestBuilder()
                .setPermission(Permission.Rota.ACTION_ROTA)
                .setRequestCode((int) UserCenter.INSTANCE.getUserId())
                .isGranted()) {
            contentLayout.setVisibility(View.GONE);
            permissionLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            permissionLayout.setVisibility(View.GONE);
        }

        pageInfoKey = com.meituan.android.common.statistics.utils.PageCidUtil.generatePageInfoKey(this);
    }

    private void initMessageListener() {
        messageSender = new ActionRegistry();
        messageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.UPDATE));
        PosMessageSender.registerHandler(messageSender, new MessageHandler() {
            @Override
            public void onHandleMessage(final PosMessage posMessage) {
                // && binds tighter than ||, so this accepts CONFIG with either BUSINESS or UPDATE,
                // although only CONFIG/UPDATE is registered above.
                if (posMessage.getAction().getModule().equals(Action.Module.CONFIG)
                        && posMessage.getAction().getAction().equals(Action.Config.BUSINESS)
                        || posMessage.getAction().getModule().equals(Action.Module.CONFIG)
                        && posMessage.getAction().getAction().equals(Action.Config.UPDATE)) {
                    RotaLogBuilder.create()
                            .setMethodName("onHandleMessage")
                            .putParam("PosMessage", posMessage)
                            .putParam("isShown", chooseHeader.isShown())
                            .putParam("Date", chooseHeader.getSelectedDate())
                            .logView();
                    // Reloads only when the clearing time has changed and the header is on screen.
                    // It reloads the currently selected date, not today, and refreshes the
                    // calculation time first.
                    if (presenter.isClearingTimeChanged() && chooseHeader.isShown()) {
                        resetState();
                        chooseHeader.setCalculateTime(presenter.getDate());
                        Long selectTime = DateUtil
                                .parseTime(chooseHeader.getSelectedDate(), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
                        presenter.loadOrder(selectTime);
                    }
                }
            }
        });
    }

    /**
     * Puts the page into the state a new load expects: an empty payment list, no cached data,
     * isEmpty true and no network failure. Each section shows its loading view until the presenter
     * answers.
     */
    private void resetState() {
        payMethodLayout.setVO(Collections.<RotaDetailListItemVO>emptyList());
        isEmpty = true;
        hasNoNetwork = false;
        this.crmInfo = null;
        this.detailVO = null;
        updateLayoutVisibility();
        otherLayout.showLoading();
        cashierLayout.showLoading();
        crmLayout.showLoading();
    }

    /**
     * Restores the section views that showCache, showCrm, showOrders and showDate may have hidden.
     */
    private void updateLayoutVisibility() {
        payMethodLayout.setVisibility(View.VISIBLE);
        crmLayout.setVisibility(View.VISIBLE);
        cashierLayout.setVisibility(View.VISIBLE);
        // 其它部分中，若三个子项都不展示，则该层级不展示。
        if (!ConfigCenter.getBusinessConfigService().isSupportMTTakeout()
                && !ConfigCenter.getBusinessConfigService().isSupportMTGroup()
                && !ConfigCenter.getBusinessConfigService().isSupportMTPrivilegeBill()) {
            otherLayout.setVisibility(View.GONE);
        } else {
            otherLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        RotaLogBuilder.create()
                .setTag(TAG)
                .setMethodName("onRefreshFragment")
                .setResult("刷新Fragment")
                .logView();
        // The permission is checked again on each refresh, so a change since initView takes effect
        // here.
        if (!new PermissionManager
                .PermissionRequestBuilder()
                .setPermission(Permission.Rota.ACTION_ROTA)
                .setRequestCode((int) UserCenter.INSTANCE.getUserId())
                .isGranted()) {
            contentLayout.setVisibility(View.GONE);
            permissionLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            permissionLayout.setVisibility(View.GONE);
        }
        // Each refresh returns the header to today and searches that date, dropping any earlier
        // date choice.
        chooseHeader.resetToToday();
        chooseHeader.setCalculateTime(presenter.getDate());
        presenter.onStart();
        // onSearch returns early when ClickGuard.canClick refuses the shared ROTA_CLICK key, so
        // this call does not always start a load. updateLayoutVisibility below runs either way.
        onSearch(chooseHeader.getSelectedDate());
        updateLayoutVisibility();
    }

    @Override
    protected void releaseViews() {
        RotaLogBuilder.create()
                .setTag(TAG)
                .setMethodName("onDestroyFragment")
                .setResult("销毁Fragment")
                .logView();
        // Undoes presenter.init and the handler registration done in initView.
        presenter.release();
        PosMessageSender.unregisterHandler(messageSender);
    }

    @Override
    public void showCache(RotaCacheBO rotaCacheBO) {
        // Presenter results can arrive after the view is gone; they are dropped in that case.
        if (isViewInactive()) {
            return;
        }
        // Ends this section's loading view whatever the result.
        cashierLayout.showDetail();
        // A null cache counts as empty, just like one the helper reports as empty.
        boolean isDailyDetailEmpty =
                rotaCacheBO == null || RotaDetailHelper.isCacheEmpty(rotaCacheBO);
        RotaLogBuilder.create()
                .setTag(TAG)
                .setMethodName("refreshDailyDetailInfo")
                .putParam("RotaCacheBO", rotaCacheBO)
                .putParam("isDailyDetailEmpty ", isDailyDetailEmpty)
                .logView();
        if (!isDailyDetailEmpty) {
            checkoutContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            detailVO = new RotaDetailVO(rotaCacheBO);
            cashierLayout.setVisibility(View.VISIBLE);
            cashierLayout.setPaymentVO(detailVO);
            // Rebuilt on each cashier or member result, so the list reflects whichever of the two
            // has arrived so far.
            refreshPayMethodList();
            isEmpty = false;
        } else {
            cashierLayout.setVisibility(View.GONE);
        }
        // The empty message needs three things: nothing shown yet, presenter.isSingle true, and no
        // network failure reported by showLoading. Each section repeats a similar check, so the
        // message can appear after any of them.
        if (isEmpty && presenter.isSingle() && !hasNoNetwork) {
            showDate(getString(R.string.rota_daily_empty));
        }
    }

    @Override
    public void showCrm(RotaCrmInfo rotaCrmInfo) {
        if (isViewInactive()) {
            return;
        }
        // Stored before the emptiness test, so refreshPayMethodList called from showCache sees it
        // even when this section is hidden.
        this.crmInfo = rotaCrmInfo;
        crmLayout.showDetail();
        // The member section counts as empty when every field is empty, and also when the
        // configured CRM version is anything other than VIP_2.
        boolean isCrmInfoEmpty =
                RotaDetailHelper.isAllFieldsEmpty(rotaCrmInfo)
                        || CrmVersionEnum.VIP_2 != ConfigCenter.getBusinessConfigService().getCrmVersion();
        RotaLogBuilder.create()
                .setTag(TAG)
                .setMethodName("refreshDailyDetailInfo")
                .putParam("RotaCrmInfo", rotaCrmInfo)
                .putParam("isCrmInfoEmpty ", isCrmInfoEmpty)
                .logView();
        if (!isCrmInfoEmpty) {
            checkoutContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            crmLayout.setVisibility(View.VISIBLE);
            crmLayout.setCrmVO(crmInfo);
            refreshPayMethodList();
            isEmpty = false;
        } else {
            crmLayout.setVisibility(View.GONE);
        }
        // Unlike showCache, this check ignores hasNoNetwork.
        if (isEmpty && presenter.isSingle()) {
            showDate(getString(R.string.rota_daily_empty));
        }
    }

    @Override
    public void showOrders(RotaWaiMaiInfo rotaWaiMaiInfo,
                           RotaPreferentialPayInfo rotaPreferentialPayInfo,
                           RotaGroupPurchaseInfo rotaGroupPurchaseInfo) {
        if (isViewInactive()) {
            return;
        }
        otherLayout.showDetail();
        boolean isMarketingEmpty =
                RotaDetailHelper.isMarketingEmpty(rotaWaiMaiInfo, rotaPreferentialPayInfo,
                        rotaGroupPurchaseInfo);
        RotaLogBuilder.create()
                .setTag(TAG)
                .setMethodName("refreshDailyDetailInfo")
                .putParam("RotaWaiMaiInfo", rotaWaiMaiInfo)
                .putParam("RotaPreferentialPayInfo ", rotaPreferentialPayInfo)
                .putParam("RotaGroupPurchaseInfo ", rotaGroupPurchaseInfo)
                .logView();
        // Unlike the other two sections, this result does not rebuild the payment-method list.
        if (!isMarketingEmpty) {
            List<RotaDetailListItemVO> vo = RotaDetailHelper.buildMarketingItems(rotaGroupPurchaseInfo,
                    rotaPreferentialPayInfo, rotaWaiMaiInfo, getContext());
            checkoutContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            otherLayout.setVisibility(View.VISIBLE);
            otherLayout.setOtherVO(vo);
            isEmpty = false;
        } else {
            otherLayout.setVisibility(View.GONE);
        }
        if (isEmpty && presenter.isSingle()) {
            showDate(getString(R.string.rota_daily_empty));
        }
    }

    @Override
    public void showLoading() {
        // Despite its name, this records a network failure. The flag suppresses showCache's empty
        // message, and the member and other sections switch to their no-network views. It has no
        // isViewInactive check.
        hasNoNetwork = true;
        otherLayout.setOtherNoNetWork();
        crmLayout.setCrmNoNetWork();
    }

    public void refreshPayMethodList() {
        // Either argument can be null, for instance after resetState or before the matching result
        // arrives.
        List<RotaDetailListItemVO> voList =
                RotaDetailHelper.buildPayDetailItems(detailVO, crmInfo, getContext());
        payMethodLayout.setVO(voList);
    }

    @Override
    public void showDate(String text) {
        // checkoutContainer keeps its current visibility. The payment list hidden here comes back
        // only through updateLayoutVisibility, which resetState runs.
        emptyView.setVisibility(View.VISIBLE);
        payMethodLayout.setVisibility(View.GONE);
        emptyText.setText(text);
    }

    @Override
    public void hideLoading() {
        if (isViewInactive()) {
            return;
        }
        // Opens a single-button dialog that only closes itself; it cannot be cancelled and changes
        // no state.
        MessageDialog.builder()
                .setTitle(getString(R.string.rota_daily_check_print_plan))
                .setCanceledOnTouchOutside(false)
                .showLeftButton(false)
                .showRightButton(true)
                .setCancelable(false)
                .setRightText(getString(R.string.rota_detail_know))
                .setRightClickListener(new RightClickListener() {
                       @Override
                       public void onClick(Dialog dialog) {
                           dialog.dismiss();
                       }
                   }
                ).build(getContext())
                .show();
    }

    @Override
    public void showEmpty() {
        if (isViewInactive()) {
            return;
        }
        // A yes/no dialog that outside touches and back cannot dismiss. The answer is stored
        // through presenter.setLoading: true for yes, false for no.
        MessageDialog.builder()
                .setTitle(getString(R.string.rota_daily_select_print_dish))
                .setCanceledOnTouchOutside(false)
                .showRightButton(true)
                .showLeftButton(true)
                .setCancelable(false)
                .setRightText(getString(R.string.rota_dialog_yes))
                .setLeftText(getString(R.string.rota_dialog_no))
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        presenter.setLoading(true);
                        dialog.dismiss();
                    }
                })
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        presenter.setLoading(false);
                        dialog.dismiss();
                    }
                })
                .build(getContext())
                .show();
    }

    @Override
    public void onSearch(String dateStr) {
        // The click is logged before the guard, so refused repeat clicks are still counted.
        StatisticsUtil.logClick(pageInfoKey, "c_ndofosgw", "b_jjm7q7hh");
        RotaLogBuilder.create()
                .setTag(TAG)
                .setMethodName("onClickSearch")
                .putParam("dateStr", dateStr)
                .setResult("点击\"查询\"")
                .logView();
        // Shares the ROTA_CLICK key and the 1500 ms window with onPrint.
        if (!ClickGuard.canClick("ROTA_CLICK", 1500)) {
            return;
        }
        resetState();
        // Parsed with a yyyy-MM-dd pattern and Locale.CHINA, and handed on as a Long.
        Long selectTime = DateUtil
                .parseTime(dateStr, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        presenter.loadOrder(selectTime);
    }

    @Override
    public void onPrint() {
        // Checks run in order: click guard, live view, data present, network, then presenter
        // state. Both warning dialogs call presenter.refresh on confirm, so the user can still
        // print after a warning.
        RotaLogBuilder.create()
                .setTag(TAG)
                .setMethodName("onClickPrintChoose")
                .setResult("点击\"打印\"")
                .logView();
        if (!ClickGuard.canClick("ROTA_CLICK", 1500)) {
            return;
        }
        if (isViewInactive()) {
            return;
        }
        // With nothing loaded there is nothing to print, so only an informational dialog is shown.
        if (isEmpty) {
            MessageDialog.builder()
                    .showRightButton(true)
                    .setCanceledOnTouchOutside(false)
                    .setRightText(getString(R.string.rota_detail_know))
                    .setMessage(getString(R.string.rota_daily_empty_print))
                    .setRightClickListener(new RightClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build(getContext())
                    .show();
            return;
        }
        if (!NetworkUtils.isConnectedToAppNetwork()) {
            MessageDialog.builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setMessage(getString(R.string.rota_daily_print_no_networkl))
                    .showRightButton(true)
                    .showLeftButton(true)
                    .setLeftText(getString(R.string.rota_daily_cancel_print))
                    .setRightText(getString(R.string.rota_daily_print_confirm))
                    .setRightClickListener(new RightClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            presenter.refresh();
                            dialog.dismiss();
                        }
                    })
                    .setLeftClickListener(new LeftClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build(getContext())
                    .show();
            return;
        }
        // A load still in progress, or presenter.isSingle false, makes the user confirm before
        // printing.
        if (presenter.isLoading() || !presenter.isSingle()) {
            MessageDialog.builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setMessage(getString(R.string.rota_daily_request_not_finish))
                    .showRightButton(true)
                    .showLeftButton(true)
                    .setLeftText(getString(R.string.rota_daily_cancel_print))
                    .setRightText(getString(R.string.rota_daily_print_confirm))
                    .setRightClickListener(new RightClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            presenter.refresh();
                            dialog.dismiss();
                        }
                    })
                    .setLeftClickListener(new LeftClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build(getContext())
                    .show();
        } else {
            presenter.refresh();
        }
        // Logged after a warning dialog as well as after a direct refresh, but not after the early
        // returns.
        StatisticsUtil.logClick(pageInfoKey, "c_ndofosgw", "b_xeh9x3a3");
    }

    @Override
    public void onDateClick() {
        StatisticsUtil.logClick(pageInfoKey, "c_ndofosgw", "b_ckix8vq0");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page views are logged only after setPageTracked(true), while onPause always logs a
        // disappearance.
        if (pageTracked) {
            StatisticsUtil.logPageView(getPageInfoKey(), "c_ndofosgw");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        StatisticsUtil.logPageDisappear(getPageInfoKey(), "c_ndofosgw");
    }

    public void setPageTracked(boolean tracked) {
        this.pageTracked = tracked;
    }
}
