package com.sankuai.erp.bind.forgot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.bind.init.SdkInitializer;
import com.sankuai.erp.bind.net.CloudEnvLoader;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.standin.cloud.CloudStandInTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Forgot password by SMS (ForgotVerifySmsFragment's presenter): a code is sent to the account's
 * mobile on the account server, and the code typed back is verified before the password reset.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForgotPasswordSmsTest extends CloudStandInTestSupport {
    /** The seeded cashier's mobile and the code the account server sends. */
    private static final String MOBILE = "13800000000";
    private static final String CODE = "123456";

    /** What the presenter told the screen, by method name. */
    private final Map<String, Object> shown = new ConcurrentHashMap<>();
    private ForgotVerifySmsPresenter presenter;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        Framework.getInstance().createBuilder();
        Logger2.addPrinter((level, tag, message, t) -> { });
        PosBuildConfig.INSTANCE.CAT_APPID = "0"; // as PosApplication sets it
        BuildInfoManager.getInstance().setBuildInfo(BuildInfoBean.builder().setBaseUrlType(401).setOffline(true).build());
        System.setProperty("epassport.host", base.substring("http://".length())); // the sign-in service's host setting
        // Installed packages carry a signing certificate (BaseConfig reads it).
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("30820122")};
        SdkInitializer.initSdk(app, false);
        CloudEnvLoader.apply();
        EnvManager.getInstance().put("CLOUD_API", base);
        EnvManager.getInstance().put("PLATFORM_API", base);
        EnvManager.getInstance().put("BOSS_API", base + "/bossapi/");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ForgotVerifySmsContract.ForgotVerifySmsView view = (ForgotVerifySmsContract.ForgotVerifySmsView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {ForgotVerifySmsContract.ForgotVerifySmsView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getActivity")) {
                        return activity;
                    }
                    shown.put(method.getName(), args == null || args[0] == null ? "" : args[0]);
                    return method.getReturnType() == boolean.class ? (Object) false : null;
                });
        presenter = new ForgotVerifySmsPresenter(view, 1);
    }

    /** Job: the code is sent to the mobile, and the code typed back is verified. */
    @Test
    public void sentCodeIsVerified() throws Exception {
        presenter.sendSmsCode("86", MOBILE);
        await("onSmsSent");
        presenter.verifySmsCode("86", MOBILE, CODE);
        @SuppressWarnings("unchecked")
        Map<String, String> verified = (Map<String, String>) await("onVerifySuccess");
        assertEquals(CODE, verified.get("sms_code"));
    }

    /** No code before one is sent; a wrong code, or a mobile no account has, goes no further. */
    @Test
    public void wrongCodeOrMobileStops() throws Exception {
        presenter.verifySmsCode("86", MOBILE, CODE);
        presenter.sendSmsCode("86", "13900000000");
        await("dismissLoading");
        assertFalse(shown.containsKey("onSmsSent"));

        presenter.sendSmsCode("86", MOBILE);
        await("onSmsSent");
        shown.clear();
        presenter.verifySmsCode("86", MOBILE, "000000");
        await("dismissLoading");
        assertFalse(shown.containsKey("onVerifySuccess"));
    }

    private Object await(String method) throws InterruptedException {
        for (int i = 0; i < 300 && !shown.containsKey(method); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(method + " not called; shown " + shown.keySet(), shown.get(method));
        return shown.get(method);
    }
}
