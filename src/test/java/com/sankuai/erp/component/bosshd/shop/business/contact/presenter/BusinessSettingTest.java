package com.sankuai.erp.component.bosshd.shop.business.contact.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.shop.business.contact.OminousMantissaContact;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessOminousMantissaDiscount;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Business settings in the back office: the oddment page's presenter loads the shop's settings
 * (with its business modes), a rule is added and the oddment type changed, and the saved
 * settings come back the same, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class BusinessSettingTest {
    /**
     * Written by presenter callbacks and read by the test; the helpers reset the field they wait
     * on before each call.
     */
    private final View view = new View();
    private OminousMantissaPresenter presenter;

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
        presenter = new OminousMantissaPresenter(view);
    }

    /** An oddment rule added and a new oddment type are saved and loaded back. */
    @Test
    public void oddmentRuleIsSaved() throws Exception {
        // Hands freshly loaded settings to the presenter before editing them through it.
        presenter.setSetting(load());
        presenter.setOddmentType(2, true);
        BusinessOminousMantissaDiscount rule = new BusinessOminousMantissaDiscount(4, 1);
        // Before the rule is added, tail 4 is not in use.
        assertFalse(presenter.hasDuplicateMantissa(rule, 4));
        presenter.addRule(rule);
        // An empty new rule checked against tail 4 now collides with the added rule, while the
        // next check shows the added rule is not counted against itself.
        assertTrue("the same tail twice", presenter.hasDuplicateMantissa(new BusinessOminousMantissaDiscount(), 4));
        assertFalse("the rule itself", presenter.hasDuplicateMantissa(rule, 4));

        // Saves the presenter's copy, which now holds both the type change and the new rule.
        save(presenter.getSetting());
        BusinessSetting loaded = load();
        assertEquals(2, loaded.oddmentType);
        assertTrue(hasRule(loaded, 4, 1));
    }

    /** Settings saved with no oddment rule are sent with the one default rule (0, 0). */
    @Test
    public void noRuleSavesDefaultRule() throws Exception {
        BusinessSetting setting = load();
        // An empty list rather than null is the case under test.
        setting.ominousMantissaDiscounts = new ArrayList<>();
        save(setting);
        BusinessSetting loaded = load();
        // Exactly one rule comes back, and it is the (0, 0) rule checked next.
        assertEquals(1, loaded.ominousMantissaDiscounts.size());
        assertTrue(hasRule(loaded, 0, 0));
    }

    private BusinessSetting load() throws InterruptedException {
        // Cleared so the wait below ends on this load's callback and not on an earlier one.
        view.setting = null;
        presenter.loadData();
        // The wait also ends when the view has recorded a load error.
        BossHdStandIn.await(() -> view.setting != null || view.error);
        if (view.setting == null) {
            // A failed load ends the test here with a message instead of returning null to the
            // caller.
            throw new AssertionError("settings not loaded");
        }
        return view.setting;
    }

    private void save(BusinessSetting setting) throws InterruptedException {
        view.saved = null;
        presenter.save(setting);
        BossHdStandIn.await(() -> view.saved != null);
        // The view joins isSuccess and errMsg with a space, so "true null" means success with a
        // null message, which string concatenation writes as "null".
        assertEquals("true null", view.saved);
    }

    /**
     * True when any rule has both the given tail and the given discount.
     */
    private static boolean hasRule(BusinessSetting setting, int mantissa, int discount) {
        for (BusinessOminousMantissaDiscount rule : setting.ominousMantissaDiscounts) {
            if (rule.mantissa == mantissa && rule.discount == discount) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stub view that stores the last loaded settings, an error flag and the save outcome as
     * "isSuccess errMsg"; the rule-view and config callbacks are ignored.
     */
    private static class View implements OminousMantissaContact.OminousMantissaView {
        volatile BusinessSetting setting;
        volatile boolean error;
        volatile String saved;

        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void updateView(BusinessSetting data) { setting = data; }
        @Override public void showErrorView() { error = true; }
        @Override public void hideErrorView() { }
        @Override public void handleSaveResult(boolean isSuccess, String errMsg) { saved = isSuccess + " " + errMsg; }
        @Override public void addOminousMantissaRuleView(BusinessOminousMantissaDiscount item) { }
        @Override public void removeOminousMantissaRuleView(BusinessOminousMantissaDiscount item) { }
        @Override public void updateOminousMantissaRuleView() { }
        @Override public void setConfig(boolean isEditConfig) { }
    }
}
