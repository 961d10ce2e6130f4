package com.sankuai.erp.bind.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.widget.dialog.MessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Signing in on a slave POS (MasterSlaveLoginActivity's presenter): before the account is signed
 * in, the master's local server is asked who it is; the same master lets the login go on, another
 * one asks first whether to change to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlaveLoginTest extends AppLocalServerSupport {
    /** What the presenter told the page, by method name. */
    private final Map<String, Object> shown = new ConcurrentHashMap<>();

    /** Job: the slave's own master answers, and the login goes on. */
    @Test
    public void sameMasterLetsTheLoginGoOn() throws Exception {
        DeviceInfo master = slaveOf(2, 1);
        login();
        idleUntil(() -> shown.containsKey("doLogin") || shown.containsKey("showChangePosDialog")
                || shown.containsKey("showConnectFailDialog"));
        assertNotNull("master " + master + ", shown " + shown.keySet(), shown.get("doLogin"));
    }

    /** A master of another shop than the one this slave was bound to: the change is asked first. */
    @Test
    public void anotherMasterAsksFirst() throws Exception {
        slaveOf(99, 1);
        login();
        idleUntil(() -> shown.containsKey("showChangePosDialog") || shown.containsKey("doLogin"));
        assertEquals(2, ((DeviceInfo) shown.get("showChangePosDialog")).poiId);
        assertFalse(shown.containsKey("doLogin"));
    }

    /** Job: on the login page, the cashier taps 连接 in the change dialog: the new master is saved, checked, and the login goes on. */
    @Test
    public void connectSavesTheNewMasterAndLogsIn() throws Exception {
        slaveOf(99, 1);
        // what the start (SdkInitializer: EPassport installed; BaseConfig.init: the signed app's certificate) and the bind
        // (the master's address) leave
        EPassportSDK.getInstance().install(RuntimeEnvironment.getApplication(), null, null);
        BaseConfig.signature = "3082030d308201f5a00302010202";
        BindSdk.getInstance().getEditor().putString("master_pos_ip", "127.0.0.1").commit();
        MasterSlaveLoginActivity page = Robolectric.buildActivity(MasterSlaveLoginActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.biz_account)).setText("cashier");
        ((EditText) page.findViewById(R.id.biz_password)).setText("pw");
        page.findViewById(R.id.biz_login_btn).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        MessageDialog asked = (MessageDialog) ShadowDialog.getLatestDialog();
        View connect = asked.findViewById(com.sankuai.erp.widget.R.id.btn_right);
        assertEquals("连接 shown", View.VISIBLE, connect.getVisibility());
        connect.performClick();
        // saved as this slave's master, checked again (the same master now), and the login goes on (its network check)
        idleUntil(() -> page.mPreferences.contains("current_is_offline_login"));
        assertEquals(2, page.mPreferences.getInt("current_poi_id", 0));
        assertFalse(asked.isShowing());
    }

    /** This device as a slave bound to the given shop, with the master it knows. */
    private DeviceInfo slaveOf(int poiId, int tenantId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BindSdk.getInstance().init(app, false);
        // Who the master's local server says it is (what the app's RxBindLSService.getPosInfo reads).
        String answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(HostManager.masterPosUrl() + "/pos/info")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        DeviceInfo master = new Gson().fromJson(new JsonParser().parse(answer).getAsJsonObject().get("data"), DeviceInfo.class);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("is_master_pos", false)
                .putInt("current_poi_id", poiId)
                .putInt("current_tenant_id", tenantId)
                .putInt("master_pos_pos_id", master.posId)
                .commit();
        return master;
    }

    private void login() {
        LoginContract.LoginView view = (LoginContract.LoginView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {LoginContract.LoginView.class}, (proxy, method, args) -> {
                    shown.put(method.getName(), args == null || args[0] == null ? "" : args[0]);
                    return method.getReturnType() == boolean.class ? (Object) false : null;
                });
        AccountLoginInfo info = new AccountLoginInfo();
        info.setLogin("cashier");
        info.setPassword("pw");
        new MasterSlaveLoginPresenter(view).onAccountLoginClick(info);
    }
}
