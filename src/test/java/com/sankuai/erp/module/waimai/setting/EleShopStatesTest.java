package com.sankuai.erp.module.waimai.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.erp.businesscenter.util.CommonUtil;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.waimai.WaimaiCloud;
import com.sankuai.erp.waimai.platform.base.mvp.ViewRecorder;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Ele.me settings page of a shop with an Ele.me store: the store and its states from the cloud
 * stand-in, taking orders at the till, and auto-accept (a setting of this POS).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EleShopStatesTest {
    /**
     * Started in setUp and stopped in tearDown, so each test reads its own newly seeded store.
     */
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = WaimaiCloud.start(CloudStore.seeded());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The shop loads open; closed and opened again, till accept off and on, manual then auto accept. */
    @Test
    public void elemeShopStatesAndAccept() throws Exception {
        ViewRecorder<EleSettingContract.EleSettingView> recorder = new ViewRecorder<>(EleSettingContract.EleSettingView.class);
        WaimaiEleSettingPresenter presenter = new WaimaiEleSettingPresenter(recorder.view);
        presenter.loadShopInfo();
        recorder.await("showContentView");
        assertTrue(presenter.getCurrentShopInfo().isOpen());

        presenter.closeShop();
        recorder.await("refreshOpenState");
        // Without clear, the showContentView recorded by the first load would satisfy the next
        // await before the reload answers, and the closed state would go unchecked.
        recorder.clear();
        presenter.loadShopInfo();
        recorder.await("showContentView");
        assertFalse("closed on the platform", presenter.getCurrentShopInfo().isOpen());
        recorder.clear();
        presenter.openShop();
        recorder.await("refreshOpenState");
        assertTrue(presenter.getCurrentShopInfo().isOpen());

        // No clear is needed here: refreshCashierState has not yet been recorded in this test.
        presenter.disablePosAccept();
        recorder.await("refreshCashierState");
        assertFalse(presenter.getCurrentShopInfo().isCashier());
        recorder.clear();
        presenter.enablePosAccept();
        recorder.await("refreshCashierState");
        assertTrue(presenter.getCurrentShopInfo().isCashier());

        // The two accept-mode switches are checked right after the call, with no await, so the
        // test relies on the shop info and the CommonUtil flag changing before each call returns.
        presenter.switchToManualAccept();
        assertFalse(presenter.getCurrentShopInfo().isAutoAccept());
        assertFalse("new Ele.me orders wait for the cashier", CommonUtil.isEleAutoOrderEnabled());
        presenter.switchToAutoAccept();
        assertTrue(presenter.getCurrentShopInfo().isAutoAccept());
        assertTrue(CommonUtil.isEleAutoOrderEnabled());
    }
}
