/*
 * Shows the standard binding panel with two buttons and passes their clicks to a PageCallback held
 * through a weak reference. binding_meituan_btn calls onReset and binding_ele_btn calls onSelect.
 * WaimaiBindingFragment turns these into policy checks for MT_POLICY_SERVICE and
 * ELE_POLICY_SERVICE.
 */
package com.sankuai.erp.module.waimai.fragment;

import android.view.View;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.waimai.platform.base.BaseFragment;

import java.lang.ref.WeakReference;

/**
 *  外卖绑定-普通版
 */
public class WaimaiBindNormalFragment extends BaseFragment {
    /**
     * Weak reference; clicks are dropped when setListener was never called or the callback is
     * gone.
     */
    private WeakReference<PageCallback> listener;

    public static WaimaiBindNormalFragment newInstance() {
        return new WaimaiBindNormalFragment();
    }

    public void setListener(PageCallback listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_binding_fragment;
    }

    @Override
    protected void onViewReady(View rootView) {
        super.onViewReady(rootView);

        rootView.findViewById(R.id.binding_meituan_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && listener.get() != null) {
                    listener.get().onReset();
                }
            }
        });
        rootView.findViewById(R.id.binding_ele_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && listener.get() != null) {
                    listener.get().onSelect();
                }
            }
        });
    }
}
