/*
 * Shows the saved accounts in a four-column grid where the user can switch account, log in a new
 * one or enter a delete mode. AccountPresenter, created through createBinding, loads the list in
 * initViews and again on each onResume, and calls back showAccountNum, showAccounts and
 * setNavigation in that order. currentType (1 normal, 2 delete) is the mode: the navigation option
 * toggles it, switchType pushes it to the adapter and the header texts, and updateNavigation
 * rebuilds the bar from it. Clicks are recorded through StatisticsUtil and forwarded to the host
 * listener.
 */
package com.sankuai.erp.bind.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.bean.AccountManagerBean;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.navigation.NavigationLabel;
import com.sankuai.erp.bind.navigation.NavigationListener;
import com.sankuai.erp.bind.navigation.NavigationState;
import com.sankuai.erp.bind.navigation.OptionIconState;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.platform.util.StatisticsUtil;

import java.util.HashMap;
import java.util.List;

public class AccountManagerFragment extends BaseBindFragment implements AccountContract.View2 {
    private static final String TAG = "Bind_AccountFragment";
    /**
     * 账号个列
     */
    private static final int SPAN_COUNT = 4;

    /**
     * 账号列表UI
     */
    private TextView accountNumView;
    private TextView accountTipsView;
    /**
     * Created in initViews, which returns early when the fragment has no context.
     */
    private AccountAdapter2 adapter;

    /**
     * 当前的账号管理状态（1：正常，2：删除）
     */
    private int currentType = 1;

    @Override
    protected BindCallback createBinding() {
        // The presenter returned here is what getBinding() yields later, cast back to
        // AccountContract.Presenter.
        return newPresenter();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.bind_account_manager_fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so the list and count are rebuilt from BindSettings each time
        // the screen comes back.
        super.onResume();
        ((AccountContract.Presenter) getBinding()).loadAccounts();
    }

    protected AccountContract.Presenter newPresenter() {
        return new AccountPresenter(this);
    }


