package com.sankuai.erp.checkout;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The page the checkout opens for a pay type that takes no code (NotSupportCodePayActivity): it
 * shows its explanation and its title bar closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class NotSupportCodePayTest {

    @Test
    public void titleBarClosesThePage() {
        ActivityController<NotSupportCodePayActivity> controller = Robolectric.buildActivity(NotSupportCodePayActivity.class).setup();
        try {
            NotSupportCodePayActivity page = controller.get();
            assertTrue(page.findViewById(R.id.layout_common_title).isShown());
            page.findViewById(R.id.layout_common_title).performClick();
            assertTrue(page.isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
