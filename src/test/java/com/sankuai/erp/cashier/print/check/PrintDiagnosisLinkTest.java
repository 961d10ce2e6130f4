package com.sankuai.erp.cashier.print.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.sankuai.erp.cashier.SignedApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The print diagnosis deep link (print_schema://print_host/diagnosis, as the print message in the
 * notice center opens it) starts the diagnosis screen with its diagnosis page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class PrintDiagnosisLinkTest {

    @Test
    public void deepLinkOpensTheDiagnosisScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("erpprint://print/diagnosis"));
        ComponentName target = link.resolveActivity(app.getPackageManager());
        assertEquals(DiagnosisContainerActivity.class.getName(), target.getClassName());

        // A device draws a frame each vsync; Robolectric's looper otherwise runs each frame as soon as
        // it is posted, so the list's endless loading spinner would never let the looper go idle.
        ShadowChoreographer.setPaused(true);
        ActivityController<DiagnosisContainerActivity> controller =
                Robolectric.buildActivity(DiagnosisContainerActivity.class, link.setComponent(target)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = controller.get().getSupportFragmentManager().findFragmentByTag(DiagnosisContainerActivity.DIAGNOSIS_TAG);
        assertNotNull(page);
        assertNotNull(page.getView());
        controller.pause().stop().destroy();
    }
}
