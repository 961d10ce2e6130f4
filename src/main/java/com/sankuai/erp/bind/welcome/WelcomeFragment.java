/*
 * Shows the welcome screen of the binding flow and turns taps on its login entry into a request to
 * start first-time login. Taps are throttled, passed to the host listener when one is set, and
 * always logged as a click event for this page.
 */
package com.sankuai.erp.bind.welcome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.platform.util.StatisticsUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class WelcomeFragment extends BaseBindFragment {

    @Override
    protected BindCallback createBinding() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_welcome_fragment;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // throttleFirst lets through the first tap in each 2-second window and drops the rest, so
        // a quick double tap starts login only once.
        RxView.clicks(view.findViewById(R.id.login_ll)).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onLoginClicked(aVoid);
            }

            public void onLoginClicked(Void clickEvent) {
                // With no listener attached the tap does nothing but is still logged below.
                if (getListener() != null) {
                    getListener().toFirstLogin();
                }
                StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_glw0vpoo");
            }
        });
    }

    @Override
    public String getCid() {
        // The page id reported alongside the click event logged in onLoginClicked.
        return "c_m5vzl09i";
    }
}
