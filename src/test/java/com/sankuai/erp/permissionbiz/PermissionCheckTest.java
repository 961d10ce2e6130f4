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
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.component.check.PermissionConverter;
import com.sankuai.erp.component.configcenter.to.PosPermissionConfigTO;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionCallback;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.permissionbiz.bean.User;
import com.sankuai.erp.permissionbiz.fragment.PermissionLoginFragment;
import com.sankuai.erp.permissionbiz.pos.PosPermissionHandler;
import com.sankuai.erp.platform.BaseApplication;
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
import java.util.function.BooleanSupplier;

/**
 * Staff permission check as the screens call it: the permission config (converted as the config
 * update does), PermissionManager's check, and PosPermissionHandler's authorise-by-other-account
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionCheckTest {
    /** Account 7 may edit sell-outs (role 3, with a bounded discount); account 8 may only view. */
    private static final String CONFIG = "{\"accountRoles\":{\"7\":[{\"id\":3}],\"8\":[{\"id\":4}]},"
            + "\"rolePermissions\":{\"3\":[{\"operation\":\"1702\"},{\"operation\":\"1301\",\"decorates\":"
            + "[{\"type\":2,\"decorate\":\"80\"},{\"type\":3,\"decorate\":\"50\"}]}],\"4\":[{\"operation\":\"1701\"}]}}";

    private FragmentManager fragmentManager;
    private Object previousApp;

    @Before
    public void setUp() throws Exception {
        // The app's own Application is not in the build yet: BaseApplication.getInstance() (read by
        // the login presenter and ToastUtils) is given a BaseApplication on the test's context.
        BaseApplication app = new BaseApplication();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication());
        Field instance = BaseApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        previousApp = instance.get(null);
        instance.set(null, app);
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
        check(Permission.SellOut.EDIT_SELL_OUT, 8, 1, callback);
        idleUntil(() -> callback.denied == 1);
        PermissionLoginFragment dialog = (PermissionLoginFragment) fragmentManager.findFragmentByTag("TAG_DIALOG_PERMISSION");
        assertNotNull(dialog);

        dialog.onLoginSuccess(new User(7, "token", "boss", "Boss", null, 1, 1, "shop"), true);
        idleUntil(() -> callback.granted == 1);
        fragmentManager.executePendingTransactions();
        assertNull(fragmentManager.findFragmentByTag("TAG_DIALOG_PERMISSION"));
    }

    /** Option 2 only tells; a granted check skips the handler; a failed login grants nothing. */
    @Test
    public void handlerBranches() throws Exception {
        Recorder toastOnly = new Recorder();
        check(Permission.SellOut.EDIT_SELL_OUT, 8, 2, toastOnly);
        idleUntil(() -> toastOnly.denied == 1);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(Permission.SellOut.EDIT_SELL_OUT.getDescription()));
        assertNull(fragmentManager.findFragmentByTag("TAG_DIALOG_PERMISSION"));

        Recorder granted = new Recorder();
        check(Permission.SellOut.CHECK_SELL_OUT, 8, 1, granted);
        idleUntil(() -> granted.granted == 1);
        assertEquals(0, granted.denied);

        Recorder wrongLogin = new Recorder();
        PosPermissionHandler handler = new PosPermissionHandler(fragmentManager);
        handler.onPermissionFailed(Permission.SellOut.EDIT_SELL_OUT, wrongLogin, null, 1);
        handler.onLogin(null, false, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, wrongLogin.granted);
    }

    /** Only the first decorate of a permission bounds it; accounts without the role have none. */
    @Test
    public void decoratedPermissionKeepsItsFirstBound() {
        com.sankuai.sjst.ceppm.auth.domain.Permission discount =
                PermissionManager.getInstance().findPermission(7, Permission.Order.DISCOUNT.getId());
        assertEquals(DecorateType.LESS_THAN_EQUAL, discount.getDecorateType());
        assertEquals("80", discount.getDecorateValue());
        assertNull(PermissionManager.getInstance().findPermission(8, Permission.Order.DISCOUNT.getId()));
    }

    private void check(Permission.PermissionItem item, int account, int options, Recorder callback) {
        new PermissionManager.PermissionRequestBuilder()
                .setPermission(item)
                .setOptions(options)
                .setRequestCode(account)
                .setCallback(callback)
                .check(new PosPermissionHandler(fragmentManager));
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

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
