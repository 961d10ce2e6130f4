/*
 * Connects the fragment's annotated fields and back handler to views found by id inside a source
 * view. The constructor assigns each required view to the matching field of the target and wires a
 * debounced click on the back button to onBack. unbind reverses this by nulling every field and
 * detaching the listener. A binding can be cleared only once.
 */
package com.sankuai.erp.component.bosshd.internetrestaurant.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

public class InternetRestaurantServiceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private InternetRestaurantServiceFragment target;

  private View backView;

  @UiThread
  public InternetRestaurantServiceFragment_ViewBinding(final InternetRestaurantServiceFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted name is used in that error.
    target.leftBgImg = Utils.findRequiredViewAsType(source, R.id.bosshd_left_bg, "field 'leftBgImg'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.bosshd_item_name, "field 'nameText'", TextView.class);
    target.nameDescText = Utils.findRequiredViewAsType(source, R.id.bosshd_item_name_desc, "field 'nameDescText'", TextView.class);
    target.notiText = Utils.findRequiredViewAsType(source, R.id.bosshd_item_noti_name, "field 'notiText'", TextView.class);
    target.notiFirstText = Utils.findRequiredViewAsType(source, R.id.bosshd_item_noti_first, "field 'notiFirstText'", TextView.class);
    target.notiSecondText = Utils.findRequiredViewAsType(source, R.id.bosshd_item_noti_second, "field 'notiSecondText'", TextView.class);
    target.notiFirstImg = Utils.findRequiredViewAsType(source, R.id.bosshd_item_img_first, "field 'notiFirstImg'", ImageView.class);
    target.notiSecondImg = Utils.findRequiredViewAsType(source, R.id.bosshd_item_img_second, "field 'notiSecondImg'", ImageView.class);
    target.advantageContainer = Utils.findRequiredViewAsType(source, R.id.bosshd_item_advantage, "field 'advantageContainer'", LinearLayout.class);
    // Kept in a field so that unbind can remove the listener later.
    backView = Utils.findRequiredView(source, R.id.btn_back_root, "method 'onBack'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls onBack once
    // rather than popping the stack twice.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InternetRestaurantServiceFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBgImg = null;
    target.nameText = null;
    target.nameDescText = null;
    target.notiText = null;
    target.notiFirstText = null;
    target.notiSecondText = null;
    target.notiFirstImg = null;
    target.notiSecondImg = null;
    target.advantageContainer = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
