/*
 * Pairs the two sides of the account screen. A Presenter loads the saved accounts and switches the
 * current one. A View2 shows the count, the list and the navigation and switches between normal
 * and delete mode. AccountPresenter and AccountManagerFragment implement them.
 */
package com.sankuai.erp.bind.account;

import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.bean.AccountManagerBean;
import com.sankuai.erp.platform.BaseView;

import java.util.List;

public class AccountContract {


    interface Presenter extends BindCallback {
        /**
         * 加载所有账户列表
         */
        void loadAccounts();

        /**
         * 切换当前账户
         */
        void changeAccount(AccountManagerBean bean);
    }

    interface View2 extends BaseView {
        /**
         * 显示账号所有数目
         *
         * @param num 数目
         */
        void showAccountNum(int num);

        void setNavigation();

        /**
         * 显示子账号列表
         *
         * @param accounts 子账号列表信息
         */
        void showAccounts(List<AccountManagerBean> accounts);

        /**
         * 切换界面状态
         */
        void switchType(int type);
    }
}
