/*
 * Binds the home fragment's item container and title layout fields to their views by id, failing
 * if a required view is missing or of the wrong type. unbind clears both fields and throws if it
 * is called a second time.
 */
package com.sankuai.erp.component.bosshd.internetrestaurant.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

public class InternetRestaurantHomeFragment_ViewBinding implements Unbinder {
  private InternetRestaurantHomeFragment target;

  @UiThread
  public InternetRestaurantHomeFragment_ViewBinding(InternetRestaurantHomeFragment target,
      View source) {
    this.target = target;

    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.content_item_container, "field 'itemContainer'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'titleLayout'", CommonPageTitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternetRestaurantHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the already-cleared
    // check.
    this.target = null;

    target.itemContainer = null;
    target.titleLayout = null;
  }
}
