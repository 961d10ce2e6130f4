/*
 * Drives the shop-choosing presenter against a local cloud server from the support class and
 * records every call the presenter makes on its view. setUp points the app's cloud and platform
 * API addresses at that server, initialises the bind SDK, and wraps a recording proxy view in a
 * new presenter. Each test starts presenter work, then polls with await until the named view
 * method appears in shown. It then checks the value passed to that method, the user centre's
 * current shop and the device records in store.
 */
package com.sankuai.erp.bind.bindpoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.erp.sankuai.envmanager.EnvManager;
import com.google.gson.Gson;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.net.CloudEnvLoader;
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

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Choosing the shop after sign-in (BindPoiFragment's presenter): the account's shops come from the
 * cloud, and binding one registers this POS and binds it there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChoosePoiTest extends CloudStandInTestSupport {
    /** What the presenter told the screen, by method name. */
    private final Map<String, Object> shown = new ConcurrentHashMap<>();
    /**
     * Rebuilt for every test by setUp, so no presenter state carries over between tests.
     */
    private BindPoiPresenter presenter;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        Framework.getInstance().createBuilder();
        Logger2.addPrinter((level, tag, message, t) -> { });
        PosBuildConfig.INSTANCE.CAT_APPID = "0"; // as PosApplication sets it
        BuildInfoManager.getInstance().setBuildInfo(BuildInfoBean.builder().setBaseUrlType(401).setOffline(true).build());
        CloudEnvLoader.apply();
        // Both API keys name the same base address, so cloud and platform requests reach the one
        // local server.
        EnvManager.getInstance().put("CLOUD_API", base);
        EnvManager.getInstance().put("PLATFORM_API", base);
        BindSdk.getInstance().init(app, false);
        BindPoiContract.View2 view = (BindPoiContract.View2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {BindPoiContract.View2.class}, (proxy, method, args) -> {
                    // Keeps only the first argument of each call; a call without arguments, or
                    // with a null first argument, is stored as "" because ConcurrentHashMap
                    // rejects null values, and a repeat call to the same method overwrites the
                    // earlier entry.
                    shown.put(method.getName(), args == null || args[0] == null ? "" : args[0]);
                    // Methods returning boolean must get a non-null value, since unboxing the
                    // proxy's null would throw NullPointerException.
                    return method.getReturnType() == boolean.class ? (Object) false : null;
                });
        presenter = new BindPoiPresenter(view);
    }

    /** Job: the account's shop is listed; binding it stores the shop and the cloud's device now sits there. */
    @Test
    public void listedShopIsBound() throws Exception {
        presenter.release();
        @SuppressWarnings("unchecked")
        List<PoiInfo> pois = (List<PoiInfo>) await("showPois");
        // The first listed shop must carry the seeded shop id.
        assertEquals(CloudStore.POI_ID, pois.get(0).getPoiId());

        presenter.bindPoi(pois.get(0), false);
        await("showBindSuccess");
        assertEquals(CloudStore.POI_ID, UserCenter.INSTANCE.getCurrentPoiId());
        // Exactly one device row at the seeded shop; binding twice or storing a duplicate would
        // make the count 2.
        assertEquals(1, store.list(CloudStore.DEVICES, "poiId", CloudStore.POI_ID).size());
    }

    /** A shop of another tenant is refused with the cloud's reason, and nothing is stored. */
    @Test
    public void foreignShopIsRefused() throws Exception {
        presenter.bindPoi(new Gson().fromJson("{\"poiId\":999,\"name\":\"other\"}", PoiInfo.class), false);
        assertEquals("门店不存在", await("showNotice"));
        // Zero device rows for shop 999 means the refused bind left nothing in store.
        assertEquals(0, store.list(CloudStore.DEVICES, "poiId", 999).size());
    }

    /**
     * Polls up to 300 rounds of a 10 ms sleep, so a little over 3 seconds, and runs the main
     * looper's queued tasks each round so that callbacks posted to the main thread are delivered.
     * On timeout it fails and lists the method names seen so far. Otherwise it returns the
     * recorded first argument.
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
