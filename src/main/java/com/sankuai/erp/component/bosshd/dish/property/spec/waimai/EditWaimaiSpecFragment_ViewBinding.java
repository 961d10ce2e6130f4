/*
 * Looks up the dialog's five views by resource id into an EditWaimaiSpecFragment's fields and
 * nulls them again on unbind. Lookup requires each id to exist with the expected view class.
 * unbind succeeds only once.
 */
package com.sankuai.erp.component.bosshd.dish.property.spec.waimai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.MaxLinearLayout;

public class EditWaimaiSpecFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the views; it becomes null after unbind.
     */
    private EditWaimaiSpecFragment target;

    @UiThread
    public EditWaimaiSpecFragment_ViewBinding(EditWaimaiSpecFragment target, View source) {
        this.target = target;

        // This throws if the layout lacks the id or holds a different view class there, so a
        // mismatched layout fails as soon as binding runs.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.mll_spec, "field 'mLayout'", MaxLinearLayout.class);
        target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackImageView'", ImageView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'mSaveButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditWaimaiSpecFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a second unbind throws instead of repeating the work.
        this.target = null;

        target.mLayout = null;
        target.mBackImageView = null;
        target.mTitleTextView = null;
        target.mRecyclerView = null;
        target.mSaveButton = null;
    }
}
