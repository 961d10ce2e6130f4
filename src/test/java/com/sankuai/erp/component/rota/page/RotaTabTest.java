package com.sankuai.erp.component.rota.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.component.check.PermissionConverter;
import com.sankuai.erp.cashier.rota.RotaComponent;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.PosPermissionConfigTO;
import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.permission.PermissionManager;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The rota tab as the main shell opens it (route RotaContainer), for a cashier who may hand over:
 * its handover page shows the current shift's checked-out orders and cashiers from the local server,
 * and 开始交班 opens the handover detail with the shift's order count and cash.
 * The start hands the framework's callbacks to the main thread (PosApplication); the first scheduler
 * set in a sandbox stays, so the app starts in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, instrumentedPackages = "com.sankuai.erp.component.appsandbox")
public class RotaTabTest extends AppLocalServerSupport {

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    @Test
    public void rotaTabShowsTheShiftSoFar() throws Exception {
        post("/api/v1/pos/order/snackCheckout", "{\"orderId\":\"rt1\",\"amount\":1500,\"orderDishes\":[{\"dishId\":1,"
                + "\"name\":\"noodles\",\"price\":1500,\"count\":1}],\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"现金\",\"payed\":1500}]}");
        permissions("{\"accountRoles\":{\"100\":[{\"id\":3}]},\"rolePermissions\":{\"3\":[{\"operation\":\"1802\"}]}}");
        ActivityController<Shell> page = Robolectric.buildActivity(Shell.class).setup();
        Fragment tab = RotaComponent.createRotaFragment();
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idleUntil(() -> {
            View order = tab.getView().findViewById(R.id.rota_main_order);
            return order != null && "1".equals(((TextView) order).getText().toString());
        });
        assertEquals("1", ((TextView) tab.getView().findViewById(R.id.rota_main_cashier)).getText().toString());

        // 开始交班: the handover page shows the order count and the cash paid, where a person sees them
        tab.getView().findViewById(R.id.rota_main_begin).performClick();
        idleUntil(() -> {
            View order = tab.getView().findViewById(R.id.rota_detail_summary_checkout_order);
            return order != null && "1".equals(((TextView) order).getText().toString());
        });
        View order = tab.getView().findViewById(R.id.rota_detail_summary_checkout_order);
        assertTrue(order.isShown() && order.getHeight() > 0 && tab.getView().findViewById(R.id.rota_detail_income_items).getHeight() > 0);
        assertEquals("15", ((TextView) tab.getView().findViewById(R.id.rota_detail_summary_checkout_cash)).getText().toString());
        page.pause().stop().destroy();
    }

    @After
    public void noPermissions() {
        permissions("{\"accountRoles\":{},\"rolePermissions\":{}}");
    }

    /** The staff permissions as the self-check loads them from the config (the cashier may hand over: 1802). */
    private static void permissions(String config) {
        PermissionManager.getInstance().initData(PermissionConverter.convertPermissions(
                new Gson().fromJson(config, PosPermissionConfigTO.class)));
    }

    /** The tab's host as the main shell is: the tab registers its activity on the event bus. */
    public static class Shell extends FragmentActivity {
        @Subscribe
        public void onRotaEvent(RotaTabTest event) {
        }
    }
}
