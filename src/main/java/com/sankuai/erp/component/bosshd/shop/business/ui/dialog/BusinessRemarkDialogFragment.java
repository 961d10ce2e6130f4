/*
 * A dialog for entering one remark in ADD or EDIT mode. The host sets mode, title, remarkMsg and
 * callback through chained setters, and onCreateView reads them to choose the title and prefill
 * the text. On save, non-empty text is put into a new BusinessRemarkMsg built from remarkMsg and
 * passed to onEdit or onAdd according to mode. The back key and outside touches cannot close it.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BaseDialogFragment;
import com.sankuai.erp.component.bosshd.common.EmojiInputFilter;
import com.sankuai.erp.component.bosshd.common.util.KeyboardUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessRemarkMsg;
import com.sankuai.erp.component.bosshd.shop.business.ui.callback.RemarkCallback;
import com.sankuai.erp.component.bosshd.shop.business.util.TouchAreaUtils;

/**
 * Desc：BOSS端-整单备注新增、修改框弹窗
 */

public class BusinessRemarkDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * 模式
     */
    private Mode mode = Mode.ADD;
    /**
     * Optional title; when empty, onCreateView picks the add or edit title from mode instead.
     */
    private String title;
    /**
     * Remark being edited; when set, its text prefills the input and it is the source of the
     * object sent on save.
     */
    private BusinessRemarkMsg remarkMsg;
    /**
     * Receives the saved remark; when null, saving only validates the input and does nothing else.
     */
    private RemarkCallback callback;
    private TextView titleView;
    private ImageView closeView;
    private EditText contentView;
    private View saveView;
    public static final String TAG = "BusinessRemarkDialogFragment";

    /**
     * Values set after onCreateView do not change the title or text already shown, though mode and
     * callback are still read on save.
     */
    public BusinessRemarkDialogFragment setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public BusinessRemarkDialogFragment setRemarkMsg(BusinessRemarkMsg remarkMsg) {
        this.remarkMsg = remarkMsg;
        return this;
    }

    public BusinessRemarkDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public BusinessRemarkDialogFragment setCallback(RemarkCallback callback) {
        this.callback = callback;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bosshd_shop_business_remark_dialog, container, false);
        titleView = view.findViewById(R.id.bosshd_shop_business_remark_title);
        closeView = view.findViewById(R.id.bosshd_shop_business_remark_close);
        contentView = view.findViewById(R.id.bosshd_shop_business_remark_content);
        saveView = view.findViewById(R.id.bosshd_shop_bussiness_remark_save);
        closeView.setOnClickListener(this);
        TouchAreaUtils.expandTouchArea(closeView, 30, 20);
        saveView.setOnClickListener(this);
        // 限制emoji输入
        ViewUtils2.addFilter(contentView, new EmojiInputFilter());
        // 初始化显示
        if (TextUtils.isEmpty(title)) {
            // Example: with an empty title and Mode.EDIT the edit-remark string is shown; a
            // non-empty title always wins over the mode.
            titleView.setText(getString(mode == Mode.ADD ? R.string.bosshd_shop_business_add_remark : R.string.bosshd_shop_business_edit_remark));
        } else {
            titleView.setText(title);
        }
        if (remarkMsg != null) {
            contentView.setText(remarkMsg.remark);
            // Puts the cursor after the prefilled text so typing continues at its end.
            contentView.setSelection(remarkMsg.remark.length());
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // With both off, the dialog closes only through a dismiss call such as the close
            // button.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Returns false whenever getDialog returns null.
     */
    public boolean isDialogShowing() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the soft keyboard on every dismissal, whatever caused it, before the base class
        // handles the dismiss.
        KeyboardUtils.hideKeyboard(getContext(), contentView.getWindowToken());
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            // dismissAllowingStateLoss lets the dialog close even after the host's state has been
            // saved.
            KeyboardUtils.hideKeyboard(getContext(), contentView.getWindowToken());
            dismissAllowingStateLoss();
        } else if (v == saveView) {
            // Only an empty string is rejected; text made only of spaces passes this check.
            if (TextUtils.isEmpty(contentView.getText().toString())) {
                ToastUtils.showShort(getString(R.string.bosshd_shop_business_input_remark_tips));
                return;
            }
            if (callback != null) {
                // The new text is assigned to a new BusinessRemarkMsg, so the held object's remark
                // field is not assigned here.
                BusinessRemarkMsg remarkMsg = new BusinessRemarkMsg(this.remarkMsg);
                remarkMsg.remark = contentView.getText().toString();
                // EDIT goes to onEdit and ADD to onAdd; the dialog is not dismissed here after
                // either call.
                if (mode == Mode.EDIT) {
                    callback.onEdit(remarkMsg);
                } else if (mode == Mode.ADD) {
                    callback.onAdd(remarkMsg);
                }
            }
        }
    }

    @Override
    public int getDialogWidth() {
        // Fixed size from dimension resources rather than from the screen size.
        int rid = R.dimen.xn800;
        return getResources().getDimensionPixelSize(rid);
    }

    @Override
    public int getDialogHeight() {
        int rid = R.dimen.yn263;
        return getResources().getDimensionPixelSize(rid);
    }

    public enum Mode {
        ADD, EDIT
    }
}
