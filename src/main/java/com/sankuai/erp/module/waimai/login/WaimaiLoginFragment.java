/*
 * Runs the login screen, with account/password login and SMS-code login on two pager pages linked
 * to a tab bar. onViewCreated builds the presenter first, then the adapter and pager, then the
 * listeners, because the listeners use both. The login button reads the fields of the page named
 * by mLoginType and passes them to the presenter. Adapter validity callbacks and page changes
 * decide whether the button is enabled. The presenter replies through startCountdown and
 * onLoginSuccess, and click, view and disappear statistics are logged under the cid from getCid().
 */
package com.sankuai.erp.module.waimai.login;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.libcore.network.EPassportEnv;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.adapter.WaimaiLoginAdapter;
import com.sankuai.erp.module.waimai.fragment.BaseBindOperationFragment;
import com.sankuai.erp.module.waimai.fragment.BindOperationView;
import com.sankuai.erp.module.waimai.util.WaimaiBindStatusHelper;
import android.support.design.widget.TabLayout;
import com.sankuai.erp.sdk.http2.ThreadUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;

/**
 * @Description: 外卖登录页面
 */
public class WaimaiLoginFragment extends BaseBindOperationFragment<WaimaiLoginContracts.IWaimaiLoginPresenter> implements BindOperationView, WaimaiLoginContracts.LoginView {
    /**
     * 账户密码登录标识
     */
    public static final int TYPE_ACCOUNT = 0;
    /**
     * 验证码登录标识
     */
    public static final int TYPE_SMS = 1;

    /**
     * 登录方式条目选择
     */
    @BindView(R.id.login_controller_tab)
    TabLayout mTabLayout;

    /**
     * 登录方式输入界面
     */
    @BindView(R.id.login_controller_viewPager)
    ViewPager mViewPager;

    @BindView(R.id.tv_login)
    TextView mLogin;

    @BindView(R.id.tv_waimai_protocol)
    TextView mProtocol;

    @BindView(R.id.ll_waimai_protocol)
    LinearLayout mLLProtocol;
    
    @BindView(R.id.title_tv)
    TextView mTvTitle;

    /**
     * Holds the input pages, and every field value read in this fragment comes from it. It is set
     * in initViews and released in onDestroy.
     */
    private WaimaiLoginAdapter mAdapter;

    /**
     * Index of the shown login page, TYPE_ACCOUNT or TYPE_SMS. It starts at TYPE_ACCOUNT to match
     * the pager's first page and changes only in onPageSelected.
     */
    private int mLoginType = TYPE_ACCOUNT;

    /**
     * Set in onViewCreated, so the click handlers and onDetach rely on the view having been
     * created first.
     */
    private WaimaiLoginPresenter mPresenter;

