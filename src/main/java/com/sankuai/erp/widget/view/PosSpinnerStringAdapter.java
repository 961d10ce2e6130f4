/*
 * Abstract generic subclass of SpinnerItemAdapter that only forwards the context and data list to
 * its parent constructor.
 */
package com.sankuai.erp.widget.view;

import android.content.Context;

import java.util.List;

/**
 * 以文本展示每一项的Spinner适配器，行为见 {@link SpinnerItemAdapter}
 */
public abstract class PosSpinnerStringAdapter<T> extends SpinnerItemAdapter<T> {

    public PosSpinnerStringAdapter(Context context, List<T> datas) {
        super(context, datas);
    }
}
