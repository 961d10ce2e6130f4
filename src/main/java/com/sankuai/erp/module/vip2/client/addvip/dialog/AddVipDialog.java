/*
 * Dialog that collects a new member's phone, card type, level, optional password and profile
 * fields, and submits them to open a membership card. show() asks OpenCardPresenter for the
 * open-card info, the level list and the verify config. The presenter answers through the
 * VipAddView callbacks, which set levelType, chainType and verifyType and show or hide the
 * matching sections. onConfirm reads those fields to validate the form and fill the
 * ParameterVipNew request before submitting it. On success showBill notifies, prompts, prints a
 * receipt and closes; on a failed submit showMessage reloads all three sources.
 */
package com.sankuai.erp.module.vip2.client.addvip.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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

import com.sankuai.erp.component.bean.vip.VipAddRecharge;
import com.sankuai.erp.component.bean.vip.VipPrint;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipNew;
import com.sankuai.erp.component.vip.bean.result.OpenCardInfoBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.result.VipLevelBean;
import com.sankuai.erp.component.vip.constant.VerifyTypeEnum;
import com.sankuai.erp.component.vip.constant.VipLevelTypeEnum;
import com.sankuai.erp.component.vip.constant.VipTypeEnum;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog;
import com.sankuai.erp.module.vip2.client.PromptDialog;
import com.sankuai.erp.module.vip2.client.addvip.adapter.VipChooseLevelAdapter;
import com.sankuai.erp.module.vip2.client.addvip.presenter.OpenCardPresenter;
import com.sankuai.erp.module.vip2.client.addvip.viewinterface.VipAddView;
import com.sankuai.erp.module.vip2.client.common.MessageSender;
import com.sankuai.erp.module.vip2.client.recharge.dialog.NormalInputDialog;
import com.sankuai.erp.module.vip2.component.ComponentCallUtil;
import com.sankuai.erp.module.vip2.util.ClickThrottle;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.module.vip2.util.PermissionChecker;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.module.vip2.util.VipPromptHelper;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip2.widget.AuditDialogHelper;
import com.sankuai.erp.module.vip.widget.DatePickerDialog;
import com.sankuai.erp.module.vip.widget.FullyGridLayoutManager;
import com.sankuai.erp.platform.util.Md5Util;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 新增会员弹框
 */
public class AddVipDialog extends BaseVip2Dialog implements VipAddView {
    public static final String TAG = VipUtils.buildLogTag("AddVipDialog");
    @BindView(R.id.vip_title)
    TextView mVipTitle;

    // 会员选择 start
    @BindView(R.id.choose_level_layout)
    RelativeLayout mChooseLevelLayout;
    @BindView(R.id.choose_level_tip)
    TextView mChooseLevelTip;
    @BindView(R.id.choose_level_recyclerview)
    RecyclerView mChooseLevelRecyclerView;
    // 会员选择 end

    // 基础信息
    @BindView(R.id.cardnumber)
    TextView mCardNumber;
    @BindView(R.id.phonenumber)
    TextView mPhoneNumber;

    @BindView(R.id.birthday)
    TextView mBirthday;

    //卡类型
    @BindView(R.id.type_electronic)
    RadioButton mTypeElectronic;
    @BindView(R.id.type_entitycard)
    RadioButton mTypeEntityCard;

    // 实体卡输入 start
    @BindView(R.id.input_cardid_layout)
    LinearLayout mInputCardIdLayout;
    // 实体卡输入 end

    // 密码相关 start
    @BindView(R.id.pwd_input)
    EditText mPwdET;
    @BindView(R.id.pwd_confirm_input)
    EditText mPwdConfirmET;
    @BindView(R.id.pwd_ll)
    LinearLayout mPwdLL;
    @BindView(R.id.pwd_confirm_ll)
    LinearLayout mPwdConfirmLL;
    // 密码相关 end

