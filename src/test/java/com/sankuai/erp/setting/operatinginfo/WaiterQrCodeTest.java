/*
 * Checks that the operating-info page's waiter card ends up with an image URL served by a local
 * Jetty server seeded from CloudStore, and that the URL returns a PNG. setUp starts the server,
 * wires the app singletons and build info, then points PLATFORM_API at the server. The test shows
 * the page in a bare FragmentActivity, polls the list's cards until one has an image URL, and
 * fetches that URL over real HTTP. tearDown closes the activity if one was built, then stops the
 * server.
 */
package com.sankuai.erp.setting.operatinginfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.bind.net.CloudEnvLoader;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.eclipse.jetty.server.Server;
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
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

/**
 * The operating-info page (the more page's 运营信息): the waiter app's card shows the QR code that
 * the platform gives for this POS version (MorePageApi, the cloud stand-in through the host setting).
 * A sandbox of its own: the brand and the version stay here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.setting.operatinginfo.sandbox")
public class WaiterQrCodeTest {
    /**
     * Started fresh in every setUp; its actual port builds both PLATFORM_API and the expected
     * image URL.
     */
    private Server server;
    /**
     * Stays null if the test fails before building the activity, which is why tearDown checks it.
     */
    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server bind a free port; CloudStandIn.port reads back the one it got.
        server = CloudStandIn.start(0, CloudStore.seeded());
        Application app = RuntimeEnvironment.getApplication();
        // The app's own Application (read by NetworkUtils and toasts), on the test's context.
        BaseApplication own = new BaseApplication();
        // attachBaseContext is protected on ContextWrapper, so reflection gives the new
        // BaseApplication the Robolectric application as its base context.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(own, app);
        // The static field is set with a null target, so code that reads BaseApplication's
        // instance gets the attached object.
        Field instance = BaseApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, own);
        AppContext.setContext(app);
        Framework.getInstance().createBuilder();
        // A printer that drops every entry.
        Logger2.addPrinter((level, tag, message, t) -> { });
        // what the start leaves: the brand PosApplication sets, the version of the installed build, the platform host setting
        PosBuildConfig.INSTANCE.BRAND_IDENTIFY = "MT";
        BaseConfig.versionCode = 3220701;
        BuildInfoManager.getInstance().setBuildInfo(BuildInfoBean.builder().setBaseUrlType(401).setOffline(true).build());
        CloudEnvLoader.apply();
        // Put after CloudEnvLoader.apply, so the local server's address is the last value written
        // for PLATFORM_API.
        EnvManager.getInstance().put("PLATFORM_API", "http://127.0.0.1:" + CloudStandIn.port(server));
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Runs whether or not an activity was built, so each test's server is stopped.
        server.stop();
    }

    @Test
    public void waiterCardShowsThePlatformsQrCode() throws Exception {
        controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme goes on before setup(), so it is in place when onCreate runs; AppCompat
        // widgets need an AppCompat theme.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = controller.setup().get();
        OperatingInfoFragment page = OperatingInfoFragment.newInstance();
        // commitNow adds the page synchronously, so getView() on the next line is not null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.operating_info_list);
        String url = null;
        // Up to 500 passes of 10 ms, about five seconds: the sleep gives background work time and
        // idle() runs what it posted to the main looper. The loop ends after the first pass in
        // which a card has an image URL; if several do, the last in the list is kept.
        for (int i = 0; i < 500 && url == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            for (InfoItem card : cards(list)) {
                if (card.getImageUrl() != null) {
                    url = card.getImageUrl();
                }
            }
        }
        // The expected URL starts with the server's own base, so this passes only if the card's
        // host and port are the local server's.
        assertEquals("http://127.0.0.1:" + CloudStandIn.port(server) + "/apps/waiter-2.7.0-qrcode.png", url);
        // A missing Content-Type header becomes null through orElse and fails the check below.
        HttpResponse<byte[]> image = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        assertEquals("image/png", image.headers().firstValue("Content-Type").orElse(null));
    }

    /** The cards the page's list shows. */
    @SuppressWarnings("unchecked")
    private static List<InfoItem> cards(RecyclerView list) throws Exception {
        // getDeclaredField looks only at the adapter's own class, not its superclasses, and throws
        // NoSuchFieldException if no field named items is declared there.
        Field items = list.getAdapter().getClass().getDeclaredField("items");
        items.setAccessible(true);
        return (List<InfoItem>) items.get(list.getAdapter());
    }
}
