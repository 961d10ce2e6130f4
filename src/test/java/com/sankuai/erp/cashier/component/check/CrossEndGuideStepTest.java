package com.sankuai.erp.cashier.component.check;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.guide.GuideHelper;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.widget.guidestate.GuideInstance;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The self-check's novice-guide step (SelfCheckActivity -> CrossEndGuide): once the back office
 * (BOSS_API, the cloud stand-in) has the print guide finished, the POS keeps that for its
 * cross-end printer guide. A sandbox of its own: the host setting and the guide's state stay here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, instrumentedPackages = "com.sankuai.erp.cashier.component.check.guide.sandbox")
public class CrossEndGuideStepTest {
    private Server server;

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void printGuideFinishedInTheBackOfficeIsKept() throws Exception {
        CloudStore store = CloudStore.seeded();
        store.putConfig(CloudStore.NOVICE_GUIDE_STEP, "-1");
        server = CloudStandIn.start(0, store);
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        // What a develop build's host setting does (HostEnvHelper): the guide's back-office base points at the stand-in.
        EnvManager.getInstance().init(app);
        EnvManager.getInstance().setEnabled(true);
        EnvManager.getInstance().registerProperties("cashier_guide_env.properties");
        EnvManager.getInstance().put("BOSS_API", "http://127.0.0.1:" + CloudStandIn.port(server) + "/bossapi/");
        new GuideHelper().shouldShow();

        new CrossEndGuide().fetchUserGuideStep();
        for (int i = 0; i < 500 && !finished(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(finished());
    }

    private static boolean finished() {
        return GuideInstance.INSTANCE.getSp().getBoolean(com.sankuai.erp.cashier.guide.CrossEndGuide.PRINT_GUIDE_FINISHED_KEY, false);
    }
}
