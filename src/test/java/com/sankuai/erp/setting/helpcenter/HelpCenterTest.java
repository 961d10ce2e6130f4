package com.sankuai.erp.setting.helpcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.bind.net.CloudEnvLoader;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.standin.cloud.CloudStandInTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The help centre as the more page opens it (route "HelpCenterContainerFragment"): the entry
 * page's problems and the other categories, from the cloud's seeded help articles, and its search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h800dp-land-mdpi",
        instrumentedPackages = "com.sankuai.erp.setting.helpcenter.sandbox")
public class HelpCenterTest extends CloudStandInTestSupport {

    private ActivityController<FragmentActivity> controller;

    /** The help centre as the more page opens it. */
    @Before
    public void openHelpCentre() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's own Application (read by NetworkUtils) is given on the test's context, as
        // PermissionCheckTest does.
        BaseApplication own = new BaseApplication();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(own, app);
        Field instance = BaseApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, own);
        AppContext.setContext(app);
        Framework.getInstance().createBuilder();
        Logger2.addPrinter((level, tag, message, t) -> { });
        BuildInfoManager.getInstance().setBuildInfo(BuildInfoBean.builder().setBaseUrlType(401).setOffline(true).build());
        CloudEnvLoader.apply();
        EnvManager.getInstance().put("CLOUD_API", base);

        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Fragment helpCentre = ComponentCenter.createV4Fragment(CcpData.builder()
                .setComponentGroup("com.sankuai.erp.component.setting")
                .setPath("HelpCenterContainerFragment")
                .build());
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, helpCentre).commitNow();
    }

    @After
    public void closeHelpCentre() {
        controller.pause().stop().destroy();
    }

    /** Job: the routed help centre loads the cloud's articles and lists the other categories. */
    @Test
    public void helpCentreListsTheCloudsArticles() throws Exception {
        FragmentActivity activity = controller.get();
        RecyclerView others = activity.findViewById(R.id.other_problem);
        for (int i = 0; i < 300 && (others.getAdapter() == null || others.getChildCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < others.getChildCount(); i++) {
            titles.add(((TextView) others.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        assertEquals("[外卖]", titles.toString());
        assertTrue(activity.findViewById(R.id.show_error_img).getVisibility() != View.VISIBLE);
    }

    /** Search: a word typed on the search page finds the article whose title holds it; the hit opens its question page. */
    @Test
    public void searchFindsTheArticle() throws Exception {
        FragmentActivity activity = controller.get();
        activity.findViewById(R.id.helpcenter_search_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.helpcenter_search_et)).setText("结账");
        activity.findViewById(R.id.helpcenter_search_tv).performClick();
        RecyclerView results = activity.findViewById(R.id.helpcenter_search_content_rc);
        for (int i = 0; i < 300 && (results.getAdapter() == null || results.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the list lays its rows out on the next frame
        results.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 800, 600);
        assertEquals(1, results.getChildCount());
        assertEquals("如何结账", ((TextView) results.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // the hit opens the question's page on the article, signed for the shop
        results.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = webView(activity.getWindow().getDecorView());
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(base + "/help/1?bizLoginToken="));
    }

    /** Video tutorial and online service: each entry opens its dialog, which only its close button shuts. */
    @Test
    public void tutorialAndServiceDialogsOpenAndClose() {
        FragmentActivity activity = controller.get();
        for (int entry : new int[] {R.id.helpcenter_video_tutorial, R.id.helpcenter_online_tutorial}) {
            activity.findViewById(entry).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.ll_helpcenter_onlineserver_layout_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }

    /** Job: the help presenter's load ends its loading once the cloud has answered. */
    @Test
    public void presenterEndsLoadingWhenTheLoadSucceeds() throws Exception {
        assertEquals("[show, hide]", loadingCallsOfOneLoad().toString());
    }

    /** Job: the help presenter's load ends its loading when the cloud can't be reached. */
    @Test
    public void presenterEndsLoadingWhenTheLoadFails() throws Exception {
        EnvManager.getInstance().put("CLOUD_API", "http://127.0.0.1:1");
        assertEquals("[show, hide]", loadingCallsOfOneLoad().toString());
    }

    /** The loading calls that one presenter load makes on its view, waited for up to 3 s. */
    private static List<String> loadingCallsOfOneLoad() throws InterruptedException {
        List<String> calls = new ArrayList<>();
        new HelpCenterPresenter(new HelpCenterContract.ViewContract() {
            @Override public boolean isActive() { return true; }
            @Override public void showLoading6() { calls.add("show"); }
            @Override public void hideLoading() { calls.add("hide"); }
        }).loadData();
        for (int i = 0; i < 300 && calls.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return calls;
    }

    private static WebView webView(View view) {
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
