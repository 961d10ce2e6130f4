/*
 * Loads the checked and normal radio drawables from the given context into a TagAdapter's two
 * @BindDrawable fields; unbind has nothing to release because only drawables are set.
 */
package com.sankuai.erp.checkout.campaign.widget;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.sankuai.erp.checkout.R;

public class TagContainerHelper$TagAdapter_ViewBinding implements Unbinder {
   @Deprecated
   @UiThread
   public TagContainerHelper$TagAdapter_ViewBinding(TagContainerHelper.TagAdapter target, View source) {
      // The view form only takes the view's context; the view itself is not used.
      this(target, source.getContext());
   }

   @UiThread
   public TagContainerHelper$TagAdapter_ViewBinding(TagContainerHelper.TagAdapter target, Context context) {
      target.mEnabledTagSelected = ContextCompat.getDrawable(context, R.drawable.widget_radio_checked);
      target.mNotEnabledTagSelected = ContextCompat.getDrawable(context, R.drawable.widget_radio_normal);
   }

   @Override
   @CallSuper
   public void unbind() {
   }
}
