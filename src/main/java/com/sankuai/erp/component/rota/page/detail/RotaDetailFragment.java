/*
 * Shift handover (rota) detail page for either a frozen handover awaiting confirmation or a
 * historical one, driven by a presenter that calls back through the view contract. initView links
 * the cashier list and the bottom bar to this fragment and sets the title and bottom bar from the
 * detail type. It then starts a load, and showing a hidden fragment again repeats that refresh and
 * load. Cashier taps reselect data through the presenter, while bottom-bar actions save print
 * settings, finish the handover or open the cash box. The static cid holds the page id for click
 * statistics and is cleared when the views are released.
 */
package com.sankuai.erp.component.rota.page.detail;

import android.app.Dialog;
import android.view.View;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.bean.CommonVO;
import com.sankuai.erp.component.rota.model.RotaLogBuilder;
import com.sankuai.erp.component.rota.page.BaseRotaFragment;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

import java.util.List;

/**
 * title-详情
 */
public class RotaDetailFragment extends BaseRotaFragment
        implements RotaDetailBottomView.BottomCallback, RotaDetailCashierView.ItemCallback, RotaDetailContract.RotaDetailViewContract {

    /**
     * Log tag for every RotaLogBuilder entry in this class.
     */
    public static final String TAG = "RotaDetailFragment";
    /**
     * Static, so it is shared by every instance; initView sets it from PageCidUtil and
     * releaseViews resets it to null.
     */
    public static String cid;

    RotaDetailCashierView cashierView;
    RotaDetailSummaryView summaryView;
    RotaDetailIncomeView incomeView;
    RotaDetailBottomView bottomView;
    CommonPageTitleLayout titleLayout;

    /**
     * Recomputed by refreshStatus and true unless the detail type is FREEZE; it decides what
     * getCid returns and whether cashier taps are logged.
     */
    private Boolean isHistory = true;

    /**
     * Created with the fragment, so setFreezeArgs and setHistoryArgs can be called before the
     * views exist.
     */
    private RotaDetailContract.RotaDetailPresenterContract presenter = new RotaDetailPresenter(this);

    public static RotaDetailFragment newInstance() {
        RotaDetailFragment fragment = new RotaDetailFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.rota_detail;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        RotaLogBuilder.create().setTag(TAG).setMethodName("onHiddenChanged")
                .putParam("hidden", hidden).setResult("隐藏显示Fragment").logView();
        // Becoming visible again refreshes the status and reloads; becoming hidden only logs.
        if (!hidden) {
            initData();
        }
    }

    @Override
    protected void initView(View fragmentRlt) {
        cashierView = fragmentRlt.findViewById(R.id.rota_detail_cashier);
        summaryView = fragmentRlt.findViewById(R.id.rota_detail_summary);
        incomeView = fragmentRlt.findViewById(R.id.rota_detail_income);
        bottomView = fragmentRlt.findViewById(R.id.rota_detail_bottom);
        titleLayout = fragmentRlt.findViewById(R.id.rota_detail_title);
        titleLayout.setTitleMode(11);
        titleLayout.setLeftBtnClickedCallback(new CommonPageTitleLayout.LeftBtnClickedCallback() {
            @Override
            public boolean onLeftBtnClicked(int type) {
                onBackClicked();
                return false;
            }
        });

        // The presenter is initialised before refreshStatus, which reads its print settings and
        // detail type.
        presenter.init(getContext());
        RotaLogBuilder.create().setTag(TAG).setMethodName("onInitFragment").setResult("初始化Fragment").logView();
        cashierView.setItemCallBack(this);
        // Must run before any bottom-bar interaction, because the bottom view casts this fragment
        // to reach its FragmentManager for the cash box permission check.
        bottomView.setCallback(this);

        // The title and bottom bar are set from the detail type before the load is started.
        refreshStatus();
        presenter.loadRota();

        cid = PageCidUtil.getCid(this);
    }

    @Override
    protected void initData() {
        RotaLogBuilder.create().setTag(TAG).setMethodName("onRefreshFragment").setResult("刷新Fragment").logView();

        refreshStatus();
        presenter.loadRota();
    }

    @Override
    protected void releaseViews() {
        RotaLogBuilder.create().setTag(TAG).setMethodName("onDestroyFragment").setResult("销毁Fragment").logView();
        // Releases the presenter and clears the shared page id.
        presenter.release();
        RotaDetailFragment.cid = null;
    }

    public void onBackClicked() {
        // Back taps are dropped when ClickGuard.canClick refuses the ROTA_CLICK key with a 1500
        // interval.
        if (!ClickGuard.canClick("ROTA_CLICK", 1500)) {
            return;
        }

        StatisticsUtil.logClick(cid, getCid(), "b_kek4z9kd");

        RotaLogBuilder.create().setTag(TAG).setMethodName("onClickBack").setResult("返回").logView();

        presenter.onBackPressed();
    }

    /**
     * Only forwards the parameters to the presenter and logs them; the page is not refreshed here.
     */
    public void setFreezeArgs(long startTime, List<Integer> userIds) {
        RotaLogBuilder.create().setTag(TAG).setMethodName("setFreezeArgs")
                .putParam("freezeTime", startTime).putParam("userIds", userIds).setResult("设置冻结交班详情参数").logView();
        presenter.setFreezeArgs(startTime, userIds);
    }

    public void setHistoryArgs(String operateId) {
        RotaLogBuilder.create().setTag(TAG).setMethodName("setHistoryArgs")
                .putParam("historyOperateId", operateId).setResult("设置历史交班详情参数").logView();
        presenter.setHistoryArgs(operateId);
    }

    private void refreshStatus() {
        // The print checkboxes always receive the presenter's settings, even when the bar is
        // hidden afterwards for history.
        bottomView.setFreezeStatus(presenter.isPrintInfo(), presenter.isPrintDish());
        // A null detail type is handled like HISTORY: history title, hidden bottom bar and
        // isHistory true.
        if (presenter.getDetailType() == null || RotaDetailTypeEnum.FREEZE != presenter.getDetailType()) {
            titleLayout.setTitleString(R.string.rota_detail_title_history);
            bottomView.setVisibility(View.GONE);
            isHistory = true;
        } else {
            titleLayout.setTitleString(R.string.rota_detail_title_confirm);
            bottomView.setVisibility(View.VISIBLE);
            isHistory = false;
        }
    }

    /**
     * 刷新员工列表
     *
     * @param cashiers 员工列表
     */
    @Override
    public void showCashiers(List<CommonVO.RotaDetailCashierViewVO> cashiers) {
        RotaLogBuilder.create().setTag(TAG).setMethodName("refreshCashier")
                .putParam("RotaDetailCashierView.VOs", cashiers).setResult("刷新RotaDetailCashierView").logView();
        cashierView.setCashiers(cashiers);
    }

    /**
     * 刷新汇总
     *
     * @param summary 汇总数据
     */
    @Override
    public void showSummary(CommonVO.RotaDetailSummaryViewVO summary) {
        RotaLogBuilder.create().setTag(TAG).setMethodName("refreshSummary")
                .putParam("CommonVO.RotaDetailSummaryViewVO", summary).setResult("刷新RotaDetailSummaryView").logView();
        summaryView.bindData(summary);
    }

    /**
     * 刷新收入列表
     *
     * @param incomes 收入数据
     */
    @Override
    public void showIncomes(List<CommonVO.RotaDetailIncomeViewVO> incomes) {
        RotaLogBuilder.create().setTag(TAG).setMethodName("refreshIncome")
                .putParam("RotaDetailIncomeView.VOs", incomes).setResult("刷新RotaDetailIncomeView").logView();
        incomeView.setIncomes(incomes);
    }

    /**
     * 显示取消交班弹窗
     *
     * @param callback 点击确定取消后回调
     */
    @Override
    public void showBackConfirm(final CancelCallback callback) {
        RotaLogBuilder.create().setTag(TAG).setMethodName("showCancelRotaDialog")
                .putParam("RotaDetailType", presenter.getDetailType()).setResult("显示确认取消交班弹窗").logView();
        // A history detail skips the dialog and goes straight to the callback; with a null
        // callback it falls through to the dialog.
        if (RotaDetailTypeEnum.HISTORY == presenter.getDetailType() && callback != null) {
            callback.onCancelConfirmed();
            return;
        }

        // The dialog can't be dismissed by the back key or an outside touch. The left button
        // recovers the rota through the presenter, then notifies the callback; the right button
        // only dismisses.
        MessageDialog.builder().setTitle(getString(R.string.rota_detail_cancel_ack)).setCancelable(false).setShowRightButton(true)
                .setShowLeftButton(true).setCanceledOnTouchOutside(false).setLeftText(getString(R.string.rota_cancel_go))
                .setRightText(getString(R.string.rota_cancel_give_up))
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        presenter.recoverRota();
                        if (callback != null) {
                            callback.onCancelConfirmed();
                        }
                        dialog.dismiss();
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build(getContext())
                .show();
    }

    /**
     * 显示交班成功弹窗
     *
     * @param orderId 弹窗内容
     */
    @Override
    public void showPrintContent(String orderId) {
        RotaLogBuilder.create().setTag(TAG).setMethodName("showFinishRotaDialog")
                .putParam("content", orderId).setResult("显示交班成功弹窗").logView();
        // No dialog is shown when isViewInactive reports true.
        if (isViewInactive()) {
            return;
        }
        // orderId becomes the dialog message, and the single button calls
        // presenter.returnToFragment before dismissing.
        MessageDialog.builder().setTitle(getString(R.string.rota_detail_success)).setMessage(orderId).setCancelable(false)
                .setShowLeftButton(false).setShowRightButton(true).setCanceledOnTouchOutside(false).setRightText(getString(R.string.rota_detail_know))
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        presenter.returnToFragment();
                        dialog.dismiss();
                    }
                })
                .build(getContext())
                .show();
    }

    /**
     * 点击员工事件回调，刷新详情主界面。
     *
     * @param userId 员工编号
     */
    @Override
    public void onItemClick(int userId) {
        RotaLogBuilder.create().setTag(TAG).setMethodName("onClickItem")
                .putParam("userId", userId).setResult("切换收银员").logView();
        // For a frozen handover the bottom bar shows only when userId is 0 and hides for any other
        // id; history pages keep the hidden state set by refreshStatus.
        if (RotaDetailTypeEnum.FREEZE == presenter.getDetailType()) {
            if (userId == 0) {
                bottomView.setVisibility(View.VISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }
        }
        presenter.selectRota(userId);
        // Cashier switches are logged only on the confirm page, where isHistory is false.
        if (!isHistory) {
            StatisticsUtil.logClick(cid, getCid(), "b_vkf4lwjl");
        }
    }

    //底部View的点击事件回调

    /**
     * 确认交班
     *
     * @param isPrintInfo 是否选中打印班次信息
     * @param isPrintDish 是否选中打印单品情况
     */
    @Override
    public void confirm(boolean isPrintInfo, boolean isPrintDish) {
        // Uses its own ClickGuard key, separate from the back and cash box keys.
        if (!ClickGuard.canClick("ROTA_CONFIRM_CLICK_TAG", 1500)) {
            return;
        }
        RotaLogBuilder.create().setTag(TAG).setMethodName("onRotaConfirm").putParam("isPrintInfo", isPrintInfo)
                .putParam("isPrintDish", isPrintDish).setResult("确认交班").logView();

        presenter.savePrintConfig(isPrintInfo, isPrintDish);
        presenter.finishRota();

        StatisticsUtil.logClick(cid, getCid(), "b_v6cwyqwg");
    }

    /**
     * 开钱箱
     */
    @Override
    public void onOpenCashBox() {
        if (!ClickGuard.canClick("ROTA_CLICK_OPEN_CASH_BOX", 1500)) {
            return;
        }
        RotaLogBuilder.create().setTag(TAG).setMethodName("onOpenCashBox").setResult("打开钱箱").logView();

        // Reached only after the bottom view's OPEN_MONEYBOX check grants access, and then only if
        // the click guard allows it.
        presenter.openPrinterService();

        StatisticsUtil.logClick(cid, getCid(), "b_n8mj9slw");
    }

    /**
     * 取消打印班次信息
     */
    @Override
    public void onPrintInfoUnchecked() {
        // Only logs a statistics click; the unchecked state itself is read later through confirm.
        StatisticsUtil.logClick(cid, getCid(), "b_to8jl5iz");
    }

    /**
     * 取消打印单品情况
     */
    @Override
    public void onPrintDishUnchecked() {
        StatisticsUtil.logClick(cid, getCid(), "b_qp2uhyb0");
    }

    /**
     * Returns null on history pages, so statistics calls there pass a null page id.
     */
    @Override
    public String getCid() {
        return isHistory ? null : "c_oe25lbzp";
    }

    /**
     * 交班详情状态
     * FREEZE: 冻结交班详情
     * HISTORY: 历史交班详情
     */
    public enum RotaDetailTypeEnum {
        /**
         * presenter.getDetailType can also return null, which refreshStatus and onItemClick treat
         * as not FREEZE.
         */
        FREEZE, HISTORY
    }

    /**
     * Passed to showBackConfirm; onCancelConfirmed runs after the left dialog button, or
     * immediately for a history detail.
     */
    public interface CancelCallback {

        void onCancelConfirmed();
    }
}
