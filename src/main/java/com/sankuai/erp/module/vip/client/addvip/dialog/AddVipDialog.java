/*
 * Runs the dialog that opens a new member card, either electronic or tied to a physical card
 * number, and collects phone, name, gender and birthday. A presenter supplies member levels,
 * either the full list or the one level linked to a card number, and calls back through the
 * AddVipView methods. The selected level's upgrade conditions decide the confirm button text and a
 * numeric condition code. Confirming checks the input, fills a reused ParameterVipNew, and then
 * either submits it through the presenter or hands it to a recharge dialog. A successful submit
 * shows the new member number and prints a receipt.
 */
package com.sankuai.erp.module.vip.client.addvip.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.sankuai.erp.component.bean.vip.VipPrint;
import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.R2;
import com.sankuai.erp.module.vip.client.BaseDialog;
import com.sankuai.erp.module.vip.client.SelectableAdapter;
import com.sankuai.erp.module.vip.client.addvip.adapter.VipChooseLevelAdapter;
import com.sankuai.erp.module.vip.client.addvip.presenter.AddVipPresenter;
import com.sankuai.erp.module.vip.client.addvip.viewinterface.AddVipView;
import com.sankuai.erp.module.vip.client.common.VipEventPoster;
import com.sankuai.erp.module.vip.client.recharge.dialog.AddVipRechargeDialog;
import com.sankuai.erp.module.vip.client.recharge.dialog.NormalInputDialog;
import com.sankuai.erp.module.vip.component.VipPrintComponent;
import com.sankuai.erp.module.vip.constant.VipLevelConstants;
import com.sankuai.erp.module.vip.http.addvip.bean.parameter.ParameterVipNew;
import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip.http.level.bean.result.VipLevelBean;
import com.sankuai.erp.module.vip.http.level.bean.result.VipLevelBean.UpgradeConditions;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.platform.util.DensityUtil;
import com.sankuai.erp.module.vip.util.FormatUtils;
import com.sankuai.erp.module.vip.util.PermissionChecker;
import com.sankuai.erp.module.vip.util.PromptDialogs;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip.util.ToastUtils;
import com.sankuai.erp.module.vip.widget.DatePickerDialog;
import com.sankuai.erp.module.vip.widget.FixGridLayout;
import com.sankuai.erp.module.vip.widget.FullyGridLayoutManager;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.widget.view.VipCardEditText;

import java.util.ArrayList;
import java.util.Date;

