/*
 * Dialog fragment for entering a whole-order custom discount as a tens field and a units field,
 * with a reason and an optional save checkbox. Callers set the campaign, amount and listener
 * before the views are initialised. initViews then loads the discount comments, fills the fields
 * from the campaign through bindCampaign, and wires the buttons. Confirm validates the input and
 * reports the combined value through onApply or onUpdate. Cancel either removes an existing
 * discount or closes the dialog, and hasExistingDiscount decides which. The caller reads the
 * result back with collectCampaign and isSaveChecked.
 */
package com.sankuai.erp.checkout.campaign.widget;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.checkout.R2;
import com.sankuai.erp.checkout.campaign.DiscountTypeVO;
import com.sankuai.erp.framework.enums.CommentTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.ui.BaseDialogFragment;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.util.DialogUtils;

import java.util.List;

/**
 * 整单自定义折扣弹框
 */
public class CustomOrderDiscountDialog extends BaseDialogFragment {

    /**
     * Order amount passed to PriceFormatUtil.format for display. setAmount only stores it, so it
     * reaches the screen only when bindCampaign or a direct call runs showAmount.
     */
    private int amount;

    //是否已经设置过整单折扣
    private boolean hasExistingDiscount;

    @BindView(R2.id.dish_dialog_title)
    TextView mTitleTv;
    @BindView(R2.id.amount_tv)
    TextView mAmountTv;
    @BindView(R2.id.discount1_ev)
    EditText mDiscountEt1;
    @BindView(R2.id.discount2_ev)
    EditText mDiscountEt2;
    @BindView(R2.id.discount_reason_et)
    EditText mDiscountReasonEt;
    @BindView(R2.id.tv_save_tip)
    TextView mSaveTipTv;
    @BindView(R2.id.custom_discount_dialog_tag_container)
    TagContainer mTagContainer;
    @BindView(R2.id.cancel_btn)
    Button mCancelBtn;
    @BindView(R2.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R2.id.dismiss_btn)
    ImageView mDismissBtn;
    @BindView(R2.id.root)
    FrameLayout mRoot;
    @BindView(R2.id.cb_save)
    CheckBox mSaveCb;

    /**
     * Remark options of the discount comment type, read from business config in initViews. A null
     * or empty list hides the tag container.
     */
    private List<String> comments;

    /**
     * Discount being edited. When it is null at initViews the dialog opens empty in apply mode.
     * collectCampaign writes into this same object.
     */
    private DiscountTypeVO campaign;

    /**
     * Receives the confirm and cancel actions; while it is null, taps on both buttons are ignored.
     */
    private OnDiscountActionListener listener;

    /**
     * onApply is called on confirm for a new discount, and onUpdate on confirm when one already
     * exists. onRemove is called on cancel when a discount exists. The dialog does not dismiss
     * itself after any of them. The int comes from getDiscountValue, e.g. fields 8 and 5 give 85.
     */
    public interface OnDiscountActionListener {
        void onApply(int discount);
        void onUpdate(int discount);
        void onRemove();
    }

    public static CustomOrderDiscountDialog newInstance() {
        return new CustomOrderDiscountDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        DialogUtils.centerDialog(dialog);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.checkout_dialog_custom_order_discount;
    }

    @Override
    protected void initViews(View view) {
        mTitleTv.setText(R.string.checkout_custom_order_discount_dialog_title);


        // Comments must be loaded before bindCampaign, because bindCampaign ends with setupTags,
        // which reads them.
        comments = ServiceLocator.getBusinessConfigService().getCommentMap(CommentTypeEnum.DISCOUNT_DISH);
        // Reads campaign and amount, so setCampaign and setAmount only take effect if they are
        // called before the views are initialised.
        bindCampaign();

        mDismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener == null) {
                    return;
                }
                // With an existing discount, cancel acts as remove and leaves closing to the
                // listener; otherwise it just closes.
                if(hasExistingDiscount) {
                    listener.onRemove();
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener == null) {
                    return;
                }
                // Rejects only the case where both fields are empty; a single empty field counts
                // as 0 in getDiscountValue.
                if(!validateInput()) {
                    return;
                }

