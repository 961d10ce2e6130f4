/*
 * Tests the develop build's environment screen. open() starts ConfigureActivity and polls until
 * its list fills from the asynchronous server fetch. The test applies the single environment it
 * finds, checks that the success dialog shows and that HostEnvHelper rewrites hosts to the local
 * address. A second open() then shows the applied entry tagged at the top.
 */
package com.sankuai.erp.platform.component.envconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.erp.cashier.ProgramStart;
import com.sankuai.erp.cashier.component.sdk.HostEnvHelper;
import com.sankuai.erp.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The environment screen of a develop build: it lists assets/env.json's environments, a tap applies
 * one (the app's hosts then point at it) and it is offered first, tagged, next time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ProgramStart.DevelopBuild.class)
public class ConfigureActivityTest {

    @Test
    public void chosenEnvironmentIsAppliedAndOfferedFirst() throws Exception {
        // A fresh run lists exactly one environment.
        ListView list = open();
        assertEquals(1, list.getAdapter().getCount());
        // Clicking position 0 applies that environment. The click is checked through the dialog's
        // message and the rewritten URL.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("配置成功", message.getText().toString());
        assertEquals("http://127.0.0.1:8090/api/v1/pois", HostEnvHelper.replaceHost("https://cloud-erp.example/api/v1/pois"));

        // The second run shows two entries: the one applied above comes first and carries the
        // recent-configuration tag.
        ListView again = open();
        assertEquals(2, again.getAdapter().getCount());
        TextView tag = again.getAdapter().getView(0, null, again).findViewById(R.id.platform_env_item_tag);
        assertEquals("最近一次配置的数据", tag.getText().toString());
    }

    /**
     * Polls up to 1500 times with 10 ms between tries, about 15 s, idling the main looper each
     * time so the fetch result posted there reaches the adapter.
     */
    private static ListView open() throws InterruptedException {
        ConfigureActivity activity = Robolectric.buildActivity(ConfigureActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.platform_env_list);
        // the server list (FetchDomainTask) comes back on the main thread
        for (int i = 0; i < 1500 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(list.getAdapter().getCount() > 0);
        return list;
    }
}
