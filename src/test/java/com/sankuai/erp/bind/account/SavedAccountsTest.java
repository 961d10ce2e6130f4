/*
 * setUp wires the app context, framework, logger and BindSdk, then fixes the current tenant and
 * wipes saved user data so the test starts from an empty list. Accounts are saved through
 * BindSettings, and the presenter is driven against a proxy view that records calls in shown. The
 * current user is read back from BindSettings.
 */
package com.sankuai.erp.bind.account;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.bean.AccountManagerBean;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.setting.personalcenter.StaffTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The saved-accounts page (AccountManagerFragment's presenter): lists the shop's saved accounts
 * and makes the chosen one current.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SavedAccountsTest {
    private static final int TENANT = 1;

    /** What the presenter told the screen, by method name. */

    private final Map<String, Object> shown = new ConcurrentHashMap<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        Framework.getInstance().createBuilder();
        // Registers a printer that ignores every log line.
        Logger2.addPrinter((level, tag, message, t) -> { });
        BindSdk.getInstance().init(app, false);
        BindSettings.INSTANCE.setCurrentTenantId(TENANT);
        // Clears saved accounts so the counts below depend only on this test's saves.
        BindSettings.INSTANCE.deleteAllUserData();
    }

    /** Newest first; another tenant's accounts are not listed; a bean without a login is not made current. */
    @Test
    public void listRules() {
        BindSettings.INSTANCE.setUserData(account(TENANT, "first"));
        BindSettings.INSTANCE.setUserData(account(TENANT + 1, "elsewhere"));
        // Saved in the order first, elsewhere, second; tenant TENANT + 1 = 2 differs from the
        // current tenant 1.
        BindSettings.INSTANCE.setUserData(account(TENANT, "second"));
        AccountPresenter presenter = new AccountPresenter(view(AccountContract.View2.class));
        presenter.loadAccounts();
        @SuppressWarnings("unchecked")
        List<AccountManagerBean> accounts = (List<AccountManagerBean>) shown.get("showAccounts");
        assertEquals(2, accounts.size());
        // Size 2 drops the other tenant's account, and index 0 is the last one saved, second.
        assertEquals("second", accounts.get(0).getStaffTO().getBizAcctLogin());

        presenter.changeAccount(accounts.get(1));
        // A bean whose login is empty; the current user must stay first afterwards.
        presenter.changeAccount(account(TENANT, ""));
        assertEquals("first", BindSettings.INSTANCE.getCurrentUser().getStaffTO().getBizAcctLogin());
    }

    private static AccountManagerBean account(int tenantId, String login) {
        AccountManagerBean bean = new AccountManagerBean();
        StaffTO staff = new StaffTO();
        staff.setBizAcctLogin(login);
        bean.setStaffTO(staff);
        bean.setTenantId(tenantId);
        return bean;
    }

    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // ConcurrentHashMap rejects null values, so calls without arguments or with a null
            // first argument are stored as an empty string.
            shown.put(method.getName(), args == null || args[0] == null ? "" : args[0]);
            // Boolean methods answer false, since returning null for a primitive boolean would
            // throw on unboxing; other methods get null.
            return method.getReturnType() == boolean.class ? (Object) false : null;
        }));
    }
}
