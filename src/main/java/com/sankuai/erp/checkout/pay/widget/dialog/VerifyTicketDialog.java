/*
 * Shows a dialog for confirming an amount typed on an on-screen CheckoutKeyboard. The constructor
 * sets the layout, binds the views and routes key presses into the edit field. A text watcher
 * parses each new text into payedAmount and enables confirm only when that value is above zero.
 * showTicket must run before any text change, because the watcher writes into payInfo; it seeds
 * payInfo, both amount fields and the name label from a pay type and a price. Confirm passes the
 * last parsed amount to the listener without dismissing.
 */
package com.sankuai.erp.checkout.pay.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.checkout.R2;
import com.sankuai.erp.checkout.checkout.bean.PayInfoVO;
import com.sankuai.erp.checkout.checkout.helper.CampaignPayHelper;
import com.sankuai.erp.checkout.checkout.widget.CheckoutKeyboard;
import com.sankuai.erp.module.onlineorder.util.EditTextUtil;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.widget.dialog.BaseDialog2;

import java.text.MessageFormat;

public class VerifyTicketDialog extends BaseDialog2 {


    @BindView(R2.id.ticket_name)
    TextView mTicketName;
    @BindView(R2.id.key_board)
    CheckoutKeyboard mKeyBoard;
    @BindView(R2.id.top_edit)
    TextView mRealAmount;
    @BindView(R2.id.bottom_edit)
    EditText mMainEdit;
    @BindView(R2.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R2.id.dismiss_btn)
    View mDismissBtn;

    PayInfoVO payInfo;
    AmountConfirmListener listener;

    /**
     * Holds the last amount parsed from the edit field, or the price given to showTicket. Confirm
     * reports this value.
     */
    private int payedAmount;


    public VerifyTicketDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.checkout_dialog_verify_ticket);
        ButterKnife.bind(this);

        EditTextUtil.disableSoftInput(mMainEdit);
        EditTextUtil.keepCursorAtEnd(mMainEdit);
        mKeyBoard.setDotAndDoubleZeroVisibility(View.VISIBLE);
        // Confirm stays disabled until the watcher parses an amount above zero.
        mConfirmBtn.setEnabled(false);
        mMainEdit.setSelected(true);

        // Does nothing without a listener and leaves the dialog open; it reports the amount as of
        // the last text change.
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(payedAmount);
                }
            }
        });

        mDismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mKeyBoard.setOnClickListener(new CheckoutKeyboard.KeyListener() {
            @Override
            public void onKeyInput(CharSequence ch) {
                EditTextUtil.appendAmountInput(mMainEdit, ch);
            }

            @Override
            public void onClear() {
                mMainEdit.setText("\uffe5");
            }

            @Override
            public void onBackspace() {
                String oldText = mMainEdit.getText().toString();
                if (oldText.equals("\uffe5")) {
                    return;
                }
                if(mMainEdit.isSelected()){
                    mMainEdit.setText("\uffe5");
                    return;
                }
                if (TextUtils.isEmpty(oldText)) {
                    return;
                }
                mMainEdit.setText(oldText.substring(0, oldText.length() - 1));
            }
        });

        mMainEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including ones made by showTicket and the keyboard handlers,
                // stores the raw text in payInfo and reparses payedAmount. It would throw if
                // payInfo were still null.
                payInfo.setPayedStr(mMainEdit.getText().toString());
                payedAmount = PriceFormatUtil.parsePrice(payInfo.getPayedStr());
                if (payedAmount > 0) {
                    mConfirmBtn.setEnabled(true);
                } else {
                    mConfirmBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Returning true consumes every touch, so the field gets none of its default touch
        // handling. A press only moves the cursor to the end and sets the selected mark.
        mMainEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mMainEdit.setSelection(mMainEdit.getText().toString().length());
                    mMainEdit.setSelected(true);
                }
                return true;
            }
        });
    }

    /**
     * Replaces any earlier listener; null makes confirm do nothing.
     */
    public void setListener(AmountConfirmListener listener) {
        this.listener = listener;
    }

    public void showTicket(int payType, int price) {
        // The price is kept both as an int and as its formatted string, and payedAmount takes it
        // directly. Setting mMainEdit then fires the watcher, which parses the formatted string
        // again.
        this.payInfo = CampaignPayHelper.buildPayInfoByType(payType);
        payInfo.setPayed(price);
        payInfo.setPayedStr(PriceFormatUtil.formatPrice(price));
        payedAmount = price;

        if (payInfo != null) {
            mRealAmount.setText(payInfo.getPayedStr());
            mMainEdit.setText(payInfo.getPayedStr());
            // append adds "(name)" to whatever the label already shows, so each further call adds
            // another pair of brackets.
            mTicketName.append(MessageFormat.format("({0})", payInfo.getName()));
        }
    }


    /**
     * Receives the amount parsed from the edit field when confirm is pressed.
     */
    public interface AmountConfirmListener {
        void onConfirm(int paidAmount);
    }
}
