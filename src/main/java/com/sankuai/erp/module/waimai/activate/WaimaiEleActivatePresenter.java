/*
 * Submits an activation code with the Ele protocol type through ActivateApi and turns the reply
 * into view calls. On a reply it hides loading and closes the input dialog, then shows the success
 * dialog or a generic toast depending on the success flag; on error it hides loading and toasts
 * the server message.
 */
package com.sankuai.erp.module.waimai.activate;

import android.support.annotation.NonNull;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.module.waimai.fragment.WaimaiProtocolEnum;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.base.mvp.BasePresenter;
import com.sankuai.erp.waimai.platform.bean.ActivateResultTO;

public class WaimaiEleActivatePresenter extends BasePresenter<ActivateContract.ActivateView>
        implements ActivateContract.IActivatePresenter {

    private static final String TAG = "WaimaiEleActivatePresenter";

    public WaimaiEleActivatePresenter(@NonNull ActivateContract.ActivateView view) {
        super(view);
    }

    @Override
    public void activate(String code) {
        getView().showLoading();
        // The activation type is fixed to the Ele protocol, whatever code is entered.
        ActivateApi.getInstance().activate(WaimaiProtocolEnum.ELE_POLICY_SERVICE.getType(), code, new ApiResponseCallback<ActivateResultTO>() {
            @Override
            public void onSuccess(ActivateResultTO data) {
                super.onSuccess(data);
                getView().hideLoading();
                // The input dialog is dismissed for both success and failure replies, before
                // either outcome is shown.
                getView().updateButtons();
                if (data.success) {
                    //激活成功
                    getView().inflateTitle();
                } else {
                    // A reply that arrives but reports failure gets this generic toast through
                    // ToastUtils rather than through the view.
                    ToastUtils.show("系统异常，请稍后重试");
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // A failure while hiding the loading dialog is only printed, so the error toast
                // below still runs.
                try {
                    getView().hideLoading();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                getView().showToast(e.getErrorMsg());
            }
        });
    }
}
