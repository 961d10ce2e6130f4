/*
 * Shows a payment dialog with four modes: an estimated amount, editing that amount, entering a
 * payment code, or entering a reduction amount. It reports the result through ResultListener. The
 * mode field drives everything: switchMode stores it, redraws the views for it and takes focus
 * away from the field, and the text watcher, the confirm button, the on-screen keypad callbacks
 * and hardware key handling all branch on it. Keypad input and scanner input (digit key events
 * plus Enter) both land in the one edit field, whose watcher keeps payCode, amount and payInfo's
 * text in step. setPayInfo must run before switchMode, since every show method reads payInfo.
 */
package com.sankuai.erp.checkout.checkout.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.checkout.checkout.CheckoutContract;
import com.sankuai.erp.checkout.checkout.bean.PayInfoVO;
import com.sankuai.erp.checkout.checkout.helper.CampaignPayHelper;
import com.sankuai.erp.checkout.util.PayMonitorLogger;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.module.onlineorder.util.EditTextUtil;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.dialog.BaseDialog2;

import java.text.MessageFormat;

/**
 * 支付金额弹出界面基类
 */

public class CheckoutCommonDialog extends BaseDialog2 {

    private static final String LOG_TAG = "ScanCode";

    // 默认预估支付金额模式
    public static final int MODE_NORMAL = 0;
    // 修改支付金额模式
    public static final int MODE_AMOUNT = 1;
    // 扫码模式
    public static final int MODE_PAY_CODE = 2;
    // 减免模式
    public static final int MODE_REDUCE = 3;
    /**
     * Inclusive bounds for a typed or scanned payment code: an 18-character code passes
     * isValidCode, a 15- or 25-character one does not. The keypad also stops appending at the
     * upper bound.
     */
    private static final int MIN_CODE_LENGTH = 16;
    private static final int MAX_CODE_LENGTH = 24;
    /**
     * The pay-code confirm button and the scanner's Enter handling both pass this same key and
     * interval to ClickGuard.
     */
    private static final String THROTTLE_KEY = "SCAN_CODE_TAG";
    private static final int THROTTLE_MS = 600;

