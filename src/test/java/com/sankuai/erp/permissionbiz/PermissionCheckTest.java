/*
 * Exercises the staff permission check end to end on a Robolectric activity. setUp loads the
 * permission config into the PermissionManager singleton and puts a BaseApplication bound to the
 * test context in place. Each test then runs check(), which sends a request through the builder
 * into a new PosPermissionHandler on one shared FragmentManager. The tests read the outcome from
 * three places: the Recorder counts, the dialog found under the tag "TAG_DIALOG_PERMISSION", and
 * the latest toast. tearDown puts back the saved Application, because BaseApplication.instance is
 * static and outlives the test.
 */
package com.sankuai.erp.permissionbiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.sankuai.erp.cashier.component.check.PermissionConverter;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.PosPermissionConfigTO;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionCallback;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.permissionbiz.bean.User;
import com.sankuai.erp.permissionbiz.constant.PreferenceKeys;
import com.sankuai.erp.permissionbiz.fragment.PermissionLoginFragment;
import com.sankuai.erp.permissionbiz.pos.PosPermissionHandler;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.sjst.ceppm.auth.enums.DecorateType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Staff permission check as the screens call it: the permission config (converted as the config
 * update does), PermissionManager's check, and PosPermissionHandler's authorise-by-other-account
 * dialog, whose login (offline: the passport host is not reachable here) the local server checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionCheckTest extends AppLocalServerSupport {
    /** Accounts 7 and 100 (the stand-in's 店长) may edit sell-outs (role 3, with a bounded discount); account 8 may only view. */
    private static final String CONFIG = "{\"accountRoles\":{\"7\":[{\"id\":3}],\"100\":[{\"id\":3}],\"8\":[{\"id\":4}]},"
            + "\"rolePermissions\":{\"3\":[{\"operation\":\"1702\"},{\"operation\":\"1301\",\"decorates\":"
            + "[{\"type\":2,\"decorate\":\"80\"},{\"type\":3,\"decorate\":\"50\"}]}],\"4\":[{\"operation\":\"1701\"}]}}";

    /**
     * Hosts the login dialog for every handler that check() creates, so tests can look the dialog
     * up by its tag.
     */
    private FragmentManager fragmentManager;
    /**
     * Whatever BaseApplication.instance held before setUp replaced it; tearDown writes it back.
     */
    private Object previousApp;

    @Before
    public void setUp() throws Exception {
        // The app's own Application is not in the build yet: BaseApplication.getInstance() (read by
        // the login presenter and ToastUtils) is given a BaseApplication on the test's context.
        BaseApplication app = new BaseApplication();
        // attachBaseContext is protected, so it is called by reflection to make the new
        // BaseApplication wrap the Robolectric application; without it the instance has no base
        // context for readers to use.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication());
        // The context is attached before the static field is swapped, so no reader ever sees an
        // instance that lacks a context.
        Field instance = BaseApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        previousApp = instance.get(null);
        instance.set(null, app);
        // The config is reloaded on every setUp because PermissionManager is a singleton. Gson
        // parses CONFIG into a PosPermissionConfigTO, and the converter turns it into what
        // initData takes.
        PermissionManager.getInstance().initData(PermissionConverter.convertPermissions(
                new Gson().fromJson(CONFIG, PosPermissionConfigTO.class)));
        fragmentManager = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
    }

    /** Later tests of this sandbox get back the Application they had. */
    @After
    public void tearDown() throws Exception {
        Field instance = BaseApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, previousApp);
    }

    /** A denied account gets the login dialog; a permitted account's login there grants the action. */
    @Test
    public void otherAccountAuthorisesThroughTheLoginDialog() throws Exception {
        Recorder callback = new Recorder();
        // Account 8 holds only role 4, which lacks the operation EDIT_SELL_OUT needs, so the check
        // fails; with option 1 the handler opens the login dialog.
        check(Permission.SellOut.EDIT_SELL_OUT, 8, 1, callback);
        idleUntil(() -> callback.denied == 1);
        PermissionLoginFragment dialog = (PermissionLoginFragment) fragmentManager.findFragmentByTag("TAG_DIALOG_PERMISSION");
        assertNotNull(dialog);

        // Account 7 holds role 3, so a login as 7 through the still-pending request grants it
        // exactly once.
        dialog.onLoginSuccess(new User(7, "token", "boss", "Boss", null, 1, 1, "shop"), true);
        idleUntil(() -> callback.granted == 1);
        // The dialog's removal is committed asynchronously, so pending transactions are run before
        // the lookup; otherwise the fragment could still be found.
        fragmentManager.executePendingTransactions();
        assertNull(fragmentManager.findFragmentByTag("TAG_DIALOG_PERMISSION"));
    }

    /** 授权登录 at the local server with the shop's account (synced by the config pull): a wrong password is refused, the right one authorises. */
    @Test
    public void otherAccountLogsInAtTheLocalServer() throws Exception {
        // The config pull comes first so the local server has the shop account that the dialog
        // login checks against.
        post("/api/v1/pos/config/notice/pull", "{}");
        // commit writes synchronously, so the tenant id is stored before any login below runs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(PreferenceKeys.TENANT_ID, CloudStore.TENANT_ID).commit();
        Recorder callback = new Recorder();
        check(Permission.SellOut.EDIT_SELL_OUT, 8, 1, callback);
        idleUntil(() -> callback.denied == 1);
        PermissionLoginFragment dialog = (PermissionLoginFragment) fragmentManager.findFragmentByTag("TAG_DIALOG_PERMISSION");
        // The presenter field is private; reflection reads it so the test can drive the login the
        // way the login button does.
        Field field = PermissionLoginFragment.class.getDeclaredField("presenter");
        field.setAccessible(true);
        EPassportSDK.LoginBtnClickListener presenter = (EPassportSDK.LoginBtnClickListener) field.get(dialog);

        // Adding "0" makes the password differ from the right one. The request stays unanswered,
        // so the correct login that follows can still grant it, and it is granted once.
        presenter.onAccountLoginClick(login(CloudStore.PASSWORD + "0"));
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("账号或密码错误"));
        assertEquals(0, callback.granted);
        presenter.onAccountLoginClick(login(CloudStore.PASSWORD));
        idleUntil(() -> callback.granted == 1);
    }

    /**
     * Builds the login form for the shop account CloudStore.LOGIN with the given password.
     */
    private static AccountLoginInfo login(String password) {
        AccountLoginInfo info = new AccountLoginInfo();
        info.setLogin(CloudStore.LOGIN);
        info.setPassword(password);
        return info;
    }

    /** Option 2 only tells; a granted check skips the handler; a failed login grants nothing. */
    @Test
    public void handlerBranches() throws Exception {
        Recorder toastOnly = new Recorder();
        // Option 2 produces no dialog: the denial only toasts a message naming the permission's
        // description.
        check(Permission.SellOut.EDIT_SELL_OUT, 8, 2, toastOnly);
        idleUntil(() -> toastOnly.denied == 1);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(Permission.SellOut.EDIT_SELL_OUT.getDescription()));
        assertNull(fragmentManager.findFragmentByTag("TAG_DIALOG_PERMISSION"));

        Recorder granted = new Recorder();
        // Account 8's role 4 grants the viewing permission, so the callback is granted without
        // denial.
        check(Permission.SellOut.CHECK_SELL_OUT, 8, 1, granted);
        idleUntil(() -> granted.granted == 1);
        assertEquals(0, granted.denied);

        Recorder wrongLogin = new Recorder();
        // Drives the handler directly: a failure with option 1 followed by a failed login (success
        // false) must toast the error and grant nothing.
        PosPermissionHandler handler = new PosPermissionHandler(fragmentManager);
        handler.onPermissionFailed(Permission.SellOut.EDIT_SELL_OUT, wrongLogin, null, 1);
        handler.onLogin(null, false, null);
        // The toast is posted to the main looper, so the looper is idled before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, wrongLogin.granted);
    }

    /** Only the first decorate of a permission bounds it; accounts without the role have none. */
    @Test
    public void decoratedPermissionKeepsItsFirstBound() {
        // Role 3's operation carries two decorates, ("type" 2, "80") and ("type" 3, "50"). Only
        // the first survives, read back as LESS_THAN_EQUAL with the value "80".
        com.sankuai.sjst.ceppm.auth.domain.Permission discount =
                PermissionManager.getInstance().findPermission(7, Permission.Order.DISCOUNT.getId());
        assertEquals(DecorateType.LESS_THAN_EQUAL, discount.getDecorateType());
        assertEquals("80", discount.getDecorateValue());
        assertNull(PermissionManager.getInstance().findPermission(8, Permission.Order.DISCOUNT.getId()));
    }

    /**
     * The account id travels as the request code. Each call creates its own PosPermissionHandler
     * on the shared fragmentManager.
     */
    private void check(Permission.PermissionItem item, int account, int options, Recorder callback) {
        new PermissionManager.PermissionRequestBuilder()
                .setPermission(item)
                .setOptions(options)
                .setRequestCode(account)
                .setCallback(callback)
                .check(new PosPermissionHandler(fragmentManager));
    }

    /**
     * Counts each outcome so tests can wait on exact totals. volatile makes a count written on one
     * thread visible to the conditions the tests poll.
     */
    private static class Recorder extends PermissionCallback {
        volatile int granted;
        volatile int denied;

        @Override
        public void onGranted() {
            granted++;
        }

        @Override
        public void onDenied() {
            denied++;
        }
    }
}
