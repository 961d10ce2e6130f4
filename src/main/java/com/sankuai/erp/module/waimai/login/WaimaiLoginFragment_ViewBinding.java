/*
 * Fills the login fragment's six @BindView fields from its layout and clears them again. The
 * constructor looks up each view by id with Butter Knife's findRequiredViewAsType, which throws if
 * a view is missing or has another type. It keeps the fragment so that unbind can null every
 * field. unbind works once: it clears mTarget first, so a second call throws
 * IllegalStateException.
 */
package com.sankuai.erp.module.waimai.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.waimai.R;
import android.support.design.widget.TabLayout;

public class WaimaiLoginFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only from construction until the first unbind, so it also serves as the
     * already-unbound check.
     */
    private WaimaiLoginFragment mTarget;

    @UiThread
    public WaimaiLoginFragment_ViewBinding(WaimaiLoginFragment target, View source) {
        mTarget = target;

        // The quoted field names are used only in the exception message when a lookup fails.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.login_controller_tab, "field 'mTabLayout'",
                TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.login_controller_viewPager,
                "field 'mViewPager'", ViewPager.class);
        target.mLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mLogin'",
                TextView.class);
        target.mProtocol = Utils.findRequiredViewAsType(source, R.id.tv_waimai_protocol, "field 'mProtocol'",
                TextView.class);
        target.mLLProtocol = Utils.findRequiredViewAsType(source, R.id.ll_waimai_protocol,
                "field 'mLLProtocol'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv,
                "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaimaiLoginFragment target = mTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        mTarget = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mLogin = null;
        target.mProtocol = null;
        target.mLLProtocol = null;
        target.mTvTitle = null;
    }
}
