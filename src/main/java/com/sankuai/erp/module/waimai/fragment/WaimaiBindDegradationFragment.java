/*
 * Shows the reduced binding panel with two buttons and passes their clicks to a PageCallback held
 * through a weak reference. binding_meituan_btn calls onReset and binding_register_meituan_btn
 * calls refreshData. In WaimaiBindingFragment these start the MT policy check and open the MT
 * register dialog.
 */
package com.sankuai.erp.module.waimai.fragment;

import android.view.View;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.waimai.platform.base.BaseFragment;

import java.lang.ref.WeakReference;

/**
 * 外卖绑定-降级版
 */
public class WaimaiBindDegradationFragment extends BaseFragment {
    /**
     * Weak, so this child panel does not keep its callback alive; it stays null until setListener
     * runs.
     */
    private WeakReference<PageCallback> listener;

    public static WaimaiBindDegradationFragment newInstance() {
        return new WaimaiBindDegradationFragment();
    }

    public void setListener(PageCallback listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_binding_fragment_degradation;
    }

    @Override
    protected void onViewReady(View rootView) {
        super.onViewReady(rootView);
        rootView.findViewById(R.id.binding_meituan_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored when setListener was never called or the callback has already
                // been collected.
                if (listener != null && listener.get() != null) {
                    listener.get().onReset();
                }
            }
        });
        rootView.findViewById(R.id.binding_register_meituan_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && listener.get() != null) {
                    listener.get().refreshData();
                }
            }
        });
    }
}
