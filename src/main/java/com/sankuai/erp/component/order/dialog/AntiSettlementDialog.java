/*
 * Shows a confirmation dialog for anti-checkout, where the user types or picks a reason and may
 * tick a box to save it. initContent binds the views, fills reason tags from the config center's
 * ANTI_ORDER comment list and widens the save checkbox's touch area. The confirm button hands the
 * trimmed reason and the checkbox state to ConfirmListener. The click goes on to the base dialog's
 * handling only when that listener returns true.
 */
package com.sankuai.erp.component.order.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.util.TagInputHelper;
import com.sankuai.erp.component.order.widget.MaxHeightScrollView;
import com.sankuai.erp.component.order.widget.TagContainer;
import com.sankuai.erp.framework.enums.CommentTypeEnum;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.List;

/**
 * 逆结算确认弹窗
 */
public class AntiSettlementDialog extends OrderBaseDialog {
    private EditText reasonEditText;
    private CheckBox saveCheckBox;
    private TextView saveTipView;
    private View dividerView;
    private MaxHeightScrollView tagScrollView;
    private TagContainer tagContainer;

    /**
     * Set only through newInstance. When it is null, confirm clicks are ignored and only cancel
     * reaches the base handler.
     */
    private ConfirmListener confirmListener;

    public AntiSettlementDialog(Context context) {
        super(context);
    }

    /**
     * Builds the dialog with the listener that decides whether a confirm click is passed on to the
     * base handler.
     */
    public static AntiSettlementDialog newInstance(Context context, List<String> rpcContent,
                                                   ConfirmListener listener) {
        AntiSettlementDialog antiSettlementDialog = new AntiSettlementDialog(context);
        antiSettlementDialog.confirmListener = listener;
        return antiSettlementDialog;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.order_anti_settlement_dialog_content;
    }

    @Override
    protected void initContent() {
        // The checkbox and its tip are looked up through the dialog's findViewById, while the
        // other views are looked up through contentView.
        reasonEditText = contentView.findViewById(R.id.et_reason);
        saveCheckBox = findViewById(R.id.cb_save);
        saveTipView = findViewById(R.id.tv_save_tip);
        dividerView = contentView.findViewById(R.id.view_divider_line);
        tagScrollView = contentView.findViewById(R.id.sv_tags);
        tagContainer = contentView.findViewById(R.id.dcc_reason_tags);
        // Tags are filled first. The touch delegate setup only posts work, which runs after
        // layout.
        initTags();
        initTouchDelegate();
    }

    private void initTags() {
        List<String> cacheTags = ConfigCenter.getBusinessConfigService().getCommentMap(CommentTypeEnum.ANTI_ORDER);
        // With no saved ANTI_ORDER tags or no tag container, the divider and tag scroll view keep
        // the visibility set in the layout.
        if (CollectionUtils.isEmpty(cacheTags) || tagContainer == null) {
            return;
        }
        dividerView.setVisibility(View.VISIBLE);
        tagScrollView.setVisibility(View.VISIBLE);
        TagInputHelper mTagInputHelper = new TagInputHelper(getContext(), tagContainer);
        mTagInputHelper.setTags(cacheTags);
        mTagInputHelper.setInputView(reasonEditText);
        mTagInputHelper.refreshTagAdapter();
    }

    @Override
    protected void setupDialog() {
        // The title is set before the base setup runs.
        setTitle(getString(R.string.order_confirm_anti_checkout));
        super.setupDialog();
    }

    @Override
    public void onClick(View v) {
        // Cancel always goes to the base handler, even when no listener is set.
        if (v.getId() == R.id.btn_cancel) {
            super.onClick(v);
            return;
        }
        if (this.confirmListener == null) {
            return;
        }
        // The listener's return value gates the base handling: false keeps super.onClick from
        // running for the confirm button.
        if (v.getId() == R.id.btn_confirm && this.confirmListener.onConfirm(v, getReason(), attachContent())) {
            super.onClick(v);
        }
    }


    private void initTouchDelegate() {
        final ViewParent parent = saveCheckBox.getParent();
        if (parent instanceof ViewGroup) {
            final ViewGroup parentGroup = (ViewGroup) parent;
            // Posted so the hit rect and the tip view's width are read after layout, when they
            // hold measured sizes.
            saveCheckBox.post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    saveCheckBox.getHitRect(rect);
                    int offsetX = saveCheckBox.getResources().getDimensionPixelOffset(R.dimen.xn4);
                    int offsetY = saveCheckBox.getResources().getDimensionPixelOffset(R.dimen.yn4);
                    rect.left -= offsetX;
                    rect.top -= offsetY;
                    // The right edge grows by the xn10 size, the full tip width and offsetX, so
                    // taps on the tip text toggle the checkbox. For example, with offsetX 4, xn10
                    // 10 and a tip 120 wide, right grows by 134 while left, top and bottom move
                    // out by 4 or the yn4 size.
                    rect.right += saveCheckBox.getResources().getDimensionPixelOffset(R.dimen.xn10)
                            + saveTipView.getWidth() + offsetX;
                    rect.bottom += offsetY;
                    parentGroup.setTouchDelegate(new TouchDelegate(rect, saveCheckBox));
                }
            });
        }
    }

    /**
     * Returns false while the views are not yet bound.
     */
    public boolean attachContent() {
        if (saveCheckBox == null) {
            return false;
        }
        return saveCheckBox.isChecked();
    }

    /**
     * Returns null before the views are bound. Otherwise it returns the typed text with
     * surrounding whitespace trimmed, so a reason of only spaces comes back as an empty string.
     */
    public String getReason() {
        if (reasonEditText == null) {
            return null;
        }
        return reasonEditText.getText().toString().trim();
    }

    /**
     * Return true to let the confirm click proceed to the base handler.
     */
    public interface ConfirmListener {
        boolean onConfirm(View v, String reason, boolean isAttachContent);
    }
}
