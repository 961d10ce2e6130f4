/*
 * Hosts the pay type management screen. init sets the title and places PayTypeFragment in the
 * container. showPayFragment skips a tag that is already shown, reuses a fragment found by its
 * tag, or creates one for the single known tag. The loading callbacks and click handler do
 * nothing, and no presenter is created.
 */
package com.sankuai.erp.component.bosshd.pay;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpActivity;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.pay.main.PayTypeFragment;

/**
 * 支付方式管理界面
 *
 */
public class PayTypeActivity extends BaseMvpActivity implements View.OnClickListener {

    public static final String TAG = "PayTypeActivity";
    /**
     * 当前显示的Fragment的tag
     */
    private String mCurrentFragmentTag = null;

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_pay_manager_activity;
    }

    @Override
    protected void init() {
        super.init();
        setTitle(getString(R.string.bosshd_pay_title));
        showPayFragment("PayTypeFragment");
    }

    /**
     * 显示支付管理Fragment
     *
     * @param tag 即将切换的Fragment的tag
     */
    private void showPayFragment(String tag) {
        // The initial null tag never equals a real tag, so the first call always goes on to the
        // transaction.
        if (TextUtils.equals(mCurrentFragmentTag, tag)) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            if (TextUtils.equals(tag, "PayTypeFragment")) {
                fragment = PayTypeFragment.newInstance();
            }
        }

        // An unknown tag with no existing fragment leaves the transaction empty and the current
        // tag unchanged, so the commit below changes nothing.
        if (fragment != null) {
            transaction.replace(R.id.fl_pay_manager_container, fragment, tag);
            mCurrentFragmentTag = tag;
        }
        // The commit runs synchronously and is allowed after the state is saved, so the fragment
        // is in place as soon as this returns.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    protected Presenter createPresenter() {
        // Returning null means this screen has no presenter.
        return null;
    }

    @Override
    protected String[] getPermissionCode() {
        return new String[]{"2304"};
    }

    @Override
    public void onClick(View v) {

    }
}
