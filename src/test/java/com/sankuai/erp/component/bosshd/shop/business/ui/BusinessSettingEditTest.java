/*
 * Drives the business mode page through Robolectric with BossHdStandIn started before each test.
 * The test opens BusinessSettingEditActivity and waits for its RecyclerView to fill. It then
 * forces the error view and taps retry, and finally taps save and waits for the success toast. All
 * three phases share one activity and must run in this order: the retry check compares against the
 * item count taken after the first load, and the save acts on the reloaded list.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.TextToastShadow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The business mode page: it opens on the shop's modes and settings loaded from the back office,
 * and saving them is confirmed, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox", shadows = TextToastShadow.class)
public class BusinessSettingEditTest {

    @Before
    public void setUp() throws Exception {
        // Started before the activity is built, because the test waits on the activity's first
        // load right after setup() creates it.
        BossHdStandIn.start();
    }

    @Test
    public void modesAreShownAndSaved() throws Exception {
        ActivityController<BusinessSettingEditActivity> opened = Robolectric.buildActivity(BusinessSettingEditActivity.class).setup().visible();
        BusinessSettingEditActivity page = opened.get();
        RecyclerView content = page.findViewById(R.id.bosshd_shop_business_content);
        // The list fills asynchronously, so the test waits for at least one item. The assertion
        // repeats the condition so the test still fails with its message if the wait ends without
        // items.
        BossHdStandIn.await(() -> content.getAdapter().getItemCount() > 0);
        assertTrue("nothing listed", content.getAdapter().getItemCount() > 0);
        assertFalse(page.findViewById(R.id.bosshd_shop_business_error_layout).getVisibility() == View.VISIBLE);

        // after a failed load's error page, 重试 lists the modes again, each once
        int modes = content.getAdapter().getItemCount();
        page.showErrorView();
        page.findViewById(R.id.bosshd_shop_bussiness_retry).performClick();
        // The loading view hiding marks the end of the retried load. The count must then equal
        // modes, e.g. 3 items before and 3 after, not 6 from appending to the old list.
        BossHdStandIn.await(() -> page.findViewById(R.id.bosshd_loading_view).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(modes, content.getAdapter().getItemCount());

        page.findViewById(R.id.bosshd_shop_bussiness_save).performClick();
        // Read from the app's resources, so the comparison follows whatever text that resource
        // holds.
        String saved = page.getString(R.string.bosshd_common_save_success);
        BossHdStandIn.await(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
        // Runs the activity through the rest of its lifecycle so it is torn down before the next
        // test.
        opened.pause().stop().destroy();
    }
}
