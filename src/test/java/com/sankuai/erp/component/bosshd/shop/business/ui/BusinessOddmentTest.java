package com.sankuai.erp.component.bosshd.shop.business.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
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
 * The oddment rules page: it opens on the shop's oddment setting loaded from the back office and
 * its 保存 saves it (the rules are in BusinessSettingTest), against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox", shadows = TextToastShadow.class)
public class BusinessOddmentTest {

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
    }

    @Test
    public void oddmentSettingIsShownAndSaved() throws Exception {
        ActivityController<BusinessOddmentActivity> opened = Robolectric.buildActivity(BusinessOddmentActivity.class).setup().visible();
        BusinessOddmentActivity page = opened.get();
        View content = page.findViewById(R.id.bosshd_shop_business_oddment_setting_root_container);
        // The content shows from the start; the loaded setting hides the loading view.
        View loading = page.findViewById(R.id.bosshd_loading_view);
        BossHdStandIn.await(() -> loading.getVisibility() == View.GONE || page.isFinishing());
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, content.getVisibility());
        page.findViewById(R.id.bosshd_shop_bussiness_save).performClick();
        String success = page.getString(R.string.bosshd_common_save_success);
        BossHdStandIn.await(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(success, ShadowToast.getTextOfLatestToast());
        opened.pause().stop().destroy();
    }
}
