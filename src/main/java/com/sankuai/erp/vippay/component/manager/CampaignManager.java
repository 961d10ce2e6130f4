/*
 * Picks which dialog a member-pay request opens, based on the member number and, for stored value,
 * on whether the member's asset covers the remaining price. Both public methods first set the
 * verify type on the caller's request and then branch. Without a member number the user goes to
 * phone verification, which also receives the calculator. Otherwise the campaign flow opens the
 * detail dialog, while the stored-value flow opens the asset pay dialog or a prompt offering
 * recharge. The listeners keep the same request and read it only when clicked.
 */
package com.sankuai.erp.vippay.component.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.component.bean.vip.VipAddRecharge;
import com.sankuai.erp.component.vippay.util.JsonUtil;
import com.sankuai.erp.component.vippay.util.UiUtils;
import com.sankuai.erp.componentcenter.api.bean.ThreadType;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.vippay.asset.dialog.VipAssetPayDialog;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.common.VipConfirmDialog;
import com.sankuai.erp.vippay.component.ComponentCaller;
import com.sankuai.erp.vippay.component.ComponentIds;
import com.sankuai.erp.vippay.component.PayCalculator;
import com.sankuai.erp.vippay.component.ResultCallback;
import com.sankuai.erp.vippay.pos.dialog.VipPayDetailDialog;
import com.sankuai.erp.vippay.verify.dialog.VerifyPhoneDialog;

import java.text.MessageFormat;

/**
 * 类描述：营销信息管理
 *
 */

public class CampaignManager extends BaseVipManager {

    private static final String logTag = "PosVipPayCenter";


    /**
     * request must be non-null. callback and calculator go unchanged to whichever dialog opens,
     * and this method never calls callback itself.
     */
    public void showVipCampaign(Context context, VipCampaignRequest request, ResultCallback callback, PayCalculator calculator) {
        // Sets verify type 0 on the caller's request object before either dialog receives it.
        request.setVerifyType(0);

        // TextUtils.isEmpty treats both null and "" as unverified, so either one leads to phone
        // verification.
        if (TextUtils.isEmpty(request.getMemberNo())) {  //未验证
            new VerifyPhoneDialog(context, request, callback, calculator).show();
        } else {
            new VipPayDetailDialog(context, request, callback, calculator).show();
        }
    }

    public void showVipAsset(Context context, VipCampaignRequest request, ResultCallback callback, PayCalculator calculator) {
        // Verify type 1 marks the stored-value flow.
        request.setVerifyType(1);
        // Same unverified test as the campaign flow; the verify type set above lets the
        // verification dialog tell which flow it serves.
        if (TextUtils.isEmpty(request.getMemberNo())) {  //未验证
            new VerifyPhoneDialog(context, request, callback, calculator).show();
        } else if (request.getAsset() < request.getRemainPrice()) {  //asset 为会员资产。
            // The comparison is strict: with asset 30 and remaining price 50 this prompt opens,
            // but with asset 50 and price 50 the last branch opens the pay dialog directly.
            new VipConfirmDialog.Builder()
                    .setMessage("当前余额不足，是否充值？")
                    .setCancelText("暂不充值")
                    .setConfirmText("立即充值")
                    .setClosable(true)
                    .setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The card number, order id and customer id are read from request when
                            // the button is clicked, not when the prompt is built.
                            VipAddRecharge vipAddRecharge = VipAddRecharge.builder()
                                    .cardNumber(request.getMemberNo())
                                    .orderId(request.getOrderId())
                                    .customerId(request.getCustomerId()).build();
                            // Recharge runs in another component; its callback asks for UI-thread
                            // delivery.
                            ComponentCaller.callComponent(ComponentIds.reChargeComponent, context, vipAddRecharge,
                                    new com.sankuai.erp.componentcenter.api.ResultCallback(ThreadType.UI) {
                                        @Override
                                        public void onSuccess(Object result) {
                                            SdkLog.error(UiUtils.formatLogTag(logTag),
                                                    MessageFormat.format("会员充值回调成功，{0}", JsonUtil.toJson(result)));
                                            // Only a VipAddRecharge reaches callback, where a
                                            // ResultDispatcher routes it to onRecharge. Any other
                                            // result is logged and dropped.
                                            if (result == null || !(result instanceof VipAddRecharge)) {
                                                // The null check alone is redundant, since
                                                // instanceof is already false for null; either way
                                                // the result is dropped.
                                                return;
                                            }
                                            callback.onSuccess(result);
                                        }

                                        // A recharge failure is only logged; callback is not told.
                                        @Override
                                        public void onFailure(int errorcode, String errorMessage) {
                                            SdkLog.error(UiUtils.formatLogTag(logTag),
                                                    MessageFormat.format("会员充值回调异常，{0}", errorMessage));
                                        }
                                    });
                        }
                    })
                    .setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After declining, a positive balance still opens the pay dialog. With
                            // zero or less nothing opens and callback gets no result.
                            if (request.getAsset() > 0) {
                                // Unlike the verification dialog, the asset pay dialog gets no
                                // calculator, in both this branch and the one below.
                                new VipAssetPayDialog(context, request, callback).show();
                            }
                        }
                    })
                    .create(context)
                    .show();
        } else {
            // Reached when the asset is at least the remaining price, so no prompt is shown.
            new VipAssetPayDialog(context, request, callback).show();
        }
    }
}