public class AddVipDialog extends BaseDialog implements SelectableAdapter.OnItemClickListener2, AddVipView, VipCardEditText.CardNumberListener {
    @BindView(R2.id.type_electronic)
    RadioButton mTypeElectronic;
    @BindView(R2.id.type_entitycard)
    RadioButton mTypeEntitycard;
    @BindView(R2.id.phonenumber)
    TextView mPhonenumber;
    @BindView(R2.id.name)
    EditText mName;
    @BindView(R2.id.vip_man)
    RadioButton mVipMan;
    @BindView(R2.id.vip_woman)
    RadioButton mVipWoman;
    @BindView(R2.id.birthday)
    TextView mBirthday;
    @BindView(R2.id.choosecondition_layout)
    FixGridLayout mChooseconditionLayout;
    @BindView(R2.id.condition)
    TextView mCondition;
    @BindView(R2.id.chooselevel_recyclerview)
    RecyclerView mChooselevelRecyclerView;
    @BindView(R2.id.chooselevel_tip)
    TextView mChooselevelTip;
    @BindView(R2.id.cancel_btn)
    TextView mCancelBtn;
    @BindView(R2.id.payinfo)
    TextView mPayinfo;
    @BindView(R2.id.confirm_btn)
    TextView mConfirmBtn;
    @BindView(R2.id.input_cardid_layout)
    LinearLayout mInputCardidLayout;
    @BindView(R2.id.cardid)
    TextView mCardid;
    @BindView(R2.id.birthday_line)
    View mBirthdayLine;
    @BindView(R2.id.input_cardid_line)
    View mInputCardIdLine;
    @BindView(R2.id.vip_level)
    TextView mVipLevel;
    @BindView(R2.id.notice)
    TextView mNotice;
    @BindView(R2.id.choosecondition_layout_single)
    LinearLayout mChooseConditionlLayout;
    @BindView(R2.id.choose_level_line)
    View mChooseLevelLine;
    @BindView(R2.id.choose_level_layout)
    RelativeLayout mChooselevelLayout;
    /**
     * Fed from levelList, which is the one list instance it ever receives, so every in-place
     * change to levelList must be followed by notifyDataSetChanged, which refreshConditions does.
     */
    private VipChooseLevelAdapter levelAdapter;
    private ArrayList<VipLevelBean> levelList;
    private ParameterVipNew vipParameter;
    private DatePickerDialog birthdayPicker;
    private AddVipRechargeDialog changeCardDialog;
    private AddVipPresenter presenter;
    private NormalInputDialog basicBean;
    /**
     * Levels returned by the presenter; stays null until the first load succeeds.
     */
    private ArrayList<VipLevelBean> allLevels;
    /**
     * Level found for the typed or swiped physical card number; cleared when that lookup fails.
     */
    private VipLevelBean selectedLevel;
    private UpgradeConditions selectedCondition;
    /**
     * Condition code sent with the request: 0 means no usable condition, 1 other, 2 cash fee, 3
     * sumAmt, 4 stored-value asset. Starts at 1, but initViews already resets it to 0 through
     * switchToElectronicCard.
     */
    private int conditionType = 1;

