package com.sankuai.erp.component.posruntime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * POS runtime state as sign-in and the next start use it: the signed-in cashier, tenant and shop
 * are kept in the user center and cached for the next start; logging out ends the session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCenterTest {
    private static boolean printerAdded;

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // What the app's start does before any part runs: app context, framework logs, a log printer.
        AppContext.setContext(app);
        Framework.getInstance().createBuilder();
        if (!printerAdded) {
            Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message + (t == null ? "" : " " + t)));
            printerAdded = true;
        }
    }

    @Test
    public void loginIsCachedAndRestoredAfterLogout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserCenter center = UserCenter.INSTANCE;
        center.onLogout();
        UserInfo held = center.getUser();
        assertFalse(center.isLogin());

        UserInfo cashier = new UserInfo();
        cashier.setUserId(100);
        cashier.setUserName("cashier");
        cashier.setToken("token-1");
        cashier.setPoiId(2);
        cashier.setPoiName("Noodle House");
        cashier.setTenantId(1);
        cashier.setMaster(true);
        center.onLogin(cashier);
        // Screens that took the user object before sign-in see the signed-in cashier.
        assertSame(held, center.getUser());
        assertTrue(center.isLogin());
        assertEquals("token-1", held.getToken());
        assertEquals(1, center.getCurrentTenantId());
        assertEquals(2, center.getCurrentPoiId());
        assertEquals("Noodle House", center.getCurrentPoiName());

        center.cacheUser(app);
        for (int i = 0; i < 300 && !PreferenceManager.getDefaultSharedPreferences(app).contains("SpUserKey"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        center.onLogout();
        assertFalse(center.isLogin());
        assertNull(center.getCurrentPoiName());
        assertEquals(-1, center.getConfigTimestamp());

        // The next start reads the cached cashier back.
        UserInfo restored = center.loadUserFromCache(app);
        assertEquals("cashier", restored.getUserName());
        assertTrue(center.isLogin());
        assertEquals(100, center.getUserId());
        assertTrue(center.getUser().isMaster());

        center.removeUserCache(app);
        assertNull(center.loadUserFromCache(app));
    }

    /** The POS id falls back to the device id stored at binding; a new shop name is kept for the next start. */
    @Test
    public void deviceIdAndShopNameComeFromTheBinding() {
        Application app = RuntimeEnvironment.getApplication();
        UserCenter.INSTANCE.onLogout();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("device_id", 10).commit();
        assertEquals(10, UserCenter.INSTANCE.getPosId(app));
        UserCenter.INSTANCE.updatePoiName(app, "Dumpling Bar");
        assertEquals("Dumpling Bar", UserCenter.INSTANCE.getCurrentPoiName());
        assertEquals("Dumpling Bar", PreferenceManager.getDefaultSharedPreferences(app).getString("current_poiname", null));
    }
}