    /**
     * These view fields are filled by ButterKnife.bind in the constructor from the content view
     * set by setLayout, and are null before that.
     */
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R.id.key_board)
    CheckoutKeyboard mKeyBoard;
    @BindView(R.id.key_board_layout)
    LinearLayout mKeyBoardLayout;
    @BindView(R.id.main_edit)
    EditText mMainEdit;
    @BindView(R.id.pay_code)
    TextView mPayCode;
    @BindView(R.id.pay_desc)
    TextView mPayDesc;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.dismiss_btn)
    View mDismissBtn;
    @BindView(R.id.full_linear)
    LinearLayout mLinearLayout;
    @BindView(R.id.title_relativell)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.main_edit_bg)
    View mMainEditBg;

    /**
     * When null, the confirm button does nothing and a scanner Enter is consumed without any
     * callback.
     */
    protected ResultListener resultListener;
    /**
     * When true, the next scanner digit wipes the field before appending, so a new scan replaces
     * whatever is shown, such as the amount text in normal mode. Enter resets it to true, and so
     * does every keypad edit in pay-code mode.
     */
    protected boolean clearOnInput = true;
    /**
     * Holds a MODE_* value. It starts as normal, but no views are arranged for any mode until
     * switchMode is called.
     */
    protected int mode = MODE_NORMAL;
    private boolean touchEnabled = true;
    protected PayInfoVO payInfo;
    /**
     * Integer amount as produced by PriceFormatUtil.parsePrice. setPayInfo sets it, edits in
     * amount and reduce modes change it, and it is passed along with every confirmed code.
     */
    protected int amount;
    /**
     * Trimmed field text, refreshed by the watcher whenever the field changes in normal or
     * pay-code mode. In normal mode that includes the amount text written by showNormalMode.
     */
    protected String payCode;
    /**
     * Supplies the reduction message for an amount. Without it, reduce mode never recomputes
     * amount or the description.
     */
    protected CheckoutContract.CheckoutView reducer;

    public CheckoutCommonDialog(Context context) {
        super(context);
        // The content view must exist before binding, since binding looks views up in the window.
        // onInitViews runs after binding so subclasses see bound fields.
        setLayout();
        ButterKnife.bind(this);
        onInitViews();
        EditTextUtil.disableSoftInput(mMainEdit);
        EditTextUtil.keepCursorAtEnd(mMainEdit);
        // 内部自定义键盘
        initKeyboardListener();

        // 点击关闭键
        mDismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckoutCommonDialog.this.dismiss();
            }
        });

        // 点击返回键
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns to the estimated-amount view without reporting anything.
                switchMode(MODE_NORMAL);
            }
        });

        // 点击编辑框
        mMainEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With touch disabled, returning false hands the touch to the EditText's own
                // handling instead of activating editing.
                if (!touchEnabled) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Each press moves the cursor to the end. activateEdit acts only in normal
                    // mode, so in other modes a touch just moves the cursor, and returning true
                    // consumes it.
                    mMainEdit.setSelection(mMainEdit.getText().toString().length());
                    activateEdit();
                }
                return true;
            }
        });

        // 输入监听
        mMainEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text change drops the selected state, which marks a value that the next
                // backspace wipes whole. Callers that want selection set it again after their own
                // setText.
                if (mMainEdit.isSelected()) {
                    mMainEdit.setSelected(false);
                }
                // The show methods call setText after switchMode has stored the new mode, so this
                // watcher also runs for the new mode's initial text.
                switch (mode) {
                    case MODE_NORMAL:       //默认
                        // 修改支付码
                        payCode = mMainEdit.getText().toString().trim();
                        break;
                    case MODE_AMOUNT:       //修改
                        String amountStr = mMainEdit.getText().toString();
                        payInfo.setPayedStr(amountStr);
                        amount = PriceFormatUtil.parsePrice(amountStr);
                        // 修改支付金额
                        mConfirmBtn.setEnabled(amount != 0 && amount <= payInfo.getPayed());
                        break;
                    case MODE_PAY_CODE:     //扫码
                        // 修改支付码
                        payCode = mMainEdit.getText().toString().trim();
                        mConfirmBtn.setEnabled(isValidCode(payCode));
                        break;
                    case MODE_REDUCE:       //减免
                        updateReduceAmount();
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //确定按钮
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultListener == null) {
                    return;
                }
                // Normal mode has no case, so pressing confirm there does nothing.
                switch (mode) {
                    case MODE_AMOUNT:
                        // 修改模式确认金额后返回预估支付界面
                        resultListener.onAmountConfirmed(amount);
                        // Switching to normal rewrites the field from payInfo, whose text already
                        // holds the edited value from the watcher. Selection is cleared after that
                        // setText.
                        switchMode(MODE_NORMAL);
                        mMainEdit.setSelected(false);
                        break;
                    case MODE_PAY_CODE:
                        // Skips the confirmation when ClickGuard refuses this key within
                        // THROTTLE_MS.
                        if (!ClickGuard.canTrigger(THROTTLE_KEY, THROTTLE_MS)) {
                            return;
                        }
                        // 支付码扫码确认
                        resultListener.onCodeConfirmed(payCode, amount);
                        // The last argument tags the source: "manual" here, "auto" for a scanner
                        // Enter.
                        PayMonitorLogger.logScanFinished(DataCenter.getInstance().getOrder().getOrderId(), payCode, amount, "manual");
                        break;
                    case MODE_REDUCE:
                        // 减免模式确认金额
                        resultListener.onAmountConfirmed(amount);
                        break;
                }
            }
        });
    }

    /**
     * Null or empty fails before the length checks.
     */
    private boolean isValidCode(String code) {
        return !TextUtils.isEmpty(code) && code.length() >= MIN_CODE_LENGTH && code.length() <= MAX_CODE_LENGTH;
    }

    /**
     * Only the normal view switches to amount editing. Selection is set after switchMode because
     * its setText runs the watcher, which clears selection.
     */
    protected void activateEdit() {
        if (mode != MODE_NORMAL) {
            return;
        }
        switchMode(MODE_AMOUNT);
        mMainEdit.setSelected(true);
    }

    protected void onInitViews() {
    }

    /**
     * Subclasses may supply another layout, but it must still contain every id the view binding
     * requires, or binding fails.
     */
    protected void setLayout() {
        setContentView(R.layout.checkout_dialog_common);
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs before normal dispatch, and a true result keeps the event from the dialog's default
        // key handling.
        if (handleScanKey(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 扫码枪监听
     */
    protected boolean handleScanKey(KeyEvent event) {
        // 仅在修改模式下忽略扫码枪输入
        if (mode == MODE_AMOUNT) {
            // While editing the amount, every key event of any key, down or up, is consumed here,
            // so scanner input cannot alter the edited value.
            return true;
        }

        // 仅响应key down事件
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            // Key-up events go on to default dispatch.
            return false;
        }
        Logger2.trace(LOG_TAG, LogMessages.formatAccountM("扫码枪（Down） 输入 ： " + KeyEvent.keyCodeToString(event.getKeyCode())));
        // keycode: KeyEvent.KEYCODE_0 ~ KeyEvent.KEYCODE_9 (7 ~ 16)
        if (event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
            if (clearOnInput) {
                mMainEdit.setText("");
                clearOnInput = false;
            }
            // Key codes for 0-9 are consecutive, so subtracting KEYCODE_0 gives the digit:
            // KEYCODE_7 (14) minus 7 appends "7". The watcher then updates payCode in normal or
            // pay-code mode.
            mMainEdit.append(String.valueOf(event.getKeyCode() - KeyEvent.KEYCODE_0));
            return true;
        }
        // 回车键
        // keycode: KeyEvent.KEYCODE_ENTER (66)
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (!ClickGuard.canTrigger(THROTTLE_KEY, THROTTLE_MS)) {
                // A throttled Enter is not consumed and falls through to default dispatch.
                return false;
            }
            Logger2.trace(LOG_TAG, LogMessages.formatAccountM("Enter键 条码：" + payCode));
            // 下一次扫码输入前先清空输入框
            clearOnInput = true;
            // clearOnInput is reset before this check. In pay-code or reduce mode, Enter is
            // consumed without confirming, yet the next digit still clears the field; pay-code
            // mode confirms only through the button.
            if (mode != MODE_NORMAL) {
                // 非默认支付模式下忽略回车键
                return true;
            }
            // An empty code shows a toast and returns false, letting the Enter reach default
            // dispatch.
            if (TextUtils.isEmpty(payCode)) {
                ToastUtils.showToast(this, "付款码错误，请重试");
                return false;
            }
            // 触发回调
            if (resultListener != null) {
                resultListener.onCodeConfirmed(payCode, amount);
                PayMonitorLogger.logScanFinished(DataCenter.getInstance().getOrder().getOrderId(), payCode, amount, "auto");
            }
            return true;
        }

        // Any other key goes to default dispatch.
        return false;
    }

    public String getPayCode() {
        Logger2.trace(LOG_TAG, LogMessages.formatAccountM("获取支付码 ： " + payCode));
        return payCode;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /**
     * The argument is not checked: an unknown value is stored, but no show method runs for it.
     */
    public void switchMode(int mode) {
        Logger2.trace(LOG_TAG, LogMessages.formatAccountM("switchDialogState() " + mode));
        this.mode = mode;
        switch (mode) {
            case MODE_NORMAL:
                showNormalMode();
                break;
            case MODE_AMOUNT:
                showAmountMode();
                break;
            case MODE_PAY_CODE:
                showPayCodeMode();
                break;
            case MODE_REDUCE:
                showReduceMode();
                break;
        }
        //让输入框拿不到焦点
        mMainEdit.clearFocus();
        // With focus cleared and the field unfocusable, the system keyboard stays away, and text
        // reaches the field through the keypad callbacks and scanner handling instead.
        mMainEdit.setFocusable(false);
        mMainEdit.setFocusableInTouchMode(false);
    }

    /**
     * 设置减免模式
     */
    protected void showReduceMode() {
        mBack.setVisibility(View.GONE);
        mPayDesc.setVisibility(View.VISIBLE);
        mMainEdit.setCursorVisible(true);
        mKeyBoardLayout.setVisibility(View.VISIBLE);
        mPayCode.setVisibility(View.GONE);
        mTitle.setText("减免金额");
        mMainEdit.setText(payInfo.getPayedStr());
        mKeyBoard.setDialogMode();
        mKeyBoard.setDotAndDoubleZeroVisibility(View.VISIBLE);
        // Confirm is enabled first and updateReduceAmount runs last, so the reducer's check
        // decides the final state. Selection is set after setText, which would otherwise have
        // cleared it.
        mConfirmBtn.setEnabled(true);
        mConfirmBtn.setText(R.string.confirm);
        mMainEdit.setSelected(true);
        updateReduceAmount();
        mMainEditBg.setBackgroundResource(R.drawable.checkout_v2_dialog_amount_edit_bg);
    }

    /**
     * 设置修改模式
     */
    protected void showAmountMode() {
        mBack.setVisibility(View.GONE);
        mPayDesc.setVisibility(View.INVISIBLE);
        mMainEdit.setCursorVisible(true);
        mKeyBoardLayout.setVisibility(View.VISIBLE);
        mPayCode.setVisibility(View.GONE);
        mTitle.setText(payInfo.getName());
        mMainEdit.setText(payInfo.getPayedStr());
        mKeyBoard.setDialogMode();
        mKeyBoard.setDotAndDoubleZeroVisibility(View.VISIBLE);
        // setText has already run the watcher's amount check, but confirm is then enabled
        // unconditionally for the initial value.
        mConfirmBtn.setEnabled(true);
        mConfirmBtn.setText(R.string.confirm_change);
        mMainEditBg.setBackgroundResource(R.drawable.checkout_v2_dialog_amount_edit_bg);
    }

    /**
     * 设置支付码模式
     */
    protected void showPayCodeMode() {
        mBack.setVisibility(View.VISIBLE);
        mPayDesc.setVisibility(View.INVISIBLE);
        mMainEdit.setCursorVisible(true);
        mKeyBoardLayout.setVisibility(View.VISIBLE);
        mPayCode.setVisibility(View.GONE);
        mTitle.setText(R.string.input_pay_code);
        // Emptying the field makes the watcher reset payCode to empty and disable confirm.
        mMainEdit.setText("");
        mKeyBoard.setDialogMode();
        mKeyBoard.setDotAndDoubleZeroVisibility(View.INVISIBLE);
        mConfirmBtn.setEnabled(false);
        String text = getContext().getString(R.string.confirm_cash);
        mConfirmBtn.setText(MessageFormat.format("{0}{1}", text, payInfo.getPayedStr()));
        mMainEditBg.setBackgroundResource(R.drawable.checkout_v2_dialog_amount_edit_bg);
    }

    /**
     * 设置默认模式
     */
    protected void showNormalMode() {
        mBack.setVisibility(View.GONE);
        mPayDesc.setVisibility(View.INVISIBLE);
        mMainEdit.setCursorVisible(false);
        // The keypad is hidden, the field shows the payable amount, and the pay-code link leads to
        // pay-code mode.
        mKeyBoardLayout.setVisibility(View.GONE);
        mTitle.setText(payInfo.getName());
        mMainEdit.setText(payInfo.getPayedStr());

        mPayCode.setText(R.string.pay_code);
        mPayCode.setVisibility(View.VISIBLE);
        // A new listener is set each time normal mode is shown, replacing the previous one.
        mPayCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchMode(MODE_PAY_CODE);
            }
        });
        mMainEditBg.setBackgroundResource(R.drawable.checkout_v2_dialog_amount_white_edit_bg);
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    private void updateReduceAmount() {
        if (reducer == null) {
            return;
        }
        // Keeps payInfo's text and amount in step with the field, as amount mode does, before
        // asking the reducer.
        String amountStr = mMainEdit.getText().toString();
        payInfo.setPayedStr(amountStr);
        amount = PriceFormatUtil.parsePrice(amountStr);

        String desc = reducer.getMessageByCode(amount);
        String text = getContext().getString(R.string.reduce_receive_price);
        mPayDesc.setText(MessageFormat.format("{0}{1}", text, desc));
        // A description that parses below zero replaces the shown text with the remission note and
        // disables confirm. Any other result enables confirm.
        if (PriceFormatUtil.parsePrice(desc) < 0) {
            mPayDesc.setText(R.string.remission_receivable_note);
            mConfirmBtn.setEnabled(false);
        } else {
            mConfirmBtn.setEnabled(true);
        }
    }


    /**
     * Builds payInfo for the type and seeds the payable amount, its formatted text and amount from
     * payAmount. Pay-code confirmation sends this amount unless amount or reduce mode changes it.
     */
    public void setPayInfo(int payType, int payAmount) {
        payInfo = CampaignPayHelper.buildPayInfoByType(payType);
        payInfo.setPayed(payAmount);
        payInfo.setPayedStr(PriceFormatUtil.formatPrice(payAmount));
        amount = payAmount;
    }

    public void setReducer(CheckoutContract.CheckoutView reducer) {
        this.reducer = reducer;
    }

    /**
     * Receives an amount from amount or reduce mode, or a code plus the current amount from
     * pay-code confirm or a scanner Enter.
     */
    public interface ResultListener {
        void onAmountConfirmed(int amount);

        void onCodeConfirmed(String code, int amount);
    }

    /**
     * 初始化内部自定义键盘监听事件
     */
    private void initKeyboardListener() {
        mKeyBoard.setOnClickListener(new CheckoutKeyboard.KeyListener() {
            @Override
            public void onKeyInput(CharSequence key) {
                // The currency sign is stripped for the length check only.
                String inputStr = mMainEdit.getText().toString().replace("￥", "");
                if (mode == MODE_PAY_CODE) {
                    // At MAX_CODE_LENGTH characters further keys are ignored, so a 24-digit code
                    // cannot grow to 25.
                    if (inputStr.length() >= MAX_CODE_LENGTH) {
                        return;
                    }
                    mMainEdit.append(key);
                    // Marks that the next scanner digit should clear the typed text.
                    clearOnInput = true;
                    // 扫码确认按钮
                    String code = mMainEdit.getText().toString().trim();
                    mConfirmBtn.setEnabled(isValidCode(code));
                } else {
                    // 修改/减免模式
                    EditTextUtil.appendAmountInput(mMainEdit, key);
                }
            }

            @Override
            public void onClear() {
                // Pay-code mode clears to empty. The amount modes clear to the currency sign
                // alone, which is the empty state that backspace stops at.
                if (mode == MODE_PAY_CODE) {
                    mMainEdit.setText("");
                    clearOnInput = true;
                } else {
                    mMainEdit.setText("￥");
                }
            }

            @Override
            public void onBackspace() {
                String oldString = mMainEdit.getText().toString();
                // In pay-code mode, backspace drops the last character, so "1234" becomes "123",
                // and empty text is left alone.
                if (mode == MODE_PAY_CODE) {
                    if (TextUtils.isEmpty(oldString)) {
                        return;
                    } else {
                        String newString = oldString.substring(0, oldString.length() - 1);
                        mMainEdit.setText(newString);
                        clearOnInput = true;
                    }
                } else {
                    // In amount modes, a field holding only the currency sign or nothing is left
                    // as is. A selected value is wiped to the sign; otherwise the last character
                    // goes, so "￥12.5" becomes "￥12.".
                    if (oldString.equals("￥") || TextUtils.isEmpty(oldString)) {
                        return;
                    }
                    String newString;
                    if (mMainEdit.isSelected()) {
                        mMainEdit.setText("￥");
                    } else {
                        newString = oldString.substring(0, oldString.length() - 1);
                        mMainEdit.setText(newString);
                    }
                }
            }
        });
    }

}
