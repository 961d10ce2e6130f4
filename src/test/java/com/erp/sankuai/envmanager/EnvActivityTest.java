/*
 * Drives one full switch. The parser starts on the production type with offline on, and the
 * settings screen is opened from it and saved with the develop choice. The test then checks the
 * resolved address, the broadcast, and the checked button on a fresh screen.
 */
package com.erp.sankuai.envmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The environment switcher of an offline build: openSettings shows EnvActivity, the chosen
 * environment is saved, addresses resolve to it, and the change is broadcast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnvActivityTest {

    private static final String PROD = "https://payapi.erp.example/";

    @Test
    public void chosenEnvironmentIsSavedAndBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        EnvParser parser = EnvManager.getInstance();
        parser.setContext(app).setBaseUrlType(EnvConstants.ENV_CODE_PROD).setOffline(true);
        parser.loadProperties("payapi_env.properties");
        // Before any choice is saved, the production type leaves PROD unchanged.
        assertEquals(PROD, parser.resolveUrl(PROD));

        parser.openSettings();
        Intent shown = shadowOf(app).getNextStartedActivity();
        // The activity is built from the very Intent openSettings started, so the screen is
        // created as openSettings launched it.
        EnvActivity activity = Robolectric.buildActivity(EnvActivity.class, shown).setup().get();
        RadioGroup group = activity.findViewById(R.id.env);
        // nothing saved yet: no choice is checked
        assertEquals(-1, group.getCheckedRadioButtonId());
        group.check(R.id.develop);
        activity.findViewById(R.id.save).performClick();

        assertTrue(activity.isFinishing());
        // Saving develop makes the same parser now map PROD to the local develop address.
        assertEquals("http://127.0.0.1:8090/", parser.resolveUrl(PROD));
        boolean told = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // |= keeps told true once any broadcast carries the change action.
            told |= EnvManager.ACTION_ENV_CHANGE.equals(sent.getAction());
        }
        assertTrue(told);
        // shown again, the saved choice is checked
        EnvActivity again = Robolectric.buildActivity(EnvActivity.class).setup().get();
        assertEquals(R.id.develop, ((RadioGroup) again.findViewById(R.id.env)).getCheckedRadioButtonId());
    }
}
