/*
 * Runs the re-signing check for the current store behind a loading dialog and routes to the next
 * step from the result. initViews shows the loading dialog and asks the presenter with business
 * type "4". jumpToTheView then either posts the launcher event straight away or opens
 * SupplementaryAgreementMainActivity with the protocol numbers and the waimai business kind. The
 * fragment dismisses itself in both cases.
 */
package com.sankuai.erp.cashier.component.check.SupplementaryAgreement;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.launcher.LauncherEvent;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.ui.BaseDialogFragment;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.widget.dialog.LoadingDialog2;

public class WaimaiSupplemntaryBackGroundDialogFragment extends BaseDialogFragment implements SupplementaryAgreementContract.CheckView{

    private String TAG = "WaimaiSupplemntaryBackGroundDialogFragment";
    private LoadingDialog2 mLoadingDialog;
    private SupplementaryAgreementCheckPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_supplementary_background;
    }

    @Override
    protected void initViews(View view) {
        showLoading("加载中...");
        mPresenter = new SupplementaryAgreementCheckPresenter(this);
        // The store id is read from UserCenter when the views are set up, and the type string is
        // passed unchanged to the server call.
        mPresenter.loadCheckInfo(UserCenter.INSTANCE.getCurrentPoiId(), "4");

    }

    @Override
    public void jumpToTheView(boolean isNeedShowAgreementSupplement, String protocolNos) {
        dismissLoading();
        // Signing is skipped when it is not needed or when NetworkUtils reports no app network
        // connection; only needSign true while connected opens the signing page.
        if(!isNeedShowAgreementSupplement || !NetworkUtils.isConnectedToAppNetwork()){
            LauncherEvent event = new LauncherEvent(17, false);
            event.setEnabled(true);
            EventBusHelper.getBus().post(event);
        } else {
            Intent intent = new Intent(getContext(), SupplementaryAgreementMainActivity.class);
            intent.putExtra("protocolNos",protocolNos);
            // These extras are the ones SupplementaryAgreementMainActivity reads in initView;
            // "waimaiAgreement" selects its second URL path and its waimai button and back-key
            // behavior.
            intent.putExtra("business","waimaiAgreement");
            try {
                startActivity(intent);
            }catch (ActivityNotFoundException | SecurityException e){
                Logger2.error("跳转到外卖补签页失败",e);
            }

        }
        // The fragment dismisses itself on both routes, after the next step has been started.
        dismiss();
    }


    /**
     * 显示加载中
     */
    private void showLoading(String message) {
        if (getContext() == null) {
            return;
        }
        // Created once and reused; later calls only change the message.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog2(getContext(), message);
        } else {
            mLoadingDialog.setMessage(message);
        }
        mLoadingDialog.show();
    }

    /**
     * 取消加载中
     */
    private void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a still-showing loading dialog when the view goes away, for example if the
        // fragment is torn down before the check answers.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
