/*
 * Hosts the handover home page: it wires the summary view and two buttons to a RotaMainPresenter
 * built with the fragment itself as view, and renders what the presenter pushes back. Both
 * initView and initData gate the content on the ACTION_ROTA permission; when it is denied they
 * show a permission panel and load nothing. Refreshes and freeze-time changes from the summary
 * view call loadOverview. The begin button goes through queryUnCheckOrder, which may come back
 * here as a confirmation dialog before the handover starts. releaseViews detaches the presenter so
 * that late results are dropped.
 */
package com.sankuai.erp.component.rota.page.main;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.bean.CommonVO;
import com.sankuai.erp.component.rota.model.RotaLogBuilder;
import com.sankuai.erp.component.rota.page.BaseRotaFragment;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionCallback;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.permissionbiz.pos.PosPermissionHandler;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.text.MessageFormat;

/**
 * 交班的首页
 */

public class RotaMainFragment extends BaseRotaFragment implements RotaMainSummaryView.RotaMainSummaryCallback, RotaMainContract.RotaMainViewContract {


    public static final String TAG = "RotaMainFragment";

    /**
     * Passed as the type argument of loadOverview: init for the first display, fresh for refreshes
     * and freeze-time changes.
     */
    public static final String TYPE_INIT = "init";

    public static final String TYPE_FRESH = "fresh";

    /**
     * Statistics page id, assigned at the end of initView only when permission is granted and
     * cleared in releaseViews; click and view logs pass it as is, so it can be null.
     */
    public String pageId;

    public static RotaMainFragment newInstance() {

        return new RotaMainFragment();
    }

    RotaMainSummaryView summaryView;
    TextView beginButton;
    LinearLayout queryHistoryLayout;
    ViewGroup contentLayout;
    LinearLayout permissionLayout;

    /**
     * Built with this fragment as its view when the fragment is constructed, and keeps that
     * reference until releaseViews calls release.
     */
    private RotaMainContract.RotaMainPresenterContract presenter = new RotaMainPresenter(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.rota_main_fragment;
    }

