/*
 * Calls the DrinkActivationManager singleton twice, once to activate with a code and once to check
 * the activation state, then waits until both callbacks have answered. Each callback stores either
 * its boolean or a failure string in an AtomicReference, so a failure answer cannot pass as a
 * refusal. The manager's own isDrinkActivated answer is read last, after both replies.
 */
package com.sankuai.erp.component.bosshd.drinkactivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.sankuai.erp.component.bosshd.BossHdStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The paid drink feature stays locked: the activation server's stand-in refuses every code, and
 * the shop is never counted as activated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class DrinkActivationTest {

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
    }

    @Test
    public void activationIsRefused() throws Exception {
        // Holds a Boolean on an answer or a "failure: ..." string on failure; assertEquals with
        // Boolean.FALSE fails if the string is stored.
        AtomicReference<Object> activated = new AtomicReference<>();
        DrinkActivationManager.getInstance().activateDrink2("ANY-CODE-1234", new DrinkActivationManager.ActivateCallback() {
            @Override
            public void onResult(boolean activateResult) {
                activated.set(activateResult);
            }

            @Override
            public void onFailure(String message) {
                activated.set("failure: " + message);
            }
        });
        AtomicReference<Object> checked = new AtomicReference<>();
        // Issued before waiting on the activation, so both requests may be in flight at once.
        DrinkActivationManager.getInstance().checkIsActivate(new DrinkActivationManager.CheckActivateCallback() {
            @Override
            public void onResult(boolean checkResult) {
                checked.set(checkResult);
            }

            @Override
            public void onFailure(String message) {
                checked.set("failure: " + message);
            }
        });
        // Polls until both references are set, in whichever order the answers arrive.
        BossHdStandIn.await(() -> activated.get() != null && checked.get() != null);
        assertEquals(Boolean.FALSE, activated.get());
        assertEquals(Boolean.FALSE, checked.get());
        // Checked after both answers so any state the two calls record is already in place.
        assertFalse(DrinkActivationManager.getInstance().isDrinkActivated(RuntimeEnvironment.getApplication()));
    }
}
