/*
 * Connects a BossHdBusinessOddItemView's three TextView fields to views found by id under a source
 * view, and routes clicks on the delete and edit views to the target's onClick through
 * DebouncingOnClickListener. The item's layout must already be inflated, because the required-view
 * lookups fail when an id is absent. unbind reverses every assignment and listener.
 */
package com.sankuai.erp.component.bosshd.shop.business.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

public class BossHdBusinessOddItemView_ViewBinding implements Unbinder {
    private BossHdBusinessOddItemView target;
    private View delView;
    private View editView;
    @UiThread
    public BossHdBusinessOddItemView_ViewBinding(BossHdBusinessOddItemView target) {
        // With one argument the target view itself is searched for its child views.
        this(target, target);
    }
    @UiThread
    public BossHdBusinessOddItemView_ViewBinding(BossHdBusinessOddItemView target, View source) {
        this.target = target;
        target.mItemContent = Utils.findRequiredViewAsType(
                source, R.id.bosshd_oddment_item_content, "field 'mItemContent'", TextView.class);
        // The description string is only used in the error raised when the view is missing or of
        // the wrong type.
        View delTarget = Utils.findRequiredView(
                source, R.id.bosshd_oddment_item_del , "field 'mItemDel' and method 'onClick'");
        target.mItemDel = Utils.castView(delTarget,
                R.id.bosshd_oddment_item_del, "field 'mItemDel'", TextView.class);
        delView = delTarget;
        delTarget.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });

        View edTarget = Utils.findRequiredView(
                source, R.id.bosshd_oddment_item_edit,"field 'mItemEdit' and method 'onClick'");
        target.mItemEdit = Utils.castView(edTarget,
                R.id.bosshd_oddment_item_edit, "field 'mItemEdit'", TextView.class);
        editView = edTarget;
        edTarget.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    @CallSuper
    public void unbind() {
        BossHdBusinessOddItemView view = target;
        // A second unbind throws, because target was set to null by the first.
        if (view == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        view.mItemContent = null;
        view.mItemDel = null;
        view.mItemEdit = null;
        // Removing the click listeners stops the item views from calling back into the released
        // target.
        delView.setOnClickListener(null);
        delView = null;
        editView.setOnClickListener(null);
        editView = null;
    }
}
