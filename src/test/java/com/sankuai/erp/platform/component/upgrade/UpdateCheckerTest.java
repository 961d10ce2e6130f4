package com.sankuai.erp.platform.component.upgrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The app upgrade check as the settings menu and the binding flow run it: no new version lets the
 * caller go on; a new version is offered in a dialog whose confirmation starts the upgrade.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateCheckerTest {
    private final List<String> calls = new ArrayList<>();
    private final UpdateChecker.CheckCallback callback = new UpdateChecker.CheckCallback() {
        @Override
        public void onNoUpdate() {
            calls.add("none");
        }

        @Override
        public void onUpdateStarted() {
            calls.add("started");
        }

        @Override
        public void onCheckFailed() {
            calls.add("failed");
        }
    };

    @After
    public void tearDown() {
        UpgradeManager.onCheckResult(false, null);
    }

    /** Job: the menu's 检查更新 with no new version tells the user so. */
    @Test
    public void menuCheckWithNoNewVersionSaysSo() throws Exception {
        // the app's own Application, which toasts read
        BaseApplication own = new BaseApplication();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(own, RuntimeEnvironment.getApplication());
        Field instance = BaseApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object previous = instance.get(null);
        instance.set(null, own);
        try {
            UpdateChecker.checkUpdate(true, Robolectric.buildActivity(FragmentActivity.class).setup().get());
            assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        } finally {
            instance.set(null, previous);
        }
    }

    @Test
    public void newVersionIsOfferedAndConfirmationStartsTheUpgrade() {
        // The app's start adds a log printer before any part logs.
        Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpdateChecker.check(true, activity.getSupportFragmentManager(), callback, null);

        UpgradeConfig.versionPrefix = "收银V";
        UpgradeManager.onCheckResult(true, "5.2");
        assertEquals("发现新版本 收银V5.2", UpgradeManager.upgradeHint);
        // a new version with no screen to ask on fails the check
        UpdateChecker.check(true, null, callback, null);
        UpdateChecker.check(true, activity.getSupportFragmentManager(), callback, null);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("收银V 有新版本，是否升级？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[none, failed, started]", calls.toString());
    }
}
