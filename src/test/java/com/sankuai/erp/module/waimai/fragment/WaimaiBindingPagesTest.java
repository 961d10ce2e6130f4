/*
 * Builds the waimai tab while no shop is bound and checks two paths from its binding fragment: the
 * title button's sign-up notes, and the Ele.me agreement page opened from the activation prompt.
 * setUp changes shared singletons (bind status, brand, Ele.me global switch) before the tab
 * fragment is created, so the tab is built from those settings. tearDown restores the brand, turns
 * the switch off and stops the server. After each click the main looper is idled by hand so that
 * fragment transactions and posted work run.
 */
package com.sankuai.erp.module.waimai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.waimai.component.WaimaiComponent;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.module.waimai.util.WaimaiBindStatusHelper;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.waimai.WaimaiCloud;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * The waimai tab of a shop without a bound waimai shop: its binding page, the sign-up notes
 * behind its title button, and the Ele.me service agreement reached from the activation prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaimaiBindingPagesTest {
    private Server server;
    private ActivityController<FragmentActivity> page;
    private WaimaiBindingFragment binding;
    /**
     * Holds the brand that was in place before setUp, so tearDown can put it back on the shared
     * PosBuildConfig instance.
     */
    private String brand;

    @Before
    public void setUp() throws Exception {
        server = WaimaiCloud.start(CloudStore.seeded());
        WaimaiBindStatusHelper.INSTANCE.setMTWaimaiStatus(false);
        // the brand PosApplication sets, and Ele.me switched on for all shops (the business config's global switch)
        brand = PosBuildConfig.INSTANCE.BRAND_IDENTIFY;
        PosBuildConfig.INSTANCE.BRAND_IDENTIFY = "MT";
        WaimaiBindStatusHelper.INSTANCE.setEleWaimaiGlobalOpen(true);
        // The theme is set before setup() so that the AppCompat views inflated during setup find
        // an AppCompat theme.
        page = Robolectric.buildActivity(FragmentActivity.class);
        page.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = page.setup().get();
        Fragment tab = WaimaiComponent.getInstance().getFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNowAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab shows its page as a child fragment in waimai_fragment_container; with the bind
        // status false this is expected to be the binding fragment, and the cast fails otherwise.
        binding = (WaimaiBindingFragment) tab.getChildFragmentManager().findFragmentById(R.id.waimai_fragment_container);
    }

    @After
    public void tearDown() throws Exception {
        page.pause().stop().destroy();
        PosBuildConfig.INSTANCE.BRAND_IDENTIFY = brand;
        // The switch is set back to false, not to the value it had before setUp.
        WaimaiBindStatusHelper.INSTANCE.setEleWaimaiGlobalOpen(false);
        server.stop();
    }

    /** The title button opens the sign-up notes; their close button closes them. */
    @Test
    public void signUpNotes() throws Exception {
        binding.getView().findViewById(R.id.waimai_binding_title_right_view_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The notes are added to the binding fragment's own manager under the tag "RegisterPage";
        // once closed they are removed, which the null check below confirms.
        WaimaiRegisterDialogFragment notes = (WaimaiRegisterDialogFragment) binding.getFragmentManager().findFragmentByTag("RegisterPage");
        assertNotNull(notes);
        String text = ((TextView) notes.getView().findViewById(R.id.content_tv)).getText().toString();
        assertTrue(text, text.startsWith("注册美团外卖门店"));
        notes.getView().findViewById(R.id.close_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(binding.getFragmentManager().findFragmentByTag("RegisterPage"));
    }

    /** Ele.me needs activation first (refused here); the prompt's agreement link shows the Ele.me agreement page. */
    @Test
    public void elemeAgreementFromTheActivationPrompt() throws Exception {
        binding.getView().findViewById(R.id.binding_ele_btn).performClick();
        // The activation prompt appears only after the asynchronous work that follows the click,
        // so the test polls until the latest dialog has the policy link.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_policy_click) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.tv_policy_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The agreement page is added to the binding fragment's child manager under the tag
        // "POLICY".
        Fragment agreement = binding.getChildFragmentManager().findFragmentByTag("POLICY");
        assertNotNull(agreement);
        WebView web = agreement.getView().findViewById(R.id.web_view);
        // The URL is read from Robolectric's shadow as the last one the WebView was asked to load;
        // no page is fetched.
        assertEquals("http://admin.erp.test.example/common/agreement/protocol_eleme?pos_brand=MTPOS", shadowOf(web).getLastLoadedUrl());
        // The prompt is dismissed so it does not stay open after the test.
        prompt.dismiss();
    }

    /**
     * Polls at most 500 times with a 10 ms sleep and a looper idle each round, about five seconds,
     * then asserts the condition one last time.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
