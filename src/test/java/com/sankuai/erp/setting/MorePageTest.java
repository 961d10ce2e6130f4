package com.sankuai.erp.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.posruntime.UserInfo;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The more page (MorePageFragment, the main shell's 更多 tab): it opens on the submenu, and the
 * submenu's entries show their pages in its place (feedback, operating info, app download). A
 * sandbox of its own: the Application and the signed-in staff stay here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h800dp-land-mdpi",
        instrumentedPackages = "com.sankuai.erp.setting.morepage.sandbox")
public class MorePageTest {
    private ActivityController<FragmentActivity> controller;
    private MorePageFragment more;

    @Before
    public void openMorePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's own Application (read by NetworkUtils and toasts), on the test's context.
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
        UserCenter.INSTANCE.onLogin(new UserInfo(true, "cashier", null, 100, "tk-1", 1, 2, "示例餐厅", 1, 0, false));
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        more = MorePageFragment.newInstance();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, more).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeMorePage() {
        controller.pause().stop().destroy();
    }

    /** Job: the more page opens on the submenu; operating info and app download take its place. */
    @Test
    public void submenuEntriesShowTheirPages() {
        assertTrue(shown("SubMenuFragment"));
        for (String[] entry : new String[][] {{"btn_sub_menu_operating_info", "OperatingInfoFragment"},
                {"ll_sub_menu_app_download", "AppDownloadFragment"}}) {
            tap(entry[0]);
            assertTrue(entry[1], shown(entry[1]));
            assertFalse(entry[1], shown("SubMenuFragment"));
            more.showFragment("SubMenuFragment", false, null); // what each page's back button asks
        }
    }

    /** Feedback: its page loads the feedback site, signed for the staff and the shop. */
    @Test
    public void feedbackPageLoadsTheFeedbackSite() {
        tap("btn_sub_menu_question_feedback");
        assertTrue(shown("FeedbackFragment"));
        WebView page = more.getChildFragmentManager().findFragmentByTag("FeedbackFragment").getView()
                .findViewById(R.id.safe_web_view);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("?bizLoginToken=tk-1&") && url.contains("&poiId=2&tenantId=1&accountId=100"));
    }

    private void tap(String id) {
        more.getView().findViewById(more.getResources().getIdentifier(id, "id", more.getContext().getPackageName())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean shown(String tag) {
        Fragment page = more.getChildFragmentManager().findFragmentByTag(tag);
        return page != null && page.isAdded() && !page.isHidden();
    }
}
