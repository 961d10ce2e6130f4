/*
 * Checks that the logged-in presenter saves the signed-in staff among the shop's accounts only
 * once, however often the staff is loaded. setUp points the cloud and platform APIs at the local
 * server and initialises the bind SDK. It then records the seeded cashier as logged in through
 * UserCenter, sets the current tenant in BindSettings and deletes all saved user data, so each
 * test starts with no saved accounts. The test loads the staff twice, waiting each time for
 * onStaffLoaded on the recording view. It then reads the saved list and the current user back from
 * BindSettings.
 */
package com.sankuai.erp.bind.logined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.bean.AccountManagerBean;
import com.sankuai.erp.bind.net.CloudEnvLoader;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.posruntime.UserInfo;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.standin.cloud.CloudStandInTestSupport;
import com.sankuai.erp.standin.cloud.CloudStore;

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
 * The logged-in page (LoginedPresenter): once signed in, it loads the staff from the cloud and
 * keeps the account among the shop's saved accounts, which the account page lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginedStaffTest extends CloudStandInTestSupport {
    /** What the presenter told the screen, by method name. */
    private final Map<String, Object> shown = new ConcurrentHashMap<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        Framework.getInstance().createBuilder();
        Logger2.addPrinter((level, tag, message, t) -> { });
        PosBuildConfig.INSTANCE.CAT_APPID = "0"; // as PosApplication sets it
        BuildInfoManager.getInstance().setBuildInfo(BuildInfoBean.builder().setBaseUrlType(401).setOffline(true).build());
        CloudEnvLoader.apply();
        // Both API keys name the same base address, so every cloud and platform request reaches
        // the one local server.
        EnvManager.getInstance().put("CLOUD_API", base);
        EnvManager.getInstance().put("PLATFORM_API", base);
        BindSdk.getInstance().init(app, false);
        // Signed in as the seeded cashier of tenant 1 (what the sign-in leaves behind).
        UserCenter.INSTANCE.onLogin(new UserInfo(true, CloudStore.LOGIN, null, CloudStore.STAFF_ID, null, 0,
                CloudStore.POI_ID, "shop", CloudStore.TENANT_ID, 0, false));
        BindSettings.INSTANCE.setCurrentTenantId(CloudStore.TENANT_ID);
        // Clearing saved accounts here means the size check below counts only what loadStaff saved
        // during the test.
        BindSettings.INSTANCE.deleteAllUserData();
    }

    /** Job: the signed-in staff is kept once, however often the page loads it, and listed for the shop. */
    @Test
    public void signedInStaffIsSavedAndListed() throws Exception {
        LoginedPresenter logined = new LoginedPresenter(view(LoginedContract.LoginView.class));
        logined.loadStaff();
        await("onStaffLoaded");
        // Without this clear, the second await would return at once on the first load's entry
        // instead of waiting for the second load.
        shown.clear();
        logined.loadStaff();
        await("onStaffLoaded");

        List<AccountManagerBean> accounts = BindSettings.INSTANCE.getUserDataList();
        // One entry after two loads; a second save of the same staff would make the count 2.
        assertEquals(1, accounts.size());
        assertEquals(CloudStore.LOGIN, accounts.get(0).getStaffTO().getBizAcctLogin());
        assertEquals(CloudStore.LOGIN, BindSettings.INSTANCE.getCurrentUser().getStaffTO().getBizAcctLogin());
    }

    /**
     * Builds a recording proxy for any view interface; type.cast throws ClassCastException if the
     * proxy does not implement type.
     */
    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Keeps only the first argument of each call, storing "" when there is none or it is
            // null, because ConcurrentHashMap rejects null values.
            shown.put(method.getName(), args == null || args[0] == null ? "" : args[0]);
            // Boolean-returning methods get false, since a null for a primitive return type throws
            // NullPointerException.
            return method.getReturnType() == boolean.class ? (Object) false : null;
        }));
    }

    /**
     * Waits up to 300 rounds of 10 ms, running the main looper's queued tasks each round so
     * results posted to the main thread reach the view. It then asserts the method was called,
     * listing the names seen so far, and returns its recorded argument.
     */
    private Object await(String method) throws InterruptedException {
        for (int i = 0; i < 300 && !shown.containsKey(method); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(method + " not called; shown " + shown.keySet(), shown.get(method));
        return shown.get(method);
    }
}
