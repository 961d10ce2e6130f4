/*
 * Static factories for the order module's dialogs. Most build a MessageDialog with texts from
 * string resources, call show(), and return the Dialog so the caller can dismiss it later. A few
 * wrap dialog classes of the module. Button actions come from listeners passed in by the caller,
 * except for the dismiss handlers built here.
 */
package com.sankuai.erp.component.order.util;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.dialog.AntiSettlementDialog;
import com.sankuai.erp.component.order.dialog.ChargeBackDialog;
import com.sankuai.erp.component.order.dialog.InvoiceDialog;
import com.sankuai.erp.component.order.entity.vo.ChargeBackVO;
import com.sankuai.erp.framework.enums.CommentTypeEnum;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

public class OrderDialogs {
    private OrderDialogs() {
        // Throwing here, not just hiding the constructor, also stops instances made through
        // reflection.
        throw new UnsupportedOperationException();
    }

    /**
     * One button only, with no cancel by back key or outside touch, so the right button is the
     * only way out; it just dismisses.
     */
    public static Dialog showHintDialog(final Context context, final String content) {
        MessageDialog dialog = MessageDialog.builder()
                .title(getResString(context, R.string.order_hint))
                .message(content)
                .canceledOnTouchOutside(false)
                .showLeftButton(false)
                .cancelable(false)
                .showRightButton(true)
                .rightText(getResString(context,R.string.order_know))
                .rightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build(context);
        dialog.show();
        return dialog;
    }

    /**
     * content is shown as the title, not the message. The right button runs the caller's close
     * listener instead of a dismiss handler built here.
     */
    public static Dialog showCloseDialog(final Context context, final String content, final RightClickListener close) {
        MessageDialog dialog = MessageDialog.builder()
                .title(content)
                .canceledOnTouchOutside(false)
                .showLeftButton(false)
                .cancelable(false)
                .showRightButton(true)
                .rightText(getResString(context, R.string.order_close_detail))
                .rightClickListener(close)
                .build(context);
        dialog.show();
        return dialog;
    }

    /**
     * Returns void, so the caller cannot keep a reference to this dialog. The back key cancels it,
     * an outside touch does not, and the left button only dismisses.
     */
    public static void showRetryDialog(final Context context, final String content, final RightClickListener retry) {
        MessageDialog.builder()
                .title(content)
                .leftText(getResString(context, R.string.order_cancel))
                .rightText(getResString(context, R.string.order_retry))
                .cancelable(true)
                .showRightButton(true)
                .canceledOnTouchOutside(false)
                .leftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .rightClickListener(retry)
                .build(context)
                .show();
    }

    /**
     * The comment map is fetched from the config center each time the dialog is opened and passed
     * to the dialog as it is.
     */
    public static Dialog showAntiOrderDialog(Context context, AntiSettlementDialog.ConfirmListener confirm) {
        Dialog dialog = AntiSettlementDialog.newInstance(context,
                ConfigCenter.getBusinessConfigService().getCommentMap(CommentTypeEnum.ANTI_ORDER), confirm);
        dialog.show();
        return dialog;
    }

    /**
     * Returns the builder without building or showing a dialog; the caller must finish the builder
     * and show the result.
     */
    public static ChargeBackDialog.ChargeBackDialogBuilder createChargeBackDialog(final ChargeBackVO chargeBackVO) {
        return ChargeBackDialog.newBuilder().setChargeBackVO(chargeBackVO);
    }

    /**
     * Boxes orderId to Integer and shows an InvoiceDialog for it.
     */
    public static Dialog showRefundDialog(Context context, int orderId, InvoiceDialog.OnInvoiceConfirmListener confirmListener) {
        Dialog dialog = InvoiceDialog.create(context, Integer.valueOf(orderId), confirmListener);
        dialog.show();
        return dialog;
    }

    /**
     * cancel is bound to the left button, labelled order_i_confirmed, and okay to the right
     * button, labelled order_withhold_handle. Swapping them swaps what each label does.
     */
    public static Dialog showManualConfirmDialog(Context context, LeftClickListener cancel, RightClickListener okay) {
        MessageDialog dialog = MessageDialog.builder()
                .title(getResString(context,R.string.order_manual_confirm_refund))
                .message(getResString(context,R.string.order_manual_confirm_refund_tip))
                .canceledOnTouchOutside(false)
                .cancelable(true)
                .showRightButton(true)
                .leftText(getResString(context,R.string.order_i_confirmed))
                .rightText(getResString(context,R.string.order_withhold_handle))
                .leftClickListener(cancel)
                .rightClickListener(okay)
                .build(context);
        dialog.show();
        return dialog;
    }

    private static String getResString(final Context context, @StringRes final int resId) {
        return context.getString(resId);
    }
}
