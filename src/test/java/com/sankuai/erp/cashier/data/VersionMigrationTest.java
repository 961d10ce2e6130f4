package com.sankuai.erp.cashier.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.sankuai.erp.bind.event.EventNames;
import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.domain.support.BusinessPrefs;
import com.sankuai.erp.platform.BaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * Version migration: when the signed-in user is saved (the binding part's save_user_info_success
 * event), the start's bind event handler migrates the settings of an older install: a legacy
 * install's business settings move to the business preferences, the first-run and config-update
 * flags are set, and the old and current version are recorded. A sandbox of its own: each start
 * registers its bind event handler with the component center, so this start's handler is the only one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, instrumentedPackages = "com.sankuai.erp.cashier.data.migration")
@LooperMode(LooperMode.Mode.PAUSED)
public class VersionMigrationTest {

    @Test
    public void legacyInstallIsMigratedWhenTheUserIsSaved() {
        SharedPreferences sp = CashierComponentHolder.getComponent().getPreferences();
        sp.edit().putInt("current_version", 10_000).putString("user_name", "cashier").putBoolean("WEIXIN", true)
                .putBoolean("is_first_time", false).putBoolean("is_need_update_config", false).commit();

        ComponentCenter.send(new CcpData.CcpDataBuilder().setComponentGroup("group_component_binding")
                .setPath(EventNames.SAVE_USER_INFO_SUCCESS).setBody(EventNames.SAVE_USER_INFO_SUCCESS).build());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("cashier", BusinessPrefs.getString("user_name", null));
        assertTrue(BusinessPrefs.getBoolean("WEIXIN", false));
        assertTrue(sp.getBoolean("is_first_time", false));
        assertTrue(sp.getBoolean("is_need_update_config", false));
        assertEquals(10_000, sp.getInt("old_version", 0));
        assertEquals(BaseConfig.versionCode, sp.getInt("current_version", 0));
    }
}
