/*
 * Adds a printer to the local server, reads it back by name and opens it in PrintGuideAddDialog on
 * a themed activity. The test renames the printer in the guide, presses next, then waits until the
 * server lists the new name and the dialog is gone. The find helper reloads the whole printer list
 * on each call and runs the looper until the list arrives.
 */
package com.sankuai.erp.cashier.print.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.print.PrintServiceBusiness;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.component.AppLocalServerSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The printer's guided setup, as the printer's config dialog opens it ("编辑打印方案"): the guide
 * opens on the connection settings page with the printer's values; saving there updates the
 * printer on the local server and closes the guide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuidedSetupTest extends AppLocalServerSupport {
    /**
     * Kept in a field so the After method can destroy the page even when an assertion fails. It
     * stays null if the test fails before the activity is built.
     */
    private ActivityController<FragmentActivity> controller;

    @After
    public void closePage() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void guideSavesTheEditedPrinter() throws Exception {
        PrintConfigTO printer = new PrintConfigTO().setName("后厨").setCate(1).setType(1).setWidth(80).setPuid("192.168.1.70:9100").setBuzze(1);
        AtomicReference<Boolean> added = new AtomicReference<>();
        // The AtomicReference starts null, so waiting for non-null waits for the answer, whether
        // true or false.
        PrintServiceBusiness.getInstance().addConfig(printer, added::set);
        idleUntil(() -> added.get() != null);
        // The server's copy carries the configId that the edit must keep.
        PrintConfigTO saved = find("后厨");
        assertNotNull(saved);

        controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the built activity before setup() creates it, so it applies when its
        // views are inflated.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = controller.setup().get();
        PrintGuideAddDialog guide = PrintGuideAddDialog.newInstance(saved);
        guide.show(activity.getSupportFragmentManager(), null);
        // Idling runs what show() posts, so getDialog has views afterwards.
        shadowOf(Looper.getMainLooper()).idle();

        View page = guide.getDialog().findViewById(R.id.fl_guide_container);
        TextView name = page.findViewById(R.id.print_tv_name);
        assertEquals("后厨", name.getText().toString());
        name.setText("收银台");
        page.findViewById(R.id.btn_next).performClick();
        // There are two waits: first until the rename is on the server, then until the dialog is
        // gone. A null dialog counts as closed.
        idleUntil(() -> find("收银台") != null);
        idleUntil(() -> guide.getDialog() == null || !guide.getDialog().isShowing());
        // An unchanged configId means the printer was updated in place, not added a second time.
        assertEquals(saved.getConfigId(), find("收银台").getConfigId());
        assertEquals("the buzzer the printer had off stays off", 1, find("收银台").getBuzze());
    }

    private static PrintConfigTO find(String name) {
        AtomicReference<List<PrintConfigTO>> configs = new AtomicReference<>();
        PrintServiceBusiness.getInstance().loadPrintConfigs(configs::set);
        // idleUntil throws InterruptedException. Wrapping it as an unchecked exception lets find
        // be called inside the idleUntil lambdas above.
        try {
            idleUntil(() -> configs.get() != null);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // The first printer with that name wins. Null means no match, which the waits above read
        // as not saved yet.
        for (PrintConfigTO config : configs.get()) {
            if (name.equals(config.getName())) {
                return config;
            }
        }
        return null;
    }
}
