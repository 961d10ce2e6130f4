/*
 * Connects BusinessOddmentActivity's view fields to the views in its layout and routes three
 * button clicks to the activity's single onClick method. The constructor looks up every view once,
 * failing when a required id is absent, and keeps the three clickable views so unbind can later
 * detach their listeners. After unbind the activity's view fields are null, so the activity must
 * not use them again.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.LoadingView;
import com.sankuai.erp.component.bosshd.shop.business.view.BossHdBusinessModelGroupView;
import com.sankuai.erp.component.bosshd.shop.business.view.BusinessTwoColumnEquipartitionLayout;

/**
 * Binds the oddment page's views and sends the add-rule, retry and save clicks to onClick.
 */
public class BusinessOddmentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private BusinessOddmentActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity has no field for this view or
   * for the retry view.
   */
  private View viewRuleAdd;

  private View viewRetry;

  private View viewSave;

  @UiThread
  public BusinessOddmentActivity_ViewBinding(BusinessOddmentActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessOddmentActivity_ViewBinding(final BusinessOddmentActivity target, View source) {
    this.target = target;

    View view;
    target.mBusinessTwoColumnEquipartitionLayout = Utils.findRequiredViewAsType(source, R.id.bosshd_business_two_column_equipartition_linearlayout, "field 'mBusinessTwoColumnEquipartitionLayout'", BusinessTwoColumnEquipartitionLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.bosshd_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mErrorContainer = Utils.findRequiredViewAsType(source, R.id.bosshd_include_error_layout, "field 'mErrorContainer'", ViewGroup.class);
    target.mSettingRootContainer = Utils.findRequiredViewAsType(source, R.id.bosshd_shop_business_oddment_setting_root_container, "field 'mSettingRootContainer'", ViewGroup.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.bosshd_business_two_column_equipartition_linearlayout_empty, "field 'mEmptyView'");
    // The description names both the field and the method, so an error for a missing view reports
    // everything that depended on it.
    view = Utils.findRequiredView(source, R.id.bosshd_shop_bussiness_save, "field 'mBusinessSave' and method 'onClick'");
    target.mBusinessSave = Utils.castView(view, R.id.bosshd_shop_bussiness_save, "field 'mBusinessSave'", Button.class);
    viewSave = view;
    // All three listeners call the same target.onClick, so the activity tells the buttons apart by
    // the view it receives; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBossHdBusinessModelGroupView = Utils.findRequiredViewAsType(source, R.id.bosshd_bs_mode_group_view, "field 'mBossHdBusinessModelGroupView'", BossHdBusinessModelGroupView.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.bosshd_bs_mode_layout_tip, "field 'tipLayout'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.bosshd_bs_mode_tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bosshd_ominous_mantissa_rule_add, "method 'onClick'");
    viewRuleAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bosshd_shop_bussiness_retry, "method 'onClick'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessOddmentActivity target = this.target;
    // A second unbind fails here because the first one already nulled target, which also prevents
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBusinessTwoColumnEquipartitionLayout = null;
    target.mLoadingView = null;
    target.mErrorContainer = null;
    target.mSettingRootContainer = null;
    target.mEmptyView = null;
    target.mBusinessSave = null;
    target.mBossHdBusinessModelGroupView = null;
    target.tipLayout = null;
    target.tip = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it alive.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewRuleAdd.setOnClickListener(null);
    viewRuleAdd = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