    @Override
    protected void initView(View view) {
        // 视图初始化

        summaryView = view.findViewById(R.id.rota_main_summary);
        beginButton = view.findViewById(R.id.rota_main_begin);
        queryHistoryLayout = view.findViewById(R.id.rota_main_query_history_layout);
        contentLayout = view.findViewById(R.id.main_content_layout);
        permissionLayout = view.findViewById(R.id.permission_layout);

        beginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBeginRotaClick();
            }
        });
        queryHistoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onQueryHistoryClick();
            }
        });
        // init presenter after views are ready
        presenter.init(getContext());

        RotaLogBuilder.create().setTag(TAG)
                .setMethodName("onInitFragment")
                .setResult("").logView();

        // Registered before the permission check because openTimePicker calls this callback
        // without a null check.
        summaryView.setOnCallBack(this);
        // Permission check keyed on the current user id cast to int; on denial the method returns
        // before the overview load and before pageId is set.
        if(!new PermissionManager.PermissionRequestBuilder()
                .setPermission(Permission.Rota.ACTION_ROTA)
                .setRequestCode((int) UserCenter.INSTANCE.getUserId()).isGranted()){
            contentLayout.setVisibility(View.GONE);
            permissionLayout.setVisibility(View.VISIBLE);
            return;
        }
        contentLayout.setVisibility(View.VISIBLE);
        permissionLayout.setVisibility(View.GONE);
        // after presenter is ready then load overview
        presenter.loadOverview(summaryView.getFreezeTime(), TYPE_INIT);

        pageId = PageCidUtil.getPageId(this);
    }

    @Override
    protected void initData() {
        RotaLogBuilder.create().setTag(TAG)
                .setMethodName("onRefreshFragment")
                .setResult("刷新Fragment").logView();
        // Same gate as initView, applied on every refresh; a denial leaves the freeze time
        // untouched and skips the load.
        if(!new PermissionManager.PermissionRequestBuilder()
                .setPermission(Permission.Rota.ACTION_ROTA)
                .setRequestCode((int) UserCenter.INSTANCE.getUserId()).isGranted()){
            contentLayout.setVisibility(View.GONE);
            permissionLayout.setVisibility(View.VISIBLE);
            return;
        }
        contentLayout.setVisibility(View.VISIBLE);
        permissionLayout.setVisibility(View.GONE);
        // 刷新页面

        // 刷新freeze time
        summaryView.resetFreezeTime();
        // The reset comes first, so each refresh summarizes up to the present moment rather than a
        // previously picked time.
        presenter.loadOverview(summaryView.getFreezeTime(), TYPE_FRESH);
    }

    @Override
    protected void releaseViews() {
        // 释放视图对象

        RotaLogBuilder.create().setTag(TAG)
                .setMethodName("onDestroyFragment")
                .setResult("销毁Fragment").logView();

        // Nulls the presenter's view, so asynchronous callbacks that land later see isReady() as
        // true and skip their view calls.
        presenter.release();
        pageId = null;
    }

    /**
     * Shares the click-guard key with the history link. The presenter stops with a toast when the
     * last overview's count is zero or below. Otherwise it queries the server count and either
     * opens the dialog below or begins the handover directly.
     */
    public void onBeginRotaClick() {// 点击了"开始交班"按钮
        if (!ClickGuard.isClickable("ROTA_CLICK", 1500)) {
            return;
        }

        StatisticsUtil.logClick(pageId,"","");
        RotaLogBuilder.create().setTag(TAG)
                .setMethodName("onClickBeginRota")
                .setResult("点击\"开始交班\"").logView();

        presenter.queryUnCheckOrder(summaryView.getFreezeTime());
    }


    public void onQueryHistoryClick() { // 点击了"查看交班历史"文字按钮
        if (!ClickGuard.isClickable("ROTA_CLICK", 1500)) { //防连击
            return;
        }
        StatisticsUtil.logClick(pageId,"","");
        RotaLogBuilder.create().setTag(TAG)
                .setMethodName("onClickQueryHistory")
                .setResult("点击\"查看交班历史\"").logView();
        // History needs its own SHOW_HISTORY_ROTA permission; only the onGranted path navigates,
        // so a denial leaves the page unchanged.
        new PermissionManager.PermissionRequestBuilder()
                .setPermission(Permission.Rota.SHOW_HISTORY_ROTA)
                .setOptions(1)
                .setRequestCode((int) UserCenter.INSTANCE.getUserId())
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        presenter.queryHistory();
                    }
                }).check(new PosPermissionHandler(getFragmentManager()));

    }

    @Override
    public void showSummary(CommonVO.RotaMainSummaryViewVO summaryVO) {
        RotaLogBuilder.create().setTag(TAG)
                .setMethodName("refreshSummary")
                .putParam("CommonVO.RotaMainSummaryViewVO", summaryVO)
                .setResult("刷新RotaMainSummaryView").logView();

        summaryView.bindSummary(summaryVO);
    }

    /**
     * The title formats the count into a resource string, e.g. 3. Back and outside touches cannot
     * close the dialog, so the user must choose, and only the right button leads to beginRota.
     */
    @Override
    public void showUnCheckoutOrderDialog(int unCheckoutOrderSize) {
        RotaLogBuilder.create().setTag(TAG)
                .setMethodName("showUnCheckoutOrderDialog")
                .putParam("unCheckoutOrderSize", unCheckoutOrderSize)
                .setResult("").logView();

        // Results can arrive after the page left the screen; no dialog is built then.
        if (isViewInactive()) {
            return;
        }
        // 在交班之前，未结算的订单数量大于0
        MessageDialog.builder().setTitle(MessageFormat.format(getString(R.string.rota_detail_uncheckout_order),unCheckoutOrderSize))
                .setCancelable(false)
                .setShowRightButton(true)
                .setShowLeftButton(true)
                .setCanceledOnTouchOutside(false)
                .setRightText(getString(R.string.rota_confirm_rota))
                .setLeftText(getString(R.string.rota_cancel_rota))
                .setRightClickListener(new RightClickListener() {
                    // Reads the freeze time at the moment of the click and hands it to the
                    // presenter.
                    @Override
                    public void onClick(Dialog dialog) {
                        // begin rota with freeze time
                        presenter.beginRota(summaryView.getFreezeTime());
                        dialog.dismiss();
                        StatisticsUtil.logClick(pageId,"","");
                    }
                }).setLeftClickListener(new LeftClickListener() {
            // Cancel only closes the dialog; the page stays as it was.
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                StatisticsUtil.logClick(pageId,"","");
            }
        }).build(getContext()).show();
        StatisticsUtil.logClick(pageId,"","");

    }

    /**
     * A single acknowledge button: the notice informs but does not change the flow.
     */
    @Override
    public void showNotifyLackOrderDialog() {
        RotaLogBuilder.create().setTag(TAG)
                .setMethodName("showNotifyLackOrderDialog")
                .setResult("").logView();

        if (isViewInactive()) {
            return;
        }
        // 提示可能存在缺单
        MessageDialog.builder().setTitle(getString(R.string.rota_detail_lack_order_title))
                .setContent(getString(R.string.rota_detail_lack_order_content))
                .setCancelable(false)
                .setShowRightButton(true)
                .setShowLeftButton(false)
                .setCanceledOnTouchOutside(false)
                .setRightText(getString(R.string.rota_detail_know))
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build(getContext()).show();
        StatisticsUtil.logView(pageId,"","");

    }

    /**
     * Called by the summary view after a time was picked; getFreezeTime already returns the new
     * value here.
     */
    @Override
    public void onFreezeTimeChanged() {
        // 选择了冻结时间，重新查询订单各渠道统计数据（用现金结算、微信结算等统计数据）
        RotaLogBuilder.create().setTag(TAG)
                .setMethodName("onRefreshFreezeTime")
                .putParam("freezeTime", summaryView.getFreezeTime())
                .setResult("更新交班冻结时间").logView();
        presenter.loadOverview(summaryView.getFreezeTime(), TYPE_FRESH);
    }

    /**
     * Fired as the picker opens; used only for click statistics.
     */
    @Override
    public void onTimeEditRequested() {
        StatisticsUtil.logClick(pageId,"","");
    }
}
