package com.sankuai.erp.component.bosshd;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's text toast as a device of the app's target SDK (22) makes it: with its message view
 * (id android.R.id.message), which the back office's ToastUtils styles before showing. Robolectric's
 * own makeText leaves the view out. The text is still read with ShadowToast.getTextOfLatestToast().
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        message.setText(text);
        toast.setView(message);
        return toast;
    }
}
