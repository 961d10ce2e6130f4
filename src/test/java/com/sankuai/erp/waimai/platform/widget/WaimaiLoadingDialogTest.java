package com.sankuai.erp.waimai.platform.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;

import com.sankuai.erp.waimai.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The spinning loading dialogs that the waimai pages and the waimai activation show while they wait. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaimaiLoadingDialogTest {

    /** An icon set before the dialog is shown is the one it spins. */
    @Test
    public void iconSetBeforeShowIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WaimaiLoadingDialog dialog = new WaimaiLoadingDialog(activity);
        dialog.setIconResource(R.drawable.waimai_logo_ele);
        assertEquals(R.drawable.waimai_logo_ele, spunIcon(dialog));
    }

    /** The activation's loading dialog likewise spins an icon set before it is shown. */
    @Test
    public void activateIconSetBeforeShowIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WaimaiActivateLoadingDialog dialog = new WaimaiActivateLoadingDialog(activity);
        dialog.setIconResource(R.drawable.waimai_logo_ele);
        assertEquals(R.drawable.waimai_logo_ele, spunIcon(dialog));
    }

    /** Shows the dialog and gives the resource of the icon it spins. */
    private static int spunIcon(Dialog dialog) {
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView icon = dialog.findViewById(R.id.loading_icon);
        int resId = shadowOf(icon.getDrawable()).getCreatedFromResId();
        dialog.dismiss();
        return resId;
    }
}
