/*
 * Signs in a cashier for tenant 1, shop 2, then opens and closes the waimai business. After each
 * step it queries the provider's content URI and expects a single row with that tenant and shop,
 * with status 1 after opening and 2 after closing.
 */
package com.sankuai.erp.cashier.solaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.waimai.component.WaimaiComponent;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.posruntime.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Solaire provider: the shop's waimai state, written when the cashier opens or closes the waimai
 * business, is what a partner app reads from content://com.solaire.platform.provider/deviceinfo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class SolaireProviderTest {

    @Test
    public void partnerAppReadsTheShopsWaimaiState() {
        Application app = RuntimeEnvironment.getApplication();
        // The signed-in cashier of tenant 1 / shop 2.
        UserInfo cashier = new UserInfo();
        cashier.setUserId(100);
        cashier.setPoiId(2);
        cashier.setTenantId(1);
        // Login comes first so that the row written by openBusiness can carry these tenant and
        // shop ids.
        UserCenter.INSTANCE.onLogin(cashier);

        WaimaiComponent.getInstance().openBusiness();
        assertRow(app, 1);
        WaimaiComponent.getInstance().closeBusiness();
        // The row count is checked again after closing, so the status must be replaced in the
        // existing row rather than added as a second row.
        assertRow(app, 2);
    }

    private static void assertRow(Application app, int mode) {
        // try-with-resources closes the cursor even when an assertion throws; a missing column
        // makes getColumnIndexOrThrow throw instead of returning -1.
        try (Cursor cursor = app.getContentResolver().query(SolaireProvider.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow("erp_tenant_id")));
            assertEquals(2, cursor.getInt(cursor.getColumnIndexOrThrow("erp_shop_id")));
            assertEquals(mode, cursor.getInt(cursor.getColumnIndexOrThrow("erp_status")));
        }
    }
}
