/*
 * Turns vip store and refund bills into VipRecordEvent records and shows a SaveRecordNoticeDialog
 * for them over the activity given by VipManager's activity provider. A store bill's message is
 * sent and its ticket printed when that dialog is dismissed, or at once when no activity is
 * available. Refund records instead run an optional caller listener on dismissal, or straight away
 * when there is no activity, so the caller's next step still runs. Record events passed in
 * directly are only shown, and are dropped when no activity exists.
 */
package com.sankuai.erp.module.vip2.component;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.sankuai.erp.component.bean.vip.VipRecordEvent;
import com.sankuai.erp.component.vip.bean.result.RefundBillBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.util.VipManager;
import com.sankuai.erp.module.vip2.client.common.MessageSender;
import com.sankuai.erp.module.vip2.client.save2ls.SaveRecordListener;
import com.sankuai.erp.module.vip2.client.save2ls.SaveRecordNoticeDialog;
import com.sankuai.erp.module.vip2.util.VipBillPrinter;

public class VipRecordUtil {

    private static final String GROUP_NAME = "com_vip_2_group";
    private static final String ACTION_RECORD_STORE = "action_record_store";
    private static final String ACTION_RECORD_STORE_CANCEL = "action_record_store_cancel";
    private static final String ACTION_RECORD_REFUND = "action_record_refund";
    private static final String ACTION_RECORD_LOGOFF = "action_record_logoff";

    /**
     * Builds an event with billType 1 from the store bill; a null bill returns before any message
     * is sent or ticket printed.
     */
    public static void recordStoreBill(final VIPBillBean bill, final String vipPassCardPrintTicket) {
        if (bill == null) {
            return;
        }

        VipRecordEvent vipRecordEvent = VipRecordEvent.builder()
                .billId(bill.id).billType(1)
                .payDate(bill.payTime).memberNo(bill.memberNo)
                .mobile(bill.mobile).money(bill.amount)
                .payMoney(bill.depositAmt).payType(bill.payType)
                .customerId(bill.customerId)
                .build();
        // Both a null provider and a provider without an activity give a null context, and then no
        // dialog is shown; the bill is sent and printed at once.
        final Context context = VipManager.getActivityProvider() == null ? null : VipManager.getActivityProvider().getActivity();
        if (context != null) {
            SaveRecordNoticeDialog dialog = new SaveRecordNoticeDialog(context, vipRecordEvent);
            // The bill message is sent and the bill printed when the dialog is dismissed.
            dialog.setListener(new SaveRecordListener() {
                @Override
                public void onDismissed() {
                    MessageSender.sendBillMessage(bill);
                    // Prints with the activity captured when the dialog was built, not with the
                    // VipManager context used in the fallback branch.
                    VipBillPrinter.printVipBill(bill, vipPassCardPrintTicket, context);
                }
            });
            dialog.show();
        } else {
            MessageSender.sendBillMessage(bill);
            VipBillPrinter.printVipBill(bill, vipPassCardPrintTicket, VipManager.getContext());
        }
    }

    /**
     * Shows the event in a dialog only when an activity exists; otherwise the event is dropped, as
     * is a null event.
     */
    public static void showRecordDialog(VipRecordEvent vipRecordEvent) {
        if (vipRecordEvent == null) {
            return;
        }

        FragmentActivity activity = VipManager.getActivityProvider() == null ? null : VipManager.getActivityProvider().getActivity();
        if (activity != null) {
            new SaveRecordNoticeDialog(activity, vipRecordEvent).show();
        }
    }

    /**
     * No listener is passed, so without an activity nothing happens at all.
     */
    public static void showRefundRecord(RefundBillBean refundBillBean) {
       showRefundRecordWithCallback(refundBillBean, null);
    }

    /**
     * Builds a billType 3 event from refundBillBean.vipBill, adding the deposit and grant asset
     * amounts that store events leave out. Only refundBillBean is null-checked, so vipBill must be
     * non-null.
     */
    public static void showRefundRecordWithCallback(RefundBillBean refundBillBean, SaveRecordListener saveRecordListener) {
        if (refundBillBean == null) {
            return;
        }

        VipRecordEvent vipRecordEvent = VipRecordEvent.builder()
                .billId(refundBillBean.vipBill.id).billType(3)
                .payDate(refundBillBean.vipBill.payTime).memberNo(refundBillBean.vipBill.memberNo)
                .mobile(refundBillBean.vipBill.mobile).money(refundBillBean.vipBill.amount)
                .payMoney(refundBillBean.vipBill.depositAmt).payType(refundBillBean.vipBill.payType)
                .depositAssetAmt(refundBillBean.vipBill.depositAssetAmt).grantAssetAmt(refundBillBean.vipBill.grantAssetAmt)
                .customerId(refundBillBean.vipBill.customerId)
                .build();
        FragmentActivity activity = VipManager.getActivityProvider() == null ? null : VipManager.getActivityProvider().getActivity();
        if (activity != null) {
            SaveRecordNoticeDialog dialog = new SaveRecordNoticeDialog(activity, vipRecordEvent);
            if (saveRecordListener != null){
                dialog.setListener(saveRecordListener);
            }
            dialog.show();
        }else {
            // With no activity the listener runs at once, as if the dialog had been dismissed.
            if (saveRecordListener != null){
                saveRecordListener.onDismissed();
            }
        }
    }

    /**
     * Performs the same steps as showRecordDialog.
     */
    public static void showRecordDialogCopy(VipRecordEvent vipRecordEvent) {
        if (vipRecordEvent == null) {
            return;
        }

        FragmentActivity activity = VipManager.getActivityProvider() == null ? null : VipManager.getActivityProvider().getActivity();
        if (activity != null) {
            new SaveRecordNoticeDialog(activity, vipRecordEvent).show();
        }
    }

}
