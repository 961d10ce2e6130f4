package com.sankuai.erp.bind.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.bean.PoiInfoReq;
import com.sankuai.erp.bind.net.BossEnvLoader;
import com.sankuai.erp.bind.net.CloudEnvLoader;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.bind.utils.BindConstants;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.posruntime.UserInfo;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.standin.cloud.CloudStandInTestSupport;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.widget.activate.WidgetActivateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The register-success page (RegisterSuccessPresenter): its commit binds this POS as the master
 * of the account's only shop, keeps the staff among the saved accounts and finishes the login;
 * without a registered shop it goes back to the first login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegisterSuccessTest extends CloudStandInTestSupport {
    /** What the presenter told the screen, by method name. */
    private final Map<String, Object> shown = new ConcurrentHashMap<>();
    private String registeredShop;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        Framework.getInstance().createBuilder();
        Logger2.addPrinter((level, tag, message, t) -> { });
        PosBuildConfig.INSTANCE.CAT_APPID = "0"; // as PosApplication sets it
        BuildInfoManager.getInstance().setBuildInfo(BuildInfoBean.builder().setBaseUrlType(401).setOffline(true).build());
        CloudEnvLoader.apply();
        BossEnvLoader.apply();
        EnvManager.getInstance().put("CLOUD_API", base);
        EnvManager.getInstance().put("BOSS_API", base + "/bossapi/");
        EnvManager.getInstance().put("PLATFORM_API", base);
        BindSdk.getInstance().init(app, false);
        // Signed in as the new account (what the register's sign-in leaves behind).
        UserCenter.INSTANCE.onLogin(new UserInfo(false, CloudStore.LOGIN, null, CloudStore.STAFF_ID, null, 0,
                0, "", CloudStore.TENANT_ID, 0, false));
        BindSettings.INSTANCE.deleteAllUserData();
        registeredShop = BindConstants.currentEnvName;
    }

    @After
    public void tearDown() {
        BindConstants.currentEnvName = registeredShop;
    }

    /** Job: the registered shop is bound with this POS as its master, and the staff is kept. */
    @Test
    public void commitBindsTheNewShop() throws Exception {
        BindConstants.currentEnvName = String.valueOf(CloudStore.POI_ID); // as the register left it
        RegisterSuccessPresenter presenter = new RegisterSuccessPresenter(view());
        presenter.confirmBind(new PoiInfoReq());
        await("onLoginSuccess2");
        presenter.detach();
        assertFalse(shown.containsKey("toReplaceFirstLogin2"));
        assertTrue(PosPreferences.isMasterPos(app));
        assertEquals(CloudStore.POI_ID, UserCenter.INSTANCE.getCurrentPoiId());
        assertEquals(CloudStore.LOGIN, BindSettings.INSTANCE.getCurrentUser().getStaffTO().getBizAcctLogin());
    }

    /** No registered shop: back to the first login, the loading spinner gone, nothing bound. */
    @Test
    public void withoutAShopBackToFirstLogin() throws Exception {
        BindConstants.currentEnvName = null;
        new RegisterSuccessPresenter(view()).confirmBind(new PoiInfoReq());
        await("toReplaceFirstLogin2");
        assertTrue("the spinner stays over the first login; shown " + shown.keySet(), shown.containsKey("dismissLoading"));
        assertFalse(PosPreferences.isMasterPos(app));
    }

    /** The page's activate button (its activation dialog): the code typed is refused, tea mode stays off. */
    @Test
    public void activationCodeIsRefused() throws Exception {
        new RegisterSuccessPresenter(view()).activateTeaMode(String.valueOf(CloudStore.POI_ID),
                String.valueOf(CloudStore.TENANT_ID), "123456", new WidgetActivateDialog.ActivateCallback() {
                    @Override
                    public void onResult(boolean result) {
                        shown.put("onResult", result);
                    }

                    @Override
                    public void onError(String msg) {
                        shown.put("onError", String.valueOf(msg));
                    }
                });
        assertEquals(Boolean.FALSE, await("onResult"));
    }

    private RegisterContract.LoginView view() {
        return (RegisterContract.LoginView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {RegisterContract.LoginView.class}, (proxy, method, args) -> {
                    shown.put(method.getName(), args == null || args[0] == null ? "" : args[0]);
                    return method.getReturnType() == boolean.class ? (Object) false : null;
                });
    }

    private Object await(String method) throws InterruptedException {
        for (int i = 0; i < 300 && !shown.containsKey(method); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(method + " not called; shown " + shown.keySet(), shown.get(method));
        return shown.get(method);
    }
}
