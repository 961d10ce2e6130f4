// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.core.controller.business;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.epassport.core.basis.BaseController;
import com.meituan.epassport.core.basis.BasisView;
import com.meituan.epassport.core.controller.extra.DefaultPagerAdapter;
import com.meituan.epassport.core.presenter.AbsAccountPresenter;
import com.meituan.epassport.core.presenter.LoginPresenterFactory;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;

/**
 * The account login pages of a host page: a pager that the subclass fills in setupAdapter, handed
 * to the page through addControllerView. By default the login button signs in on the account
 * server and reports to the page.
 */
public abstract class AccountLoginPagerController extends BaseController implements DefaultPagerAdapter.Callback {

    protected final BasisView<BizApiResponse<User>> view;
    protected final ViewGroup container;
    protected final int mode;
    protected ViewPager viewPager;
    private final AbsAccountPresenter accountPresenter;

    public AccountLoginPagerController(BasisView<BizApiResponse<User>> view, ViewGroup container, int mode) {
        this.view = view;
        this.container = container;
        this.mode = mode;
        this.accountPresenter = LoginPresenterFactory.produceAccountPresenter(view);
        init();
    }

    /**
     * Puts the page adapter on viewPager.
     */
    protected abstract void setupAdapter();

    @Override
    public void init() {
        viewPager = new ViewPager(container.getContext());
        viewPager.setId(View.generateViewId());
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setupAdapter();
        view.addControllerView(viewPager);
    }

    @Override
    public int mode() {
        return mode;
    }

    @Override
    public void onAccountLogin(AccountLoginInfo info) {
        accountPresenter.execute(info);
    }

    @Override
    public void onPause() {
        accountPresenter.unSubscribe();
    }

    @Override
    public void onDestroy() {
        accountPresenter.onDestroy();
    }
}
