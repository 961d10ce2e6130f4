package com.sankuai.erp.module.waimai.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.support.v4.app.FragmentActivity;

import com.sankuai.erp.bind.init.SdkInitializer;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.module.waimai.presenter.WaimaiShopListContracts;
import com.sankuai.erp.module.waimai.presenter.WaimaiShopListPresenter;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.waimai.WaimaiCloud;
import com.sankuai.erp.waimai.platform.base.mvp.ViewRecorder;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopTO;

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

import java.util.List;

/**
 * Binding a waimai shop from the unbound waimai tab: the platform account's sign-in (EPassport,
 * pointed at the stand-in by its host setting), the list of that account's shops, and binding
 * the chosen one, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaimaiBindingTest {
    private Server server;
    private ActivityController<FragmentActivity> page;
    private CloudStore store;
    private ViewRecorder<WaimaiLoginContracts.LoginView> login;
    private WaimaiLoginPresenter presenter;

    @Before
    public void setUp() throws Exception {
        store = CloudStore.seeded();
        Application app = RuntimeEnvironment.getApplication();
        // An installed package is signed (BaseConfig reads it); then what PosApplication does at
        // start: the sign-in SDK and the bind part.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("30820122")};
        AppContext.setContext(app);
        PosBuildConfig.INSTANCE.PART_TYPE = "0"; // as PosApplication.initBuildConfig sets them
        PosBuildConfig.INSTANCE.BG_SOURCE = "0";
        PosBuildConfig.INSTANCE.CAT_APPID = "0";
        Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message + " " + t));
        SdkInitializer.initSdk(app, false);
        server = WaimaiCloud.start(store);
        System.setProperty("epassport.host", "127.0.0.1:" + CloudStandIn.port(server));
        page = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = page.get();
        login = new ViewRecorder<>(WaimaiLoginContracts.LoginView.class)
                .answer("getActivity", activity)
                .answer("getChildFragmentManager", activity.getSupportFragmentManager())
                .answer("getFragmentManager", activity.getSupportFragmentManager());
        presenter = new WaimaiLoginPresenter(login.view);
        presenter.onCreate(null);
    }

    @After
    public void tearDown() throws Exception {
        page.pause().stop().destroy();
        System.clearProperty("epassport.host");
        server.stop();
    }

    /** The account signs in, its one shop comes up selected, and binding it makes the shop bound. */
    @Test
    public void signInListShopsAndBind() throws Exception {
        presenter.loginWithAccount(CloudStore.LOGIN, CloudStore.PASSWORD);
        String token = login.await("onLoginSuccess");
        assertFalse(token == null || token.isEmpty());

        ViewRecorder<WaimaiShopListContracts.ShopListView> shops = new ViewRecorder<>(WaimaiShopListContracts.ShopListView.class);
        WaimaiShopListPresenter shopList = new WaimaiShopListPresenter(shops.view);
        shopList.onCreate(null);
        shopList.loadOrderDetail(token);
        List<WaimaiShopTO> listed = shops.await("showShopList");
        assertEquals(1, listed.size());
        assertTrue("a single shop is chosen for the user", listed.get(0).isSelect);

        shopList.bindShop(listed.get(0));
        shops.await("onBindSuccess");
        assertNotNull(store.find(CloudStore.WM_SHOPS, "poiId", CloudStore.POI_ID));
    }

    /** The SMS sign-in: a code goes to the account's phone, and that code signs in. */
    @Test
    public void smsSignIn() throws Exception {
        presenter.sendSmsCode("86", CloudStore.MOBILE);
        login.await("startCountdown");
        String code = store.find(CloudStore.SMS_CODES, "mobile", CloudStore.MOBILE).get("code").getAsString();
        presenter.loginWithSms("86", CloudStore.MOBILE, code);
        assertFalse(((String) login.await("onLoginSuccess")).isEmpty());
    }

    /** Empty fields and a malformed phone are stopped before anything is sent. */
    @Test
    public void inputChecks() {
        presenter.loginWithAccount("", "x");
        assertEquals("请输入账号", login.arg("showToast"));
        presenter.loginWithAccount(CloudStore.LOGIN, "");
        assertEquals("请输入密码", login.arg("showToast"));
        presenter.sendSmsCode("86", "12345");
        assertEquals("请输入正确的手机号", login.arg("showToast"));
        presenter.loginWithSms("86", "13800000000", "");
        assertEquals("请输入验证码", login.arg("showToast"));
    }
}
