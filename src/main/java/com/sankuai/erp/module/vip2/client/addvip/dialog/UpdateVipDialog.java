/*
 * Drives a dialog that edits an existing member. bindCardInfo stores the card number, customer id
 * and chain type. show then asks the presenter for member levels, and the levels callback requests
 * the member's data, which fills the form and seeds the shared update parameter. On confirm, the
 * form is validated, copied into that parameter and sent through the presenter. The MemberView
 * callbacks then either report success (send a customer message and close) or show a failure
 * message and reload levels. initViews creates the presenter, picker and input dialogs, so it must
 * run before show or any click handler.
 */
package com.sankuai.erp.module.vip2.client.addvip.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.sankuai.erp.component.vip.bean.parameter.ParameterVipUpdate;
import com.sankuai.erp.component.vip.bean.result.MemberDataBean;
import com.sankuai.erp.component.vip.bean.result.VipLevelBean;
import com.sankuai.erp.component.vip.constant.VipLevelTypeEnum;
import com.sankuai.erp.component.vip.constant.VipTypeEnum;
import com.sankuai.erp.component.vip.util.VipTimeUtils;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog;
import com.sankuai.erp.module.vip2.client.addvip.adapter.VipChooseLevelAdapter;
import com.sankuai.erp.module.vip2.client.addvip.presenter.VipInfoPresenter;
import com.sankuai.erp.module.vip2.client.addvip.viewinterface.MemberView;
import com.sankuai.erp.module.vip2.client.bean.VipInfoBean;
import com.sankuai.erp.module.vip2.client.common.MessageSender;
import com.sankuai.erp.module.vip2.client.recharge.dialog.NormalInputDialog;
import com.sankuai.erp.module.vip2.util.ClickThrottle;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.module.vip2.util.PermissionChecker;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip2.widget.AuditDialogHelper;
import com.sankuai.erp.module.vip.widget.DatePickerDialog;
import com.sankuai.erp.module.vip.widget.FullyGridLayoutManager;
import com.sankuai.erp.platform.util.StatisticsUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 会员弹窗-更新会员信息.
 */
public class UpdateVipDialog extends BaseVip2Dialog implements MemberView {
    /**
     * Customer id from bindCardInfo. It is passed to the presenter when member data is loaded and
     * when the update is sent, and it goes into the customer message after a save.
     */
    private long customerId;

    /**
     * Input dialogs whose confirmed text is written back into the card and phone fields. Both
     * start with the chain type constant and switch to the member's own chain type once member
     * data arrives.
     */
    private CardNumberInputDialog cardInputDialog;
    private PhoneNumberInputDialog phoneInputDialog;

    /**
     * Holds the loaded levels plus the member's current level. On confirm, its selected level
     * supplies memberLevel unless the level type is non-selectable.
     */
    private VipChooseLevelAdapter levelAdapter;

    /**
     * On confirm, the picker's selected date is what is submitted. The birthday text only decides
     * whether a birthday is sent at all.
     */
    private DatePickerDialog birthdayPicker;

    /**
     * Created in initViews; show and every callback below depend on it being set.
     */
    private VipInfoPresenter presenter;

