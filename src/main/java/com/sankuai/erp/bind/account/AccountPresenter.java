/*
 * Bridges BindSettings and the account view: loadAccounts fetches the stored accounts, reverses
 * their order and pushes count, list and navigation to the view, while changeAccount stores the
 * chosen bean as the current user.
 */
package com.sankuai.erp.bind.account;

import android.text.TextUtils;

import com.sankuai.erp.bind.bean.AccountManagerBean;
import com.sankuai.erp.setting.personalcenter.StaffTO;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.settings.BindSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountPresenter implements AccountContract.Presenter {

    private static final String TAG = "Bind_AccountPresenter";

    private AccountContract.View2 view;

    public AccountPresenter(AccountContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadAccounts() {
        List<AccountManagerBean> members = BindSettings.INSTANCE.getUserDataList();
        // A null list is replaced with an empty one, so the view always gets a list and a count.
        if (members == null) {
            members = new ArrayList<>();
        }
        // Reverses in place, so the list handed to the view is this same reversed list.
        Collections.reverse(members);
        BindLog.verbose(TAG, "loadAccountData: " + members.size());

        if (view != null) {
            // The list must reach the adapter before setNavigation, which picks the bar from the
            // adapter's item count.
            view.showAccountNum(members.size());
            view.showAccounts(members);
            view.setNavigation();
        }
    }

    @Override
    public void changeAccount(AccountManagerBean bean) {
        // A null bean or one without a login id is ignored, leaving the current user unchanged.
        if (bean == null || TextUtils.isEmpty(bean.getStaffTO().getBizAcctLogin())) {
            return;
        }
        BindLog.verbose(TAG, "changeAccount : " + bean.toString());
        BindSettings.INSTANCE.setCurrentUser(bean);
    }

    private List<AccountManagerBean> createMockAccounts() {
        List<AccountManagerBean> result = new ArrayList<>();
        for (int i = 1; i < 30; i++) {
            AccountManagerBean bean = new AccountManagerBean();
            StaffTO to = new StaffTO();
            to.setBizAcctLogin("iiiiii"+i);
            to.setTenantId(123455676);
            to.setName("name=" + i);
            bean.setStaffTO(to);

            result.add(bean);
        }

        return result;
    }
}
