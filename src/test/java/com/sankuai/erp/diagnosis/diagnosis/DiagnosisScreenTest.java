package com.sankuai.erp.diagnosis.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.erp.diagnosis.DiagnosisConfigManager;
import com.sankuai.erp.diagnosis.R;
import com.sankuai.erp.diagnosis.component.DiagnosisDataManager;
import com.sankuai.erp.diagnosis.log.LogActivity;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.net.NetworkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The device diagnosis screen with the network item registered as the diagnosis container of the
 * printer settings registers it: the network (proxy, signal, ping, subnet) is diagnosed to the end,
 * its log shows what was found, and a scan stopped on the way ends stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
// the scan animation repeats for ever: the legacy looper runs it a frame at a time, as the loop below asks
@LooperMode(LooperMode.Mode.LEGACY)
public class DiagnosisScreenTest {

    @Test
    public void networkIsDiagnosedAndItsLogShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's start adds a log printer before any part logs.
        Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message));
        NetworkManager.instance.init(app);
        DiagnosisConfigManager.getInstance().loadConfigs(NetworkManager.instance.getDiagnosisConfigs());
        DiagnosisConfigManager.getInstance().registerDiagnosticables(NetworkManager.instance.createDiagnosticables());

        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = page.get();
        try {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DiagnosisFragment()).commitNow();
            Button scan = activity.findViewById(R.id.btn_scan);
            TextView statusView = activity.findViewById(R.id.tv_diagnosis_status);
            String rescan = app.getString(R.string.diagnosis_rescan);
            // the scan's end, finished or stopped, is what turns the button to "rescan"
            waitFor(() -> rescan.contentEquals(scan.getText()));
            assertEquals(1, DiagnosisDataManager.INSTANCE.getResults().size());
            String status = statusView.getText().toString();
            assertTrue(status, status.startsWith(app.getString(R.string.diagnosis_finish))
                    || status.equals(app.getString(R.string.diagnosis_no_problem)));

            activity.findViewById(R.id.tv_diagnosis_log).performClick();
            Intent shown = shadowOf(activity).getNextStartedActivity();
            ActivityController<LogActivity> logPage = Robolectric.buildActivity(LogActivity.class, shown).setup();
            String text = ((TextView) logPage.get().findViewById(R.id.tv_log)).getText().toString();
            logPage.pause().stop().destroy();
            assertNotEquals(app.getString(R.string.diagnosis_no_log), text);
            assertTrue(text, text.contains(app.getString(com.sankuai.diagnosis.R.string.network_proxy)));

            // scanned again and stopped on the way (once the scan shows its progress): the scan ends stopped, not finished
            scan.performClick();
            String scanning = app.getString(R.string.diagnosis_scan_ing) + "：";
            waitFor(() -> statusView.getText().toString().startsWith(scanning));
            activity.findViewById(R.id.btn_scan_large).performClick();
            waitFor(() -> rescan.contentEquals(scan.getText()));
            assertEquals(app.getString(R.string.diagnosis_stoped), statusView.getText().toString());
        } finally {
            // the screen's own end: its presenter resets the shared diagnosis data
            page.pause().stop().destroy();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }
}
