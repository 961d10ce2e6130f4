/*
 * Shows a weight entry panel for a dish, where the weight comes either from an on-screen keypad or
 * from an electronic scale, and shows the dish's total price. createSubView inflates the layout
 * and wires the click targets, and initSubView starts in keypad mode. While the view itself is
 * visible it listens to the scale manager and to order messages, choosing scale mode when a scale
 * is connected; hiding or detaching removes both listeners. Scale readings and keypad edits both
 * end in the EditText and are reported through ResultCallback.onInputChanged; confirming calls the
 * close listener and then reports the parsed text through onSubmit.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.device.serial.assist.SerialDataListener;
import com.sankuai.erp.device.serial.weight.EScaleManager;
import com.sankuai.erp.device.serial.weight.domain.DeviceConfig;
import com.sankuai.erp.device.serial.weight.domain.WeightData;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.platform.Tracker;
import com.sankuai.erp.shoppingcart.utils.FloatParser;
import com.sankuai.erp.widget.view.CommonNumberInputView;

import java.math.BigDecimal;
import java.text.MessageFormat;

/**
 * 点餐-输入或显示电子秤称重重量
 */
public class DishWeightView extends DishBaseAttrView implements SerialDataListener<WeightData> {

    private static final String LOG_TAG = "DishWeightView";
    private CommonNumberInputView weightInputView;
    private TextView remindView;
    private EditText inputEdit;
    private View inputLayout;
    private TextView unitView;
    private TextView priceView;

    private TextView useWeightButton;
    private DishInfo dish;
    private ResultCallback resultCallback;
    private Button confirmButton;

    /**
     * Scale callbacks post their UI work here so the EditText, the callback and the toasts are
     * touched on the main looper's thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Either MODE_WEIGHING (0) or MODE_INPUT (1). The field starts at 0, but initSubView switches
     * to keypad mode. onData ignores readings while this is MODE_INPUT.
     */
    private int inputMode;

    /**
     * Set by setInputText after a scale reading or external text. The next digit or delete key
     * then works from "0" instead of the shown value, so typing replaces a reading rather than
     * extending it.
     */
    private boolean resetInput;

    /**
     * Registry for ORDER module messages. It is registered with PosMessageSender only while this
     * view is visible and attached.
     */
    private ActionRegistry messageSender;

    /**
     * Upper bound on the current text length before a key is appended; the decimal point counts as
     * a character.
     */
    private int maxLength = DEFAULT_MAX_LENGTH;

    /**
     * Number of digits allowed after the decimal point during keypad entry.
     */
    private int scale = 3;

    private static final int DEFAULT_MAX_LENGTH = 6;
    private static final int MODE_WEIGHING = 0;
    private static final int MODE_INPUT = 1;

    public DishWeightView(Context context) {
        super(context, null);
    }

    public DishWeightView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public DishWeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createSubView(ViewGroup parent) {
        View currentContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_dish_weight_view, parent, false);

        weightInputView = currentContentView.findViewById(R.id.change_weight_commonnumberinputview);
        remindView = currentContentView.findViewById(R.id.change_weight_remind_tv);
        inputEdit = currentContentView.findViewById(R.id.change_weight_input_layout_et);
        inputEdit.setOnClickListener(this);
        inputLayout = currentContentView.findViewById(R.id.change_weight_input_layout);
        inputLayout.setOnClickListener(this);
        unitView = currentContentView.findViewById(R.id.change_weight_input_layout_tv);
        priceView = currentContentView.findViewById(R.id.tv_price);
        useWeightButton = currentContentView.findViewById(R.id.use_weight_input_btn);
        useWeightButton.setOnClickListener(this);
        confirmButton = currentContentView.findViewById(R.id.v2_dish_weight_bottom_button);
        confirmButton.setOnClickListener(this);
        // The registry must exist before the visibility callbacks run; until then messageSender is
        // null and they skip message registration.
        initMessageSender();


