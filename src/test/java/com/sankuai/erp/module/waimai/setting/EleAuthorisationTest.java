/*
 * Drives the Ele.me settings presenter's authorize call through a recording view, takes the web
 * fragment it passes to showBindDialog, and shows it in a Robolectric activity. It then hands the
 * page's publish URL straight to the WebView client, standing in for the bound message. The rest
 * polls the local server's store for the platform 4 print-bind row and checks the presenter, the
 * recorded view calls and the swap from web dialog to success dialog. tearDown puts the
 * process-wide bind status back to unbound, so the next test starts from the same state.
 */
package com.sankuai.erp.module.waimai.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.module.waimai.fragment.EleWaimaiBindWebFragment;
import com.sankuai.erp.module.waimai.util.WaimaiBindStatusHelper;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.waimai.WaimaiCloud;
import com.sankuai.erp.waimai.platform.base.mvp.ViewRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

/**
 * Ele.me web authorisation from the Ele.me settings tab: the shop's authorisation page opens in the
 * app's web dialog; the page's "bound" message marks Ele.me bound and reports it to the local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EleAuthorisationTest extends AppLocalServerSupport {
    /**
     * Kept as a field so tearDown can take the activity through pause, stop and destroy; it stays
     * null if the test fails before building it, hence the null check there.
     */
    private ActivityController<FragmentActivity> page;

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        // WaimaiBindStatusHelper.INSTANCE outlives the test, and binding sets it; resetting it to
        // false stops a later test from seeing Ele.me as already bound.
        WaimaiBindStatusHelper.INSTANCE.setEleWaimaiStatus(false);
    }

    @Test
    public void authorisationPageBindsEleme() throws Exception {
        // Points the waimai client at the local server's URL, so the presenter's calls and the
        // bind report reach the store this class inherits from AppLocalServerSupport.
        WaimaiCloud.point(HostManager.masterPosUrl());
        ViewRecorder<EleSettingContract.EleSettingView> recorder = new ViewRecorder<>(EleSettingContract.EleSettingView.class);
        WaimaiEleSettingPresenter presenter = new WaimaiEleSettingPresenter(recorder.view);
        presenter.authorize();
        EleWaimaiBindWebFragment web = recorder.await("showBindDialog");

        page = Robolectric.buildActivity(FragmentActivity.class).setup();
        web.show(page.get().getSupportFragmentManager(), "ele");
        // Idling the main looper runs the pending fragment transaction and view creation, so
        // getView below is non-null and the WebView has a loaded URL to read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView view = web.getView().findViewById(R.id.waimai_safe_web_view);
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://ele-auth.example/authorize?poiId=2&bizlogintoken="));

        // the authorisation page says the shop is bound
        String bound = URLEncoder.encode("{\"status\":0,\"data\":true}", "utf-8");
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "js://erppos/publish?data=" + bound);
        // The report to the local server does not finish within this call, so the store is polled
        // until a row with platform 4 exists before its status is read.
        idleUntil(() -> store.find(CloudStore.WM_PRINT_BINDS, "platform", 4) != null);
        assertEquals(1, store.find(CloudStore.WM_PRINT_BINDS, "platform", 4).get("status").getAsInt());
        assertTrue(presenter.isBound());
        assertTrue(recorder.calls.contains("showNotBindView"));
        // the web dialog gives way to the success notice
        idleUntil(() -> !web.isAdded());
        assertTrue(page.get().getSupportFragmentManager().findFragmentByTag("bindEleSuccessDialog") != null);
    }
}
