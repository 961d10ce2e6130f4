/*
 * Reads a card number typed in by a card reader as fast key presses ended by Enter and sends it
 * with the chosen card type to CardNumberPresenter. Success closes the dialog and passes the same
 * number to CardScanListener; an error only shows a message and keeps the dialog open for another
 * swipe.
 */
package com.sankuai.erp.module.vip2.client.addvip.dialog;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog;
import com.sankuai.erp.module.vip2.client.addvip.presenter.CardNumberPresenter;
import com.sankuai.erp.module.vip2.client.addvip.viewinterface.ObjectView;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.module.vip2.util.ToastHelper;

public class ScanCardDialog extends BaseVip2Dialog implements ObjectView {
    /**
     * Kept after submission so onResult can hand the listener the number that was actually sent.
     */
    private String mCardNumber;
    private int mCardType;
    /**
     * Counts the keys typed since the timer started; the Enter deadline grows by 30 ms for each
     * one.
     */
    private int mKeyCount;
    private CardScanListener mListener;
    private StringBuilder mInput = new StringBuilder();
    private long mFirstKeyTime = 0;
    private CardNumberPresenter mPresenter = new CardNumberPresenter(this);

    public interface CardScanListener {
        void onCardScanned(String cardNumber);
    }

    public ScanCardDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip2_scancard_dialog;
    }

    @Override
    protected void initViews(View view) {
    }

    public void setOnCardScannedListener(CardScanListener cardScanListener) {
        this.mListener = cardScanListener;
    }

    // Card readers type their keys quickly; an Enter arriving soon enough after the input began ends a card number
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The timer starts at the second key, so if 10 keys follow, an Enter within 300 ms of that
        // start counts as a card read; a slower Enter is treated as ordinary input below.
        if (keyCode == 66 && SystemClock.elapsedRealtime() - this.mFirstKeyTime < this.mKeyCount * 30) {
            int length = this.mInput.length();
            this.mCardNumber = this.mInput.toString();
            if (length >= 32) {
                // Long reads keep only 18 characters: with 40 characters buffered, subSequence(8,
                // 26) is taken, dropping the first 8 and the last 14.
                this.mCardNumber = this.mInput.subSequence(length - 32, length - 14).toString();
            }
            // The buffer is reset before the request is sent so keys arriving during it start a
            // new read.
            this.mInput = new StringBuilder();
            showSmallLoading();
            this.mPresenter.submitCardNumber(this.mCardNumber, this.mCardType);
            this.mFirstKeyTime = 0;
            return true;
        }
        if (keyCode == 66) {
            // An Enter that is too slow throws away what was typed, so manual typing never turns
            // into a card number.
            this.mInput = new StringBuilder();
            this.mFirstKeyTime = 0;
            return super.onKeyDown(keyCode, event);
        }
        if (this.mInput.length() == 1) {
            // The timer starts when the buffer already holds one character, and the key count
            // restarts here with it.
            this.mFirstKeyTime = SystemClock.elapsedRealtime();
            this.mKeyCount = 0;
        }
        // Each key code is converted by FormatUtils.toDigit before being buffered.
        this.mInput.append(FormatUtils.toDigit(keyCode));
        this.mKeyCount++;
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.vip_close})
    protected void onCloseDialog(View view) {
        dismiss();
    }

    @Override
    public void onResultError(String message) {
        hideSmallLoading();
        ToastHelper.showToastFor(this, message);
    }

    @Override
    public void onResult(Object obj) {
        hideSmallLoading();
        dismiss();
        ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_swipe_card_success));
        if (this.mListener != null) {
            this.mListener.onCardScanned(this.mCardNumber);
        }
    }

    public void setCardType(int cardType) {
        this.mCardType = cardType;
    }
}
