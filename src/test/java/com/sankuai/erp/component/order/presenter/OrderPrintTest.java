package com.sankuai.erp.component.order.presenter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.component.check.PermissionConverter;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.PosPermissionConfigTO;
import com.sankuai.erp.permission.PermissionManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Reprinting a checked-out order's bill from the order detail (OrderDetailPresenter on the local
 * server): the cashier with the reprint permission (1602) gets a print job of the bill; without it
 * the dialog that asks another account opens and nothing is printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class OrderPrintTest extends AppLocalServerSupport {

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    @After
    public void noPermissions() {
        permissions("{\"accountRoles\":{},\"rolePermissions\":{}}");
    }

    @Test
    public void paidOrderIsPrinted() throws Exception {
        OrderDetailTest.checkout("op1", 2600);
        permissions("{\"accountRoles\":{\"100\":[{\"id\":3}]},\"rolePermissions\":{\"3\":[{\"operation\":\"1602\"}]}}");
        long before = printJobs("op1");
        OrderDetailTest.DetailScreen screen = new OrderDetailTest.DetailScreen();
        new OrderDetailPresenter(screen).onPrintRequested("op1");
        idleUntil(() -> printJobs("op1") > before || !screen.messages.isEmpty());
        assertEquals("[]", screen.messages.toString());
        assertEquals(before + 1, printJobs("op1"));
    }

    @Test
    public void withoutPermissionAnotherAccountIsAsked() throws Exception {
        OrderDetailTest.checkout("op2", 900);
        permissions("{\"accountRoles\":{\"100\":[{\"id\":4}]},\"rolePermissions\":{\"4\":[{\"operation\":\"1701\"}]}}");
        long before = printJobs("op2");
        OrderDetailTest.DetailScreen screen = new OrderDetailTest.DetailScreen();
        new OrderDetailPresenter(screen).onPrintRequested("op2");
        idleUntil(() -> screen.printDialogOrder != null);
        assertEquals("op2", screen.printDialogOrder);
        assertEquals(before, printJobs("op2"));
    }

    /** The staff permissions as the self-check loads them from the config. */
    private static void permissions(String config) {
        PermissionManager.getInstance().initData(PermissionConverter.convertPermissions(
                new Gson().fromJson(config, PosPermissionConfigTO.class)));
    }

    private static long printJobs(String orderId) {
        return number("SELECT COUNT(*) FROM print_job WHERE content LIKE ?", "%" + orderId + "%");
    }
}
