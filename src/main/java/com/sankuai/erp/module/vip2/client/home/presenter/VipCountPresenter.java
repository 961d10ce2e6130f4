/*
 * Loads the member count summary through VipInfoModel and passes it to a VipCountView that is held
 * only by weak reference. Callbacks that arrive after the view has been collected or cleared by
 * detachView are dropped. The presenter can also post a VipStatusMessage with count 2 on
 * MessageBus and start the new-card flow through VipInfoSender.
 */
package com.sankuai.erp.module.vip2.client.home.presenter;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vip.bean.result.VipCountInfoBean;
import com.sankuai.erp.component.vip.model.vipinfo.VipInfoModel;
import com.sankuai.erp.component.vip.model.vipinfo.VipInfoModelImpl;
import com.sankuai.erp.module.vip2.base.DialogConstants;
import com.sankuai.erp.module.vip2.bean.message.VipStatusMessage;
import com.sankuai.erp.module.vip2.client.common.VipInfoSender;
import com.sankuai.erp.module.vip2.client.home.viewinterface.VipCountView;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.message.lib.MessageBus;

import java.lang.ref.WeakReference;

public class VipCountPresenter implements DialogConstants {

    private WeakReference<VipCountView> view;
    private VipInfoModel model;

    public VipCountPresenter(VipCountView countView) {
        this.view = new WeakReference<>(countView);
        this.model = new VipInfoModelImpl();
    }

    /**
     * After clearing, view.get() returns null, so a response still in flight returns early instead
     * of reaching the view.
     */
    public void detachView() {
        if (view != null) {
            view.clear();
        }
    }

    public void openNewCard() {
        // Sends a store query with a null card number and zero customer and chain ids.
        VipInfoSender.sendStoreQuery(null, 0L, 0);
    }

    public void notifyCountChanged() {
        VipStatusMessage message = new VipStatusMessage();
        // Count 2 here, whereas VipSearchPresenter posts the same message type with count 1.
        message.count = 2;
        MessageBus.post(message);
    }

    public void loadCountInfo() {
        // The result arrives later through the callback, so each branch reads the weak reference
        // again rather than keeping a strong view reference.
        model.getVipCountInfo(new ApiCallback<VipCountInfoBean>() {
            @Override
            protected void onError(ApiException e) {
                VipCountView countView = view.get();
                if (countView == null) {
                    return;
                }
                countView.onError(e.getErrorCode(), e.getErrorMsg());
            }

            @Override
            protected void onSuccess(VipCountInfoBean vipCountInfoBean) {
                VipCountView countView = view.get();
                if (countView == null) {
                    return;
                }
                countView.onVipCountLoaded(vipCountInfoBean);
            }
        });
    }
}
