/*
 * Ele settings child page shown under the outer settings fragment's Ele tab. It supplies the Ele
 * layout, logo, no-bind tip and page cid to the shared base settings fragment. Its view methods
 * show the bind, unbind, printer preview and unbind-success dialogs. One WaimaiEleSettingPresenter
 * is created lazily and reused through getPresenterNonNull, which both getPresenter methods
 * return.
 */
package com.sankuai.erp.module.waimai.setting;

import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.setting.dialog.WaimaiEleUnbindSuccessDialog;
import com.sankuai.erp.module.waimai.setting.dialog.WaimaiPrinterPreviewDialog;
import com.sankuai.erp.module.waimai.util.WaimaiActivateHelper;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;

public class WaimaiEleSettingFragment extends BaseSettingFragment<EleSettingContract.EleSettingPresenter> implements EleSettingContract.EleSettingView, WaimaiActivateHelper.WaimaiActivateView {

    /**
     * Presenter that is null until getPresenterNonNull first runs, then reused for as long as the
     * fragment lives.
     */
    private EleSettingContract.EleSettingPresenter elePresenter;

    @Override
    public EleSettingContract.EleSettingPresenter getPresenter() {
        // Returns the presenter cached by getPresenterNonNull, so the view always talks to the
        // one that holds the loaded shop info.
        return getPresenterNonNull();
    }

    @NonNull
    public IPresenter getPresenter3() {
        // Returns the same cached presenter as getPresenter, typed as the plain IPresenter.
        return getPresenterNonNull();
    }

    public static WaimaiEleSettingFragment reportPrintPreviewClick() {
        // Returns a new instance with no arguments; the outer fragment calls it only when the Ele
        // child is not already shown.
        return new WaimaiEleSettingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_setting_fragment_layout;
    }

    public EleSettingContract.EleSettingPresenter reportPrintEntranceClick() {
        // Builds a new presenter bound to this view on every call; callers should go through
        // getPresenterNonNull to keep the single cached one.
        return new WaimaiEleSettingPresenter(this);
    }

    @Override
    protected void onViewReady(View view) {
        super.onViewReady(view);
        // The no-bind tip is Ele specific and centred.
        setNoBindTip(getString(R.string.waimai_setting_ele_not_bind_tips));
        setNoBindGravity(Gravity.CENTER);
    }


    @Override
    public void showBindDialog(DialogFragment dialog) {
        // The click is reported before the dialog is shown under a fixed tag in the child fragment
        // manager.
        updateBarcodeText();
        dialog.show(getChildFragmentManager(), "eleBindDialog");
    }

    /**
     * Reports the click that opens the Ele bind dialog.
     */
    private void updateBarcodeText() {
        StatisticsUtil.reportClick(PageCidUtil.getPageInfoKey(this), "eco_hr8avswz", "b_eco_hr8avswz_mc");
    }

    @Override
    public void showUnbindDialog(DialogFragment dialog) {
        // A null dialog is skipped rather than shown.
        if (dialog != null) {
            dialog.show(getChildFragmentManager(), "unbindEle");
        }
    }

    @Override
    public void showPrinterPreview() {
        WaimaiPrinterPreviewDialog
                .newInstance(R.layout.waimai_setting_printer_preview_ele)
                .show(getChildFragmentManager(), "printerElePreview");
    }

    @NonNull
    public EleSettingContract.EleSettingPresenter getPresenterNonNull() {
        if (elePresenter == null) {
            elePresenter = reportPrintEntranceClick();
        }
        return elePresenter;
    }

    @Override
    public int getLogoRes() {
        return R.drawable.waimai_logo_ele;
    }

    @Override
    public void showUnbindSuccess() {
        // Shown on the activity's fragment manager, so it does not depend on this child fragment;
        // skipped when the fragment has no activity.
        if (getActivity() != null){
            WaimaiEleUnbindSuccessDialog
                    .newInstance()
                    .show(getActivity().getSupportFragmentManager(), "eleUnbindSuccess");
        }
    }

    @Override
    public String getCid() {
        // Fixed page cid for the Ele settings page.
        return "c_eco_t6rsaaa0";
    }
}