                if(hasExistingDiscount) {
                    listener.onUpdate(getDiscountValue());
                } else {
                    listener.onApply(getDiscountValue());
                }
            }
        });

        setupTouchDelegate();

        //输入框不保存、不恢复自身状态
        mDiscountEt1.setSaveEnabled(false);
        mDiscountEt2.setSaveEnabled(false);

        // The watchers are added after bindCampaign has filled the fields, so those initial
        // setText calls do not trigger the focus jumps below.
        mDiscountEt1.requestFocus();
        mDiscountEt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the tens field keeps focus there; any text in it moves focus on to the
                // units field.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                mDiscountEt2.requestFocus();
            }
        });
        mDiscountEt2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the units field, e.g. by deleting its only digit, sends focus back to
                // the tens field.
                if (TextUtils.isEmpty(s.toString())) {
                    mDiscountEt1.requestFocus();
                }
            }
        });
    }

    /**
     * Widens the checkbox's touch area on its parent so that taps on the tip text beside it also
     * toggle it. Nothing is set up when the parent is not a ViewGroup.
     */
    private void setupTouchDelegate() {
        ViewParent viewParent = mSaveCb.getParent();
        if (viewParent instanceof ViewGroup) {
            final ViewGroup parentView = (ViewGroup) viewParent;

            // Posted so the checkbox and tip have been laid out first; before layout, getHitRect
            // and getWidth give zero sizes.
            mSaveCb.post(new Runnable() {
                @Override
                public void run() {
                    // The fields are nulled on unbind, and the posted runnable may run after that.
                    if (mSaveCb == null) {
                        return;
                    }
                    Rect tchRect = new Rect();
                    mSaveCb.getHitRect(tchRect);

                    int x = mSaveCb.getResources().getDimensionPixelOffset(R.dimen.xn4);
                    int y = mSaveCb.getResources().getDimensionPixelOffset(R.dimen.yn4);

                    //扩大点击区域是为了使checkbox控件和tip文字两部同时能够选中check
                    tchRect.left -= x;
                    tchRect.top -= y;
                    // The right edge grows by the gap dimension plus the tip's width plus x, so
                    // the rectangle reaches past the tip text.
                    tchRect.right += mSaveCb.getResources().getDimensionPixelOffset(R.dimen.xn10) + mSaveTipTv.getWidth() + x;
                    tchRect.bottom += y;

                    // A parent holds only one TouchDelegate, so this replaces any earlier one on
                    // it.
                    parentView.setTouchDelegate(new TouchDelegate(tchRect, mSaveCb));
                }
            });
        }
    }

    /**
     * Combines the fields as tens*10 + units, e.g. "8" and "5" give 85, and "" and "7" give 7.
     * Returns 0 when both fields are empty, when the views are unbound, or when either text fails
     * to parse.
     */
    private int getDiscountValue() {
        if(mDiscountEt1 == null || mDiscountEt2 == null) {
            return 0;
        }
        if(TextUtils.isEmpty(mDiscountEt1.getText().toString()) && TextUtils.isEmpty(mDiscountEt2.getText().toString())) {
            return 0;
        }
        String discount1 = mDiscountEt1.getText().toString();
        String discount2 = mDiscountEt2.getText().toString();
        int discount = 0;
        try {
            discount = (Integer.parseInt(TextUtils.isEmpty(discount1) ? "0" : discount1)) * 10
                    + Integer.parseInt(TextUtils.isEmpty(discount2) ? "0" : discount2);
        } catch (NumberFormatException e) {
            Logger2.info(e.getMessage());
        }
        return discount;
    }

    /**
     * Passes when at least one field has text; otherwise it shows a toast and returns false.
     */
    private boolean validateInput() {
        String discount1 = mDiscountEt1.getText().toString();
        String discount2 = mDiscountEt2.getText().toString();

        if(TextUtils.isEmpty(discount1) && TextUtils.isEmpty(discount2)) {
            ToastUtils.show(CustomOrderDiscountDialog.this, "请填写自定义折扣");
            return false;
        }
        return true;
    }

    public void setListener(OnDiscountActionListener listener) {
        this.listener = listener;
    }

    /**
     * Switches the buttons between remove/change labels and cancel/confirm labels, and sets the
     * flag that routes the button taps. getString needs the fragment attached, and the buttons
     * must be bound.
     */
    public void setRemoveMode(boolean remove) {
        hasExistingDiscount = remove;
        setCancelText(getString(remove ?
                R.string.checkout_custom_order_discount_dialog_remove_discount :
                R.string.dialog_cancel));
        setConfirmText(getString(remove ?
                R.string.confirm_change :
                R.string.text_confirm));
    }

    @Override
    public void onStart() {
        // Runs on every start, so the checkbox is unchecked each time the dialog is shown again.
        super.onStart();
        //默认不保存到自定义折扣备注
        mSaveCb.setChecked(false);
    }

    /**
     * 设置金额
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Stores the amount and writes its formatted text to the label at once, unlike setAmount.
     */
    public void showAmount(int amount) {
        this.amount = amount;
        mAmountTv.setText(PriceFormatUtil.format(amount));
    }

    /**
     * Splits a numeric string across the two fields. Values 0 to 9 go to the units field alone,
     * e.g. "7" leaves tens empty. Larger values split by /10 and %10, e.g. "85" gives 8 and 5, and
     * "100" gives 10 and 0. Empty text clears both fields and sets the hints; unparsable text only
     * clears them.
     */
    public void setDiscount(String discount) {
        if(TextUtils.isEmpty(discount)) {
            mDiscountEt1.setText("");
            mDiscountEt2.setText("");
            mDiscountEt1.setHint(R.string.checkout_custom_order_discount_dialog_discount_hint);
            mDiscountEt2.setHint(R.string.checkout_custom_order_discount_dialog_discount_hint);
        } else {
            int discountValue;
            try {
                discountValue = Integer.parseInt(discount);
                if(discountValue >= 0 && discountValue <= 9) {
                    mDiscountEt1.setText("");
                    mDiscountEt2.setText(discount);
                } else {
                    int tens = discountValue / 10;
                    int units = discountValue % 10;
                    mDiscountEt1.setText(String.valueOf(tens));
                    mDiscountEt2.setText(String.valueOf(units));
                }

            } catch (NumberFormatException e) {
                Logger2.info(e.getMessage());
                mDiscountEt1.setText("");
                mDiscountEt2.setText("");
            }
        }
        // Focus goes to the tens field when it ended up empty, otherwise to the units field.
        if(TextUtils.isEmpty(mDiscountEt1.getText().toString())) {
            mDiscountEt1.requestFocus();
        } else {
            mDiscountEt2.requestFocus();
        }
    }

    /**
     * Null becomes empty text; any other reason is trimmed before display.
     */
    public void setReason(String reason) {
        if(reason != null) {
            mDiscountReasonEt.setText(reason.trim());
        } else {
            mDiscountReasonEt.setText("");
        }
    }

    /**
     * Returns early if the container is unbound and hides it when there are no comments. Otherwise
     * it hands the comments and the reason field to TagContainerHelper and refreshes it.
     */
    private void setupTags() {
        if(mTagContainer == null) {
            return;
        }
        if(CollectionUtils.isEmpty(comments)) {
            mTagContainer.setVisibility(View.GONE);
            return;
        }
        mTagContainer.setVisibility(View.VISIBLE);

        TagContainerHelper helper = new TagContainerHelper(getActivity(), mTagContainer);
        helper.setTags(comments);
        helper.setEditText(mDiscountReasonEt);
        helper.refresh();
    }

    public void setCancelText(String cancelText) {
        mCancelBtn.setText(cancelText);
    }

    public void setConfirmText(String confirmText) {
        mConfirmBtn.setText(confirmText);
    }

    public void setCampaign(DiscountTypeVO campaign) {
        this.campaign = campaign;
    }

    /**
     * Without a campaign the dialog starts in apply mode with empty fields. With one, a non-empty
     * custom discount switches to remove/change mode, and its value and reason are prefilled.
     */
    private void bindCampaign() {
        if(campaign == null) {
            setRemoveMode(false);
            setDiscount(null);
            setReason(null);
        } else {
            hasExistingDiscount = !TextUtils.isEmpty(campaign.getCustomDiscount());
            setRemoveMode(hasExistingDiscount);
            setDiscount(campaign.getCustomDiscount());
            setReason(campaign.getCustomDiscountReason());
        }
        showAmount(amount);
        setupTags();
    }

    /**
     * Writes the current digits and the raw reason text into the object given to setCampaign and
     * returns that same object. Empty fields are stored as "0", and the reason is not trimmed
     * here, unlike in setReason.
     */
    public DiscountTypeVO collectCampaign() {
        String discountValue = String.valueOf(getDiscountValue());
        String reason = mDiscountReasonEt.getText().toString();
        campaign.setCustomDiscount(discountValue);
        campaign.setCustomDiscountReason(reason);
        return campaign;
    }

    /**
     * Reports false once the views are unbound.
     */
    public boolean isSaveChecked() {
        if(mSaveCb == null) {
            return false;
        }
        return mSaveCb.isChecked();
    }
}