    public AddVipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.v_addmember_dialog;
    }

    @Override
    protected void initViews(View convertView) {
        // The adapter and levelList are created before switchToElectronicCard, which clears
        // levelList and refreshes the adapter.
        levelAdapter = new VipChooseLevelAdapter();
        mChooselevelRecyclerView.setAdapter(levelAdapter);

        levelList = new ArrayList<>();
        levelAdapter.setLevels(levelList);
        mChooselevelRecyclerView.setLayoutManager(new FullyGridLayoutManager(getContext(), 2));
        levelAdapter.setOnItemClickListener(this);

        mName.setCursorVisible(false);

        switchToElectronicCard();
        presenter = new AddVipPresenter(this);
        birthdayPicker = new DatePickerDialog(getContext());
        birthdayPicker.setDialogTitle("选择生日");

        vipParameter = new ParameterVipNew();

        birthdayPicker.setCallback(new DatePickerDialog.DatePickerCallback() {
            @Override
            public void onDateSelected(Date date) {
                mBirthday.setText(FormatUtils.formatDate(date.getTime()));
            }

            @Override
            public void onCancelled() {

            }
        });

        // One input dialog serves both the phone and the card field; getInputValue tells the
        // right-button handler which field the text belongs to.
        basicBean = new NormalInputDialog(getContext());
        basicBean.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                basicBean.dismiss();
                String inputText = basicBean.getInputTextView().getText().toString();
                // Any input value other than "phoneNumber" is handled as a card number, the same
                // way onCardNumberHandled handles a swiped one.
                if ("phoneNumber".equals(basicBean.getInputValue())) {
                    mPhonenumber.setText(inputText);
                } else {
                    mCardid.setText(inputText);
                    if (!TextUtils.isEmpty(inputText)) {
                        presenter.loadLevelById(inputText);
                    } else {
                        showLevelError("实体卡号不能为空");
                    }

                }
            }
        });
    }

    @OnClick(R2.id.phonenumber_layout)
    protected void onPhoneLayoutClick(View v) {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        // clearInput() runs first so text from the previous mode is not carried over.
        basicBean.clearInput();
        basicBean.show();
        basicBean.getTitleView().setText("输入手机号");
        basicBean.getTitleView().setVisibility(View.VISIBLE);
        basicBean.getInputTextView().setHint("请输入手机号");
        basicBean.setInputText(mPhonenumber.getText().toString());
        basicBean.setInputValue("phoneNumber");
        // Clearing the listener means a swiped card number is not delivered through
        // onCardNumberHandled while the phone number is being edited.
        basicBean.getInputTextView().setOnCardNumberHandledListener(null);
    }

    @OnClick(R2.id.input_cardid_layout)
    protected void onCardLayoutClick(View v) {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        basicBean.clearInput();
        basicBean.show();
        basicBean.getTitleView().setText("输入会员卡号");
        basicBean.getTitleView().setVisibility(View.VISIBLE);
        basicBean.getInputTextView().setHint("请刷卡或输入会员卡号");
        basicBean.setInputText(mCardid.getText().toString());
        basicBean.setInputValue("cardId");
        // In card mode, swiped card numbers reach onCardNumberHandled without a press on the right
        // button.
        basicBean.getInputTextView().setOnCardNumberHandledListener(this);
    }

    /**
     * On every touch-down, shows the cursor and keyboard when the name field is hit and hides them
     * otherwise. The event is still passed to super so normal dispatch continues.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchInside(mName, ev)) {
                mName.setCursorVisible(true);
                VipUtils.showKeyboard(mName);
            } else {
                mName.setCursorVisible(false);
                VipUtils.hideKeyboard(mName);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断触摸点是否落在指定 View 的区域内
     */
    protected boolean isTouchInside(View v, MotionEvent event) {
        if (v != null) {
            int[] location = new int[]{0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return true;
            }
        }
        return false;
    }

    private View.OnClickListener conditionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Compares by reference against the object stored as the tag, so clicking the
            // condition that is already selected does nothing.
            if (selectedCondition != v.getTag()) {
                selectCondition((UpgradeConditions) v.getTag());
            }
        }
    };

    /**
     * Rebuilds the condition area from the adapter's selected level and always ends by choosing a
     * condition. With several conditions the first one is preselected, with one it is shown as
     * text, and with no level or no conditions selectCondition(null) sets conditionType to 0.
     */
    private void refreshConditions() {
        VipLevelBean selectedlevel = levelAdapter.getSelectedLevel();
        if (selectedlevel != null && selectedlevel.upgradeConditions != null && selectedlevel.upgradeConditions.size() > 0) {
            ArrayList<VipLevelBean.UpgradeConditions> conditions = selectedlevel.upgradeConditions;
            if (conditions.size() > 1) {
                mChooseConditionlLayout.setVisibility(View.VISIBLE);
                mCondition.setVisibility(View.GONE);
                mBirthdayLine.setVisibility(View.VISIBLE);
                // Detaches the listener and tag from old children before removal so the removed
                // views keep no condition objects.
                for (int i = 0; i < mChooseconditionLayout.getChildCount(); i++) {
                    mChooseconditionLayout.getChildAt(i).setOnClickListener(null);
                    mChooseconditionLayout.getChildAt(i).setTag(null);
                }
                mChooseconditionLayout.removeAllViews();

                for (int i = 0; i < conditions.size(); i++) {
                    UpgradeConditions condition = conditions.get(i);
                    View itemView = LayoutInflater.from(getContext()).inflate(R.layout.v_item_choosecondition, null, false);
                    RadioButton rb = (RadioButton) itemView;
                    rb.setText(condition.desc);

                    itemView.setOnClickListener(conditionClickListener);

                    itemView.setTag(condition);
                    // Each inflated button gets a unique id, because it is created from the same
                    // layout as its siblings.
                    itemView.setId(View.generateViewId());
                    FixGridLayout.LayoutParams lp = new FixGridLayout.LayoutParams(FixGridLayout.LayoutParams.WRAP_CONTENT, FixGridLayout.LayoutParams.WRAP_CONTENT);
                    lp.rightMargin = DensityUtil.dpToPx(getContext(), 8.0F);
                    if (i == 0) {
                        rb.setChecked(true);
                        selectCondition(condition);
                    }
                    mChooseconditionLayout.addView(itemView, lp);
                }
            } else {
                mChooseConditionlLayout.setVisibility(View.GONE);
                mCondition.setVisibility(View.VISIBLE);
                mBirthdayLine.setVisibility(View.GONE);
                mCondition.setText("会员条件：" + conditions.get(0).desc);
                selectCondition(conditions.get(0));
            }
        } else {
            mChooseConditionlLayout.setVisibility(View.GONE);
            mCondition.setVisibility(View.GONE);
            mBirthdayLine.setVisibility(View.GONE);
            selectCondition(null);
        }
        // Also covers changes to levelList that callers made just before calling this method.
        levelAdapter.notifyDataSetChanged();
    }

    /**
     * Maps the condition type to the confirm text, the payment hint and conditionType. A null
     * condition, or one with a null type, gives code 0 and hides the hint.
     */
    private void selectCondition(final UpgradeConditions condition) {
        selectedCondition = condition;
        if (selectedCondition == null || selectedCondition.type == null) {
            conditionType = 0;
            mConfirmBtn.setText("确认开卡");
            mPayinfo.setVisibility(View.GONE);
            return;
        }
        switch (selectedCondition.type) {
            case "cash":
                mConfirmBtn.setText("去收款");
                mPayinfo.setVisibility(View.VISIBLE);
                // The value is treated as cents, so a value of 5000 is formatted from 50.0 yuan.
                mPayinfo.setText("(入会费" + FormatUtils.DECIMAL_FORMAT.format(selectedCondition.value / 100.0) + "元)");
                conditionType = 2;
                break;
            case "asset":
                mConfirmBtn.setText("去储值");
                mPayinfo.setVisibility(View.VISIBLE);
                mPayinfo.setText("(最低储值" + FormatUtils.DECIMAL_FORMAT.format(selectedCondition.value / 100.0) + "元)");
                conditionType = 4;
                break;
            case "sumAmt":
                mConfirmBtn.setText("确认开卡");
                mPayinfo.setVisibility(View.GONE);
                conditionType = 3;
                break;
            default:
                conditionType = 1;
                mConfirmBtn.setText("确认开卡");
                mPayinfo.setVisibility(View.GONE);
                break;
        }
    }

    @OnCheckedChanged({R2.id.type_electronic, R2.id.type_entitycard})
    public void choooseCardType(CompoundButton buttonView, boolean isChecked) {
        // Checking one of the two buttons usually also unchecks the other, so only the checked
        // callback switches modes. This stops the switch from running twice.
        if (buttonView.getId() == R.id.type_electronic) {
            if (isChecked) {
                switchToElectronicCard();
            }
        } else if (buttonView.getId() == R.id.type_entitycard) {
            if (isChecked) {
                switchToEntityCard();
            }
        }

    }

    /**
     * Physical-card mode: the level list shrinks to the single level looked up for the card, or
     * becomes empty if there is none, and the conditions are refreshed.
     */
    private void switchToEntityCard() {
        mInputCardidLayout.setVisibility(View.VISIBLE);
        mChooselevelLayout.setVisibility(View.GONE);
        mChooseLevelLine.setVisibility(View.GONE);
        mInputCardIdLine.setVisibility(View.VISIBLE);
        levelList.clear();
        if (selectedLevel != null) {
            levelList.add(selectedLevel);
        }
        levelAdapter.setSelectedPosition(0);
        refreshConditions();
    }

    /**
     * Electronic mode: every loaded level is offered again, and the first one is selected by
     * position.
     */
    private void switchToElectronicCard() {
        mInputCardidLayout.setVisibility(View.GONE);
        mChooselevelLayout.setVisibility(View.VISIBLE);
        mChooseLevelLine.setVisibility(View.VISIBLE);
        mInputCardIdLine.setVisibility(View.GONE);
        levelList.clear();
        if (allLevels != null) {
            levelList.addAll(allLevels);
        }
        levelAdapter.setSelectedPosition(0);
        refreshConditions();
    }

    @Override
    @OnClick({R2.id.close, R2.id.cancel_btn})
    protected void close(View view) {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        dismiss();
    }

    /**
     * Validation runs in this order: click throttle, permission, phone, card number and then
     * level/condition. It stops at the first failure, and some fields of vipParameter may already
     * be set by then.
     */
    @OnClick(R2.id.confirm_layout)
    protected void onConfirm(View v) {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        if(!PermissionChecker.hasOpenCardPermission()){
            return;
        }
        // The phone number is filtered by VipUtils.keepDigits and must then have exactly 11
        // characters.
        String phone = VipUtils.keepDigits(mPhonenumber.getText().toString());
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastFor(this, "请填写手机号");
            return;
        } else if (phone != null && phone.length() != 11) {
            ToastUtils.showToastFor(this, "请填写正确的手机号");
            return;
        }
        vipParameter.mobile = phone;
        String cardNo = VipUtils.keepAlphanumeric(mCardid.getText().toString());
        if (mTypeEntitycard.isChecked()) {
            vipParameter.type = 2;
            vipParameter.cardNO = cardNo;
            if (TextUtils.isEmpty(cardNo)) {
                ToastUtils.showToastFor(this, "请填写卡号");
                return;
            }
            // In card mode, code 0 means the card lookup produced no level or condition, so the
            // card number itself is reported as wrong.
            if (conditionType == 0) {
                ToastUtils.showToastFor(this, "请填写正确的卡号");
                return;
            }

        } else {
            vipParameter.type = 1;
            // Card number is cleared so a value from an earlier card-mode attempt on this reused
            // object is not sent.
            vipParameter.cardNO = null;
        }

        if (levelAdapter.getSelectedLevel() == null || selectedCondition == null) {
            ToastUtils.showToastFor(this, "没有等级信息");
            // Levels are requested again only if none were ever loaded. A loaded list whose level
            // has no condition just gets the toast.
            if (allLevels == null || allLevels.size() == 0) {
                presenter.loadLevels();
            }
            return;
        }

        submitVip();
    }

    /**
     * Only runs after onConfirm has checked that a selected level and a selected condition exist.
     */
    private void submitVip() {
        vipParameter.memberLevelId = levelAdapter.getSelectedLevel().id;
        vipParameter.name = mName.getText().toString();
        // Any state other than the male button checked, including neither button checked, is sent
        // as 2.
        vipParameter.gender = mVipMan.isChecked() ? 1 : 2;
        vipParameter.conditionType = conditionType;
        if (!TextUtils.isEmpty(mBirthday.getText())) {
            // The picker's selected date is used; the text only shows that a birthday was chosen.
            vipParameter.birthday = birthdayPicker.getSelectedDate().getTime();
        }

        if (VipLevelConstants.isSumOrNoCondition(selectedCondition)) {
            showSmallLoading();
            presenter.addVip(vipParameter);
        } else {
            dismiss();
            changeCardDialog = new AddVipRechargeDialog(getContext());
            changeCardDialog.setVipParameter(vipParameter);
            changeCardDialog.setAddVipDialog(this);
            changeCardDialog.setUpgradeConditions(selectedCondition);
            changeCardDialog.show();
        }
    }

    /**
     * Builds a type-0 print job with the device id, copies the bill fields when a bill is present,
     * and sends the job to the print service.
     */
    private void printBill(VIPBillBean bean) {
        VipPrint vipPrint = VipPrintComponent.createEmptyPrint();
        vipPrint.setType(0);
        vipPrint.setDeviceId(BuildInfoManager.getInstance().getDeviceId());
        if (bean != null) {
            vipPrint.setActiviteTime(FormatUtils.formatDateTime(bean.payTime));
            vipPrint.setOperator(VipUtils.nullToEmpty(bean.operatorName));
            vipPrint.setName(VipUtils.nullToEmpty(bean.poiName));
            vipPrint.setPoiName(VipUtils.nullToEmpty(bean.poiName));
            vipPrint.setPhoneNumber(VipUtils.nullToEmpty(bean.mobile));
            //优惠券信息拼接
            vipPrint.setCoupon(bean.getFormatCoupon());
            vipPrint.setCardNumber(VipUtils.nullToEmpty(bean.memberNo));
            vipPrint.setUserName(VipUtils.nullToEmpty(vipParameter.name));
        }
        // Set outside the null check so the member's entered name is printed even without a bill.
        vipPrint.setUserName(VipUtils.nullToEmpty(vipParameter.name));
        VipPrintComponent.callPrintService(vipPrint);
    }

    @Override
    public void onItemClick(int position) {
        refreshConditions();
    }

    @OnClick(R2.id.birthday_layout)
    protected void onSelectBirthDay(View v) {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        birthdayPicker.show();
    }

    @Override
    public void show() {
        showLoading();
        presenter.loadLevels();
    }

    /**
     * Stores the returned list and fills levelList with every level whatever the card type, then
     * rebuilds the conditions for the adapter's current selection.
     */
    @Override
    public void showLevels(ArrayList<VipLevelBean> levels) {
        allLevels = levels;
        if (levels.size() == 0) {
            mChooselevelRecyclerView.setVisibility(View.GONE);
            mChooselevelTip.setVisibility(View.VISIBLE);
            mChooselevelTip.setText("请到示例管理后台设置会员方案");
        } else {
            mChooselevelRecyclerView.setVisibility(View.VISIBLE);
            mChooselevelTip.setVisibility(View.GONE);
        }
        levelList.clear();
        levelList.addAll(allLevels);

        refreshConditions();
        dismissLoading(true);
    }

    @Override
    public void showLevelsError(String msg) {
        mChooselevelRecyclerView.setVisibility(View.GONE);
        mChooselevelTip.setVisibility(View.VISIBLE);
        mChooselevelTip.setText(msg);
        ToastUtils.showToastFor(this, msg);
        dismissLoading(false);
    }

    /**
     * A failed card lookup empties the level list. refreshConditions then sets conditionType to 0,
     * which onConfirm rejects in card mode.
     */
    @Override
    public void showLevelError(String msg) {
        mNotice.setVisibility(View.VISIBLE);
        mVipLevel.setVisibility(View.GONE);
        mNotice.setText(msg);
        selectedLevel = null;
        levelList.clear();
        levelAdapter.setSelectedPosition(0);
        refreshConditions();
    }

    /**
     * The looked-up level becomes the only entry, at position 0, and its conditions drive the
     * confirm button.
     */
    @Override
    public void showLevel(VipLevelBean selctedLevel) {
        mNotice.setVisibility(View.GONE);
        mVipLevel.setVisibility(View.VISIBLE);
        mVipLevel.setText(selctedLevel.name);
        selectedLevel = selctedLevel;

        levelList.clear();
        levelList.add(selctedLevel);
        levelAdapter.setSelectedPosition(0);
        refreshConditions();
    }

    /**
     * Success path: stop the small loading, post the event, show the new member number, print the
     * receipt, then close.
     */
    @Override
    public void showBill(VIPBillBean bean) {
        dismissSmallLoading();
        VipEventPoster.postEventMessage();
        //生成会员卡号成功提示
        PromptDialogs.showPrompt(getContext(), bean.memberNo);
        printBill(bean);
        dismiss();
    }

    @Override
    public void showBillError(String msg) {
        dismissSmallLoading();
        ToastUtils.showToastFor(this, msg);
    }

    /**
     * Same handling as the card branch of the input dialog's right button, but triggered by a
     * swiped card number.
     */
    @Override
    public void onCardNumberHandled(String cardId) {
        basicBean.dismiss();
        mCardid.setText(cardId);
        if (!TextUtils.isEmpty(cardId)) {
            presenter.loadLevelById(cardId);
        } else {
            showLevelError("实体卡号不能为空");
        }
    }

}
