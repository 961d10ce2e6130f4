/*
 * Wires the dialog's fields and handlers to views under a given root, in the way ButterKnife
 * binds. The constructor looks up each required view, casts it to the field type, assigns the
 * dialog's package-visible field and attaches listeners. The two card-type radios forward every
 * check change to chooseCardType, and clickable views forward to their handlers through debouncing
 * click listeners. Each view with a listener is also kept here so unbind can detach it; unbind
 * then nulls the dialog's fields, hands over to the base binding and may run only once.
 */
package com.sankuai.erp.module.vip2.client.addvip.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog_ViewBinding;

/**
 * Extends the base dialog binding, which binds what the base dialog needs before this class binds
 * the rest.
 */
public class UpdateVipDialog_ViewBinding extends BaseVip2Dialog_ViewBinding {
    /**
     * The dialog being bound. It is cleared on unbind, which is how a second unbind is detected.
     */
    private UpdateVipDialog target;

    /**
     * Views that carry listeners, kept only so unbind can remove those listeners.
     */
    private View viewTypeElectronic;
    private View viewTypeEntityCard;
    private View viewInputCardIdLayout;
    private View viewVipCancel;
    private View viewVipOk;
    private View viewVipClose;
    private View viewInputPhoneLayout;
    private View viewScanCode;
    private View viewBirthdayLayout;

