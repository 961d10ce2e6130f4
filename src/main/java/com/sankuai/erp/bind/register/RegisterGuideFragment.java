/*
 * Shows the register-guide layout and turns taps on its login link into a call to the listener's
 * toFirstLogin. onViewCreated binds the views through initViews, and createBinding supplies no
 * callback.
 */
package com.sankuai.erp.bind.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.R;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Entry screen that links through to the first-login flow.
 */
public class RegisterGuideFragment extends BaseBindFragment {

    /**
     * Bound in initViews and null until the view has been created.
     */
    private TextView loginLinkView;

    @Override
    protected BindCallback createBinding() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_register_guide_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    protected void initViews(View view) {
        loginLinkView = view.findViewById(R.id.to_login);
        // throttleFirst passes only the first tap in each two-second window, so a quick double tap
        // opens the first-login flow once rather than twice.
        RxView.clicks(loginLinkView).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The tap does nothing when no listener is attached, for example after the
                // fragment is detached.
                if (getListener() != null) {
                    getListener().toFirstLogin();
                }
            }
        });
    }
}
