/*
 * Looks up EditShopInfoFragment's two view fields by id under a given root and stores them on the
 * fragment. unbind clears both fields along with its own target reference, which ends the binding.
 * The constructor needs a source view that already contains both ids, and unbind is meant to
 * follow it exactly once.
 */
package com.sankuai.erp.component.bosshd.shop.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.LinearListView;

/**
 * Sets and clears the ScrollView and LinearListView references of EditShopInfoFragment.
 */
public class EditShopInfoFragment_ViewBinding implements Unbinder {
    private EditShopInfoFragment target;

    /**
     * The caller passes the root view to search. A missing id or a view of another type stops
     * binding with an error that names the quoted field.
     */
    @UiThread
    public EditShopInfoFragment_ViewBinding(EditShopInfoFragment target, View source) {
        this.target = target;

        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.bosshd_edit_shop_container_scroller_layout, "field 'mScrollView'", ScrollView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.bosshd_edit_shop_content_layout, "field 'mContentView'", LinearListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditShopInfoFragment target = this.target;
        // Clearing works only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields, so any later unbind hits the guard above.
        this.target = null;

        target.mScrollView = null;
        target.mContentView = null;
    }
}
