package com.sankuai.erp.widget.activate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;

import com.sankuai.erp.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The spinning loading dialog that the activation dialogs show while they wait. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivateLoadingDialogTest {

    /** An icon set before the dialog is shown is the one it spins. */
    @Test
    public void iconSetBeforeShowIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivateLoadingDialog dialog = new ActivateLoadingDialog(activity);
        dialog.setIconResource(R.drawable.widget_notice_3);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView icon = dialog.findViewById(R.id.loading_icon);
        assertEquals(R.drawable.widget_notice_3, shadowOf(icon.getDrawable()).getCreatedFromResId());
        dialog.dismiss();
    }
}