    @UiThread
    public UpdateVipDialog_ViewBinding(UpdateVipDialog target) {
        // Binds against the window's decor view, so the dialog's window must exist and its layout
        // must already be set, or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateVipDialog_ViewBinding(final UpdateVipDialog target, View source) {
        // Base bindings run first, mirroring unbind, which releases them last.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws with the given description when the id is missing or the
        // view has another type, so a layout change shows up at bind time, not later as a null
        // field.
        target.mName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'mName'", EditText.class);
        target.mVipMan = Utils.findRequiredViewAsType(source, R.id.vip_man, "field 'mVipMan'", RadioButton.class);
        target.mVipWoman = Utils.findRequiredViewAsType(source, R.id.vip_woman, "field 'mVipWoman'", RadioButton.class);
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.vip_phonenumber, "field 'mPhoneNumber'", TextView.class);
        // Shared local reused for each view that needs both a field and a listener.
        View view;
        // Looked up as a plain View first, so the same instance can be cast for the field, stored
        // for unbinding and given the listener.
        view = Utils.findRequiredView(source, R.id.type_electronic, "field 'mTypeElectronic' and method 'chooseCardType'");
        target.mTypeElectronic = Utils.castView(view, R.id.type_electronic, "field 'mTypeElectronic'", RadioButton.class);
        viewTypeElectronic = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Check changes are not debounced. Both the newly checked and the unchecked radio
                // call chooseCardType, including changes made from code such as setChecked in
                // showMemberData.
                target.chooseCardType(button, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_entitycard, "field 'mTypeEntityCard' and method 'chooseCardType'");
        target.mTypeEntityCard = Utils.castView(view, R.id.type_entitycard, "field 'mTypeEntityCard'", RadioButton.class);
        viewTypeEntityCard = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.chooseCardType(button, isChecked);
            }
        });
        target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.vip_cardid, "field 'mCardNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.input_cardid_layout, "field 'mInputCardIdLayout' and method 'onCardLayoutClick'");
        target.mInputCardIdLayout = Utils.castView(view, R.id.input_cardid_layout, "field 'mInputCardIdLayout'", LinearLayout.class);
        viewInputCardIdLayout = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // reset has run. This works in addition to the dialog's own ClickThrottle check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCardLayoutClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_cancel, "field 'mCancelBtn' and method 'close'");
        target.mCancelBtn = Utils.castView(view, R.id.vip_cancel, "field 'mCancelBtn'", TextView.class);
        viewVipCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Cancel and the close icon share the same handler, which tells them apart by view
                // id.
                target.close(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_ok, "field 'mConfirmBtn' and method 'onConfirm'");
        target.mConfirmBtn = Utils.castView(view, R.id.vip_ok, "field 'mConfirmBtn'", TextView.class);
        viewVipOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirm(v);
            }
        });
        // Plain field lookups with no listeners, so none of these views is kept for unbinding.
        target.mChooseLevelLayout = Utils.findRequiredViewAsType(source, R.id.vip_chooselevel_layout, "field 'mChooseLevelLayout'", RelativeLayout.class);
        target.mChooseLevelRecyclerView = Utils.findRequiredViewAsType(source, R.id.chooselevel, "field 'mChooseLevelRecyclerView'", RecyclerView.class);
        target.mBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'mBirthday'", TextView.class);
        target.mChooseLevelTip = Utils.findRequiredViewAsType(source, R.id.chooselevel_tip, "field 'mChooseLevelTip'", TextView.class);
        target.mVipTitle = Utils.findRequiredViewAsType(source, R.id.addvip_title, "field 'mVipTitle'", TextView.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
        target.mNameOption = Utils.findRequiredViewAsType(source, R.id.vip_name_optional, "field 'mNameOption'", TextView.class);
        target.mGenderOption = Utils.findRequiredViewAsType(source, R.id.vip_gender_optional, "field 'mGenderOption'", TextView.class);
        target.mBirthdayOption = Utils.findRequiredViewAsType(source, R.id.vip_birthday_optional, "field 'mBirthdayOption'", TextView.class);
        target.mMailOption = Utils.findRequiredViewAsType(source, R.id.vip_mail_optional, "field 'mMailOption'", TextView.class);
        target.mIdentifyOption = Utils.findRequiredViewAsType(source, R.id.vip_identification_optional, "field 'mIdentifyOption'", TextView.class);
        target.mWorkOption = Utils.findRequiredViewAsType(source, R.id.vip_work_optional, "field 'mWorkOption'", TextView.class);
        target.mAddressOption = Utils.findRequiredViewAsType(source, R.id.vip_address_optional, "field 'mAddressOption'", TextView.class);
        target.mMail = Utils.findRequiredViewAsType(source, R.id.vip_mail, "field 'mMail'", EditText.class);
        target.mIdentify = Utils.findRequiredViewAsType(source, R.id.vip_identification_code, "field 'mIdentify'", EditText.class);
        target.mWork = Utils.findRequiredViewAsType(source, R.id.vip_work, "field 'mWork'", EditText.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.vip_address, "field 'mAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.scan_code, "field 'mScanCode' and method 'onClickScanCard'");
        target.mScanCode = Utils.castView(view, R.id.scan_code, "field 'mScanCode'", TextView.class);
        viewScanCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickScanCard(v);
            }
        });
        // Method-only binding: no dialog field is assigned, but the view is kept so its listener
        // can be removed on unbind.
        view = Utils.findRequiredView(source, R.id.input_phone_layout, "method 'onPhoneLayoutClick'");
        viewInputPhoneLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPhoneLayoutClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_close, "method 'close'");
        viewVipClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.birthday_layout, "method 'onSelectBirthDay'");
        viewBirthdayLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectBirthDay(v);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateVipDialog target = this.target;
        // Fails fast on a second call, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every dialog field this class assigned, so the dialog no longer holds the views
        // after unbinding.
        target.mName = null;
        target.mVipMan = null;
        target.mVipWoman = null;
        target.mPhoneNumber = null;
        target.mTypeElectronic = null;
        target.mTypeEntityCard = null;
        target.mCardNumber = null;
        target.mInputCardIdLayout = null;
        target.mCancelBtn = null;
        target.mConfirmBtn = null;
        target.mChooseLevelLayout = null;
        target.mChooseLevelRecyclerView = null;
        target.mBirthday = null;
        target.mChooseLevelTip = null;
        target.mVipTitle = null;
        target.mScrollview = null;
        target.mNameOption = null;
        target.mGenderOption = null;
        target.mBirthdayOption = null;
        target.mMailOption = null;
        target.mIdentifyOption = null;
        target.mWorkOption = null;
        target.mAddressOption = null;
        target.mMail = null;
        target.mIdentify = null;
        target.mWork = null;
        target.mAddress = null;
        target.mScanCode = null;

        ((CompoundButton) viewTypeElectronic).setOnCheckedChangeListener(null);
        // Listeners are detached before the references are dropped, so the views can no longer
        // call back into the dialog.
        viewTypeElectronic = null;
        ((CompoundButton) viewTypeEntityCard).setOnCheckedChangeListener(null);
        viewTypeEntityCard = null;
        viewInputCardIdLayout.setOnClickListener(null);
        viewInputCardIdLayout = null;
        viewVipCancel.setOnClickListener(null);
        viewVipCancel = null;
        viewVipOk.setOnClickListener(null);
        viewVipOk = null;
        viewScanCode.setOnClickListener(null);
        viewScanCode = null;
        viewInputPhoneLayout.setOnClickListener(null);
        viewInputPhoneLayout = null;
        viewVipClose.setOnClickListener(null);
        viewVipClose = null;
        viewBirthdayLayout.setOnClickListener(null);
        viewBirthdayLayout = null;

        // Base bindings are released last, the reverse of the constructor order.
        super.unbind();
    }
}
