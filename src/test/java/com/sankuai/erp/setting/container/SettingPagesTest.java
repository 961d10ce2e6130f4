/*
 * Drives SettingContainerFragment inside a Robolectric FragmentActivity. setUp installs the app
 * context and a business configuration parsed from JSON. It also silences logging and logs a user
 * in, then attaches the container. open() asks the container to switch to an entry, then flushes
 * pending fragment transactions and the main looper, so the page has a view and is resumed before
 * the test reads it. shown() reads whichever fragment now sits in R.id.setting_container. The
 * tests cover the page class for each entry, return to the list after back with reuse of the page,
 * and the values two pages save into ConfigCenter.
 */
package com.sankuai.erp.setting.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.Gson;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.util.ConfigPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.posruntime.UserInfo;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.framework.enums.DishCardStyleEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.setting.setting.CallForMealSettingDialogFragment;
import com.sankuai.erp.setting.setting.DishCardSettingDialogFragment;
import com.sankuai.erp.setting.setting.DoubleScreenSettingDialogFragment;
import com.sankuai.erp.setting.setting.VoiceBroadcastSettingDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The settings shell (SettingContainerFragment): a setting entry opens its page, built through
 * its component-center route, in place of the settings list; back returns to the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class SettingPagesTest {
    /**
     * The activity's support fragment manager hosts the container and the back stack that
     * backReturnsToTheList pops.
     */
    private FragmentActivity activity;
    private SettingContainerFragment container;

    /**
     * The order matters: the context is set before the configuration is built, because
     * ConfigPreferences.getPosConfig reads from app.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        // A shop whose business settings have been downloaded.
        Framework.getInstance().createBuilder().withConfig(new Gson().fromJson(
                "{\"modifyTime\":1,\"businessConfig\":{\"version\":1,\"businessSettingTO\":{}}}", EnvDataTO.class),
                ConfigPreferences.getPosConfig(app));
        // A printer that drops every log line.
        Logger2.addPrinter((level, tag, message, t) -> { });
        UserCenter.INSTANCE.onLogin(new UserInfo(true, "cashier", null, 100, null, 1, 2, "shop", 1, 0, false));
        // setup() drives the activity through create, start and resume, so fragments added to it
        // can reach the resumed state.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = SettingContainerFragment.newInstance();
        // commitNow attaches the container synchronously, so its view and settings list exist
        // before any test calls open().
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, container).commitNow();
        // Runs tasks already posted to the main thread, such as work the container queues while it
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job: each setting entry's page is the routed setting page, shown in the container. */
    @Test
    public void entriesOpenTheirPages() {
        // assertSame on Class objects requires the exact class, so a subclass or a wrapper page
        // would fail.
        assertSame(DishCardSettingDialogFragment.class, open(SettingDetailVO.DISHCARD_SET).getClass());
        assertSame(CallForMealSettingDialogFragment.class, open(SettingDetailVO.CALLFORMEAL_SET).getClass());
        assertSame(VoiceBroadcastSettingDialogFragment.class, open(SettingDetailVO.VOICE_CALL_SET).getClass());
        assertSame(DoubleScreenSettingDialogFragment.class, open(SettingDetailVO.DUAL_SCREEN_SET).getClass());
    }

    /** Back from a page shows the settings list again; a page opened twice is built once. */
    @Test
    public void backReturnsToTheList() {
        Fragment first = open(SettingDetailVO.DISHCARD_SET);
        // The pop works on the activity's manager, so the page opened by open() must have been
        // added to that back stack.
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertSame(SettingMainFragment.class, shown().getClass());
        // The same instance comes back, so opening the entry again reuses the page that the pop
        // left rather than building a new one.
        assertSame(first, open(SettingDetailVO.DISHCARD_SET));
    }

    /** The dish card page: the style picked and saved is the one the configuration keeps. */
    @Test
    public void dishCardStyleIsSaved() {
        // Tapping the keyword template and saving should give FIVE_SIX; tapping the standard
        // template and saving should then give FIVE_FIVE.
        View page = open(SettingDetailVO.DISHCARD_SET).getView();
        page.findViewById(R.id.dish_card_setting_muban_keyword).performClick();
        page.findViewById(R.id.dish_card_setting_dish_save).performClick();
        assertEquals(DishCardStyleEnum.FIVE_SIX, ConfigCenter.getBusinessConfigService().getDishCardStyle());
        page.findViewById(R.id.dish_card_setting_muban_standard).performClick();
        page.findViewById(R.id.dish_card_setting_dish_save).performClick();
        assertEquals(DishCardStyleEnum.FIVE_FIVE, ConfigCenter.getBusinessConfigService().getDishCardStyle());
    }

    /** The voice broadcast page: a broadcast switched off and saved stays off for the voice player. */
    @Test
    public void voiceBroadcastSwitchIsSaved() {
        View page = open(SettingDetailVO.VOICE_CALL_SET).getView();
        // Toggles only the takeaway order item's switch before saving.
        page.findViewById(R.id.setting_item_waimai_order).findViewById(R.id.item_setting_view_select).performClick();
        page.findViewById(R.id.voice_setting_save).performClick();
        // The default of true means this passes only if the save stored false.
        assertEquals(false, ConfigCenter.getSharedPreferences().getBoolean("MEDIA_PLAYER_CONFIG_ONLINE_WAIMAI", true));
        // The default of false means this passes only if the save also stored the untouched item
        // as true.
        assertEquals(true, ConfigCenter.getSharedPreferences().getBoolean("MEDIA_PLAYER_CONFIG_ONLINE_SAOMAQIANG", false));
    }

    private Fragment open(SettingDetailVO entry) {
        container.onFragmentChange(entry);
        // Runs the transaction that onFragmentChange committed, so shown() finds the new page
        // instead of the old one.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = shown();
        // The entry is put in the message, so a failure names the setting whose page has no view.
        assertNotNull(entry + " shows no view", page.getView());
        assertEquals(true, page.isResumed());
        return page;
    }

    private Fragment shown() {
        // getFragmentManager() is the manager the container was added to, here the activity's, and
        // R.id.setting_container is where pages replace the list.
        return container.getFragmentManager().findFragmentById(R.id.setting_container);
    }
}
