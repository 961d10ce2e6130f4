/*
 * Forwards checked-state changes to a listener held only weakly, so the button does not keep that
 * listener alive.
 */
package com.sankuai.erp.bind.utils;

import android.widget.CompoundButton;

import java.lang.ref.WeakReference;

/**
 * description: 解除引用强关联
 */
public class WeakCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private WeakReference<CompoundButton.OnCheckedChangeListener> listenerRef;

    public WeakCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // The caller must keep a strong reference to the listener elsewhere; once it is collected,
        // changes are silently dropped.
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onCheckedChanged(compoundButton, isChecked);
        }
    }
}
