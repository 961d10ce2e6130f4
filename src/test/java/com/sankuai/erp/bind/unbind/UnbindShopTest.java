/*
 * Checks that the unbind presenter releases this POS only after a correct sign-in. setUp points
 * the cloud and platform APIs and the sign-in host at base, then initialises BindSdk. It binds
 * this POS to shop CloudStore.POI_ID through the cloud bind call and stores the tenant and shop
 * ids in BindSdk's settings, so each test starts bound. The store's device list and
 * MasterSlaveHelper.isBound then show the cloud and local results.
 */
package com.sankuai.erp.bind.unbind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.erp.sankuai.envmanager.EnvManager;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.bind.net.CloudEnvLoader;
import com.sankuai.erp.bind.net.RxBindCloudService;
import com.sankuai.erp.bind.utils.DeviceUtil;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.erp.standin.cloud.CloudStandInTestSupport;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unbinding the shop (UnBindPoiActivity's presenter): the account signs in again on the
 * unbind page, then the cloud releases this POS from its shop and the local binding is cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnbindShopTest extends CloudStandInTestSupport {
    /** What the presenter told the screen, by method name. */
    private final Map<String, Object> shown = new ConcurrentHashMap<>();
    /**
     * Built fresh in setUp for each test, after the binding is in place.
     */
    private UnBindPresenter presenter;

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
        System.setProperty("epassport.host", base.substring("http://".length())); // the sign-in service's host setting
        BindSdk.getInstance().init(app, false);
        // This POS is bound to the shop of tenant 1.
        ApiManager.getInstance().getCloudErpApi(RxBindCloudService.class).bind("application/json",
                DeviceUtil.getSerialNumber(), DeviceUtil.hasInstalledHardwareApps(), CloudStore.POI_ID, false).toBlocking().first();
        // The ids are committed before the presenter is created, so it starts from a bound shop.
        BindSdk.getInstance().getEditor().putInt("current_tenant_id", CloudStore.TENANT_ID)
                .putInt("current_poi_id", CloudStore.POI_ID).commit();
        // A real activity, so the presenter gets a usable context when it asks the view for one.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UnBindContract.View2 view = (UnBindContract.View2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {UnBindContract.View2.class}, (proxy, method, args) -> {
                    // getContext answers with that activity and is not recorded in shown.
                    if (method.getName().equals("getContext")) {
                        return activity;
                    }
                    shown.put(method.getName(), args == null || args[0] == null ? "" : args[0]);
                    return method.getReturnType() == boolean.class ? (Object) false : null;
                });
        presenter = new UnBindPresenter(view);
    }

    /** Job: the account's own password unbinds the POS; the cloud and the local settings both forget the shop. */
    @Test
    public void signInAgainUnbinds() throws Exception {
        // Signs in with the account's own password from CloudStore, which should lead the
        // presenter on to the unbind.
        presenter.onAccountLoginClick(login(CloudStore.PASSWORD));
        await("unBindSuccess");
        // The cloud keeps no device for the shop, and the local binding is gone.
        assertEquals(0, store.list(CloudStore.DEVICES, "poiId", CloudStore.POI_ID).size());
        assertFalse(MasterSlaveHelper.isBound());
    }

    /** A wrong password unbinds nothing. */
    @Test
    public void wrongPasswordKeepsTheShop() throws Exception {
        presenter.onAccountLoginClick(login("wrong"));
        // dismissLoading ends the failed attempt; only after it does the absence of unBindSuccess
        // mean anything.
        await("dismissLoading");
        assertFalse(shown.containsKey("unBindSuccess"));
        // The single device that setUp bound is still recorded, and the POS stays bound locally.
        assertEquals(1, store.list(CloudStore.DEVICES, "poiId", CloudStore.POI_ID).size());
        assertTrue(MasterSlaveHelper.isBound());
    }

    /**
     * Sign-in details for the account CloudStore.LOGIN with the given password.
     */
    private static AccountLoginInfo login(String password) {
        AccountLoginInfo info = new AccountLoginInfo();
        info.setLogin(CloudStore.LOGIN);
        info.setPassword(password);
        return info;
    }

    /**
     * Waits up to 300 rounds of a 10 ms sleep plus a main-looper idle, about 3 s. A method never
     * called fails the test with the list of calls seen.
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
