/*
 * Asks the user to confirm turning off POS order acceptance, in a fixed-size dialog that cannot be
 * cancelled. Both buttons dismiss the dialog first and then report the choice to an optional
 * DisablePosAcceptListener supplied through setListener. With no listener set, the buttons only
 * close the dialog.
 */
package com.sankuai.erp.module.waimai.setting.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.platform.ui.BaseDialogFragment;

/**
 * 关闭POS接单确认弹框
 */

public class WaimaiDisablePosAcceptDialog extends BaseDialogFragment {

    /**
     * An optional callback kept only in this field. When it is null, both buttons simply dismiss.
     */
    private DisablePosAcceptListener listener;

    public static WaimaiDisablePosAcceptDialog newInstance() {
        return new WaimaiDisablePosAcceptDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_setting_disable_pos_accept_dialog_layout;
    }

    @Override
    protected void initViews(View root) {
        root.findViewById(R.id.item_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                // The listener is called after dismissal has been requested, so it runs while the
                // dialog is already going away.
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        root.findViewById(R.id.item_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is null when the fragment is not shown as a dialog, and the window can also
        // be missing. In either case the dialog keeps its default size instead of the xn400 by
        // yn212 dimensions.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.xn400),
                    getResources().getDimensionPixelSize(R.dimen.yn212));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    public void setListener(DisablePosAcceptListener listener) {
        this.listener = listener;
    }

    /**
     * Each button calls one of these methods after dismissing. onConfirm means acceptance should
     * be turned off, and onCancel means it should be left as it is.
     */
    public interface DisablePosAcceptListener {
        void onCancel();

        void onConfirm();
    }
}
