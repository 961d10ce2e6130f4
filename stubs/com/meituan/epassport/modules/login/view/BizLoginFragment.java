// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.modules.login.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.epassport.EPassportSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The sign-in screen that host pages embed: a pager of sign-in pages (account login), whose
 * login button goes to the LoginBtnClickListener the host sets.
 */
public class BizLoginFragment extends Fragment {

    private LoginPagerAdapter mPageAdapter;
    private AccountLoginFragment accountLoginFragment;
    private EPassportSDK.LoginBtnClickListener loginBtnClickListener;
    private boolean accountOnly;

    /**
     * Offers the account page only (no other sign-in types).
     */
    public void setAccountOnly(boolean accountOnly) {
        this.accountOnly = accountOnly;
    }

    public void setLoginBtnClickListener(EPassportSDK.LoginBtnClickListener listener) {
        this.loginBtnClickListener = listener;
        if (accountLoginFragment != null) {
            accountLoginFragment.setLoginBtnClickListener(listener);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ViewPager pager = new ViewPager(inflater.getContext());
        pager.setId(View.generateViewId());
        accountLoginFragment = new AccountLoginFragment();
        accountLoginFragment.setLoginBtnClickListener(loginBtnClickListener);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(accountLoginFragment);
        mPageAdapter = new LoginPagerAdapter(getChildFragmentManager(), fragments,
                Collections.singletonList("账号登录"));
        pager.setAdapter(mPageAdapter);
        return pager;
    }
}
