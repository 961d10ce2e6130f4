/*
 * Shows the MT takeout settings screen on top of BaseSettingFragment and supplies the not-bound
 * tip, the logo and the dialogs its presenter asks it to display. setupPrintList creates a single
 * WaimaiMTSettingPresenter lazily through reportPrintEntranceClick and caches it in mtPresenter,
 * so getPresenter and getPresenterNonNull return the same instance. Each dialog is shown through
 * the child fragment manager under its own tag, and opening the bind dialog first reports a click
 * event.
 */
package com.sankuai.erp.module.waimai.setting;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.setting.dialog.WaimaiPrinterPreviewDialog;
import com.sankuai.erp.module.waimai.util.WaimaiActivateHelper;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;

public class WaimaiMTSettingFragment extends BaseSettingFragment<MTSettingContract.MTSettingPresenter> implements MTSettingContract.MTSettingView, WaimaiActivateHelper.WaimaiActivateView {
    private static final String TAG = "WaimaiMTSettingFragment";

    /**
     * Filled on first access by setupPrintList and not reassigned anywhere else in this class.
     */
    private MTSettingContract.MTSettingPresenter mtPresenter;

    /**
     * Returns the single cached presenter, the same one as getPresenterNonNull.
     */
    @Override
    public MTSettingContract.MTSettingPresenter getPresenter() {
        return setupPrintList();
    }

    @NonNull
    public IPresenter getPresenterNonNull() {
        return setupPrintList();
    }

    public static WaimaiMTSettingFragment reportPrintPreviewClick() {
        return new WaimaiMTSettingFragment();
    }

    /**
     * Builds a new presenter on every call; use setupPrintList to get the single cached one.
     */
    public MTSettingContract.MTSettingPresenter reportPrintEntranceClick() {
        return new WaimaiMTSettingPresenter(this);
    }

    @Override
    protected void onViewReady(View rootView) {
        super.onViewReady(rootView);
        setNoBindTip(getString(R.string.waimai_setting_mt_not_bind_tips));
        // Centers the not-bound tip both horizontally and vertically.
        setNoBindGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    @Override
    public void showBindDialog(DialogFragment dialog) {
        // The click is reported before the dialog is shown, once for each showBindDialog call.
        updateBarcodeText();
        dialog.show(getChildFragmentManager(), "bindMTWaimaiDialog");
    }

    /**
     * 上报绑定弹窗的统计事件
     */
    private void updateBarcodeText() {
        StatisticsUtil.reportClick(PageCidUtil.getPageInfoKey(this), "eco_qou6e0ev",
                "b_eco_qou6e0ev_mc");
    }

    @Override
    public void showUnbindDialog(DialogFragment dialog) {
        dialog.show(getChildFragmentManager(), "unbindMt");
    }

    @Override
    public void showPrinterPreview() {
        // The preview dialog is built from the MT-specific preview layout.
        WaimaiPrinterPreviewDialog dialog = WaimaiPrinterPreviewDialog.newInstance(R.layout.waimai_setting_printer_preview_mt);
        dialog.show(getChildFragmentManager(), "printerMtPreview");
    }

    @NonNull
    public MTSettingContract.MTSettingPresenter setupPrintList() {
        if (mtPresenter == null) {
            mtPresenter = reportPrintEntranceClick();
        }
        return mtPresenter;
    }

    @Override
    public int getLogoRes() {
        return R.drawable.waimai_logo_meituan;
    }

}
