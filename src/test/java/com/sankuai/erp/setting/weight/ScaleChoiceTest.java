package com.sankuai.erp.setting.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.device.serial.weight.EScaleManager;
import com.sankuai.erp.device.serial.weight.WeightTypeEnum;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.setting.utils.EScaleHelper;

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
 * Choosing the electronic scale in the settings (WeightDialog, as the setting list opens it): the
 * brand picked from the dropdown is kept and connected through EScaleHelper and EScaleManager;
 * with no scale on any port the scale's state ends the dialog on "not connected" with retry
 * offered, and no weight is shown. A sandbox of
 * its own: the scale singletons and their threads stay here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.setting.weight.sandbox")
public class ScaleChoiceTest {

    @Test
    public void chosenScaleIsKeptAndReportsNoScale() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's own Application (the dropdown inflates on it), as PermissionCheckTest does.
        BaseApplication own = new BaseApplication();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(own, app);
        Field instance = BaseApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, own);
        // An installed app has a native library folder (the loader SoLoader reads it).
        app.getApplicationInfo().nativeLibraryDir = app.getDir("lib", Context.MODE_PRIVATE).getAbsolutePath();
        // What the start's self-check does (ConfigInitHelper).
        EScaleHelper.getInstance().init(app);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            WeightDialog dialog = new WeightDialog(controller.get());
            dialog.show();
            dialog.findViewById(R.id.weight_type_select_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View types = shadowOf(app).getLatestPopupWindow().getContentView();
            types.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            types.layout(0, 0, 400, 2000);
            tap(find(types, WeightTypeEnum.DINGJIAN_PBX.getType()));
            TextView status = dialog.findViewById(R.id.tv_weight_status);
            assertEquals(app.getString(R.string.weight_status_connectiong), status.getText().toString());
            assertEquals(WeightTypeEnum.DINGJIAN_PBX.getType(), ((TextView) dialog.findViewById(R.id.tv_weight_type)).getText().toString());

            for (int i = 0; i < 100 && EScaleManager.getInstance().getWeightData() == null; i++) {
                Thread.sleep(20); // the connect runs on the helper's own thread
            }
            assertEquals(WeightTypeEnum.DINGJIAN_PBX, EScaleHelper.getInstance().getConnectedType());
            // The scale's first state comes from its monitor thread, before the helper's 9 s
            // connect timeout (the clock of the main looper stands still here).
            String disconnect = app.getString(R.string.weight_status_disconnect);
            for (int i = 0; i < 200 && !disconnect.contentEquals(status.getText()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(disconnect, status.getText().toString());
            assertEquals("", ((TextView) dialog.findViewById(R.id.tv_weight_num)).getText().toString());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.bt_weight_dialog_retry).getVisibility());
            assertTrue(app.getSharedPreferences("peripheral_config", Context.MODE_PRIVATE).getInt("weight_type", -1)
                    == WeightTypeEnum.DINGJIAN_PBX.getCode());
            dialog.dismiss();
        } finally {
            EScaleHelper.getInstance().release();
            controller.pause().stop().destroy();
        }
    }

    /** The view showing the given text. */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap on a row: the first view up from the text that handles a click. */
    private static void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.performClick()) {
                return;
            }
        }
        throw new AssertionError("no row handles the tap");
    }
}
