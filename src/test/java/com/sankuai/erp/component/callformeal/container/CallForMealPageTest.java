/*
 * Writes the feature switch into the business config through ConfigCenter, hosts a fresh
 * CallForMealContainerFragment in a bare FragmentActivity, and checks which of its layouts are
 * visible. setUp builds the framework with a config before any test touches ConfigCenter. open
 * saves the switch before it adds the fragment, so the setting is in place when the fragment's
 * view is built. The controller that open leaves in the static field is destroyed by closePage
 * after each test.
 */
package com.sankuai.erp.component.callformeal.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.component.configcenter.callformeal.CallForMealSetTo;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.platform.component.log.Logger2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The call-for-meal tab of the main shell (FragmentSwitcher's CallForMealContainerFragment): the
 * number pages when the feature is on in the business settings, the disabled page when it is off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallForMealPageTest {

    @Before
    public void setUp() {
        // Prints log lines, with any throwable, to standard output.
        Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message + " " + t));
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson("{\"modifyTime\":1}", EnvDataTO.class),
                ConfigPreferences.getPosConfig(RuntimeEnvironment.getApplication()));
    }

    /** Off: the disabled page shows, the number tabs don't. */
    @Test
    public void disabledPageWhenOff() {
        View page = open(false);
        assertEquals(View.VISIBLE, page.findViewById(R.id.callformeal_layout_disable).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.callformeal_tab_layout_container_title).getVisibility());
        // The disabled layout's button is still in the view tree.
        assertNotNull(page.findViewById(R.id.callformeal_item_btn));
    }

    /** On: the tabs (order numbers, custom call) show and the disabled page is gone. */
    @Test
    public void numberTabsWhenOn() {
        View page = open(true);
        assertEquals(View.GONE, page.findViewById(R.id.callformeal_layout_disable).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.callformeal_tab_layout_container_title).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.callformeal_view_pager_container_content).getVisibility());
    }

    /**
     * Static, set by open and read by closePage; each test calls open once, so the field holds
     * that test's activity.
     */
    private static ActivityController<FragmentActivity> controller;

    /** The page leaves as the shell leaves it: its message handlers go with it. */
    @After
    public void closePage() {
        controller.pause().stop().destroy();
    }

    private static View open(boolean available) {
        CallForMealSetTo set = ConfigCenter.getBusinessConfigService().getCallForMealSet();
        // Loads the saved settings, changes only the available flag and saves them back, keeping
        // the other values.
        set.setAvailable(available);
        ConfigCenter.getBusinessConfigService().saveCallForMealSet(set);
        controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the activity before setup creates it, so it is in force when the
        // views are inflated.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = controller.setup().get();
        CallForMealContainerFragment fragment = new CallForMealContainerFragment();
        // commitNowAllowingStateLoss adds the fragment at once, without an exception for saved
        // state, and the looper is then drained of posted work.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNowAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView();
    }
}
