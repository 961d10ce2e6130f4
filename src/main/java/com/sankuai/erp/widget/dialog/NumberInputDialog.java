/*
 * Collects a number from an on-screen keypad or hardware keys and hands the typed value to caller
 * listeners. NumberInputBuilder holds all settings, and build calls create. onCreate finds the
 * views, copies the builder into fields with applyBuilder and renders the starting value with
 * initInput, and onStart sizes and places the window. Keys flow through handleInput or onDelete
 * into appendValue or deleteLastChar, which edit inputContent and redraw it with showInput.
 * inputContent is the value passed to ConfirmListener, whose boolean result decides whether a
 * button click dismisses the dialog.
 */
package com.sankuai.erp.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.view.CommonNumberInputView;

public class NumberInputDialog extends BaseDialog2 implements View.OnClickListener,
                                                              CommonNumberInputView.OnKeyClickListener {
    public static final String TYPE_INPUT_NUMBER = "input_number";

    public static final String TYPE_CHANGE_NUMBER = "change_number";

    public static final String TYPE_CUSTOMER_NUMBER = "customer_number";
    public static final String DECIMAL_POINT = ".";
    public static final String ZERO = "0";

    /**
     * Key string the keypad view sends for delete; any other key string is treated as input.
     */
    public static final String DELETE_KEY = "delete";
    /**
     * Longest hint suffix that setHint keeps.
     */
    public static final int MAX_HINT_LENGTH = 6;

    private EditText inputEditText;
    private TextView hintView;
    private CommonNumberInputView numberInputView;

    private NumberInputBuilder builder;
    private Context dialogContext;

    private Button rightButton;
    private Button leftButton;
    private Button tableToggleButton;
    private ConfirmListener confirmListener;
    private ToggleListener toggleListener;
    private boolean replaceOnInput; // replace text in EditText, not add it on the end
    /**
     * The value itself, without the hint suffix; showInput derives the displayed text from it.
     */
    private StringBuilder inputContent;
    /**
     * Counts every character, the decimal point included.
     */
    private int maxInputLength;
    private boolean hasDecimalPoint;

    private RelativeLayout topView;

    private int decimalDigits = 2; //保留小数点位数.

    /**
     * Length of the hint, used by showInput to place its spans over the suffix.
     */
    private int hintLength = 0;
    private String hint = "";
    private InputListener inputListener;

    private NumberInputDialog(final Context context) {
        super(context);
        inputContent = new StringBuilder();
    }

    /**
     * The replaceOnInput value set here is overwritten in onCreate by applyBuilder with
     * builder.hasDefault.
     */
    public static NumberInputDialog create(final NumberInputBuilder builder) {
        final NumberInputDialog numberInputDialog = new NumberInputDialog(builder.context);
        numberInputDialog.replaceOnInput = false;
        numberInputDialog.setBuilder(builder);
        return numberInputDialog;
    }

    public void setBuilder(final NumberInputBuilder builder) {
        this.builder = builder;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_common_number_input_dialog);

        numberInputView = findViewById(R.id.gv_number);
        inputEditText = findViewById(R.id.tv_number);
        hintView = findViewById(R.id.tv_hint);

        leftButton = findViewById(R.id.bt_left);
        leftButton.setOnClickListener(this);
        rightButton = findViewById(R.id.bt_right);
        rightButton.setOnClickListener(this);
        tableToggleButton = findViewById(R.id.table_open_close);
        tableToggleButton.setOnClickListener(this);
        topView = findViewById(R.id.dialog_top_view);

        applyBuilder(builder);
        initInput();
    }

    /**
     * 初始化数据和逻辑设置
     *
     * @param builder
     */
    public void applyBuilder(final NumberInputBuilder builder) {
        // Must run after onCreate has found the views, since it touches them directly. With a null
        // builder all fields keep their defaults, including maxInputLength 0.
        if (builder != null) {

            // 是否显示底部的两个按钮
            if (!builder.showButtons) {
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
            } else {
                leftButton.setVisibility(builder.showLeftButton ? View.VISIBLE : View.GONE);
                rightButton.setVisibility(builder.showRightButton ? View.VISIBLE : View.GONE);
                leftButton.setText(builder.leftText);
                rightButton.setText(builder.rightText);
                // When only one button shows, it gets the single-button background; with both
                // shown, the layout's own backgrounds stay.
                if (!(builder.showLeftButton && builder.showRightButton)) {
                    if (builder.showLeftButton) {
                        leftButton.setBackgroundResource(R.drawable.widget_common_number_input_single_btn_bg);
                    }
                    if (builder.showRightButton) {
                        rightButton.setBackgroundResource(R.drawable.widget_common_number_input_single_btn_bg);
                    }
                }
            }

            tableToggleButton.setVisibility(builder.showToggle ? View.VISIBLE : View.GONE);
            hintView.setText(builder.hintText);
            confirmListener = builder.confirmListener;
            toggleListener = builder.toggleListener;
            inputListener = builder.inputListener;
            // A null default keeps the empty buffer created in the constructor.
            if (builder.defaultValue != null) {
                inputContent = new StringBuilder(builder.defaultValue);
            }
            // A set default is replaced by the first typed key rather than extended.
            replaceOnInput = builder.hasDefault;
            dialogContext = builder.context;

            hint = builder.hint;
            // The hint is not null here, since the builder starts it as an empty string and
            // setHint reads its length.
            hintLength = this.hint.length();
            maxInputLength = builder.maxInputLength;
            decimalDigits = builder.decimalDigits;
            hasDecimalPoint = builder.hasDecimalPoint;
        }
    }

    public void initInput() {
        numberInputView.setOnKeyClickListener(this);
        numberInputView.setHasDecimalPoint(hasDecimalPoint);
        // Renders the default value, with its hint suffix, before any key is pressed.
        showInput(inputContent);

        //禁用软键盘,保留光标显示
        inputEditText.requestFocus();
        inputEditText.setInputType(InputType.TYPE_NULL);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Layout is applied on every start, after onCreate has set dialogContext, which the
        // change-number branch needs.
        applyWindowLayout(builder);
    }

    public void applyWindowLayout(final NumberInputBuilder builder) {
        if (builder == null) {
            return;
        }

        final Window window = getWindow();
        if (window == null) {
            return;
        }

        final WindowManager.LayoutParams params = window.getAttributes();
        // 去除蒙层，并修改弹框位置
        if (TextUtils.equals(builder.dialogType, TYPE_CHANGE_NUMBER)) {
            window.setGravity(Gravity.LEFT | Gravity.TOP);
            params.dimAmount = 0f;
            params.y = dialogContext.getResources().getDimensionPixelSize(R.dimen.yn140);
            params.x = dialogContext.getResources().getDimensionPixelSize(R.dimen.xn20);
            topView.setBackgroundResource(R.drawable.widget_common_change_number_input_bg);
            // This overrides any width set on the builder and writes the fixed width back to it,
            // so the sizing below uses it.
            builder.width = dialogContext.getResources().getDimensionPixelSize(R.dimen.xn400);
        } else {
            params.gravity = Gravity.CENTER;
        }
        window.setAttributes(params);

        // A width or height of 0 means wrap content. A set width is also applied to the keypad
        // view.
        final int width = (builder.width != 0) ? builder.width : WindowManager.LayoutParams.WRAP_CONTENT;
        if (builder.width != 0) {
            numberInputView.getLayoutParams().width = builder.width;
        }
        final int height = (builder.height != 0) ? builder.height : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        if (id == R.id.bt_left) { // 左侧按钮
            // The listener returns true to dismiss; without a listener the button simply
            // dismisses.
            if (confirmListener != null) {
                if (confirmListener.onLeftClick(inputContent.toString())) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        } else if (id == R.id.bt_right) { // 右侧按钮
            // An empty value blocks the right button entirely, and the listener is not called.
            if (inputContent.toString() == null || inputContent.toString().isEmpty()) {
                return;
            }
            if (confirmListener != null) {
                if (confirmListener.onRightClick(inputContent.toString())) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        } else if (id == R.id.table_open_close) { // 开台按钮
            // The dialog is dismissed before the toggle listener runs, and no input is passed to
            // it.
            dismiss();
            if (toggleListener != null) {
                toggleListener.onToggle();
            }
        }
    }

    @Override
    public void onKeyClick(final String key) {

        // Every key that isn't delete, '.' included, goes through handleInput so that a pending
        // default is cleared first.
        if (TextUtils.equals(key, DELETE_KEY)) { // 删除
            onDelete();
        } else {
            handleInput(key);
        }
    }

    private void handleInput(final String key) {
        // For example, default '12' followed by key 5 gives '5', not '125'.
        if (replaceOnInput) {
            inputEditText.setText("");
            inputContent = new StringBuilder("");
            replaceOnInput = false;
        }
        appendValue(key);
    }

    private void onDelete() {
        deleteLastChar();
        // Deleting edits the default instead of discarding it: '12', then delete, then 5 gives
        // '15'.
        replaceOnInput = false;
    }

    /**
     * 添加0-9数字
     *
     * @param keyCode
     */
    private void appendValue(final String keyCode) {
        // An empty value is never blocked by length; with maxInputLength 4, '12.5' rejects every
        // further key.
        final String value = inputContent.toString();
        // 如果已达到最大长度，则不响应输入
        if (!TextUtils.isEmpty(value) && value.length() >= maxInputLength) {
            return;
        }
        // 通知输入监听
        if (inputListener != null) {
            // The listener hears each key that passes the length check, before the zero and
            // decimal rules below may reject it. Its return value is ignored.
            inputListener.onInput(keyCode);
        }

        // A lone '0' is never followed by another 0. A '.' extends it to '0.', and any other digit
        // replaces it, so '0' then 7 gives '7'.
        if (TextUtils.equals(value, ZERO)) {
            if (TextUtils.equals(keyCode, ZERO)) {
                //只有一个0,时候，则不能在输入0
                return;
            } else if (TextUtils.equals(keyCode, DECIMAL_POINT)) {
                showInput(inputContent.append(keyCode)); // 输入小数点。
            } else {
                showInput(inputContent.replace(0, inputContent.length(), keyCode));
            }
        } else if (value.contains(DECIMAL_POINT)) {
            //已存在小数点。不再输入
            if (TextUtils.equals(keyCode, DECIMAL_POINT)) {
                return;
            } else {
                //限制小数位数
                if (value.indexOf(".") + decimalDigits > value.length() - 1) {
                    // Appends while fewer than decimalDigits digits follow the point. With 2
                    // digits, '3.' gives 1+2 > 1 and '3.4' gives 1+2 > 2, so both accept a digit,
                    // but '3.45' gives 3 > 3, which rejects it.
                    showInput(inputContent.append(keyCode)); //输入数字
                }
            }
        } else {
            // With no point and not a lone zero, any key is appended, '.' included.
            showInput(inputContent.append(keyCode));
        }
    }

    private void deleteLastChar() {
        // Delete on an empty value does nothing.
        if (TextUtils.isEmpty(inputContent.toString())) {
            return;
        }
        showInput(inputContent.deleteCharAt(inputContent.length() - 1));
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull final KeyEvent event) {
        // Only key-down events are handled, so each press acts once. Returning true consumes the
        // key, so it does not reach the EditText.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
                // number keys
                handleInput(String.valueOf(event.getKeyCode() - KeyEvent.KEYCODE_0));
                return true;
            } else if (event.getKeyCode() >= KeyEvent.KEYCODE_NUMPAD_0 &&
                       event.getKeyCode() <= KeyEvent.KEYCODE_NUMPAD_9) {
                handleInput(String.valueOf(event.getKeyCode() - KeyEvent.KEYCODE_NUMPAD_0));
                return true;
            } else if (hasDecimalPoint && event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_DOT) {
                handleInput(".");
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                onDelete();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void showInput(final StringBuilder inputNumber) {
        // The hint follows the value after one space, and its spans cover the last hintLength
        // characters. For example, value '12' with a 3-letter hint gives 6 characters with spans
        // over 3..6, drawn in the given color at half size.
        if (!TextUtils.equals(hint, "")) { //追加提示后缀
            final StringBuilder builder = new StringBuilder(inputNumber).append(" ").append(hint);
            final SpannableString spannableString = new SpannableString(builder.toString());
            //颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#CCAC9A")),
                    spannableString.length() - hintLength,
                    spannableString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //大小
            final float smallSizeMultiple = 0.5f;
            spannableString.setSpan(new RelativeSizeSpan(smallSizeMultiple),
                    spannableString.length() - hintLength,
                    spannableString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The EditText therefore holds the value plus the suffix, which getInputText returns,
            // while listeners get inputContent without it.
            inputEditText.setText(spannableString);
        } else {
            inputEditText.setText(inputNumber.toString());
        }
    }

    public String getInputText() {
        // Returns an empty string before onCreate or when the field is empty.
        if (inputEditText != null && !TextUtils.isEmpty(inputEditText.getText())) {
            return inputEditText.getText().toString();
        }

        return "";
    }

    /**
     * Each method receives the current value and returns true to have the dialog dismissed.
     */
    public interface ConfirmListener {

        boolean onLeftClick(String text);

        boolean onRightClick(String text);

    }

    public interface ToggleListener {

        void onToggle();
    }

    /**
     * The dialog does not read the boolean result.
     */
    public interface InputListener {

        boolean onInput(final String inputValue);
    }

    /**
     * Collects settings for create. The context must be set, since the dialog is constructed from
     * it.
     */
    public static class NumberInputBuilder {

        /**
         * 0 means wrap content; the change-number type replaces width with a fixed size.
         */
        private int width = 0;

        private int height = 0;

        private boolean showButtons = true; // 是否显示底部的两个按钮

        private boolean showRightButton = true;

        private boolean showLeftButton = true;

        private boolean showToggle = true;  // 是否显示开台按钮

        private String defaultValue;
        private boolean hasDefault = false;

        private String hintText;

        private String leftText;

        private String rightText;

        private String dialogType = "";

        private ConfirmListener confirmListener; // 确定按钮的监听

        private ToggleListener toggleListener; // 开关按钮的监听

        private InputListener inputListener; //输入事件监听处理.

        private Context context = null;

        /**
         * Default of 4 characters, with the decimal point counted.
         */
        private int maxInputLength = 4;

        private boolean hasDecimalPoint = false; //是否支持输入小数点

        private int decimalDigits = 2; //保留2位小数.

        private String hint = ""; // 提示内容.

        public NumberInputBuilder setWidth(final int width) {
            this.width = width;
            return this;
        }

        public NumberInputBuilder setHeight(final int height) {
            this.height = height;
            return this;
        }

        /**
         * Turning buttons off also clears both per-button flags, and turning them back on does not
         * restore them, so call this before setShowLeftButton or setShowRightButton.
         */
        public NumberInputBuilder setShowButtons(final boolean showButtons) {
            this.showButtons = showButtons;
            if (!this.showButtons) {
                showLeftButton = false;
                showRightButton = false;
            }

            return this;
        }

        public NumberInputBuilder setShowRightButton(final boolean showRightButton) {
            this.showRightButton = showRightButton;
            return this;
        }

        public NumberInputBuilder setShowLeftButton(final boolean showLeftButton) {
            this.showLeftButton = showLeftButton;
            return this;
        }

        public NumberInputBuilder setMaxInputLength(final int maxInputLength) {
            this.maxInputLength = maxInputLength;
            return this;
        }

        public NumberInputBuilder setHasDecimalPoint(final boolean hasDecimalPoint) {
            this.hasDecimalPoint = hasDecimalPoint;
            return this;
        }

        public NumberInputBuilder setDecimalDigits(final int decimalDigits) {
            this.decimalDigits = decimalDigits;
            return this;
        }

        public NumberInputBuilder setHint(final String hint) {
            // Longer hints are cut to MAX_HINT_LENGTH, so an 8-character hint keeps its first 6. A
            // null hint is not accepted, since its length is read.
            if (hint.length() > MAX_HINT_LENGTH) {
                this.hint = hint.substring(0, MAX_HINT_LENGTH);
            } else {
                this.hint = hint;
            }
            return this;
        }

        public NumberInputBuilder setShowToggle(final boolean showToggle) {
            this.showToggle = showToggle;
            return this;
        }

        /**
         * Marks a default even when the value is null, so the first key still starts fresh.
         */
        public NumberInputBuilder setDefaultValue(final String defaultText) {
            this.defaultValue = defaultText;
            this.hasDefault = true;
            return this;
        }

        public NumberInputBuilder setHintText(final String hintText) {
            this.hintText = hintText;
            return this;
        }

        public NumberInputBuilder setLeftText(final String leftText) {
            this.leftText = leftText;
            return this;
        }

        public NumberInputBuilder setRightText(final String rightText) {
            this.rightText = rightText;
            return this;
        }

        /**
         * Only TYPE_CHANGE_NUMBER changes placement; any other value, the empty default included,
         * centers the dialog.
         */
        public NumberInputBuilder setType(final String type) {
            this.dialogType = type;
            return this;
        }

        public NumberInputBuilder setConfirmListener(final ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public NumberInputBuilder setContext(final Context context) {
            this.context = context;
            return this;
        }

        public NumberInputBuilder setToggleListener(final ToggleListener listener) {
            this.toggleListener = listener;
            return this;
        }

        public NumberInputBuilder setInputListener(final InputListener inputListener) {
            this.inputListener = inputListener;
            return this;
        }

        public NumberInputDialog build() {
            return NumberInputDialog.create(this);
        }
    }

}
