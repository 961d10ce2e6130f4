/*
 * Calls the back office through ComponentCenter routes, the same way other parts of the program
 * do, after BossHdStandIn.start has run the init route. One test polls the permission cache that
 * init fills. Another sends the jumper route a path/data JSON body for each of five pages and
 * checks the started Intent's data string and the screen it resolves to. A third sends a body that
 * is not JSON and expects failure code 0. The last adds remarks, then reads the shop's business
 * setting back through ApiClient to check them.
 */
package com.sankuai.erp.component.bosshd.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.util.Pair;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.permission.PermissionCenter;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessRemark;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessRemarkReason;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSettingModel;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The back office's routes as the program calls them: init (environment, permissions), the
 * deep-link jumper that other screens use to open back-office pages, and "add common remark".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class BossHdComponentTest {
    /**
     * Set in setUp from Robolectric's application, the same one BossHdStandIn.start passes to
     * AppContext.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs the init route before every test; the servers behind it are started only once per
        // run.
        BossHdStandIn.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Init fetches the shop's permissions; checks answer from that cache. */
    @Test
    public void initCachesShopPermissions() throws Exception {
        // hasPermission takes an array of codes; this one-code array is one the seeded shop is
        // expected to hold.
        String[] dishManagement = {"2301"};
        // Init fetches permissions asynchronously, so the cache is polled. If the answer never
        // turns true, await returns after about 10 s and the next assertion fails.
        BossHdStandIn.await(() -> PermissionCenter.getInstance().hasPermission(dishManagement));
        assertTrue(PermissionCenter.getInstance().hasPermission(dishManagement));
        // An empty code array counts as permitted.
        assertTrue("no code asked", PermissionCenter.getInstance().hasPermission(new String[0]));
        assertFalse("a code the shop lacks", PermissionCenter.getInstance().hasPermission(new String[]{"9999"}));
    }

    /** Each page other screens open by path lands on its own back-office screen, data passed on. */
    @Test
    public void deepLinksOpenTheirScreens() {
        // setup() drives the bare Activity to resumed so it can start other screens; Robolectric
        // records those starts instead of launching them.
        ActivityController<Activity> opened = Robolectric.buildActivity(Activity.class).setup();
        Activity screen = opened.get();
        String[][] links = {
                {"dishmanager", "com.sankuai.erp.component.bosshd.dish.DishManagerActivity"},
                {"tablemanager", "com.sankuai.erp.component.bosshd.table.TableManagerActivity"},
                {"internetrestaurant", "com.sankuai.erp.component.bosshd.internetrestaurant.InternetRestaurantManagerActivity"},
                {"statement", "com.sankuai.erp.component.bosshd.statement.StatementEntryActivity"},
                {"webview", "com.sankuai.erp.component.bosshd.webview.BossHdWebViewActivity"},
        };
        for (String[] link : links) {
            // Builds the JSON text by hand, e.g. {"path":"dishmanager","data":"type=10"} for the
            // first link.
            jump(screen, "{\"path\":\"" + link[0] + "\",\"data\":\"type=10\"}", null);
            // getNextStartedActivity takes the oldest recorded intent off the queue, so each pass
            // sees only the intent its own jump started, and null means nothing was started.
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertNotNull(link[0], intent);
            assertEquals("erpbosshd://bosshd/" + link[0] + "?type=10", intent.getDataString());
            // resolveActivity returns null when nothing in the app's manifest matches the intent,
            // which the next assertion reports together with the path.
            ComponentName target = intent.resolveActivity(app.getPackageManager());
            assertNotNull(link[0] + " has no screen", target);
            assertEquals(link[1], target.getClassName());
        }
        // Takes the screen through pause, stop and destroy in the order the lifecycle requires.
        opened.pause().stop().destroy();
    }

    /** A body that is not the path/data JSON is refused with code 0, and nothing opens. */
    @Test
    public void jumperRefusesBodyThatIsNotJson() throws Exception {
        AtomicReference<String> failed = new AtomicReference<>();
        ActivityController<Activity> opened = Robolectric.buildActivity(Activity.class).setup();
        Activity screen = opened.get();
        // A bare path is not the path/data JSON, so the jumper must refuse it through onFailure.
        jump(screen, "dishmanager", new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                failed.set("success");
            }

            @Override
            public void onFailure(int code, String message) {
                failed.set("code " + code);
            }
        });
        // Both callbacks write into one AtomicReference, so the wait ends on either outcome and
        // the assertion shows which one came.
        BossHdStandIn.await(() -> failed.get() != null);
        assertEquals("code 0", failed.get());
        // No intent was recorded for the refused body, so the queue is empty.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        opened.pause().stop().destroy();
    }

    /** Remarks typed at the till ("；" or ";" between) join the shop's list; one it has stays once. */
    @Test
    public void commonRemarkIsAddedOnce() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // The body is a Pair of the order-remark group's code and the typed text. "少辣；加冰; ;" mixes
        // a full-width and a half-width separator and ends in a blank piece.
        ComponentCenter.call(app, CcpData.builder()
                .setComponentGroup(HostInfo.BOSSHD_GROUP_COMPONENT)
                .setPath(HostInfo.BOOSHD_PATH_COMMENT_ADD)
                .setBody(new Pair<>(BusinessRemarkReason.ENTIRE_ORDER.code(), "少辣；加冰; ;"))
                .build(), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                result.set(o);
            }

            @Override
            public void onFailure(int code, String message) {
                result.set(code + " " + message);
            }
        });
        // The result may arrive after other looper work, so the test waits until either callback
        // has written into the reference.
        BossHdStandIn.await(() -> result.get() != null);
        assertEquals("添加成功", result.get());

        // Reads the setting back through the same ApiClient the app uses, blocking the test thread
        // until the observable emits its first item.
        BossApiResponse<BusinessSettingModel> setting = ApiClient.INSTANCE.getBossApi()
                .getBusinessSetting(HeaderParamsHelper.INSTANCE.getPoiId(), "2").toBlocking().first();
        // Only the group whose type equals the ENTIRE_ORDER code is checked; the method returns on
        // the first such group.
        for (BusinessRemark remark : setting.getData().businessSettingHdVO.operationComments) {
            if (remark.type == BusinessRemarkReason.ENTIRE_ORDER.code()) {
                // Counting occurrences, rather than contains, catches a remark the shop already
                // had being added a second time.
                assertEquals(1, remark.comments.stream().filter("少辣"::equals).count());
                assertTrue(remark.comments.contains("加冰"));
                return;
            }
        }
        // Reached only when no group in the setting has the order-remark type.
        throw new AssertionError("no group for order remarks");
    }

    /**
     * Uses the given screen as the call's context, so the intents the jumper starts are recorded
     * on that screen's shadow. callback may be null when the outcome is read from the started
     * intent instead.
     */
    private static void jump(Activity screen, String body, ResultCallback callback) {
        ComponentCenter.call(screen, CcpData.builder()
                .setComponentGroup(HostInfo.BOSSHD_GROUP_COMPONENT)
                .setPath(HostInfo.BOSSHD_PATH_MANAGER)
                .setBody(body)
                .build(), callback);
    }
}
