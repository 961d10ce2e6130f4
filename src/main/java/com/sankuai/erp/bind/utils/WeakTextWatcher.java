/*
 * Forwards all three TextWatcher callbacks to a watcher held only weakly, so the text view does
 * not keep that watcher alive.
 */
package com.sankuai.erp.bind.utils;

import android.text.Editable;
import android.text.TextWatcher;

import java.lang.ref.WeakReference;

/**
 * description: 解除引用强关联
 */
public class WeakTextWatcher implements TextWatcher {
    private WeakReference<TextWatcher> watcherRef;

    public WeakTextWatcher(TextWatcher watcher) {
        // The caller must keep its own strong reference to the watcher; after collection every
        // callback does nothing.
        watcherRef = new WeakReference<>(watcher);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
        // Each callback checks the reference before forwarding, so a collected watcher causes no
        // exception.
        if (watcherRef != null && watcherRef.get() != null) {
            watcherRef.get().beforeTextChanged(sequence, i, i1, i2);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (watcherRef != null && watcherRef.get() != null) {
            watcherRef.get().onTextChanged(charSequence, i, i1, i2);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (watcherRef != null && watcherRef.get() != null) {
            watcherRef.get().afterTextChanged(editable);
        }
    }
}
