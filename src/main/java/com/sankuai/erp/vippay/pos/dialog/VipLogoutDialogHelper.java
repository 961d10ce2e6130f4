/*
 * Shows a confirmation dialog for leaving membership mode and, when the user confirms, sends a
 * forced logout through the pay center. showLogoutConfirm stores the context that forceLogout
 * later uses for its loading indicator, so forceLogout runs only from the dialog that
 * showLogoutConfirm builds. A successful logout broadcasts an order VIP message carrying the
 * form's order id. A failure shows the server's error text as a toast.
 */
package com.sankuai.erp.vippay.pos.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.vippay.bean.ls.request.VipLoginForm;
import com.sankuai.erp.component.vippay.model.paycenter.PayCenterImpl;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.vippay.common.VipConfirmDialog;
import com.sankuai.erp.vippay.component.manager.BaseVipManager;
import com.sankuai.erp.vippay.util.ToastUtil;

public class VipLogoutDialogHelper extends BaseVipManager {
    private static final String TAG = "VipLogoutDialogHelper";
    /**
     * Set by showLogoutConfirm and read by forceLogout for the loading dialog. It stays null until
     * the first call with a non-null context.
     */
    private Context context;

    /**
     * 退出会员确认弹框
     */
    public void showLogoutConfirm(Context context, VipLoginForm loginForm, String message) {
        if (context == null) {
            SdkLog.error(TAG, "context is null");
            return;
        }

        this.context = context;

        // A null or empty message falls back to a generic member-info-error text, which is then
        // placed before the fixed logout question.
        if (TextUtils.isEmpty(message)) {
            message = "会员信息异常";
        }

        VipConfirmDialog.Builder builder = new VipConfirmDialog.Builder();
        builder.setMessage(message + "，是否退出会员？退出会员后，会员资产不能返回用户会员账户，请线下处理")
                .setCancelText("取消")
                .setConfirmText("确认退出")
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        forceLogout(loginForm);
                    }
                })
                .create(context)
                .show();
    }

    private void forceLogout(VipLoginForm loginForm) {
        SdkLog.info(TAG, "强制退出 " + loginForm);

        showLoading(context, "正在退出，请稍后...");

        // Marks the caller's form as forced before sending it. The same object is changed, so the
        // flag stays set afterwards.
        loginForm.setForce(true);
        new PayCenterImpl().logout(loginForm, new ApiCallback<Integer>() {
            @Override
            protected void onError(ApiException e) {
                // Loading is dismissed on both outcomes before any further feedback. An empty
                // error message shows no toast because ToastUtil skips it.
                dismissLoading();
                ToastUtil.showToast(e.getErrorMsg());
            }

            @Override
            protected void onSuccess(Integer result) {
                dismissLoading();

                PosMessageSender.sendMessageWithObject(
                        MessageAction.create(Action.Module.LS_ORDER, Action.Order.VIP),
                        loginForm.getOrderId()
                );
            }
        });
    }
}
