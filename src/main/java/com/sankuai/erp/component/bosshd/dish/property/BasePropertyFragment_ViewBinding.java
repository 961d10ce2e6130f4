/*
 * Finds the dialog's root layout, back icon, title, left list, form ViewStub and save button by id
 * in the inflated layout and assigns them to the fragment's fields. Each lookup requires the view
 * to exist with the stated type. unbind() nulls all six fields and can run only once, because it
 * first clears its own target.
 */
package com.sankuai.erp.component.bosshd.dish.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.MaxLinearLayout;

public class BasePropertyFragment_ViewBinding implements Unbinder {

  private BasePropertyFragment target;

  @UiThread
  public BasePropertyFragment_ViewBinding(BasePropertyFragment target, View source) {
    this.target = target;

    // Only this binding assigns mRootMll. isTouchInEditText and DialogWindowHelper check it for
    // null, which covers the time before binding and after unbind.
    target.mRootMll = Utils.findRequiredViewAsType(source, R.id.mll_root, "field 'mRootMll'", MaxLinearLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mLeftRv = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'mLeftRv'", RecyclerView.class);
    target.mFormVs = Utils.findRequiredViewAsType(source, R.id.vs_form, "field 'mFormVs'", ViewStub.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'mSaveBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePropertyFragment target = this.target;
    // A second unbind finds the target already cleared and throws, rather than nulling the fields
    // of a detached fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootMll = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.mLeftRv = null;
    target.mFormVs = null;
    target.mSaveBtn = null;
  }
}