    @BindView(R.id.addvip_title)
    TextView mVipTitle;
    @BindView(R.id.vip_name)
    EditText mName;
    @BindView(R.id.vip_man)
    RadioButton mVipMan;
    @BindView(R.id.vip_woman)
    RadioButton mVipWoman;
    @BindView(R.id.vip_phonenumber)
    TextView mPhoneNumber;
    @BindView(R.id.type_electronic)
    RadioButton mTypeElectronic;
    @BindView(R.id.type_entitycard)
    RadioButton mTypeEntityCard;
    @BindView(R.id.vip_cardid)
    TextView mCardNumber;
    @BindView(R.id.birthday)
    TextView mBirthday;
    @BindView(R.id.vip_mail)
    EditText mMail;
    @BindView(R.id.vip_identification_code)
    EditText mIdentify;
    @BindView(R.id.vip_work)
    EditText mWork;
    @BindView(R.id.vip_address)
    EditText mAddress;
    @BindView(R.id.vip_cancel)
    TextView mCancelBtn;
    @BindView(R.id.vip_ok)
    TextView mConfirmBtn;
    @BindView(R.id.vip_chooselevel_layout)
    RelativeLayout mChooseLevelLayout;
    @BindView(R.id.chooselevel)
    RecyclerView mChooseLevelRecyclerView;
    @BindView(R.id.chooselevel_tip)
    TextView mChooseLevelTip;
    @BindView(R.id.vip_name_optional)
    TextView mNameOption;
    @BindView(R.id.vip_gender_optional)
    TextView mGenderOption;
    @BindView(R.id.vip_birthday_optional)
    TextView mBirthdayOption;
    @BindView(R.id.vip_mail_optional)
    TextView mMailOption;
    @BindView(R.id.vip_identification_optional)
    TextView mIdentifyOption;
    @BindView(R.id.vip_work_optional)
    TextView mWorkOption;
    @BindView(R.id.vip_address_optional)
    TextView mAddressOption;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    @BindView(R.id.scan_code)
    TextView mScanCode;
    @BindView(R.id.input_cardid_layout)
    LinearLayout mInputCardIdLayout;
    //更新数据
    private ParameterVipUpdate updateParam;
    //会员等级类型，是否可选
    private int levelType = VipLevelTypeEnum.SELECTABLE_LEVEL.getType();
    /**
     * 会员卡号
     */
    private String memberCardNo;
    /**
     * 会员卡类型
     */
    private int chainType = VipTypeEnum.getDefaultChainType();

