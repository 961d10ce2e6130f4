package com.sankuai.erp.bind.newlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.erp.sankuai.envmanager.EnvManager;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.net.CloudEnvLoader;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.component.posruntime.UserCenter;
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
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Signing in another account of the bound shop (LoginNewAccountFragment's presenter, opened from
 * the saved-accounts page): the master POS goes straight to the sign-in; once signed in, the shop
 * is checked among the account's shops, the POS is bound and the staff is kept among the saved
 * accounts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewAccountLoginTest extends CloudStandInTestSupport {
    /** What the presenter told the screen, by method name. */
    private final Map<String, Object> shown = new ConcurrentHashMap<>();
    private LoginNewPresenter presenter;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        Framework.getInstance().createBuilder();
        Logger2.addPrinter((level, tag, message, t) -> { });
        PosBuildConfig.INSTANCE.CAT_APPID = "0"; // as PosApplication sets it
        BuildInfoManager.getInstance().setBuildInfo(BuildInfoBean.builder().setBaseUrlType(401).setOffline(true).build());
        CloudEnvLoader.apply();
        EnvManager.getInstance().put("CLOUD_API", base);
        EnvManager.getInstance().put("PLATFORM_API", base);
        BindSdk.getInstance().init(app, false);
        // A master POS bound to the seeded shop (what the first login left behind).
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("is_master_pos", true)
                .putInt("current_poi_id", CloudStore.POI_ID)
                .putInt("current_tenant_id", CloudStore.TENANT_ID)
                .commit();
        BindSettings.INSTANCE.setCurrentTenantId(CloudStore.TENANT_ID);
        BindSettings.INSTANCE.setCurrentPoiId(CloudStore.POI_ID);
        BindSettings.INSTANCE.deleteAllUserData();
        AccountLoginInfo typed = new AccountLoginInfo();
        typed.setLogin(CloudStore.LOGIN);
        typed.setPassword("pw");
        typed.setPartKey(String.valueOf(CloudStore.TENANT_ID));
        LoginContract.LoginView view = (LoginContract.LoginView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {LoginContract.LoginView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("collectLoginInfo")) {
                        return typed;
                    }
                    shown.put(method.getName(), args == null || args[0] == null ? "" : args[0]);
                    return method.getReturnType() == boolean.class ? (Object) false : null;
                });
        presenter = new LoginNewPresenter(view);
    }

    /** Job: the typed account signs in, this shop is among its shops, the POS is bound and the staff kept. */
    @Test
    public void newAccountSignsInAndIsKept() throws Exception {
        presenter.onLoginClicked();
        await("startPreLogin");

        // What the sign-in hands back for the typed account (the fragment passes it on).
        User user = new User();
        user.setLogin(CloudStore.LOGIN);
        user.setBizAcctId(CloudStore.STAFF_ID);
        user.setPartKey(String.valueOf(CloudStore.TENANT_ID));
        presenter.loadUser(user);
        await("setLoading");
        assertEquals(CloudStore.LOGIN, UserCenter.INSTANCE.getUserName());

        presenter.onLoadingShown();
        await("notifyLoginSuccess");
        assertFalse(shown.containsKey("showToast"));
        assertEquals(CloudStore.LOGIN, BindSettings.INSTANCE.getCurrentUser().getStaffTO().getBizAcctLogin());
        assertEquals(1, BindSettings.INSTANCE.getUserDataList().size());
    }

    /** Job: with the cloud answering on the host and port the environment names, the sign-in goes online (not offline). */
    @Test
    public void signInGoesOnlineWhenTheCloudAnswers() throws Exception {
        presenter.onLoginClicked();
        await("startPreLogin");
        presenter.onPreLoginRequested();
        await("loginWithAccount");
    }

    /** Job: the cloud refuses the device id (no serial number), so the bind failure shows the cloud's reason. */
    @Test
    public void refusedDeviceIdShowsTheCloudsReason() throws Exception {
        ShadowBuild.setSerial("");
        presenter.setSkipBinding(false);
        assertEquals("缺少设备序列号", await("showMessageDialog"));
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
