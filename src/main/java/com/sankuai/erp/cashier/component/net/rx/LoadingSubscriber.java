/*
 * Gives an RxSubscriber a loading lifecycle on a view typed directly as BaseView, so no type check
 * is needed: onStart shows loading, with loadingMessage when it is non-empty, and onNext and
 * onError dismiss it. The view is held through a WeakReference, and once it has been collected,
 * all three callbacks return without reaching the superclass, so those events are lost.
 */
package com.sankuai.erp.cashier.component.net.rx;

import android.text.TextUtils;

import com.sankuai.erp.domain.component.net.rx.RxSubscriber;
import com.sankuai.erp.platform.BaseView;

import java.lang.ref.WeakReference;

/**
 * 带AlertDialog的异步操作订阅者
 *
 */

public abstract class LoadingSubscriber<T> extends RxSubscriber<T> {
    private WeakReference<BaseView> dialogRef;
    private String loadingMessage;

    public LoadingSubscriber(BaseView dialog) {
        this(dialog, null);
    }

    public LoadingSubscriber(BaseView dialog, String loadingMessage) {
        dialogRef = new WeakReference<>(dialog);
        this.loadingMessage = loadingMessage;
    }

    @Override
    public void onStart() {
        BaseView pdialog = getDialog();
        if (null != pdialog) {
            super.onStart();
            if (!isLoadingSuppressed()) {
                if (TextUtils.isEmpty(loadingMessage)) {
                    pdialog.showLoading();
                } else {
                    pdialog.showLoading(loadingMessage);
                }
            }
        }
    }

    @Override
    public void onNext(T t) {
        BaseView pdialog = getDialog();
        if (null != pdialog) {
            if(!isLoadingSuppressed()) {
                pdialog.dismissLoading();
            }
            super.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        BaseView pdialog = getDialog();
        if (null != pdialog) {
            if (!isLoadingSuppressed()) {
                pdialog.dismissLoading();
            }
            super.onError(e);
        }
    }

    private BaseView getDialog() {
        return null != dialogRef && null != dialogRef.get() ? dialogRef.get() : null;
    }

    /**
     * Returning true skips showing and dismissing loading while events still reach the superclass.
     */
    protected boolean isLoadingSuppressed() {
        return false;
    }
}
