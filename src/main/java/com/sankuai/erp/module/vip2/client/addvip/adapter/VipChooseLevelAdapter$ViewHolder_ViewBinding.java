/*
 * Looks up the four views of a VipChooseLevelAdapter row by id in the constructor and sets them
 * back to null in unbind. A second unbind throws IllegalStateException because target is cleared
 * on the first.
 */
package com.sankuai.erp.module.vip2.client.addvip.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;

public class VipChooseLevelAdapter$ViewHolder_ViewBinding implements Unbinder {

    private VipChooseLevelAdapter.ViewHolder target;

    @UiThread
    public VipChooseLevelAdapter$ViewHolder_ViewBinding(VipChooseLevelAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view that is not of the given class, throws IllegalStateException
        // with the quoted field name in the message.
        target.mChooselevelName = Utils.findRequiredViewAsType(source, R.id.chooselevel_name, "field 'mChooselevelName'", TextView.class);
        target.mChooselevelInfo = Utils.findRequiredViewAsType(source, R.id.chooselevel_info, "field 'mChooselevelInfo'", TextView.class);
        target.mChooselevelLayout = Utils.findRequiredViewAsType(source, R.id.chooselevel_layout, "field 'mChooselevelLayout'", LinearLayout.class);
        target.mChooselevelChecked = Utils.findRequiredViewAsType(source, R.id.chooselevel_checked, "field 'mChooselevelChecked'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipChooseLevelAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so a repeated call fails the check above.
        this.target = null;

        // Nulling the fields releases the row's views from the holder.
        target.mChooselevelName = null;
        target.mChooselevelInfo = null;
        target.mChooselevelLayout = null;
        target.mChooselevelChecked = null;
    }
}
