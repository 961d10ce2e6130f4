/*
 * An AppCompatEditText that is its own TextWatcher, focus listener and editor-action listener,
 * relaying events to an optional TextChangeListener and FocusChangeCallback. setup, run once from
 * the four-argument constructor, picks validation from the input type fixed at construction. The
 * exact decimal and signed-decimal types get a DishPriceFilter; any other type gets a
 * MaxLengthWatcher registered before this widget's own watcher. The price filter gets the change
 * span from onTextChanged and rewrites text from afterTextChanged. Callers can change its limits
 * or add and remove it afterwards, and losing focus re-sets non-empty text so the whole value is
 * validated again.
 */
package com.sankuai.erp.component.bosshd.common.widget.edittext;

import android.content.Context;
import android.support.v7.appcompat.R;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.common.util.KeyboardUtils;

public class InputCheckEditText extends AppCompatEditText implements
        TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    /**
     * setup compares against these with ==, so a type carrying any further flag gets no price
     * filter.
     */
    public static final int DECIMAL_INPUT_TYPE = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    public static final int SIGNED_DECIMAL_INPUT_TYPE = DECIMAL_INPUT_TYPE | InputType.TYPE_NUMBER_FLAG_SIGNED;
    private InputFilter[] inputFilters;
    private TextChangeListener textListener;
    private FocusChangeCallback focusCallback;
    private DishPriceFilter dishPriceFilter;
    /**
     * Ceiling given to each DishPriceFilter this widget creates, before any setLimitPrice call.
     */
    private float maxPriceLimit = 99999.99f;
    /**
     * Written by both setLimitPrice and setLimitLowPrice, so it holds whichever limit was set
     * last.
     */
    private float limitPrice = 0;

    public interface FocusChangeCallback {

        void onFocusChanged(View v, boolean hasFocus);
    }

    public interface TextChangeListener {

        void onBeforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged2(CharSequence s, int start, int before, int count);

        void onAfterTextChanged(Editable s);
    }

    public interface BeforeAfterTextListener {

        void onBeforeTextChanged(CharSequence s, int start, int count, int after);

        void onAfterTextChanged(Editable s);
    }

    /**
     * Type captured at construction; later setInputType calls change neither this field nor the
     * validation chosen in setup.
     */
    private int inputType;

    public InputCheckEditText(Context context) {
        this(context, null);
    }

    public InputCheckEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public InputCheckEditText(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public InputCheckEditText(Context context, int inputType) {
        this(context, null, R.attr.editTextStyle, inputType);
    }

    public InputCheckEditText(Context context, AttributeSet attrs, int defStyle, int inputType) {
        super(context, attrs, defStyle);

        // Zero means no explicit type, and setup then reads the type produced by the attributes
        // and style.
        this.inputType = inputType;
        // An explicit type is applied too, so the keyboard matches the filter that setup picks.
        if (inputType != 0) {
            setInputType(inputType);
        }
        setup();
    }

    private void setup() {
        inputType = inputType == 0 ? getInputType() : inputType;
        // Resolves to the View overload because this class implements View.OnFocusChangeListener;
        // outside code should use the FocusChangeCallback overload, since replacing this listener
        // stops the revalidation on blur.
        this.setOnFocusChangeListener(this);
        if (inputType == DECIMAL_INPUT_TYPE || inputType == SIGNED_DECIMAL_INPUT_TYPE) {
            dishPriceFilter = new DishPriceFilter(maxPriceLimit, this);
        } else {
            // With no argument the length limit is Integer.MAX_VALUE, so this watcher only strips
            // characters that ChineseCharUtils.isChineseChar accepts.
            addTextChangedListener(new MaxLengthWatcher());
        }
        // Added after any MaxLengthWatcher, so that watcher edits the text before this widget's
        // callbacks run.
        addTextChangedListener(this);
        setOnEditorActionListener(this);
    }

    /**
     * 设置 InputCheckEditText 能够输入的合法价格的最高值
     *
     * @param price 合法价格的最高值
     */
    public void setLimitPrice(float price) {
        // Ignored when no price filter exists, e.g. for a non-decimal type until
        // setNeedDishPriceFilter is called.
        if (dishPriceFilter != null) {
            limitPrice = price;
            dishPriceFilter.setMaxPrice(limitPrice);
        }
    }

    /**
     * 设置 InputCheckEditText 能够输入的合法价格的最小值
     * 默认不设置，负值，即最小值为负值，设置后最小值才生效
     *
     * @param price 合法价格的最小值
     */
    public void setLimitLowPrice(float price) {
        if (dishPriceFilter != null) {
            limitPrice = price;
            dishPriceFilter.setMinPrice(limitPrice);
        }
    }

    /**
     * 在此 InputCheckEditText 上添加菜品价格输入过滤器逻辑（默认最大值为99999.99，即5位整数2位小数）
     */
    public void setNeedDishPriceFilter() {
        // An existing filter keeps its current limits; a new one starts at maxPriceLimit and the
        // default minimum.
        if (dishPriceFilter == null) {
            dishPriceFilter = new DishPriceFilter(maxPriceLimit, this);
        }
    }

    /**
     * 从此 InputCheckEditText 中删除菜品价格输入过滤器逻辑
     */
    public void setNoDishPriceFilter() {
        // This widget stays registered as a text watcher; its callbacks skip the filter, and later
        // limit setters are ignored.
        dishPriceFilter = null;
    }

    public void setTextListener(TextChangeListener textListener) {
        this.textListener = textListener;
    }

    /**
     * Registers the callback for outside focus events while this widget remains the View-level
     * focus listener.
     */
    public void setOnFocusChangeListener(FocusChangeCallback focusChangeCallback) {
        focusCallback = focusChangeCallback;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Re-setting the text fires the watchers with the whole text as the change, so the price
        // filter sees changeStart 0 and changeCount equal to the full length, and clears the field
        // if the value is out of range.
        if (!hasFocus) {
            final String text = getText().toString();
            if (!TextUtils.isEmpty(text)) {
                setText(text);
            }
        }

        if (focusCallback != null) {
            focusCallback.onFocusChanged(v, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                  final int after) {
        if (textListener != null) {
            // Only the unsigned decimal type withholds text starting with '.' from the listener;
            // the signed type forwards everything.
            if (inputType == DECIMAL_INPUT_TYPE) {
                if (!s.toString().startsWith(".")) {
                    textListener.onBeforeTextChanged(s, start, count, after);
                } else {
                    return;
                }
            } else {
                textListener.onBeforeTextChanged(s, start, count, after);
            }
        }
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
                              final int count) {
        if (textListener != null) {
            if (inputType == DECIMAL_INPUT_TYPE) {
                if (!s.toString().startsWith(".")) {
                    textListener.onTextChanged2(s, start, before, count);
                } else {
                    return;
                }
            } else {
                textListener.onTextChanged2(s, start, before, count);
            }
        }
        // The filter is fed here rather than from beforeTextChanged because count here is the
        // length just inserted, the span it removes on a range violation.
        if (dishPriceFilter != null) {
            dishPriceFilter.onBeforeTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
        if (textListener != null) {
            if (inputType == DECIMAL_INPUT_TYPE) {
                if (!s.toString().startsWith(".")) {
                    textListener.onAfterTextChanged(s);
                } else {
                    return;
                }
            } else {
                textListener.onAfterTextChanged(s);
            }
        }
        // Runs after the listener, so the listener first sees the uncorrected text; the filter's
        // edits then fire these callbacks again.
        if (dishPriceFilter != null) {
            dishPriceFilter.onAfterTextChanged(s);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes only the Done action, after hiding the keyboard; other actions return false so
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideSoftInput(this, getContext());
            return true;
        }
        return false;
    }

    public String getTrimText() {
        // Returns an empty string rather than null when there is no text.
        if (getText() == null) {
            return "";
        }
        return getText().toString().trim();
    }
}
