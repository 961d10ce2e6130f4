/*
 * Connects an AddVipDialog to its layout. The constructor looks up each required view under a root
 * view and stores it in one of the dialog's fields. It also attaches checked-change or debounced
 * click listeners that forward to methods on the dialog. Views that carry a listener are also kept
 * in this object's own fields, so unbind can detach those listeners later. unbind clears the
 * dialog's view fields, detaches and drops the listener views, then calls the base binding's
 * unbind. It works once per binding: a second call finds target null and throws.
 */
package com.sankuai.erp.module.vip.client.addvip.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.BaseDialog_ViewBinding;
import com.sankuai.erp.module.vip.widget.FixGridLayout;

public class AddVipDialog_ViewBinding extends BaseDialog_ViewBinding {
  /**
   * The dialog being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private AddVipDialog target;

  /**
   * Held only so unbind can remove the checked-change listener set on this view; the other view
   * fields below serve the same purpose for their click listeners.
   */
  private View viewTypeElectronic;

  private View viewTypeEntitycard;

  private View viewInputCardidLayout;

  private View viewVipCancel;

  private View viewInputPhoneLayout;

  private View viewVipClose;

  private View viewVipOkLayout;

  private View viewBirthdayLayout;

  @UiThread
  public AddVipDialog_ViewBinding(AddVipDialog target) {
    // Uses the dialog window's decor view as the search root, so every id looked up below must
    // exist inside the dialog's own window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVipDialog_ViewBinding(final AddVipDialog target, View source) {
    // The base binding runs first on the same source view, so the fields it binds are set before
    // this class's own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
    // the view has another type, so a layout missing any of these ids fails during construction.
    target.mName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'mName'", EditText.class);
    target.mVipMan = Utils.findRequiredViewAsType(source, R.id.vip_man, "field 'mVipMan'", RadioButton.class);
    target.mVipWoman = Utils.findRequiredViewAsType(source, R.id.vip_woman, "field 'mVipWoman'", RadioButton.class);
    target.mPhonenumber = Utils.findRequiredViewAsType(source, R.id.vip_phonenumber, "field 'mPhonenumber'", TextView.class);
    // Lookup and cast are split here because the same view gets both a field and a listener; the
    // quoted text names both for the error message.
    view = Utils.findRequiredView(source, R.id.type_electronic, "field 'mTypeElectronic' and method 'choooseCardType'");
    target.mTypeElectronic = Utils.castView(view, R.id.type_electronic, "field 'mTypeElectronic'", RadioButton.class);
    viewTypeElectronic = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.choooseCardType(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_entitycard, "field 'mTypeEntitycard' and method 'choooseCardType'");
    target.mTypeEntitycard = Utils.castView(view, R.id.type_entitycard, "field 'mTypeEntitycard'", RadioButton.class);
    viewTypeEntitycard = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.choooseCardType(p0, p1);
      }
    });
    target.mCardid = Utils.findRequiredViewAsType(source, R.id.vip_cardid, "field 'mCardid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_cardid_layout, "field 'mInputCardidLayout' and method 'onCardLayoutClick'");
    target.mInputCardidLayout = Utils.castView(view, R.id.input_cardid_layout, "field 'mInputCardidLayout'", LinearLayout.class);
    viewInputCardidLayout = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // calling doClick, so rapid taps reach onCardLayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardLayoutClick(p0);
      }
    });
    target.mCondition = Utils.findRequiredViewAsType(source, R.id.vip_condition, "field 'mCondition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_cancel, "field 'mCancelBtn' and method 'close'");
    target.mCancelBtn = Utils.castView(view, R.id.vip_cancel, "field 'mCancelBtn'", TextView.class);
    viewVipCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
    target.mPayinfo = Utils.findRequiredViewAsType(source, R.id.vip_payinfo, "field 'mPayinfo'", TextView.class);
    // The confirm text is bound as a plain field with no listener; confirm clicks are taken by
    // vip_ok_layout further down.
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.vip_ok, "field 'mConfirmBtn'", TextView.class);
    target.mChooselevelLayout = Utils.findRequiredViewAsType(source, R.id.vip_chooselevel_layout, "field 'mChooselevelLayout'", RelativeLayout.class);
    target.mChooseConditionlLayout = Utils.findRequiredViewAsType(source, R.id.vip_conditon_layout, "field 'mChooseConditionlLayout'", LinearLayout.class);
    target.mChooselevelRecyclerView = Utils.findRequiredViewAsType(source, R.id.chooselevel, "field 'mChooselevelRecyclerView'", RecyclerView.class);
    target.mChooseconditionLayout = Utils.findRequiredViewAsType(source, R.id.chooseconditon, "field 'mChooseconditionLayout'", FixGridLayout.class);
    target.mVipLevel = Utils.findRequiredViewAsType(source, R.id.vip_level, "field 'mVipLevel'", TextView.class);
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.vip_notice, "field 'mNotice'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'mBirthday'", TextView.class);
    target.mChooselevelTip = Utils.findRequiredViewAsType(source, R.id.chooselevel_tip, "field 'mChooselevelTip'", TextView.class);
    // The divider lines are bound as plain View with no type check, so any view type with these
    // ids is accepted.
    target.mBirthdayLine = Utils.findRequiredView(source, R.id.birthday_line, "field 'mBirthdayLine'");
    target.mChooseLevelLine = Utils.findRequiredView(source, R.id.vip_chooselevel_layout_line, "field 'mChooseLevelLine'");
    target.mInputCardIdLine = Utils.findRequiredView(source, R.id.input_cardid_layout_line, "field 'mInputCardIdLine'");
    // This layout is bound only for its listener and is not stored in any dialog field; the error
    // text names just the method.
    view = Utils.findRequiredView(source, R.id.input_phone_layout, "method 'onPhoneLayoutClick'");
    viewInputPhoneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneLayoutClick(p0);
      }
    });
    // The close view and the cancel button both call the same close method.
    view = Utils.findRequiredView(source, R.id.vip_close, "method 'close'");
    viewVipClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_ok_layout, "method 'onConfirm'");
    viewVipOkLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_layout, "method 'onSelectBirthDay'");
    viewBirthdayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectBirthDay(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first because the field is cleared before the dialog's fields are nulled.
    AddVipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field stops the dialog from keeping views after unbind; any dialog code
    // that reads these fields later sees null.
    target.mName = null;
    target.mVipMan = null;
    target.mVipWoman = null;
    target.mPhonenumber = null;
    target.mTypeElectronic = null;
    target.mTypeEntitycard = null;
    target.mCardid = null;
    target.mInputCardidLayout = null;
    target.mCondition = null;
    target.mCancelBtn = null;
    target.mPayinfo = null;
    target.mConfirmBtn = null;
    target.mChooselevelLayout = null;
    target.mChooseConditionlLayout = null;
    target.mChooselevelRecyclerView = null;
    target.mChooseconditionLayout = null;
    target.mVipLevel = null;
    target.mNotice = null;
    target.mBirthday = null;
    target.mChooselevelTip = null;
    target.mBirthdayLine = null;
    target.mChooseLevelLine = null;
    target.mInputCardIdLine = null;

    ((CompoundButton) viewTypeElectronic).setOnCheckedChangeListener(null);
    viewTypeElectronic = null;
    ((CompoundButton) viewTypeEntitycard).setOnCheckedChangeListener(null);
    viewTypeEntitycard = null;
    // Each listener is detached through its saved view before that reference is dropped; the
    // anonymous listeners capture target, so leaving them attached would keep the dialog reachable
    // from its views.
    viewInputCardidLayout.setOnClickListener(null);
    viewInputCardidLayout = null;
    viewVipCancel.setOnClickListener(null);
    viewVipCancel = null;
    viewInputPhoneLayout.setOnClickListener(null);
    viewInputPhoneLayout = null;
    viewVipClose.setOnClickListener(null);
    viewVipClose = null;
    viewVipOkLayout.setOnClickListener(null);
    viewVipOkLayout = null;
    viewBirthdayLayout.setOnClickListener(null);
    viewBirthdayLayout = null;

    // The base unbind runs last, after this class's own bindings are cleared.
    super.unbind();
  }
}
