/*
 * The first test opens the real remarks page and waits until it has a current tab or closes, then
 * checks that the tab title maps to a positive remark code. The second test builds the presenter
 * on a stub view and loads the settings. It adds a remark to the whole-order kind and waits for
 * the save that the add starts by itself. It then checks that the remark is stored and that adding
 * the same text again is refused.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.shop.business.contact.BusinessRemarkContact;
import com.sankuai.erp.component.bosshd.shop.business.contact.presenter.BusinessRemarkPresenter;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessRemark;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessRemarkMsg;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessRemarkReason;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Common remarks settings: the page opens on a tab per remark kind of the shop's settings, and a
 * remark added to a kind is saved once, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox", shadows = TextToastShadow.class)
public class BusinessRemarkTest {
    /**
     * Stub view shared with the presenter in the second test.
     */
    private final View view = new View();

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
    }

    @Test
    public void pageShowsATabPerRemarkKind() throws Exception {
        ActivityController<BusinessRemarkActivity> opened = Robolectric.buildActivity(BusinessRemarkActivity.class).setup();
        BusinessRemarkActivity page = opened.get();
        // The wait also ends if the page finishes, so a page that closes fails the assertion below
        // instead of leaving the test waiting for a tab.
        BossHdStandIn.await(() -> page.getCurrentTab() != null || page.isFinishing());
        assertFalse("the page closed", page.isFinishing());
        // description2Code maps the tab title back to a code; a positive code means the title
        // names a known remark kind, and the title is used as the failure message.
        assertTrue(page.getCurrentTab().title, BusinessRemarkReason.description2Code(page.getCurrentTab().title) > 0);
        opened.pause().stop().destroy();
    }

    @Test
    public void addedRemarkIsSavedOnce() throws Exception {
        BusinessRemarkPresenter presenter = new BusinessRemarkPresenter(view);
        presenter.loadData();
        BossHdStandIn.await(() -> view.setting != null);
        // Hands the loaded settings to the presenter so that getRemark reads from them.
        presenter.setSetting(view.setting);
        int order = BusinessRemarkReason.ENTIRE_ORDER.code();
        BusinessRemark remarks = presenter.getRemark(order);
        assertNotNull("no order remarks", remarks);

        BusinessRemarkMsg msg = new BusinessRemarkMsg();
        msg.type = order;
        msg.remark = "免葱";
        // No save call follows, yet the test waits for handleSaveResult, because addRemarkMsg
        // starts the save itself.
        assertTrue(presenter.addRemarkMsg(remarks, msg));
        BossHdStandIn.await(() -> view.saved != null);
        assertEquals("true", view.saved);
        assertTrue(presenter.getRemark(order).comments.contains("免葱"));
        // Adding the same text to the same kind again returns false.
        assertFalse("the same remark twice", presenter.addRemarkMsg(presenter.getRemark(order), msg));
    }

    /**
     * Stub view that keeps the loaded settings and the save result as "true" or "false"; the error
     * message is dropped.
     */
    private static class View implements BusinessRemarkContact.RemarkView {
        volatile BusinessSetting setting;
        volatile String saved;

        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void updateView(BusinessSetting data) { setting = data; }
        @Override public void showErrorView() { }
        @Override public void hideErrorView() { }
        @Override public void handleSaveResult(boolean isSuccess, String errMsg) { saved = String.valueOf(isSuccess); }
    }
}
