/*
 * Checks the personal centre dialog against staff data from the store and base URL that
 * CloudStandInTestSupport provides. setUp signs in as the store's staff and points CLOUD_API and
 * PLATFORM_API at that base. keepSignedInStaff runs the logged-in presenter's staff load through a
 * recording proxy view and waits for onStaffLoaded; open shows the dialog, built through
 * ComponentCenter, on a fresh activity. Tests that check the shown staff load it before opening
 * the dialog.
 */
package com.sankuai.erp.setting.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.logined.LoginedPresenter;
import com.sankuai.erp.bind.net.CloudEnvLoader;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.cashier.MainActivity;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.posruntime.UserInfo;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.standin.cloud.CloudStandInTestSupport;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The personal centre (route "PersonalCenterDialogFragment", opened from the top bar): it shows
 * the staff that the logged-in page kept for this device (LoginedPresenter.loadStaff, from the
 * cloud), with the role and the account, a mobile number masked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class PersonalCentreTest extends CloudStandInTestSupport {
    /**
     * Names of the view methods the proxy received; values are empty strings because
     * ConcurrentHashMap takes no null values, and the map is read by the polling loop while the
     * proxy may be called from another thread.
     */
    private final Map<String, Object> shown = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        Framework.getInstance().createBuilder();
        Logger2.addPrinter((level, tag, message, t) -> { });
        PosBuildConfig.INSTANCE.CAT_APPID = "0"; // as PosApplication sets it
        BuildInfoManager.getInstance().setBuildInfo(BuildInfoBean.builder().setBaseUrlType(401).setOffline(true).build());
        CloudEnvLoader.apply();
        // Both entries are put after CloudEnvLoader.apply, so the store's base is the last value
        // written for them.
        EnvManager.getInstance().put("CLOUD_API", base);
        EnvManager.getInstance().put("PLATFORM_API", base);
        // Initialised before the loop below, which reads BindSdk's preferences and editor.
        BindSdk.getInstance().init(app, false);
        // BindSettings keeps the preferences of the process's first application; this process's.
        for (String name : new String[] {"mSharedPreferences", "mEditor"}) {
            Field field = BindSettings.class.getDeclaredField(name);
            field.setAccessible(true);
            // The editor field gets BindSdk's editor and the preferences field its preferences, so
            // both come from the same initialised BindSdk.
            field.set(BindSettings.INSTANCE, name.equals("mEditor") ? BindSdk.getInstance().getEditor() : BindSdk.getInstance().getPreferences());
        }
        // The login uses the CloudStore ids, including the STAFF_ID whose row
        // mobileAccountIsMasked edits.
        UserCenter.INSTANCE.onLogin(new UserInfo(true, CloudStore.LOGIN, null, CloudStore.STAFF_ID, null, 0,
                CloudStore.POI_ID, "shop", CloudStore.TENANT_ID, 0, false));
    }

    /** Job: the signed-in staff's name, role and account are shown. */
    @Test
    public void showsTheSignedInStaff() throws Exception {
        // The staff is loaded before the dialog opens, since the centre shows the staff kept
        // earlier.
        keepSignedInStaff();
        DialogFragment centre = open();
        assertEquals("店长", ((TextView) centre.getView().findViewById(R.id.username)).getText().toString());
        // The role line is the role, a spaced bar, then the account, here CloudStore.LOGIN.
        assertEquals("店长 | " + CloudStore.LOGIN, ((TextView) centre.getView().findViewById(R.id.role_id)).getText().toString());
    }

    /** An account that is a mobile number is shown masked. */
    @Test
    public void mobileAccountIsMasked() throws Exception {
        store.update(CloudStore.STAFFS, "id", CloudStore.STAFF_ID, CloudStore.row("bizAcctLogin", "13812345678"));
        try {
            keepSignedInStaff();
        } finally {
            // Restored in finally, even if the load fails, so later tests get the plain login from
            // the shared store; the centre opened after still shows the number the load kept.
            store.update(CloudStore.STAFFS, "id", CloudStore.STAFF_ID, CloudStore.row("bizAcctLogin", CloudStore.LOGIN));
        }
        DialogFragment centre = open();
        // Of the eleven digits 13812345678, the first three and last four stay and the middle four
        // become asterisks: 138****5678.
        assertEquals("店长 | 138****5678", ((TextView) centre.getView().findViewById(R.id.role_id)).getText().toString());
    }

    /** Rota, on the master POS: the rota component is asked, which brings the main shell forward; the centre closes. */
    @Test
    public void rotaGoesToTheMainShell() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is stored before the dialog opens.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_master_pos", true).commit();
        try {
            DialogFragment centre = open();
            centre.getView().findViewById(R.id.personalcenter_go_rota).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity is null if nothing was started, and the next line would then
            // throw.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(centre.isAdded());
        } finally {
            // Removed in finally so later tests don't run as the master POS.
            PreferenceManager.getDefaultSharedPreferences(app).edit().remove("is_master_pos").commit();
        }
    }

    /** What the logged-in page does once signed in (its view is the page; here it only records). */
    private void keepSignedInStaff() throws Exception {
        // LoginView is nested in LoginedContract, so it is loaded by its binary name with $.
        Class<?> viewType = Class.forName("com.sankuai.erp.bind.logined.LoginedContract$LoginView");
        Object view = Proxy.newProxyInstance(viewType.getClassLoader(), new Class<?>[] {viewType}, (proxy, method, args) -> {
            shown.put(method.getName(), "");
            // Boolean methods answer false and all others null; a method returning another
            // primitive type would throw NullPointerException on unboxing the null.
            return method.getReturnType() == boolean.class ? (Object) false : null;
        });
        LoginedPresenter logined = LoginedPresenter.class.getConstructor(viewType).newInstance(view);
        logined.loadStaff();
        // Up to 300 passes of 10 ms, about three seconds, each idling the main looper so results
        // posted there reach the proxy; the assertion after fails if onStaffLoaded never came.
        for (int i = 0; i < 300 && !shown.containsKey("onStaffLoaded"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(shown.get("onStaffLoaded"));
    }

    private DialogFragment open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is looked up by component group and path, then cast to DialogFragment.
        DialogFragment centre = (DialogFragment) ComponentCenter.createV4Fragment(CcpData.builder()
                .setComponentGroup("com.sankuai.erp.component.setting")
                .setPath("PersonalCenterDialogFragment")
                .build());
        centre.show(activity.getSupportFragmentManager(), "personal_center");
        // Finishes the show transaction now, so the dialog's view exists when the caller reads it.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return centre;
    }
}