    @Override
    public WaimaiLoginContracts.IWaimaiLoginPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_fragment_login;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the listener handlers call mPresenter and attach to mAdapter, so both
        // must exist before initListeners runs.
        initPresenter();
        initViews();
        initListeners();
    }

    public WaimaiLoginPresenter newPresenter() {
        // Each call builds a new presenter bound to this view. initPresenter calls it once and
        // getPresenter hands that one out.
        return new WaimaiLoginPresenter(this);
    }

    private void initPresenter() {
        mPresenter = newPresenter();
    }

    private void initViews() {
        mAdapter = new WaimaiLoginAdapter();
        mViewPager.setAdapter(mAdapter);
        // The tabs take their titles and selection from the pager, so tab position and page
        // position match and the TYPE_ constants index both.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(0);

        mProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mProtocol.getPaint().setAntiAlias(true);

        // In the unbound state the protocol row is hidden, so its click handler cannot fire.
        if (WaimaiBindStatusHelper.INSTANCE.isUnBind()) {
            mLLProtocol.setVisibility(View.GONE);
        }
    }

    private void initListeners() {
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is logged before the branch, so it is counted even when the presenter
                // rejects empty input.
                StatisticsUtil.click(PageCidUtil.getPageInfoKey(WaimaiLoginFragment.this), getCid(), "b_gnwk4gtl");
                // Only the fields of the shown page are sent. For example, on the SMS page with an
                // empty code, loginWithSms shows its code prompt and returns without calling the
                // login helper.
                if (mLoginType == TYPE_ACCOUNT) {
                    String account = mAdapter.getAccount();
                    String pwd = mAdapter.getPassword();
                    mPresenter.loginWithAccount(account, pwd);
                } else {
                    String phoneNum = mAdapter.getPhone();
                    String smsCode = mAdapter.getSmsCode();
                    String area = mAdapter.getCountryCode();
                    mPresenter.loginWithSms(area, phoneNum, smsCode);
                }
            }
        });

        mProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.click(PageCidUtil.getPageInfoKey(WaimaiLoginFragment.this), getCid(), "b_7g52wgrr");
                switchPage(2);
            }
        });

        mAdapter.setListener(new WaimaiLoginAdapter.LoginListener() {
            @Override
            public void onAccountValidChanged(boolean valid) {
                // Validity events are ignored for the page that is not shown, so typing on one
                // page cannot enable the button for the other.
                if (mLoginType != TYPE_ACCOUNT) return;
                mLogin.setEnabled(valid);
            }

            @Override
            public void onPhoneValidChanged(boolean valid) {
                if (mLoginType != TYPE_SMS) return;
                mLogin.setEnabled(valid);
            }

            @Override
            public void onSendCodeRequested(String area, String phoneNum) {
                // Sent straight to the presenter. It checks the phone format and, once the SMS is
                // sent, calls startCountdown on this view.
                mPresenter.sendSmsCode(area, phoneNum);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                String name;
                String pwdOrSms;
                // Position 0 is the account page, and any other position is treated as the SMS
                // page.
                if (position == TYPE_ACCOUNT) {
                    name = mAdapter.getAccount();
                    pwdOrSms = mAdapter.getPassword();
                } else {
                    name = mAdapter.getPhone();
                    pwdOrSms = mAdapter.getSmsCode();
                }
                mLoginType = position;
                // The button state is worked out again here, using plain emptiness, because
                // validity events for this page were dropped while it was hidden. Example: moving
                // to the account page with the account filled and the password empty leaves the
                // button disabled.
                mLogin.setEnabled(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwdOrSms));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab logs its own click id, and any position other than TYPE_ACCOUNT logs
                // the SMS one.
                if (tab.getPosition() == TYPE_ACCOUNT) {
                    StatisticsUtil.click(PageCidUtil.getPageInfoKey(WaimaiLoginFragment.this), getCid(), "b_lnl0g1q7");
                } else {
                    StatisticsUtil.click(PageCidUtil.getPageInfoKey(WaimaiLoginFragment.this), getCid(), "b_hatn8yx9");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // In debug builds only, a long press on the title switches the login backend. An https
        // scheme leads to setEnv(1), and any other scheme leads to setBetaEnv(false). Each branch
        // shows a toast naming the new environment.
        if (ThreadUtils.isDebug()) {
            mTvTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (TextUtils.equals(EPassportEnv.INSTANCE.getScheme(), "https")) {
                        EPassportSDK.getInstance().setEnv(1);
                        ToastUtils.show("登录已切至test环境");
                    } else {
                        EPassportSDK.getInstance().setBetaEnv(false);
                        ToastUtils.show("登录已切至st环境");
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    public void startCountdown() {
        // Passed on to the adapter. The presenter calls this after an SMS code is sent.
        mAdapter.startCountdown();
    }

    @Override
    public void onLoginSuccess(String message) {
        // The argument is the access token. It is stored first so it is already set when
        // switchPage runs, and the unbind state picks the next page.
        setTitle(message);
        if (isLoading()) {
            switchPage(6);
        } else {
            switchPage(3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is released after the base class's teardown. mAdapter is set in initViews.
        mAdapter.release();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Through the presenter, this detaches the login helper when the fragment leaves its
        // activity.
        mPresenter.updateButtons();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with pageDisappear in onStop. Both use this fragment's page key and getCid().
        StatisticsUtil.pageView(PageCidUtil.getPageInfoKey(this), getCid());
    }

    @Override
    public void onStop() {
        super.onStop();
        StatisticsUtil.pageDisappear(PageCidUtil.getPageInfoKey(this), getCid());
    }

    @Override
    public void onSmsCountdownEnd() {

    }

    @Override
    public boolean isBindEnabled() {
        return true;
    }

    @Override
    public String getCid() {
        // Fixed page cid used by every statistics call in this fragment.
        return "c_pxalcioh";
    }
}