    protected void initViews(View view) {
        // Without a context, no view is looked up and the adapter is never created.
        if (getContext() == null) {
            return;
        }
        BindLog.verbose(TAG, "initViewAndData");
        accountNumView = view.findViewById(R.id.tv_account_num);
        accountTipsView = view.findViewById(R.id.tv_account_tips);
        RecyclerView rvAccount = view.findViewById(R.id.rv_account_list);
        accountTipsView.setText(getString(R.string.bind_account_tips));

        adapter = new AccountAdapter2();
        // Only records the tap; the adapter itself decides on and performs the removal.
        adapter.setDeleteListener(new AccountAdapter2.DeleteListener() {
            @Override
            public void onDelete() {
                StatisticsUtil.recordClick(getPageInfoKey(), getCid(), "b_ilbr6nkt");
            }
        });
        rvAccount.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        rvAccount.setAdapter(adapter);

        adapter.setItemClickListener(new AccountAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(AccountManagerBean bean, int index) {
                BindLog.verbose(TAG, "onClickItem");
                HashMap<String, Object> params = new HashMap<>();
                // index is the adapter position, one more than the list index because of the add
                // tile.
                params.put("index", index);
                ((AccountContract.Presenter) getBinding()).changeAccount(bean);
                StatisticsUtil.recordClick(getPageInfoKey(), getCid(), "b_346lx7if", params);

                // The current user is already set by the presenter before the host is told about
                // the change.
                if (getListener() != null) {
                    getListener().changeAccount();
                }
            }

            @Override
            public void onLoginNewClick() {
                BindLog.verbose(TAG, "onLoginNewAccount");
                StatisticsUtil.recordClick(getPageInfoKey(), getCid(), "b_k3w7h17v");
                // 跳转到登录界面，登录新账号
                if (getListener() != null) {
                    // Leaves delete mode first, so the grid and navigation are back to normal when
                    // the user returns from the login screen.
                    if (currentType != 1) {
                        currentType = 1;
                        switchType(currentType);
                        updateNavigation();
                    }
                    getListener().toLoginNew();
                }
            }
        });
        ((AccountContract.Presenter) getBinding()).loadAccounts();
    }

    @Override
    public void setNavigation() {
        BindLog.verbose(TAG, "setNavigation");
        updateNavigation();
        initMoreOptionListener();
    }

    private void initMoreOptionListener() {
        if (getListener() != null) {
            // Keyed by this class's canonical name, the same key updateNavigation passes to
            // setNavigationByTag.
            getListener().setMoreOptionClickListener(AccountManagerFragment.class.getCanonicalName(), new NavigationListener() {
                @Override
                public void onNavigate(String tag, NavigationLabel label) {
                    if (label == null) {
                        return;
                    }
                    // 标志当前类型
                    int type = label.getMaxWidth();
                    // 点击改变当前显示类型
                    currentType = type == 1 ? 2 : 1;
                    switchType(currentType);
                    BindLog.verbose(TAG, "currentType = " + currentType);

                    // 打日志
                    if (type == 2) {
                        // 点击退出了删除的状态
                        StatisticsUtil.recordClick(getPageInfoKey(), getCid(), "b_dc8ecn6p");

                    } else if (type == 1) {
                        // 点击进入了删除的状态
                        StatisticsUtil.recordClick(getPageInfoKey(), getCid(), "b_4p0sstib");
                    }
                    // 改变导航栏文字
                    updateNavigation();
                }
            });
        }
    }

    /**
     * 更新navigation的状态
     */
    private void updateNavigation() {
        if (getListener() != null) {
            BindLog.verbose(TAG, "setNavigation start");
            NavigationState state;
            // In normal mode with at most two adapter items (the add tile plus one account), no
            // label is offered, so delete mode can't be entered; the adapter would refuse to
            // delete a single account anyway.
            if (currentType == 1) {
                //显示分两个场景：只有一个登录账号；存在多个登录账号
                if (adapter != null && adapter.getItemCount() <= 2) {
                    //只有一个登录账号
                    state = new NavigationState.Builder()
                            .setIconState(OptionIconState.CLOSE)
                            .build();
                } else {
                    //存在多个登录账号
                    state = new NavigationState.Builder()
                            .setLabelInfo(new NavigationLabel(getString(R.string.bind_account_navigation_normal), 0, 1))
                            .setIconState(OptionIconState.CLOSE)
                            .build();
                }

            } else {
                // The delete-mode label is built with 2 where the normal-mode label uses 1.
                state = new NavigationState.Builder()
                        .setLabelInfo(new NavigationLabel(getString(R.string.bind_account_navigation_delete), 0, 2))
                        .setIconState(OptionIconState.CLOSE)
                        .build();
            }
            getListener().setNavigationByTag(AccountManagerFragment.class.getCanonicalName(), state);
        }
    }

    @Override
    public void showAccountNum(int num) {
        // Formats the count into the bind_account_num string.
        accountNumView.setText(getString(R.string.bind_account_num, num));
    }

    @Override
    public void showAccounts(List<AccountManagerBean> accounts) {
        adapter.setAccounts(accounts);
    }

    @Override
    public void switchType(int type) {
        // Normal mode shows the count of BindSettings' stored list, not the size of the adapter's
        // list.
        if (type == 1) {
            if (adapter != null) {
                adapter.setAccountState(type);
            }
            showAccountNum(BindSettings.INSTANCE.getUserDataList().size());
            accountTipsView.setText(getString(R.string.bind_account_tips));
        } else if (type == 2) {
            if (adapter != null) {
                adapter.setAccountState(type);
            }
            // Delete mode replaces the count with a fixed instruction text.
            accountNumView.setText(getString(R.string.bind_account_num_delete));
            accountTipsView.setText(getString(R.string.bind_account_tips_delete));
        }
    }

    @Override
    public String getCid() {
        // Page id sent with every StatisticsUtil click recorded above.
        return "c_68g04c09";
    }
}