    public UpdateVipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip2_addmember_dialog;
    }

    /**
     * 绑定卡号信息
     *
     * @param cardId   卡号
     * @param vipInfo  会员基础数据实体
     */
    public void bindCardInfo(String cardId, VipInfoBean vipInfo) {
        // Writes to a bound view, so views must already be bound. The three values stored here are
        // what show and the levels callback use to load levels and member data.
        mCardNumber.setText(cardId);
        customerId = vipInfo.mCustomerId;
        // The chain type picks which level list is loaded and which card type the scanner expects.
        chainType = VipTypeEnum.getChainType(vipInfo.chainId);
        memberCardNo = cardId;
    }

    /**
     * 布局初始化
     * 修改弹层，初始化替换样式
     *
     * @param view 视图
     */
    @Override
    protected void initViews(View view) {
        // Pans the window instead of resizing it, so the focused field stays visible above the
        // soft keyboard.
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        levelAdapter = new VipChooseLevelAdapter();
        mChooseLevelRecyclerView.setAdapter(levelAdapter);
        // Two-column grid for the level choices.
        mChooseLevelRecyclerView.setLayoutManager(new FullyGridLayoutManager(getContext(), 2));

        VipUtils.hideKeyboard(mName);
        // The card-number row starts visible; showMemberData hides it again for members not on a
        // physical card.
        showInternal();

        presenter = new VipInfoPresenter(this);
        //生日选择器
        birthdayPicker = new DatePickerDialog(getContext());
        birthdayPicker.setDialogTitle(getContext().getString(R.string.vip2_choose_birthday));
        birthdayPicker.setCallback(new DatePickerDialog.DatePickerCallback() {
            @Override
            public void onDateSelected(Date birthday) {
                // The picker keeps its own selected date, which onConfirm reads back. This
                // callback only updates the displayed text.
                String resultText = FormatUtils.formatDate(birthday.getTime());
                mBirthday.setText(resultText);
            }

            @Override
            public void onCancelled() {
            }
        });

        cardInputDialog = new CardNumberInputDialog(getContext());
        cardInputDialog.setMemberLevelId(VipTypeEnum.CHAIN.getType());
        phoneInputDialog = new PhoneNumberInputDialog(getContext());
        phoneInputDialog.setMemberLevelId(VipTypeEnum.CHAIN.getType());
        cardInputDialog.setListener(new NormalInputDialog.InputListener() {
            @Override
            public void onInputConfirmed(String text) {
                mCardNumber.setText(text);
            }
        });

        phoneInputDialog.setListener(new NormalInputDialog.InputListener() {
            @Override
            public void onInputConfirmed(String text) {
                mPhoneNumber.setText(text);
            }
        });

        // Empty update parameter. showMemberData seeds it from the loaded member, and onConfirm
        // overwrites the edited fields before sending.
        updateParam = new ParameterVipUpdate();
        mConfirmBtn.setText(getContext().getString(R.string.vip2_confirm_modify));
        mVipTitle.setText(getContext().getString(R.string.vip2_update));
        // The card row starts disabled and greyed. showMemberData re-enables it and restores the
        // colour only for members whose type is not the physical card.
        mInputCardIdLayout.setEnabled(false);
        mCardNumber.setTextColor(getContext().getResources().getColor(R.color.widgetDisableTextColor));
    }

    /**
     * 打开输入电话号码的dialog
     *
     * @param view 点击的控件视图
     */
    @OnClick(R.id.input_phone_layout)
    protected void onPhoneLayoutClick(View view) {
        // Returns without action when the throttle refuses the click.
        if (!ClickThrottle.tryAcquire()) {
            return;
        }

        // Pre-fills the dialog with the current text, which may be the masked number from member
        // data.
        phoneInputDialog.replaceText(mPhoneNumber.getText().toString());
        phoneInputDialog.show();
    }

    /**
     * 点击输入卡号弹窗.
     *
     * @param view 点击的控件视图
     */
    @OnClick(R.id.input_cardid_layout)
    protected void onCardLayoutClick(View view) {
        if (!ClickThrottle.tryAcquire()) {
            return;
        }

        cardInputDialog.replaceText(mCardNumber.getText().toString());
        cardInputDialog.show();
    }

    /**
     * 选择卡的类型（实体卡 vs 电子卡）
     *
     * @param button    按钮
     * @param isChecked 卡的类型
     */
    @OnCheckedChanged({R.id.type_electronic, R.id.type_entitycard})
    public void chooseCardType(CompoundButton button, boolean isChecked) {

        // Only the newly checked button acts; the unchecked event from its radio partner is
        // ignored. This also runs when showMemberData checks a radio from code.
        if (button.getId() == R.id.type_electronic && isChecked) {
            dismissInternal();
        } else if (button.getId() == R.id.type_entitycard && isChecked) {
            showInternal();
        }
    }

    private void showInternal() {
        mInputCardIdLayout.setVisibility(View.VISIBLE);
    }

    private void dismissInternal() {
        mInputCardIdLayout.setVisibility(View.GONE);
        // Clearing the shown number means that if the user switches back to entity card, the
        // number must be entered or scanned again.
        mCardNumber.setText("");
    }

    /**
     * 点击取消关闭弹窗.
     *
     * @param view 点击的控件视图
     */
    @OnClick({R.id.vip_close, R.id.vip_cancel})
    @Override
    protected void close(View view) {
        if (!ClickThrottle.tryAcquire()) {
            return;
        }
        // Cancel and the close icon report different statistics ids, then both dismiss.
        if (view.getId() == R.id.vip_cancel) {
            StatisticsUtil.trackClick(getPageName(), getPageTitle(), "b_jvl9kmra");
        } else if (view.getId() == R.id.vip_close) {
            StatisticsUtil.trackClick(getPageName(), getPageTitle(), "b_2n4nnp57");
        }
        dismiss();
    }

    /**
     * 点击扫描卡按钮实现..
     *
     * @param view 点击的控件视图
     */
    @OnClick(R.id.scan_code)
    protected void onClickScanCard(View view) {
        // A new scan dialog is built on each click and told the current chain type. A scanned code
        // replaces the card number text.
        ScanCardDialog scanDialog = new ScanCardDialog(getContext());
        scanDialog.setCardType(chainType);
        scanDialog.setOnCardScannedListener(new ScanCardDialog.CardScanListener() {
            @Override
            public void onCardScanned(String code) {
                mCardNumber.setText(code);
            }
        });
        scanDialog.show();
    }

    /**
     * 确认更新会员信息.
     *
     * @param view 点击的控件视图
     */
    @OnClick(R.id.vip_ok)
    protected void onConfirm(View view) {
        if (!ClickThrottle.tryAcquire()) {
            return;
        }
        // 确认会员信息按钮点击事件
        StatisticsUtil.trackClick(getPageName(), getPageTitle(), "b_t8uc2yz3");

        // The click has already been tracked, so a refused operator is still counted. Refusal
        // returns before any validation.
        if (!PermissionChecker.canOperateMember()) {
            return;
        }

        if (!validateInput()) {
            return;
        }

        // A non-selectable level type sends level 0; otherwise the id of the adapter's selected
        // level is sent.
        if (levelType == VipLevelTypeEnum.NONSELECTABLE_LEVEL.getType()) {
            // 不可选择会员等级
            updateParam.memberLevel = 0;
        } else {
            // 可选择会员等级
            updateParam.memberLevel = levelAdapter.getSelectedLevel().id;
        }

        // Only an entity card sends a card number, passed through keepAlphanumeric; electronic
        // sends an empty string.
        if (mTypeEntityCard.isChecked()) {
            updateParam.physicalCardNo = VipUtils.keepAlphanumeric(mCardNumber.getText().toString());
        } else {
            updateParam.physicalCardNo = "";
        }

        // A number containing **** is the masked value shown from member data and was not retyped,
        // so the mobile is sent empty instead of being passed through keepDigits.
        if (mPhoneNumber.getText().toString().contains("****")) {
            updateParam.mobile = "";
        } else {
            updateParam.mobile = VipUtils.keepDigits(mPhoneNumber.getText().toString());
        }

        updateParam.name = mName.getText().toString();

        // If neither gender is checked, updateParam keeps whatever gender it already held.
        if (mVipMan.isChecked()) {
            updateParam.gender = 1;
        } else if (mVipWoman.isChecked()) {
            updateParam.gender = 2;
        }

        // An empty birthday field sends 0. Otherwise the picker's date is sent, which was either
        // picked by the user or seeded from member data.
        if (!TextUtils.isEmpty(mBirthday.getText())) {
            updateParam.birthday = birthdayPicker.getSelectedDate().getTime();
        } else {
            updateParam.birthday = 0L;
        }

        updateParam.email = mMail.getText().toString();
        updateParam.idCard = mIdentify.getText().toString();
        updateParam.career = mWork.getText().toString();
        updateParam.addr = mAddress.getText().toString();
        // The small loading indicator stays until a callback ends it; showMemberMessage hides it
        // on failure.
        showSmallLoading();
        // Once this sets a nonzero id, showMemberLevels no longer reloads member data. A level
        // reload after a failed update therefore keeps the user's edits.
        updateParam.customerId = customerId;
        presenter.updateMember(memberCardNo, customerId, updateParam);
    }

    /**
     * 数据校验.
     *
     * @return 校验通过返回 true
     */
    private boolean validateInput() {
        //校验手机号码合法性 校验是否填写会员等级 校验输入的卡号的合法性
        ArrayList<String> errors = new ArrayList<>();
        // Checks append in a fixed order, so the earliest failing check decides the message the
        // user sees.
        checkFieldErrors(errors);
        //校验输入的邮箱合法性
        addErrorIfTrue(!TextUtils.isEmpty(mMail.getText().toString()) && !VipUtils.isValidEmail(mMail.getText().toString()),
                getContext().getString(R.string.vip2_email_incorrect_format), errors);
        //校验输入的身份证合法性
        addErrorIfTrue(!TextUtils.isEmpty(mIdentify.getText().toString()) && !VipUtils.isValidCertNumber(mIdentify.getText().toString()),
                getContext().getString(R.string.vip2_phone_incorrect_format), errors);

        //如果未通过检验，则弹出提示框
        for (String error : errors) {
            // Only the first non-empty error is shown before returning false. When the adapter has
            // no level list at all, the level tip is shown as well and levels are requested again.
            if (!TextUtils.isEmpty(error)) {
                ToastHelper.showToastFor(this, error);
                //会员等级为空时提示并重新加载等级
                if (levelAdapter.getLevels() == null) {
                    ToastHelper.showToastFor(UpdateVipDialog.this, getContext().getString(R.string.vip2_vipcard_tip));
                    presenter.loadVipLevels(chainType);
                }
                return false;
            }
        }

        return true;
    }

    /**
     * 检查提交数据错误.
     *
     * @param errors 错误提示
     */
    private void checkFieldErrors(ArrayList<String> errors) {
        // The phone rule groups as (not masked and length not 11) or not all digits. A masked
        // number passes at any length; an empty phone fails both the fill check and the format
        // check. The two card checks apply only while entity card is checked.
        String phoneNum = VipUtils.keepDigits(mPhoneNumber.getText().toString());
        String cardId = VipUtils.keepAlphanumeric(mCardNumber.getText().toString());
        //是否输入电话号码
        addErrorIfTrue(TextUtils.isEmpty(phoneNum), getContext().getString(R.string.vip2_fill_phonenum), errors);
        //校验手机号码的合法性
        addErrorIfTrue(!mPhoneNumber.getText().toString().contains("****") && phoneNum.length() != 11 || !phoneNum.matches("^\\d+$"),
                getContext().getString(R.string.vip2_fill_correct_phone), errors);
        //校验是否已选择会员等级
        addErrorIfTrue(levelAdapter.getLevels() == null || levelAdapter.getLevels().size() == 0, getContext().getString(R.string.vip2_vipcard_tip), errors);
        //未输入卡号
        addErrorIfTrue(mTypeEntityCard.isChecked() && TextUtils.isEmpty(cardId), getContext().getString(R.string.vip2_fill_cardnum), errors);
        //校验输入的卡号的合法性
        addErrorIfTrue(mTypeEntityCard.isChecked() && !cardId.matches("^\\d+$"), getContext().getString(R.string.vip2_fill_correct_cardnum), errors);
    }

    private void addErrorIfTrue(boolean checkResult, String error, List errors) {
        // Appends the message only when the check failed; callers rely on call order for message
        // order.
        if (checkResult) {
            errors.add(error);
        }
    }

    /**
     * 设置生日.
     *
     * @param view 点击的控件视图
     */
    @OnClick(R.id.birthday_layout)
    protected void onSelectBirthDay(View view) {
        if (!ClickThrottle.tryAcquire()) {
            return;
        }

        // If the member had a birthday, showMemberData has already seeded the picker's selection
        // with it.
        birthdayPicker.show();
    }

    @Override
    public void show() {
        // The level area stays hidden until showMemberLevels decides whether to show it.
        showLoading();
        mChooseLevelLayout.setVisibility(View.GONE);
        //加载会员等级
        presenter.loadVipLevels(chainType);
    }


    @Override
    public void showMemberLevels(ArrayList<VipLevelBean> levels) {
        // The adapter receives the list as given, including null or empty.
        levelAdapter.setLevels(levels);
        //加载会员基本信息
        if (updateParam.customerId == 0) {
            // Member data loads only while updateParam.customerId is still 0, as on the first
            // level load before any confirm.
            presenter.loadMemberData(memberCardNo, customerId);
        }
        if (levels != null && levels.size() > 0) {
            // 默认的会员等级类型
            VipLevelBean vipLevel = levels.get(0);
            // The first level's isUpdated flag decides the level type for the whole list. A
            // non-selectable type hides the grid, and onConfirm then sends level 0.
            levelType = VipLevelTypeEnum.getVipType(vipLevel.isUpdated).getType();
            if (levelType == VipLevelTypeEnum.NONSELECTABLE_LEVEL.getType()) {
                mChooseLevelLayout.setVisibility(View.GONE);
            } else {
                mChooseLevelLayout.setVisibility(View.VISIBLE);
                mChooseLevelRecyclerView.setVisibility(View.VISIBLE);
                mChooseLevelTip.setVisibility(View.GONE);
            }
        } else {
            // With no levels the grid area is still shown, not hidden, and validation later
            // reports the level tip.
            mChooseLevelLayout.setVisibility(View.VISIBLE);
            mChooseLevelRecyclerView.setVisibility(View.VISIBLE);
            mChooseLevelTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMemberLevel(String level, int type) {
        ToastHelper.showToastFor(this, level);
        resetLoading(false);
    }

    @Override
    public void showMemberError(String error) {
        ToastHelper.showToastFor(this, error);
        resetLoading(false);
    }

    @Override
    public void showMemberData(MemberDataBean memberDataBean) {
        resetLoading(true);
        mPhoneNumber.setText(memberDataBean.mobile);
        // A zero birthday means none: the field stays empty and onConfirm sends 0 again.
        if (memberDataBean.birthday != 0L) {
            mBirthday.setText(FormatUtils.formatDate(memberDataBean.birthday));
            Calendar calendar = VipTimeUtils.getCalendar();
            calendar.setTimeInMillis(memberDataBean.birthday);
            // Calendar months are zero-based, so a March birthday reads as 2 and is passed as 3.
            birthdayPicker.setSelectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (memberDataBean.gender == 1) {
            mVipMan.setChecked(true);
        } else if (memberDataBean.gender == 2) {
            mVipWoman.setChecked(true);
        }
        mName.setText(memberDataBean.name);
        //会员类型 2 为实体卡
        if (memberDataBean.memberType == 2) {
            // Physical-card members keep their card, so the electronic option, the scan button and
            // card editing are removed. Checking the entity radio also runs chooseCardType, which
            // shows the card row.
            mCardNumber.setText(memberDataBean.memberNo);
            mTypeEntityCard.setChecked(true);
            mTypeElectronic.setVisibility(View.GONE);
            mCardNumber.setEnabled(false);
            mScanCode.setVisibility(View.GONE);
            showInternal();
        } else {
            // Other members may move to a physical card, so scan is shown and the row is enabled
            // with its normal colour. The explicit dismissInternal covers the case where
            // electronic was already checked, because setChecked on a checked button fires no
            // change event.
            mScanCode.setVisibility(View.VISIBLE);
            mCardNumber.setTextColor(getContext().getResources().getColor(R.color.widgetSubTitleColor));
            mTypeElectronic.setChecked(true);
            mInputCardIdLayout.setEnabled(true);
            dismissInternal();
        }

        // Optional text fields are overwritten only when the member has a value, so empty server
        // values leave the form as it was.
        if (!TextUtils.isEmpty(memberDataBean.email)) {
            mMail.setText(memberDataBean.email);
        }
        if (!TextUtils.isEmpty(memberDataBean.idCard)) {
            mIdentify.setText(memberDataBean.idCard);
        }
        if (!TextUtils.isEmpty(memberDataBean.addr)) {
            mAddress.setText(memberDataBean.addr);
        }
        if (!TextUtils.isEmpty(memberDataBean.career)) {
            mWork.setText(memberDataBean.career);
        }
        cardInputDialog.setMemberLevelId(VipTypeEnum.getChainType(memberDataBean.chainId));
        phoneInputDialog.setMemberLevelId(VipTypeEnum.getChainType(memberDataBean.chainId));
        // The member's current level is added to the adapter and selected by id, so the grid shows
        // it chosen.
        VipLevelBean levelBean = new VipLevelBean();
        levelBean.id = memberDataBean.memberLevel;
        levelBean.name = memberDataBean.memberLevelDesc;
        levelBean.campaignDesc = memberDataBean.campaignDesc;

        levelAdapter.addLevel(levelBean);
        levelAdapter.selectLevelById(memberDataBean.memberLevel);
        levelAdapter.notifyDataSetChanged();
        if (updateParam != null) {
            // Seeds the update parameter with the loaded member before onConfirm overwrites the
            // fields on the form.
            updateParam.setData(memberDataBean);
        }

        // From here on memberCardNo holds the member number from the server, which the update call
        // and the success message use.
        memberCardNo = memberDataBean.memberNo;
    }

    @Override
    public void showMemberWarning(String warn) {
        // 更新会员信息成功
        ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_modify_success));
        // If a physical card number was sent and differs from memberCardNo, the message carries
        // the new number and updateParam's customer id. For example, member number A1 with card
        // 12345 sent yields 12345. Otherwise the current number and customerId are used.
        if (updateParam != null && !TextUtils.isEmpty(updateParam.physicalCardNo)
                && !memberCardNo.equals(updateParam.physicalCardNo)) {
            MessageSender.sendCustomerMessage(updateParam.physicalCardNo, updateParam.customerId);
        } else {
            MessageSender.sendCustomerMessage(memberCardNo, customerId);
        }
        dismiss();
    }

    @Override
    public void showMemberMessage(int code, String msg) {
        hideSmallLoading();
        // Code 21910 opens the audit dialog instead of a toast. In every case levels are then
        // reloaded; member data is refetched only if updateParam.customerId is still 0.
        if (code == 21910) {
            AuditDialogHelper.showAuditDialog(getContext(), null, msg);
        } else {
            ToastHelper.showToastFor(UpdateVipDialog.this, msg);
        }
        presenter.loadVipLevels(chainType);
    }

    @Override
    protected String getPageTitle() {
        // 会员信息更新弹窗
        return "c_nroy6tnb";
    }
}
