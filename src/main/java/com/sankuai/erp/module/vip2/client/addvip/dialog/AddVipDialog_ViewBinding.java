/*
 * Wires AddVipDialog to its layout by the ButterKnife pattern: the constructor looks up each view
 * by id, stores it in the dialog's field, and attaches listeners that forward card-type toggles
 * and clicks to the dialog's handler methods. Views that carry a listener are also kept in this
 * object's own fields so unbind can detach them later. The constructor must run before the dialog
 * touches any bound field, and unbind reverses the work exactly once, clearing the dialog's
 * fields, removing every listener and then letting the base binding clear its own views.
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

public class AddVipDialog_ViewBinding extends BaseVip2Dialog_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind treats a null here as "already unbound".
     */
    private AddVipDialog target;
    /**
     * These view references exist only so unbind can remove the listeners attached below; they are
     * not handed to the dialog.
     */
    private View typeElectronicView;
    private View typeEntityCardView;
    private View inputCardIdLayoutView;
    private View cancelView;
    private View confirmView;
    private View inputPhoneLayoutView;
    private View scanCodeView;
    private View closeView;
    private View birthdayLayoutView;

    @UiThread
    public AddVipDialog_ViewBinding(AddVipDialog dialog) {
        // Binds against the window's decor view, so the dialog's content view must already be set
        // or the required lookups below fail.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public AddVipDialog_ViewBinding(final AddVipDialog target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws with the quoted field description if the id is absent from
        // the layout or the view is not of the requested class, so a layout change shows up at
        // bind time rather than as a later null.
        target.mName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'mName'", EditText.class);
        target.mVipMan = Utils.findRequiredViewAsType(source, R.id.vip_man, "field 'mVipMan'", RadioButton.class);
        target.mVipWoman = Utils.findRequiredViewAsType(source, R.id.vip_woman, "field 'mVipWoman'", RadioButton.class);
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.vip_phonenumber, "field 'mPhoneNumber'", TextView.class);
        // One lookup serves both the field and the listener, which is why the description names
        // the field and the method together.
        View typeElectronicView = Utils.findRequiredView(source, R.id.type_electronic, "field 'mTypeElectronic' and method 'chooseCardType'");
        target.mTypeElectronic = Utils.castView(typeElectronicView, R.id.type_electronic, "field 'mTypeElectronic'", RadioButton.class);
        this.typeElectronicView = typeElectronicView;
        ((CompoundButton) typeElectronicView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                target.chooseCardType(compoundButton, z);
            }
        });
        View typeEntityCardView = Utils.findRequiredView(source, R.id.type_entitycard, "field 'mTypeEntityCard' and method 'chooseCardType'");
        target.mTypeEntityCard = Utils.castView(typeEntityCardView, R.id.type_entitycard, "field 'mTypeEntityCard'", RadioButton.class);
        this.typeEntityCardView = typeEntityCardView;
        ((CompoundButton) typeEntityCardView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                target.chooseCardType(compoundButton, z);
            }
        });
        target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.vip_cardid, "field 'mCardNumber'", TextView.class);
        View inputCardIdLayoutView = Utils.findRequiredView(source, R.id.input_cardid_layout, "field 'mInputCardIdLayout' and method 'onCardLayoutClick'");
        target.mInputCardIdLayout = Utils.castView(inputCardIdLayoutView, R.id.input_cardid_layout, "field 'mInputCardIdLayout'", LinearLayout.class);
        this.inputCardIdLayoutView = inputCardIdLayoutView;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap opens the
        // card-number input only once.
        inputCardIdLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCardLayoutClick();
            }
        });
        // Cancel here and the close view further down both call close(view), so the handler sees
        // which of the two views was tapped.
        View cancelView = Utils.findRequiredView(source, R.id.vip_cancel, "field 'mCancelBtn' and method 'close'");
        target.mCancelBtn = Utils.castView(cancelView, R.id.vip_cancel, "field 'mCancelBtn'", TextView.class);
        this.cancelView = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.close(view);
            }
        });
        View confirmView = Utils.findRequiredView(source, R.id.vip_ok, "field 'mConfirmBtn' and method 'onConfirm'");
        target.mConfirmBtn = Utils.castView(confirmView, R.id.vip_ok, "field 'mConfirmBtn'", TextView.class);
        this.confirmView = confirmView;
        // Debouncing matters most here: without it a quick double tap could run onConfirm twice.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onConfirm();
            }
        });
        // From here on plain field bindings with no listener; unbind only has to null them.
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
        target.mGrantLl = Utils.findRequiredViewAsType(source, R.id.grant_ll, "field 'mGrantLl'", LinearLayout.class);
        target.mGrantPoint = Utils.findRequiredViewAsType(source, R.id.grant_point, "field 'mGrantPoint'", TextView.class);
        target.mGrantExp = Utils.findRequiredViewAsType(source, R.id.grant_exp, "field 'mGrantExp'", TextView.class);
        target.mPwdLL = Utils.findRequiredViewAsType(source, R.id.ll_addvip_pwd, "field 'mPwdLL'", LinearLayout.class);
        target.mPwdET = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwdET'", EditText.class);
        target.mPwdConfirmLL = Utils.findRequiredViewAsType(source, R.id.ll_addvip_pwd_confirm, "field 'mPwdConfirmLL'", LinearLayout.class);
        target.mPwdConfirmET = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'mPwdConfirmET'", EditText.class);
        // The remaining views are bound for their click handlers only and get no dialog field, so
        // the dialog cannot reach them through this binding.
        View inputPhoneLayoutView = Utils.findRequiredView(source, R.id.input_phone_layout, "method 'onPhoneLayoutClick'");
        this.inputPhoneLayoutView = inputPhoneLayoutView;
        inputPhoneLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPhoneLayoutClick();
            }
        });
        View scanCodeView = Utils.findRequiredView(source, R.id.scan_code, "method 'onClickScanCard'");
        this.scanCodeView = scanCodeView;
        scanCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickScanCard();
            }
        });
        View closeView = Utils.findRequiredView(source, R.id.vip_close, "method 'close'");
        this.closeView = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.close(view);
            }
        });
        View birthdayLayoutView = Utils.findRequiredView(source, R.id.birthday_layout, "method 'onSelectBirthDay'");
        this.birthdayLayoutView = birthdayLayoutView;
        birthdayLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSelectBirthDay();
            }
        });
    }

    @Override
    public void unbind() {
        AddVipDialog target = this.target;
        if (target == null) {
            // A second unbind fails loudly instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a failure later in this method still leaves the binding marked as
        // unbound.
        this.target = null;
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
        target.mGrantLl = null;
        target.mGrantPoint = null;
        target.mGrantExp = null;
        target.mPwdLL = null;
        target.mPwdET = null;
        target.mPwdConfirmLL = null;
        target.mPwdConfirmET = null;
        ((CompoundButton) this.typeElectronicView).setOnCheckedChangeListener(null);
        this.typeElectronicView = null;
        ((CompoundButton) this.typeEntityCardView).setOnCheckedChangeListener(null);
        this.typeEntityCardView = null;
        this.inputCardIdLayoutView.setOnClickListener(null);
        this.inputCardIdLayoutView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
        this.inputPhoneLayoutView.setOnClickListener(null);
        this.inputPhoneLayoutView = null;
        this.scanCodeView.setOnClickListener(null);
        this.scanCodeView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.birthdayLayoutView.setOnClickListener(null);
        this.birthdayLayoutView = null;
        // The base class clears its own bindings last, after this subclass has finished with the
        // shared target.
        super.unbind();
    }
}
