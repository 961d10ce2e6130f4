/*
 * Connects DishManagerHomeFragment to its inflated layout. The constructor looks up the views the
 * fragment uses, assigns them to its fields and routes clicks on seven views to fragment methods;
 * unbind reverses all of this. unbind may be called only once, and a second call throws.
 */
package com.sankuai.erp.component.bosshd.dish.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

public class DishManagerHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind clears it and uses that to detect a repeated call.
   */
  private DishManagerHomeFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View addDishView;

  private View jumpToAdView;

  private View dishSortView;

  private View addCategoryView;

  private View categorySortView;

  private View addSideDishView;

  private View reloadView;

  /**
   * Lookups use the required variants, which throw if an id is missing from the layout or has the
   * wrong type, naming the field or method in the message.
   */
  @UiThread
  public DishManagerHomeFragment_ViewBinding(final DishManagerHomeFragment target, View source) {
    this.target = target;

    target.mCategoryRV = Utils.findRequiredViewAsType(source, R.id.category_rv, "field 'mCategoryRV'", RecyclerView.class);
    target.mDishRV = Utils.findRequiredViewAsType(source, R.id.dish_rv, "field 'mDishRV'", RecyclerView.class);
    target.mCategoryNameTV = Utils.findRequiredViewAsType(source, R.id.category_name_tv, "field 'mCategoryNameTV'", TextView.class);
    target.mStateView = Utils.findRequiredView(source, R.id.state_view, "field 'mStateView'");
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.dish_common_title, "field 'mTitleLayout'", CommonPageTitleLayout.class);
    // add_dish_tv is both a field and a click target, so it is looked up once and then cast to
    // TextView for the field.
    View view = Utils.findRequiredView(source, R.id.add_dish_tv, "field 'mAddDishTV' and method 'toAddDish'");
    target.mAddDishTV = Utils.castView(view, R.id.add_dish_tv, "field 'mAddDishTV'", TextView.class);
    addDishView = view;
    // Debouncing listeners drop extra clicks that arrive in quick succession, so a double tap runs
    // the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddDish();
      }
    });
    // The remaining views are only click targets, so the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.jump_ad_tv, "method 'jumpToAd'");
    jumpToAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAd();
      }
    });
    view = Utils.findRequiredView(source, R.id.dish_sort_tv, "method 'toSortDish'");
    dishSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSortDish();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_category_tv, "method 'toAddCategory'");
    addCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.category_sort_tv, "method 'toSortCategory'");
    categorySortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSortCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_side_dish_tv, "method 'toAddSideDish'");
    addSideDishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddSideDish();
      }
    });
    // The reload button calls onRetry on the fragment.
    view = Utils.findRequiredView(source, R.id.bosshd_common_reload_btn, "method 'onRetry'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DishManagerHomeFragment target = this.target;
    // A second unbind fails at once instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so the check above catches any later call.
    this.target = null;

    // Fragment fields are nulled so the fragment no longer references these views.
    target.mCategoryRV = null;
    target.mDishRV = null;
    target.mCategoryNameTV = null;
    target.mStateView = null;
    target.mTitleLayout = null;
    target.mAddDishTV = null;

    // Each listener is removed before its view is dropped, so the views stop holding the fragment
    // through the click callbacks.
    addDishView.setOnClickListener(null);
    addDishView = null;
    jumpToAdView.setOnClickListener(null);
    jumpToAdView = null;
    dishSortView.setOnClickListener(null);
    dishSortView = null;
    addCategoryView.setOnClickListener(null);
    addCategoryView = null;
    categorySortView.setOnClickListener(null);
    categorySortView = null;
    addSideDishView.setOnClickListener(null);
    addSideDishView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
