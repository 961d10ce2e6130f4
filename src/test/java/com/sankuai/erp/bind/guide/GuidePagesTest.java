package com.sankuai.erp.bind.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindNavigator;
import com.sankuai.erp.bind.EntranceActivity;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.register.RegisterGuideFragment;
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

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The first-run guide pages of the login screen (EntranceActivity shows each and is their
 * navigator): the network guide goes on to the POS check when its next button is tapped or the
 * till comes online; the POS check goes on to login-or-register; that page and the register guide
 * lead to login or register.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class GuidePagesTest {
    /** Where the pages asked the login screen to go, by method name. */
    private final List<String> steps = new ArrayList<>();
    private ActivityController<FragmentActivity> controller;
    private int selectId;

    @Before
    public void openScreen() {
        selectId = EntranceActivity.SELECT_ID;
        Logger2.addPrinter((level, tag, message, t) -> { });
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
        EntranceActivity.SELECT_ID = selectId; // the choice page marks where the login came from
    }

    /** Job: network guide -> POS check -> login or register. */
    @Test
    public void firstRunGuidesLeadToLogin() {
        show(new GuideNetworkFragment()).getView().findViewById(R.id.guide_connect_next).performClick();
        // the till coming online while the page shows
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        show(new GuideCheckPosFragment()).getView().findViewById(R.id.guide_check_pos_next).performClick();
        BaseBindFragment choice = show(new GuideLoginRegisterFragment());
        choice.getView().findViewById(R.id.guide_login_register_to_login).performClick();
        choice.getView().findViewById(R.id.guide_login_register_to_register).performClick();
        assertEquals("[toCheckPosGuide, toCheckPosGuide, toLoginRegisterGuide, toReplaceFirstLogin, toReplaceRegister]",
                steps.toString());
    }

    /** The register guide's login link leads to the first login. */
    @Test
    public void registerGuideLinksToLogin() {
        show(new RegisterGuideFragment()).getView().findViewById(R.id.to_login).performClick();
        assertEquals("[toFirstLogin]", steps.toString());
    }

    private BaseBindFragment show(BaseBindFragment page) {
        page.setListener((BindNavigator) Proxy.newProxyInstance(GuidePagesTest.class.getClassLoader(),
                new Class<?>[] {BindNavigator.class}, (proxy, method, args) -> {
                    if (method.getName().startsWith("to")) {
                        steps.add(method.getName());
                    }
                    Class<?> returns = method.getReturnType();
                    return returns == boolean.class ? (Object) false : returns == int.class ? (Object) 0 : null;
                }));
        controller.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
