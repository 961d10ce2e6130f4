/*
 * Cancels a member payment through PayCenterImpl after a network and permission check, showing a
 * loading message that both callbacks dismiss. On success it sends an LS_ORDER/VIP message
 * carrying the form's order id, then reads only the first pay item to decide whether to toast a
 * failure. On error, code 50013 opens a logout confirmation built from the form's order id and
 * version; every other error is toasted with the server message.
 */
package com.sankuai.erp.vippay.component.manager;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.vippay.bean.ls.request.VipLoginForm;
import com.sankuai.erp.component.vippay.bean.ls.request.VipPayBackForm;
import com.sankuai.erp.component.vippay.bean.ls.response.VipPayBackItemResult;
import com.sankuai.erp.component.vippay.bean.ls.response.VipPayBackResult;
import com.sankuai.erp.component.vippay.model.paycenter.PayCenterImpl;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.vippay.pos.dialog.VipLogoutDialogHelper;
import com.sankuai.erp.vippay.util.ToastUtil;

/**
 * 撤销管理类
 */
public class VipPayBackManager extends BaseVipManager {
    /**
     * 撤销会员支付
     */
    public void cancelPayBack(final Context context, final VipPayBackForm form) {
        // When the base-class check fails, nothing is shown and no request is made.
        if (!checkNetAndPermission(context)) {
            return;
        }
        showLoading(context, "正在撤销，请稍后...");
        new PayCenterImpl().cancelPay(form, new ApiCallback<VipPayBackResult>() {
            @Override
            protected void onSuccess(VipPayBackResult data) {
                dismissLoading();
                // The order message goes out before the result is inspected, so listeners are told
                // about the order whether or not the cancel succeeded.
                PosMessageSender.sendMessageWithObject(
                        MessageAction.create(Action.Module.LS_ORDER, Action.Order.VIP),
                        form.getOrderId());
                // A response with no pay items counts as a failure and gets the default message.
                if (CollectionUtils.isEmpty(data.getPayItems())) {
                    ToastUtil.showToast("撤销失败，请稍后重试");
                } else {
                    // Only the first item decides the outcome; a succeeded first item produces no
                    // toast at all.
                    VipPayBackItemResult itemResult = data.getPayItems().get(0);
                    if (itemResult == null || !itemResult.isSucceed()) {
                        String tipsMsg = "撤销失败，请稍后重试";
                        // A non-empty server error message replaces the default text.
                        if (itemResult != null && !TextUtils.isEmpty(itemResult.getErrorMsg())) {
                            tipsMsg = itemResult.getErrorMsg();
                        }
                        ToastUtil.showToast(tipsMsg);
                    }
                }

            }

            @Override
            protected void onError(ApiException e) {
                dismissLoading();
                // Code 50013 goes to the logout confirmation instead of a toast, and the server
                // message is shown in that dialog.
                if (e.getErrorCode() == 50013) {
                    new VipLogoutDialogHelper().showLogoutConfirm(context,
                            VipLoginForm.builder().orderId(form.getOrderId())
                                    .orderVersion(form.getOrderVersion())
                                    .build(), e.getErrorMsg());
                } else {
                    ToastUtil.showToast(e.getErrorMsg());
                }
            }
        });
    }
}
