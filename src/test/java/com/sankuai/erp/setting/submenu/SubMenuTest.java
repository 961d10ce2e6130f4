/*
 * Checks the submenu fragment with a signed-in user: it shows the shop name from the login, and a
 * click on the logout view posts exactly one SubMenuEvent on the app's event bus, which the test
 * receives by subscribing only around the click.
 */
package com.sankuai.erp.setting.submenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.sankuai.erp.cashier.submenu.SubMenuEvent;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.posruntime.UserInfo;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.setting.R;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The more page's submenu (SubMenuFragment): the signed-in shop, and 退出登录, which goes through
 * the "submenu" component route to the app shell as its exit request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class SubMenuTest {
    /**
     * Filled by onSubMenuEvent while this test object is registered on the bus.
     */
    private final List<SubMenuEvent> exits = new ArrayList<>();

    /** Job: the shop is shown; logging out asks the shell to exit. */
    @Test
    public void logoutAsksTheShellToExit() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        Framework.getInstance().createBuilder();
        Logger2.addPrinter((level, tag, message, t) -> { });
        // The shop name passed in this login is the text the fragment must show below.
        UserCenter.INSTANCE.onLogin(new UserInfo(true, "cashier", null, 100, null, 1, 2, "示例餐厅", 1, 0, false));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SubMenuFragment menu = SubMenuFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("示例餐厅", ((TextView) menu.getView().findViewById(R.id.tv_sub_menu_poiName)).getText().toString());

        // Registered only around the click and unregistered in finally, so this object doesn't
        // stay on the shared bus for later tests.
        EventBusHelper.getBus().register(this);
        try {
            menu.getView().findViewById(R.id.tv_sub_menu_login_out).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBusHelper.getBus().unregister(this);
        }
        // Exactly one: a second event from the same click fails the test just as none would.
        assertEquals(1, exits.size());
    }

    /**
     * Must stay public for EventBus to find it as a subscriber.
     */
    @Subscribe
    public void onSubMenuEvent(SubMenuEvent event) {
        exits.add(event);
    }
}