    // 更多信息 start
    @BindView(R.id.more_scrollview)
    ScrollView mScrollview;
    @BindView(R.id.big_man)
    RadioButton mVipMan;
    @BindView(R.id.big_woman)
    RadioButton mVipWoman;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.email)
    EditText mMail;
    @BindView(R.id.identity)
    EditText mIdentify;
    @BindView(R.id.occupation)
    EditText mWork;
    @BindView(R.id.address)
    EditText mAddress;

    @BindView(R.id.name_option_star)
    TextView mNameOption;
    @BindView(R.id.email_option_star)
    TextView mMailOption;
    @BindView(R.id.identity_option_star)
    TextView mIdentifyOption;
    @BindView(R.id.occupation_option_star)
    TextView mWorkOption;
    @BindView(R.id.address_option_star)
    TextView mAddressOption;
    @BindView(R.id.gender_option_star)
    TextView mGenderOption;
    @BindView(R.id.birthday_option_star)
    TextView mBirthdayOption;
    // 更多信息 end

    // 赠送选项 start
    @BindView(R.id.grant_ll)
    LinearLayout mGrantLl;
    @BindView(R.id.grant_point)
    TextView mGrantPoint;
    @BindView(R.id.grant_exp)
    TextView mGrantExp;
    // 赠送选项 end

    @BindView(R.id.btn_cancel)
    TextView mCancelBtn;
    @BindView(R.id.btn_confirm)
    TextView mConfirmBtn;

    private DatePickerDialog datePicker;
    private OpenCardPresenter presenter;
    private CardNumberInputDialog cardNumberDialog;
    private PhoneNumberInputDialog phoneNumberDialog;

    private ParameterVipNew vipParameter;
    private VipChooseLevelAdapter levelAdapter;
    /**
     * Stays SELECTABLE until showVipLevels reads the first loaded level; while selectable,
     * onConfirm needs a selected level, otherwise it sends level id 0.
     */
    private int levelType = VipLevelTypeEnum.SELECTABLE_LEVEL.getType();
    /**
     * Defaults to no verification, so the password fields are not checked until showProgress
     * reports PWD_VERIFY.
     */
    private int verifyType = VerifyTypeEnum.NO_VERIFY.getType();
    /**
     * Replaced by the chain id from the open-card info or the first level, and used for the
     * reloads after a failed submit or a missing level list.
     */
    private int chainType = VipTypeEnum.getDefaultChainType();
    /**
     * Set only by the three-argument constructor; when non-null, a successful open fills it with
     * the new card data and hands it on from the success prompt.
     */
    private VipAddRecharge recharge;

    public AddVipDialog(@NonNull Context context) {
        super(context);
    }

    public AddVipDialog(Context context, VipAddRecharge recharge, ResultCallback resultCallback) {
        super(context, resultCallback);
        // If recharge is null, the field is already assigned null when getPhoneNumber throws; the
        // exception is logged and showBill later takes the plain prompt branch.
        try {
            this.recharge = recharge;
            fillPhone(recharge.getPhoneNumber());
        } catch (Exception e) {
            SdkLog.error(TAG, "AddVipDialog Deserialize error" + e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip2_addmember_dialog;
    }

    public void fillPhone(String phone) {
        // Only a non-empty value of exactly 11 characters is copied; anything else leaves both the
        // phone field and the phone input dialog unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            mPhoneNumber.setText(phone);
            phoneNumberDialog.setInputValue(phone);
        }
    }

    @Override
    protected void initViews(View view) {
        if (getWindow() != null) {
            // Pan mode shifts the window instead of resizing it when the soft keyboard opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        levelAdapter = new VipChooseLevelAdapter();
        mChooseLevelRecyclerView.setAdapter(levelAdapter);
        // Level cards are laid out in a two-column grid.
        mChooseLevelRecyclerView.setLayoutManager(new FullyGridLayoutManager(getContext(), 2));
        VipUtils.hideKeyboard(mName);
        // 默认不显示输入实体卡的视图
        hideCardInput();
        presenter = new OpenCardPresenter(this);
        datePicker = new DatePickerDialog(getContext());
        datePicker.setTitle(R.string.vip2_choose_birthday);
        // One request object is created here and reused; each onConfirm overwrites its fields
        // before submitting.
        vipParameter = new ParameterVipNew();
        datePicker.setCallback(new DatePickerDialog.DatePickerCallback() {
            @Override
            public void onDateSelected(Date date) {
                // Only formatted text goes into mBirthday; onConfirm takes the timestamp from
                // datePicker.getSelectedDate and uses the text only to tell whether a date was
                // chosen.
                String formatDate = FormatUtils.formatDate(date.getTime());
                mBirthday.setText(formatDate);
            }

            @Override
            public void onCancelled() {

            }
        });
        // Both input dialogs are set up for chain members; a confirmed value is written straight
        // into the matching text view, which onConfirm reads later.
        cardNumberDialog = new CardNumberInputDialog(getContext());
        cardNumberDialog.setMemberLevelId(VipTypeEnum.CHAIN.getType());
        phoneNumberDialog = new PhoneNumberInputDialog(getContext());
        phoneNumberDialog.setMemberLevelId(VipTypeEnum.CHAIN.getType());
        cardNumberDialog.setListener(new NormalInputDialog.InputListener() {
            @Override
            public void onInputConfirmed(String inputNumber) {
                mCardNumber.setText(inputNumber);
            }
        });

        phoneNumberDialog.setListener(new NormalInputDialog.InputListener() {
            @Override
            public void onInputConfirmed(String inputNumber) {
                mPhoneNumber.setText(inputNumber);
            }
        });

        mPwdConfirmET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    VipUtils.hideKeyboard(v);
                }
                // Returning true consumes every editor action, not only DONE, so the IME's default
                // handling never runs for this field.
                return true;
            }
        });

    }

    @OnClick(R.id.phone_layout)
    protected void onPhoneLayoutClick() {
        // ClickThrottle drops rapid repeat clicks here and in the other handlers that call it.
        if (!ClickThrottle.tryAcquire()) {
            return;
        }
        // Seeding the dialog with the current text lets the user edit the existing number instead
        // of retyping it.
        phoneNumberDialog.setInputValue(mPhoneNumber.getText().toString());
        phoneNumberDialog.show();
    }

    @OnClick(R.id.input_cardid_layout)
    protected void onCardLayoutClick() {
        if (!ClickThrottle.tryAcquire()) {
            return;
        }
        cardNumberDialog.setInputValue(mCardNumber.getText().toString());
        cardNumberDialog.show();
    }

    @OnClick(R.id.scan_card)
    protected void onClickScanCard() {
        // A new scan dialog is built on each click, and this handler is not throttled.
        ScanCardDialog dialog = new ScanCardDialog(getContext());
        dialog.setCardType(VipTypeEnum.CHAIN.getType());
        dialog.setOnCardScannedListener(new ScanCardDialog.CardScanListener() {
            @Override
            public void onCardScanned(String cardNumber) {
                mCardNumber.setText(cardNumber);
            }
        });
        dialog.show();
    }

    @OnCheckedChanged({R.id.type_electronic, R.id.type_entitycard})
    public void chooseCardType(CompoundButton button, boolean checked) {
        // Both radio buttons report here; the event for the button that becomes unchecked is
        // ignored, so each switch acts once.
        if (button.getId() == R.id.type_electronic && checked) {
            hideCardInput();
        } else if (button.getId() == R.id.type_entitycard && checked) {
            showCardInput();
        }
    }

    private void showCardInput() {
        mInputCardIdLayout.setVisibility(View.VISIBLE);
    }

    private void hideCardInput() {
        // Clearing the text means switching back to an electronic card discards any typed card
        // number.
        mInputCardIdLayout.setVisibility(View.GONE);
        mCardNumber.setText("");
    }

    @OnClick({R.id.close, R.id.btn_cancel})
    @Override
    protected void close(View view) {
        if (!ClickThrottle.tryAcquire()) {
            return;
        }
        StatisticsUtil.trackClick(getPageName(), "c_eco_ajg9xexo", "b_eco_j2cxkh2e_mc");
        dismiss();
    }

    @OnClick(R.id.btn_confirm)
    protected void onConfirm() {
        if (!ClickThrottle.tryAcquire()) {
            return;
        }
        // Checks run in order: throttle, permission, then form validation; a failure returns
        // before the request object is changed.
        if (!PermissionChecker.canOperateMember()) {
            return;
        }
        if (!validateInput()) {
            return;
        }

        vipParameter.chainType = VipTypeEnum.CHAIN.getType();
        vipParameter.mobile = VipUtils.keepDigits(mPhoneNumber.getText().toString());
        try {
            // The password text is hashed with MD5 whatever verifyType is; if hashing throws,
            // payPwd keeps the value it held before.
            vipParameter.payPwd = Md5Util.md5(mPwdET.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (levelType == VipLevelTypeEnum.SELECTABLE_LEVEL.getType()) {
            // An empty level list shows the tip, starts a reload for the current chainType and
            // stops the submit.
            if (levelAdapter.getLevels() == null || levelAdapter.getLevels().size() == 0) {
                ToastHelper.showToastFor(AddVipDialog.this, getContext().getResources().getString(R.string.vip2_vipcard_tip));
                presenter.loadVipLevels(chainType);
                return;
            }
            vipParameter.memberLevelId = levelAdapter.getSelectedLevel().id;
        } else {
            vipParameter.memberLevelId = 0L;
        }
        // An electronic card sends an empty cardNO, which printReceipt later reads to print the
        // mobile as the card number.
        if (mTypeEntityCard.isChecked()) {
            vipParameter.cardNO = VipUtils.keepAlphanumeric(mCardNumber.getText().toString());
        } else {
            vipParameter.cardNO = "";
        }
        vipParameter.name = mName.getText().toString();
        // Gender is 1 for male and 2 for female; with neither checked the field is left as it was.
        if (mVipMan.isChecked()) {
            vipParameter.gender = 1;
        } else if (mVipWoman.isChecked()) {
            vipParameter.gender = 2;
        }
        // birthday is 0 when no date was chosen.
        if (!TextUtils.isEmpty(mBirthday.getText())) {
            vipParameter.birthday = datePicker.getSelectedDate().getTime();
        } else {
            vipParameter.birthday = 0L;
        }
        vipParameter.email = mMail.getText().toString();
        vipParameter.idCard = mIdentify.getText().toString();
        vipParameter.career = mWork.getText().toString();
        vipParameter.addr = mAddress.getText().toString();
        // present开卡
        showSmallLoading();
        presenter.submitOpenCard(vipParameter);
        StatisticsUtil.trackClick(getPageName(), "c_eco_ajg9xexo", "b_eco_cztl967g_mc");
    }

    /**
     * 表单校验拦截逻辑抽取
     */
    private boolean validateInput() {
        // All checks add to one list in a fixed order, but only the first non-empty message is
        // shown, so an empty phone together with a bad email shows only the phone message.
        ArrayList<String> errors = new ArrayList<>();
        // 收集端校验错误信息
        collectErrors(errors);
        addErrorIf(!TextUtils.isEmpty(mMail.getText().toString()) && !VipUtils.isValidEmail(mMail.getText().toString()),
                getContext().getResources().getString(R.string.vip2_email_incorrect_format), errors);
        addErrorIf(!TextUtils.isEmpty(mIdentify.getText().toString()) && !VipUtils.isValidCertNumber(mIdentify.getText().toString()),
                getContext().getResources().getString(R.string.vip2_phone_incorrect_format), errors);
        for (String message : errors) {
            if (!TextUtils.isEmpty(message)) {
                ToastHelper.showToastFor(AddVipDialog.this, message);
                // A null level list means levels were never loaded, so a reload for the chain type
                // starts while the toast shows.
                if (levelAdapter.getLevels() == null) {
                    presenter.loadVipLevels(VipTypeEnum.CHAIN.getType());
                }
                return false;
            }
        }
        return true;
    }

    private void collectErrors(ArrayList<String> errors) {
        String phoneNumber = VipUtils.keepDigits(mPhoneNumber.getText().toString());
        String cardNumber = VipUtils.keepAlphanumeric(mCardNumber.getText().toString());
        String pwdStr = mPwdET.getText().toString();
        String confirmPwdStr = mPwdConfirmET.getText().toString();
        addErrorIf(TextUtils.isEmpty(phoneNumber),
                getContext().getString(R.string.vip2_fill_phonenum), errors);
        // Password rules apply only under PWD_VERIFY: each field needs at least 6 characters and
        // the two must be equal.
        addErrorIf(verifyType == VerifyTypeEnum.PWD_VERIFY.getType() && (TextUtils.isEmpty(pwdStr) || pwdStr.length() < 6),
                getContext().getString(R.string.vip2_pwd_incorrect_format), errors);
        addErrorIf(verifyType == VerifyTypeEnum.PWD_VERIFY.getType() && (TextUtils.isEmpty(confirmPwdStr) || confirmPwdStr.length() < 6),
                getContext().getString(R.string.vip2_confirmpwd_incorrect_format), errors);
        addErrorIf(verifyType == VerifyTypeEnum.PWD_VERIFY.getType() && !(pwdStr.equals(confirmPwdStr)),
                getContext().getString(R.string.vip2_pwd_inconformity), errors);
        // && binds tighter than ||, so the 11-digit length rule is skipped when the shown text
        // contains ****, while phoneNumber must always match ^\d+$, which an empty string fails
        // too.
        addErrorIf(!mPhoneNumber.getText().toString().contains("****") && phoneNumber.length() != 11 || !phoneNumber.matches("^\\d+$"),
                getContext().getString(R.string.vip2_fill_correct_phone), errors);
        addErrorIf(levelAdapter.getLevels() == null || levelAdapter.getLevels().size() == 0,
                getContext().getString(R.string.vip2_vipcard_tip), errors);
        // For an entity card, an empty number adds two messages (empty and not digits), but only
        // the first is shown.
        addErrorIf(mTypeEntityCard.isChecked() && TextUtils.isEmpty(cardNumber),
                getContext().getString(R.string.vip2_fill_cardnum), errors);
        addErrorIf(mTypeEntityCard.isChecked() && !cardNumber.matches("^\\d+$"),
                getContext().getString(R.string.vip2_fill_correct_cardnum), errors);
    }

    private void addErrorIf(boolean condition, String message, List list) {
        if (condition) {
            list.add(message);
        }
    }

    private void printReceipt(VIPBillBean bill) {
        // Type 0 and this device's UUID are always set; bill fields are added only when bill is
        // non-null.
        VipPrint vp = ComponentCallUtil.createEmptyVipPrint();
        vp.setType(0);
        vp.setDeviceId(BuildInfoManager.getInstance().getUuid());
        if (null != bill) {
            vp.setActiviteTime(FormatUtils.formatDateTime(bill.payTime));
            vp.setOperator(VipUtils.nullToNoneLabel(bill.operatorName));
            vp.setName(VipUtils.nullToNoneLabel(bill.poiName));
            vp.setScoreBalance("" + bill.point);
            vp.setPoiName(VipUtils.nullToNoneLabel(bill.poiName));
            vp.setPhoneNumber(VipUtils.nullToNoneLabel(bill.mobile));
            vp.setCoupon(bill.getFormatCoupon());
            // With an empty cardNO in the request, the mobile is printed as the card number;
            // otherwise, including when vipParameter is null, the bill's memberNo is printed.
            if (vipParameter != null && TextUtils.isEmpty(vipParameter.cardNO)) {
                vp.setCardNumber(VipUtils.nullToNoneLabel(bill.mobile));
            } else {
                vp.setCardNumber(VipUtils.nullToNoneLabel(bill.memberNo));
            }
        }
        // The user name is printed only when a name was entered.
        if (vipParameter != null && !TextUtils.isEmpty(vipParameter.name)) {
            vp.setUserName(VipUtils.nullToNoneLabel(vipParameter.name));
        }

        // The payment channel, stored, activation and balance lines always print fixed none
        // labels, whatever the bill holds.
        vp.setPayChannel(getContext().getString(R.string.vip2_none));
        vp.setStoreMoney(getContext().getString(R.string.vip2_none_money));
        vp.setActiviteMoney(getContext().getString(R.string.vip2_none_money));
        vp.setBalance(getContext().getString(R.string.vip2_none_money));
        ComponentCallUtil.printTicket(vp);
    }

    @OnClick(R.id.birthday_text_choose)
    protected void onSelectBirthDay() {
        if (!ClickThrottle.tryAcquire()) {
            return;
        }
        datePicker.show();
    }

    @Override
    public void show() {
        super.show();
        // The three loads below run in parallel; their callbacks showVipLevels, showVipLevelName,
        // showProgress and showError each call resetLoading(false).
        showLoading();
        // 加载开卡页面所需的数据
        presenter.loadOpenCardInfo(VipTypeEnum.getDefaultChainType());
        // 加载集团会员级别列表
        presenter.loadVipLevels(VipTypeEnum.getDefaultChainType());
        // 加载验证方式
        presenter.loadVerifyConfig(VipTypeEnum.getDefaultChainType());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showVipLevels(ArrayList<VipLevelBean> levels) {
        resetLoading(false);
        // 设置数据
        levelAdapter.setLevels(levels);
        if (levels != null && levels.size() > 0) {
            // Only the first level sets levelType and chainType; if its isUpdated maps to
            // NONSELECTABLE, the section is hidden and onConfirm sends level id 0.
            VipLevelBean level = levels.get(0);
            levelType = VipLevelTypeEnum.getVipType(level.isUpdated).getType();
            chainType = VipTypeEnum.getChainType(level.chainId);
            // 不可改变开卡level，只需要chainId就够了
            if (levelType == VipLevelTypeEnum.NONSELECTABLE_LEVEL.getType()) {
                mChooseLevelLayout.setVisibility(View.GONE);
                return;
            }
        }
        // 先显示会员级别选择
        mChooseLevelLayout.setVisibility(View.VISIBLE);
        // With no levels, levelType keeps its earlier value and the tip replaces the list.
        if (levels == null || levels.size() == 0) {
            mChooseLevelRecyclerView.setVisibility(View.GONE);
            mChooseLevelTip.setVisibility(View.VISIBLE);
            mChooseLevelTip.setText(getContext().getString(R.string.vip2_vipcard_tip));
        } else {
            mChooseLevelRecyclerView.setVisibility(View.VISIBLE);
            mChooseLevelTip.setVisibility(View.GONE);
            // 更新默认选中状态
            levelAdapter.setSelectedPosition(0);
            levelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showVipLevelName(String levelName, int code) {
        mChooseLevelRecyclerView.setVisibility(View.GONE);
        if (levelType == VipLevelTypeEnum.NONSELECTABLE_LEVEL.getType()) {
            mChooseLevelTip.setVisibility(View.GONE);
        }
        // Code -400 replaces the toast text with the level tip and shows that tip in place of the
        // hidden list.
        if (code == -400) {
            mChooseLevelTip.setVisibility(View.VISIBLE);
            mChooseLevelTip.setText(getContext().getString(R.string.vip2_vipcard_tip));
            levelName = getContext().getString(R.string.vip2_vipcard_tip);
        }
        ToastHelper.showToastFor(AddVipDialog.this, levelName);
        resetLoading(false);
    }

    @Override
    public void showBill(VIPBillBean bill) {
        hideSmallLoading();

        // Steps run in order: send the customer message, prompt, print from the bill and the
        // request, then close this dialog.
        MessageSender.sendCustomerMessage(bill.memberNo, bill.customerId);
        // In the recharge flow the new card's number, phone, customer id and asset are written
        // into the recharge object that the success prompt passes on.
        if (this.recharge != null) {
            this.recharge.setCardNumber(bill.memberNo);
            this.recharge.setPhoneNumber(bill.mobile);
            this.recharge.setCustomerId(bill.customerId);
            this.recharge.setAsset(bill.asset);
            showSuccessPrompt();
        } else {
            VipPromptHelper.showPrompt(getContext(), bill.memberNo, bill.customerId);
        }
        printReceipt(bill);
        dismiss();
    }

    private void showSuccessPrompt() {
        PromptDialog dialog = new PromptDialog(getContext());
        dialog.setOperateText(getContext().getString(R.string.vip2_use_vip_benefits));
        dialog.setIconResource(R.drawable.vip2_icon_v_card_success);
        dialog.setMessage(getContext().getString(R.string.vip2_add_vip_success));
        dialog.setListener(new PromptDialog.OnOperateListener() {
            @Override
            public void onOperate() {
                // component is checked for null before it receives the filled recharge.
                if (component != null) {
                    component.onSuccess(recharge);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showMessage(int code, String errorMessage) {
        hideSmallLoading();
        // Code 21910 opens an audit dialog with the server message instead of a toast.
        if (code == 21910) {
            AuditDialogHelper.showAuditDialog(getContext(), null, errorMessage);
        } else {
            ToastHelper.showToastFor(AddVipDialog.this, errorMessage);
        }
        // 二次校验，更新chainId,verify,levels
        presenter.loadOpenCardInfo(chainType);
        presenter.loadVipLevels(chainType);
        presenter.loadVerifyConfig(chainType);
    }

    @Override
    public void showOpenCardInfo(OpenCardInfoBean openCardInfo) {
        chainType = VipTypeEnum.getChainType(openCardInfo.chainId);
        long point = openCardInfo.openCardPoint;
        // A grant of 0 points hides the whole grant row; otherwise the point count is formatted
        // into the grant text.
        if (point == 0) {
            mGrantLl.setVisibility(View.GONE);
            mGrantPoint.setVisibility(View.GONE);
        } else {
            mGrantLl.setVisibility(View.VISIBLE);
            mGrantPoint.setVisibility(View.VISIBLE);
            mGrantPoint.setText(getContext().getString(R.string.vip2_grant_points, point));
        }
    }

    @Override
    public void showProgress(int verify) {
        resetLoading(false);
        // PWD_VERIFY shows both password rows and makes collectErrors require them; any other type
        // hides both rows.
        verifyType = VerifyTypeEnum.getVerifyType(verify).getType();
        if (verifyType == VerifyTypeEnum.PWD_VERIFY.getType()) {
            mPwdLL.setVisibility(View.VISIBLE);
            mPwdConfirmLL.setVisibility(View.VISIBLE);
        } else {
            mPwdLL.setVisibility(View.GONE);
            mPwdConfirmLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(int code, String message) {
        // A failed verify-config load hides both password rows and ends the loading state.
        mPwdLL.setVisibility(View.GONE);
        mPwdConfirmLL.setVisibility(View.GONE);
        resetLoading(false);
    }

    @Override
    public void showWarning(int code, String message) {
    }

    @Override
    protected String getPageTitle() {
        // The same id that close and onConfirm pass to trackClick.
        return "c_eco_ajg9xexo";
    }
}
