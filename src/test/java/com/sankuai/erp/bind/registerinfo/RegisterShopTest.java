/*
 * Drives the shop-register presenters and the entrance screen against the addresses in base, a
 * field of CloudStandInTestSupport, and reads the results back through its store. Each presenter
 * gets a proxy view that records every call into shown under its method name. await then polls
 * that map, idling the main looper, until the expected call appears. setUp must run first, because
 * BindSdk is initialised only after the context, build info and API addresses are set.
 */
package com.sankuai.erp.bind.registerinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.EntranceActivity;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.bean.Category;
import com.sankuai.erp.bind.bean.PoiInfoReq;
import com.sankuai.erp.bind.bean.ProvinceVO;
import com.sankuai.erp.bind.bean.RestaurantCompositeBean;
import com.sankuai.erp.bind.net.BossEnvLoader;
import com.sankuai.erp.bind.net.CloudEnvLoader;
import com.sankuai.erp.bind.net.SettleEnvLoader;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registering a new shop: the restaurant info page (its areas come from the back office), then
 * the management model page registers the shop, records its business type and asks whether the
 * tea mode is activated (it never is: activation stays refused).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegisterShopTest extends CloudStandInTestSupport {
    /** What the presenters told the screens, by method name. */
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
        BossEnvLoader.apply();
        SettleEnvLoader.apply();
        // These puts come after the three loaders have applied, so these values are the last
        // written: base for cloud, platform and settle, and base plus "/bossapi/" for the back
        // office.
        EnvManager.getInstance().put("CLOUD_API", base);
        EnvManager.getInstance().put("PLATFORM_API", base);
        EnvManager.getInstance().put("SETTLE_API", base);
        EnvManager.getInstance().put("BOSS_API", base + "/bossapi/");
        BindSdk.getInstance().init(app, false);
    }

    /** Job: areas are offered; the registered shop joins the tenant with its type; tea mode is offered for activation. */
    @Test
    public void newShopIsRegistered() throws Exception {
        // reset has the info presenter load the areas; the view gets the province list through
        // showProvinces, whose first argument await returns.
        new RestaurantInfoPresenter(view(RegisterInfoContract.View2.class)).reset();
        @SuppressWarnings("unchecked")
        List<ProvinceVO> provinces = (List<ProvinceVO>) await("showProvinces");
        assertEquals("北京市", provinces.get(0).getProvince().getChineseFullName());

        // The tenant's shops are counted first, so the check below asks for exactly one more
        // rather than a fixed number.
        int shops = store.list(CloudStore.POIS, "tenantId", CloudStore.TENANT_ID).size();
        new RestaurantManagementModelPresenter(view(RestaurantManagementContract.View2.class)).setRestaurantInfo(shop("新店"));
        // The proxy stored showTeaModeActivation's first argument, so TRUE means the presenter
        // called it with true after registering.
        assertEquals(Boolean.TRUE, await("showTeaModeActivation"));
        assertEquals(shops + 1, store.list(CloudStore.POIS, "tenantId", CloudStore.TENANT_ID).size());
        // Exactly one shop carries this name, so the registration wrote one record and no
        // duplicate.
        assertEquals(1, store.list(CloudStore.POIS, "name", "新店").size());
    }

    /** A shop without a name is refused: nothing is registered and no activation is asked. */
    @Test
    public void namelessShopIsRefused() throws Exception {
        // Counted with a null field and value both times, so whatever that list covers, its size
        // must not change.
        int shops = store.list(CloudStore.POIS, null, null).size();
        new RestaurantManagementModelPresenter(view(RestaurantManagementContract.View2.class)).setRestaurantInfo(shop(""));
        // dismissLoading marks the end of the refused request; only after it does the absence of
        // showTeaModeActivation mean anything.
        await("dismissLoading");
        assertFalse(shown.containsKey("showTeaModeActivation"));
        assertEquals(shops, store.list(CloudStore.POIS, null, null).size());
    }

    /** The register's sign-in goes on to the restaurant info form, as the login screen's only page. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void registerGoesOnToRestaurantInfo() {
        ActivityController<EntranceActivity> screen = Robolectric.buildActivity(EntranceActivity.class).setup();
        screen.get().toRestaurantInfo();
        // Idling lets the fragment transaction from toRestaurantInfo complete before the container
        // is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("shown instead: " + screen.get().getSupportFragmentManager().findFragmentById(R.id.content_container_fl),
                screen.get().getSupportFragmentManager().findFragmentById(R.id.content_container_fl) instanceof RestaurantInfoFragment);
        // Zero back-stack entries: the form is not stacked over an earlier page, so back has
        // nothing inside the container to return to.
        assertEquals(0, screen.get().getSupportFragmentManager().getBackStackEntryCount());
        screen.pause().stop().destroy();
    }

    /**
     * Builds a shop that differs only by name: a fixed address, area id 110105 named 北京市朝阳区, and
     * category 1 named 中餐. Passing "" gives the nameless case.
     */
    private static RestaurantCompositeBean shop(String name) {
        PoiInfoReq info = new PoiInfoReq();
        info.name = name;
        info.address = "朝阳路 1 号";
        info.adAreaId = 110105;
        info.adAreaName = "北京市朝阳区";
        Category category = new Category();
        category.category = 1;
        category.name = "中餐";
        RestaurantCompositeBean bean = new RestaurantCompositeBean();
        bean.setPoiInfoReq(info);
        bean.setCategory(category);
        return bean;
    }

    /**
     * Each call stores its first argument, or "" when there is none or it is null, so
     * argument-less calls still count as seen. A later call overwrites the earlier value. Boolean
     * methods answer false and the rest null.
     */
    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            shown.put(method.getName(), args == null || args[0] == null ? "" : args[0]);
            return method.getReturnType() == boolean.class ? (Object) false : null;
        }));
    }

    /**
     * Waits up to 300 rounds of a 10 ms sleep plus a main-looper idle, about 3 s, so callbacks
     * posted to the main thread run while waiting.
     */
    private Object await(String method) throws InterruptedException {
        for (int i = 0; i < 300 && !shown.containsKey(method); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A call always stores a non-null value, so null here means the method was never called;
        // the message lists what was.
        assertNotNull(method + " not called; shown " + shown.keySet(), shown.get(method));
        return shown.get(method);
    }
}
