package com.sankuai.erp.module.waimai.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.module.waimai.dialog.BindWaimaiAdDialog;
import com.sankuai.erp.module.waimai.fragment.WaimaiProtocolEnum;
import com.sankuai.erp.platform.ActivityWatcher;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.widget.activate.ActivateSuccessDialog;
import com.sankuai.erp.widget.activate.WidgetActivateDialog;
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

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * What the main shell shows about waimai when it opens: the paid activation prompt (the activation
 * server refuses every code, so waimai stays inactive) and the advert for binding a waimai shop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaimaiActivationPromptTest {
    private Server server;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = WaimaiCloud.start(CloudStore.seeded());
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        // What the app's lifecycle callbacks record: the activity in front.
        ActivityWatcher.getInstance().setResumedActivity(activity);
    }

    @After
    public void tearDown() throws Exception {
        ActivityWatcher.getInstance().setResumedActivity(null);
        controller.pause().stop().destroy();
        server.stop();
    }

    /** At login the prompt asks for an activation code; a code is refused and the prompt closes. */
    @Test
    public void activationPromptRefusesTheCode() throws Exception {
        PreActiveDialogHelper.getInstance().checkPopWindow("posLogin");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("外卖未激活", ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        assertTrue(prompt.findViewById(R.id.ic_cancel).getHeight() > 0);

        ((EditText) prompt.findViewById(R.id.et_activate_code)).setText("ABCD-1234-EFGH");
        prompt.findViewById(R.id.btn_right).performClick();
        idleUntil(() -> !prompt.isShowing());
        // Refused: the prompt closes (a failed call would leave it open) and no success dialog follows.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ActivateSuccessDialog);
        }
    }

    /**
     * Binding waimai asks for the paid activation in a dialog a person can read and use: its tips, code field and
     * buttons show; a code is refused and the dialog closes with waimai still inactive; 暂不购买 closes it too.
     */
    @Test
    public void bindActivationDialogRefusesTheCode() throws Exception {
        AtomicReference<Boolean> activated = new AtomicReference<>();
        Dialog dialog = openActivation(activated);
        View later = dialog.findViewById(R.id.btn_left);
        assertEquals("暂不购买", ((TextView) later).getText().toString());
        assertEquals("the word fits its button", 1, ((TextView) later).getLineCount());
        for (int id : new int[] {R.id.btn_left, R.id.btn_right, R.id.et_activate_code, R.id.ic_cancel, R.id.ll_buy_click_container}) {
            assertTrue(dialog.findViewById(id).getHeight() > 0);
        }
        ((EditText) dialog.findViewById(R.id.et_activate_code)).setText("ABCD-1234-EFGH");
        dialog.findViewById(R.id.btn_right).performClick();
        idleUntil(() -> !dialog.isShowing() && activated.get() != null);
        assertEquals(Boolean.FALSE, activated.get());

        activated.set(null);
        Dialog again = openActivation(activated);
        again.findViewById(R.id.btn_left).performClick();
        idleUntil(() -> !again.isShowing() && activated.get() != null);
        assertEquals(Boolean.FALSE, activated.get());
    }

    /** The page that asks (the helper holds it weakly). */
    private WaimaiActivateHelper.WaimaiActivateView page;

    private Dialog openActivation(AtomicReference<Boolean> activated) throws InterruptedException {
        page = new WaimaiActivateHelper.WaimaiActivateView() {
            @Override public void showLoading(String text) { }
            @Override public void hideLoading() { }
            @Override public FragmentManager getChildFragmentManager() { return activity.getSupportFragmentManager(); }
            @Override public Context getContext() { return activity; }
        };
        WaimaiActivateHelper.activateIfNeeded(WaimaiProtocolEnum.MT_POLICY_SERVICE, new WeakReference<>(page))
                .subscribe(activated::set, e -> activated.set(null));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof WidgetActivateDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The bind advert shows once for a shop that has not bound waimai; after that it stays hidden. */
    @Test
    public void bindAdvertShowsOnce() throws Exception {
        WaimaiBindAdHelper.saveBindAdState(WaimaiBindAdHelper.STATE_SHOWN);
        assertTrue(WaimaiBindAdHelper.shouldShowBindAd());
        WaimaiBindAdHelper.checkBindAd(activity.getSupportFragmentManager());
        idleUntil(() -> advert() != null);
        assertFalse(WaimaiBindAdHelper.shouldShowBindAd());
        ((BindWaimaiAdDialog) advert()).dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();

        WaimaiBindAdHelper.checkBindAd(activity.getSupportFragmentManager());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(advert());
    }

    private Fragment advert() {
        return activity.getSupportFragmentManager().findFragmentByTag(BindWaimaiAdDialog.class.getSimpleName());
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