        return currentContentView;
    }

    @Override
    protected void initSubView() {
        weightInputView.setHasDecimalPoint(true);
        weightInputView.setOnKeyClickListener(new CommonNumberInputView.OnKeyClickListener() {
            @Override
            public void onKeyClick(String key) {
                handleKeyInput(key);
            }
        });
        weightInputView.setCidTag("DishCountView");
        inputEdit.requestFocus();
        // TYPE_NULL keeps the soft keyboard away, so the text changes only through the keypad
        // view, scale readings or setInputText.
        inputEdit.setInputType(InputType.TYPE_NULL);
        inputLayout.setOnClickListener(this);
        useWeightButton.setOnClickListener(this);
        inputEdit.setOnClickListener(this);
        // Keypad mode is the starting state; refreshWeightStatus switches to scale mode once the
        // view is visible and a scale is connected.
        switchToInput();
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onData(WeightData data) {
        if (data == null) {
            return;
        }
        if (!this.isShown()) {
            return;
        }
        if (inputMode == MODE_INPUT)
            return;
        SdkLog.info(LOG_TAG, "onReceive WeightData is " + data.toString());
        final String weight = String.valueOf(FloatParser.parseFloat(data.weight));
        // 和之前一样就不刷新
        if (StringUtils2.contentEquals(weight, inputEdit.getText().toString())) {
            SdkLog.info(LOG_TAG, "相同重量不停的上报");
            return;
        }
        // The text and the callback use the same string, so the BigDecimal passed to
        // onInputChanged matches what is displayed; setInputText also sets resetInput.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setInputText(weight);

                if (resultCallback != null) {
                    resultCallback.onInputChanged(new BigDecimal(weight));
                }
            }
        });
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Visibility changes of ancestors also reach this method; only this view's own change
        // registers or removes the listeners.
        if (changedView != this) {
            return;
        }

        refreshWeightStatus();

        // Listener registration follows visibility: visible adds the scale listener and
        // order-message handler, any other state removes both.
        if (visibility == VISIBLE) {
            EScaleManager.getInstance().addDeviceListener(this);

            if (messageSender != null) {
                PosMessageSender.registerHandler(messageSender, messageListener);
            }
        } else {
            EScaleManager.getInstance().removeDeviceListener(this);

            if (messageSender != null) {
                PosMessageSender.unregisterHandler(messageSender);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached view stops receiving scale readings and messages even if it is still visible.
        EScaleManager.getInstance().removeDeviceListener(this);
        if (messageSender != null) {
            PosMessageSender.unregisterHandler(messageSender);
        }
    }

    @Override
    public void onWeightChanged(DeviceConfig deviceConfig) {
        if (deviceConfig == null) {
            return;
        }
        if (!this.isShown()) {
            return;
        }
        if (this.getVisibility() != VISIBLE) {
            return;
        }
        if (!EScaleManager.getInstance().isConnected()) {
            SLog.debug(LOG_TAG, "onDeviceStatusChange weight not available");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(getResources().getString(R.string.shoppingcart_hardware_weigh_no));
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The input field and its layout both open keypad mode. v2_dish_attr_iv submits without
        // closing, while the bottom button closes first and then submits.
        if (view.getId() == R.id.change_weight_input_layout || view.getId() == R.id.change_weight_input_layout_et) {
            onInputClicked();
        } else if (view.getId() == R.id.v2_dish_attr_iv) {
            submitValue();
        } else if (view.getId() == R.id.use_weight_input_btn) {
            switchToWeighing();
        } else if (view.getId() == R.id.v2_dish_weight_bottom_button) {
            onEnsureClicked();
        }
    }

    private void onInputClicked() {
        // switchToInput hides the use-weight button, so it is shown again afterwards to let the
        // operator go back to scale readings.
        if (inputMode == MODE_WEIGHING) {
            switchToInput();
            useWeightButton.setVisibility(VISIBLE);
        }
        // Tracking events are sent only in snack mode, during ordering or checkout; other cart
        // states send nothing.
        if(CartStateManager.isSnack() && CartStateManager.isOrdering()){
            Tracker.track("DishWeightView", "SNACK_WEIGHT_INPUT_CLICK", "click");
        }else if(CartStateManager.isSnack() && CartStateManager.isCheckout()){
            Tracker.track("DishWeightView", "CHECKOUT_WEIGHT_INPUT_CLICK", "click");
        }
    }

    private void onEnsureClicked() {
        // The close callback runs before the value is submitted.
        if (closeListener != null) {
            closeListener.onCloseClick();
        }
        submitValue();
        if(CartStateManager.isSnack() && CartStateManager.isOrdering()){
            Tracker.track("DishWeightView", "SNACK_WEIGHT_ENSURE_CLICK", "click");
        }else if(CartStateManager.isSnack() && CartStateManager.isCheckout()){
            Tracker.track("DishWeightView", "CHECKOUT_WEIGHT_ENSURE_CLICK", "click");
        }
    }

    private void initMessageSender() {
        messageSender = new ActionRegistry();
        messageSender.register(MessageAction.create(Action.Module.ORDER, null));
    }

    /**
     * Any non-null order message refreshes the price while this view is visible; the message
     * content is only logged.
     */
    MessageHandler messageListener = new MessageHandler() {
        @Override
        public void onHandleMessage(PosMessage message) {
            Logger2.debug(LOG_TAG, "onHandleMessage message = " + message);
            if (getVisibility() != VISIBLE) {
                return;
            }

            if (message != null) {
                refreshPrice();
            }
        }
    };

    /**
     * Hides the keypad and the use-weight button; the text is then updated only by onData.
     */
    private void switchToWeighing() {
        inputMode = MODE_WEIGHING;
        weightInputView.setVisibility(GONE);
        remindView.setText(R.string.please_put_dish_in_balance);
        useWeightButton.setVisibility(GONE);
    }

    private void switchToInput() {
        inputMode = MODE_INPUT;
        weightInputView.setVisibility(VISIBLE);
        remindView.setText(R.string.please_input_weight);
        useWeightButton.setVisibility(GONE);
    }

    public void setDish(DishInfo dishInfo) {
        // Stores the dish and redraws its total; order messages call refreshPrice again later
        // using this same object.
        this.dish = dishInfo;
        refreshPrice();
    }

    public void setDishName(String name) {
        if (!TextUtils.isEmpty(name))
            setAttrName(context.getString(R.string.weight) + " - " + name);
        else
            setAttrName(context.getString(R.string.weight));
    }

    public void setOnResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    /**
     * Requires a callback and non-empty numeric text. A trailing point such as "12." still parses,
     * to 12.
     */
    public void submitValue() {
        BigDecimal value = new BigDecimal(inputEdit.getText().toString());
        resultCallback.onSubmit(value);
    }

    private void refreshWeightStatus() {
        // Runs only while visible. A connected scale selects weighing mode; otherwise keypad mode
        // is used.
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (EScaleManager.getInstance().isConnected()) {
            SLog.debug(LOG_TAG, "refreshWeighStatus weight available");
            switchToWeighing();
        } else {
            SLog.debug(LOG_TAG, "refreshWeighStatus weight not available");
            switchToInput();
        }
    }

    private void refreshPrice() {
        // Without a dish the price is left as it is and an error is logged. Otherwise
        // getTotalAmount is formatted by MoneyUtils.formatCurrency.
        if (dish == null) {
            SLog.error(LOG_TAG, LogMessages.formatCartV("称重菜-设置显示总价：未初始化当前称重菜"));
            return;
        }
        int price = dish.getTotalAmount();
        SLog.info(LOG_TAG, LogMessages.formatCartV("称重菜-设置显示总价：" + String.valueOf(price)));
        priceView.setText(MoneyUtils.formatCurrency(price));
    }

    private void handleKeyInput(String key) {

        // Digits and the point append, and "delete" removes one character; both clear resetInput.
        // Other keys change nothing, but the cursor move and callback below still run.
        switch (key) {
            case "0":
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
            case ".":
                appendDigit(key);
                resetInput = false;
                break;
            case "delete":
                deleteDigit();
                resetInput = false;
                break;
            default:
                break;
        }
        // Keeps the cursor at the end after setText moved it.
        inputEdit.setSelection(inputEdit.getText().length());

        // Only positive values are reported. "0" and "0." parse to zero and are skipped, while
        // "0.5" reports 0.5.
        if (resultCallback != null && inputEdit.getText().length() > 0) {
            BigDecimal value = new BigDecimal(inputEdit.getText().toString());
            if (value.compareTo(BigDecimal.ZERO) <= 0) {
                return;
            }
            inputEdit.setError(null);
            resultCallback.onInputChanged(value);
            SLog.info(LOG_TAG, LogMessages.formatCartV("数量-称重菜-修改结果：" + value));
        }
    }

    private void appendDigit(String currentKey) {
        String currentValue;

        // After a scale reading the edit starts from "0", so the first digit replaces the reading
        // instead of appending to it.
        if (resetInput) {
            currentValue = "0";
        } else {
            currentValue = inputEdit.getText().toString();
        }


        // The length check uses the value before the key is added. With maxLength 6, "12.345"
        // rejects any further key.
        if (currentValue.length() >= maxLength) {
            ToastUtils.show("输入长度已超最大值");
            return;
        }

        // 数值不能超过2000
        if (!currentKey.equals(".")) {
            double result = Double.valueOf(MessageFormat.format("{0}{1}", currentValue, currentKey));
            if (result > 2000) {
                ToastUtils.show(getResources().getString(R.string.v2_amount_not_more_than_two_thousand));
                return;
            }
        }



        // Starting from "0": another "0" keeps "0", "." gives "0.", and any other digit replaces
        // it, so "0" then "7" becomes "7".
        if (currentValue.equals("0")) {
            if (currentKey.equals("0")) {
                inputEdit.setText("0");
            } else if (currentKey.equals(".")) {
                inputEdit.setText(MessageFormat.format("{0}{1}", currentValue, currentKey));
            } else {
                inputEdit.setText(currentKey);
            }
        } else if (currentValue.contains(".")) {
            if (currentKey.equals(".")) {
                // 多个.不让输入不能接着输入了
                return;
            }
            // Appends while fewer than scale digits follow the point. With scale 3, "1.25" has its
            // point at index 1 and 1+3 > 3, so the key is accepted; for "1.255", 4 > 4 is false
            // and the toast is shown.
            if (currentValue.indexOf(".") + scale > currentValue.length() - 1) {
                inputEdit.setText(MessageFormat.format("{0}{1}", currentValue, currentKey));
            } else {
                ToastUtils.show("只精确到小数点后3位");
            }
        } else {
            inputEdit.setText(MessageFormat.format("{0}{1}", currentValue, currentKey));
        }
    }

    /**
     * Works from "0" after a scale reading. One or no characters left resets the text to
     * getDefaultText; otherwise the last character is dropped, so "1.5" becomes "1.".
     */
    private void deleteDigit() {
        String currentValue;

        if (resetInput) {
            currentValue = "0";
        } else {
            currentValue = inputEdit.getText().toString();
        }

        if (currentValue.length() == 0 || currentValue.length() == 1) {
            inputEdit.setText(getDefaultText());
            return;
        }

        String text = currentValue.substring(0, currentValue.length() - 1);
        inputEdit.setText(text);
    }

    /**
     * Used for scale readings and by callers. Marking resetInput makes the next keypad key start
     * over instead of appending.
     */
    public void setInputText(String text) {
        inputEdit.setText(text);
        if (!TextUtils.isEmpty(text)) {
            inputEdit.setSelection(text.length());
        }
        resetInput = true;
    }

    public void setUnitText(String unitText) {
        unitView.setText(unitText);
    }

    /**
     * Sets the number of decimal places appendDigit accepts.
     */
    public void setScale(int scale) {
        this.scale = scale;
    }

    /**
     * Sets the length limit appendDigit checks before appending.
     */
    public void setMaxNumberLength(int length) {
        maxLength = length;
    }

    @NonNull
    public String getDefaultText() {
        return "0";
    }

    /**
     * 称重结果回调接口
     */
    public interface ResultCallback {
        /**
         * 回调-输入信息返回
         *
         * @param inputValue 输入的数字数量
         */
        void onInputChanged(BigDecimal inputValue);

        /**
         * 确认返回
         *
         * @param inputValue 当前显示的数字数量
         */
        void onSubmit(BigDecimal inputValue);
    }
}
