/*
 * Feeds RestaurantInfoPresenter a hand-built location fix and checks the PoiInfoReq it passes back
 * to the view. setUp must come first: it sets the context, framework, build info and the cloud,
 * settle and back-office addresses, then initialises BindSdk. The fix carries its place names in a
 * Bundle. The view proxy keeps only the argument of showPoiInfo, and the test polls for it while
 * idling the main looper.
 */
package com.sankuai.erp.bind.registerinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.erp.sankuai.envmanager.EnvManager;
import com.meituan.mars.android.libmain.MtLocation;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.bean.PoiInfoReq;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The restaurant info page of a new shop fills its area from the place the location SDK reports
 * (RestaurantInfoPresenter's location callback): the settle-in service names the district there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RestaurantLocationTest extends CloudStandInTestSupport {
    /**
     * The proxy writes it and the polling loop reads it, possibly on different threads. It holds
     * the last PoiInfoReq passed to showPoiInfo.
     */
    private final AtomicReference<PoiInfoReq> shown = new AtomicReference<>();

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
        EnvManager.getInstance().put("CLOUD_API", base);
        EnvManager.getInstance().put("SETTLE_API", base);
        EnvManager.getInstance().put("BOSS_API", base + "/bossapi/");
        BindSdk.getInstance().init(app, false);
    }

    /** Job: a fix in Chaoyang gives the page the district's id and the area path, with the street from the fix. */
    @Test
    public void fixGivesTheDistrict() throws Exception {
        // Only showPoiInfo is recorded. Every other view call is ignored, answering false for
        // boolean methods and null otherwise.
        RegisterInfoContract.View2 page = (RegisterInfoContract.View2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {RegisterInfoContract.View2.class}, (proxy, method, args) -> {
                    if ("showPoiInfo".equals(method.getName())) {
                        shown.set((PoiInfoReq) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? (Object) false : null;
                });
        MtLocation fix = new MtLocation("network");
        fix.setLongitude(116.45);
        fix.setLatitude(39.93);
        // The place names travel with the fix as extras under the keys country, province, district
        // and detail.
        Bundle extras = new Bundle();
        extras.putString("country", "中国");
        extras.putString("province", "北京市");
        extras.putString("district", "朝阳区");
        extras.putString("detail", "朝阳路 1 号");
        fix.setExtras(extras);
        // The location callback is called directly with the fix.
        new RestaurantInfoPresenter(page).onLocationChanged(fix);
        // Waits up to 300 rounds of a 10 ms sleep plus a main-looper idle, about 3 s, and stops as
        // soon as showPoiInfo has delivered.
        for (int i = 0; i < 300 && shown.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no area shown", shown.get());
        // The district must come back as id 110105, and the address must be the detail string
        // unchanged.
        assertEquals(110105, shown.get().adAreaId);
        assertEquals("朝阳路 1 号", shown.get().address);
    }
}
