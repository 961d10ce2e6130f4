/*
 * Base for a named data load: subclasses supply RxJava observables for the data and for a status
 * flag, plus a clear() hook, and the result can be cached in value.
 */
package com.sankuai.erp.cashier.data;

import android.content.SharedPreferences;

import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.platform.component.net.base.ApiResponse;

import rx.Observable;

public abstract class BaseDataTask<T> {

    private T value;

    abstract public Observable<ApiResponse<T>> fetchData();

    abstract public Observable<ApiResponse<Boolean>> fetchStatus();

    abstract public String getName();

    abstract public void clear();

    /**
     * True when is_first_time is set or the device was newly bound. Only the bind flag is reset,
     * so a second call after a fresh bind returns false unless is_first_time is still true.
     */
    protected boolean checkAndConsumeFirstRun() {
        SharedPreferences preferences = CashierComponentHolder.getComponent().getPreferences();
        boolean firstTime = preferences.getBoolean("is_first_time", false);
        boolean isChange = BindSdk.getInstance().isNewBindPoi();
        if (isChange) {
            //只消费一次
            BindSdk.getInstance().setNewBindPoi(false);
        }
        return firstTime || isChange;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
