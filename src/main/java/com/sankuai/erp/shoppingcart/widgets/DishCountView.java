/*
 * Lets the user set the quantity of a dish from an on-screen number pad. Each key from
 * CommonNumberInputView goes through handleKey. handleKey edits the digit string countText and
 * reports the parsed value to the CountResultCallback as a change. The confirm button, or a click
 * on the view with id v2_dish_attr_iv, reports the same value as confirmed. Key presses are
 * ignored until a callback is registered, and the string starts at and falls back to "0".
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.platform.Tracker;
import com.sankuai.erp.widget.view.CommonNumberInputView;

import java.text.MessageFormat;

/**
 * 点菜业务：修改非称重菜的数量
 *
 */
public class DishCountView extends DishBaseAttrView {
    private static final String TAG = "DishCountView";
    /**
     * 数字最大位数
     */
    private int maxDigits = 5;


    /**
     * 数量，默认为0
     */
    private String countText = "0";

    /**
     * 最小起售份数，默认为1
     */
    private int minCount = 1;
    /**
     * 通用数字键盘
     */
    CommonNumberInputView numberInput;

    /**
     * Receives both live changes and the confirmed count; while it is null, initSubView drops
     * every key press, and notifyResult expects it to be set.
     */
    private CountResultCallback resultCallback;
    /**
     * 确定按钮
     */
    Button confirmButton;

    public DishCountView(Context context) {
        super(context, null);
    }

    public DishCountView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public DishCountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createSubView(ViewGroup parent) {
        // Inflated with attachToRoot false, so parent is only used for layout parameters and the
        // view is handed back to the caller unattached.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_dish_count_view, parent, false);
        numberInput = view.findViewById(R.id.v2_dish_count_common_number);
        confirmButton = view.findViewById(R.id.v2_dish_count_bottom_button);
        // The pad's inner grid is given no overscroll effect.
        view.findViewById(R.id.common_number_input_view_gv).setOverScrollMode(View.OVER_SCROLL_NEVER);
        return view;
    }

    @Override
    protected void initSubView() {
        numberInput.setOnKeyClickListener(new CommonNumberInputView.OnKeyClickListener() {
            @Override
            public void onKeyClick(String key) {
                // Without a callback the key is ignored entirely, so countText is not edited
                // either.
                if (resultCallback == null) {
                    return;
                }
                handleKey(key);
            }
        });
        numberInput.setCidTag(TAG);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this method only adds confirm handling for two
        // view ids.
        super.onClick(v);
        if (v.getId() == R.id.v2_dish_attr_iv) {
            notifyResult();
        } else if (v.getId() == R.id.v2_dish_count_bottom_button) { // OK
            // The close listener runs before notifyResult, so the close callback fires ahead of
            // onCountConfirmed.
            if (closeListener != null) {
                closeListener.onCloseClick();
            }
            notifyResult();
            // The tracked event depends on cart state: snack ordering and snack checkout each log
            // their own event, and any other state logs nothing.
            if (CartStateManager.isSnack() && CartStateManager.isOrdering()) {
                Tracker.track(TAG, "SNACK_COUNT_ENSURE_CLICK", "click");
            } else if (CartStateManager.isSnack() && CartStateManager.isCheckout()) {
                Tracker.track(TAG, "CHECKOUT_COUNT_ENSURE_CLICK", "click");
            }
        }

    }

    /**
     * The title is the amount label alone, or the amount label, " - " and the given name when the
     * name is non-empty.
     */
    public void setDishName(String attr) {
        if (!TextUtils.isEmpty(attr)) {
            attr = context.getString(R.string.v2_amount) + " - " + attr;
        } else {
            attr = context.getString(R.string.v2_amount);
        }
        setAttrName(attr);
    }

    /**
     * 重置菜品数量为0
     */
    public void setDefaultCount(String count) {
        this.countText = "0";
    }



    /**
     * 设置最小点菜数量
     */
    public void setMinCount(int count) {
        this.minCount = count;
    }

    public void setOnResultCallback(CountResultCallback callback) {
        this.resultCallback = callback;
    }

    public interface CountResultCallback {
        void onCountChanged(int count);
        void onCountConfirmed(int count);
    }

    public void notifyResult() {
        try {
            // A parse failure is only logged, and then no confirm callback is made.
            int count = Integer.parseInt(countText);
            resultCallback.onCountConfirmed(count);
        } catch (NumberFormatException e) {
            SLog.error(TAG, "修改数量 result 解析错误", e);
        }
    }

    /**
     * "0"到"9"代表数字
     * "delete"代表删除
     */
    private void handleKey(String code) {
        // Digit keys append and "delete" removes the last character; any other key leaves
        // countText unchanged but still reaches the change report below.
        switch (code) {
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
                // 数字
                appendDigit(code);
                break;
            case "delete":
                // 从后往前删一位字符
                deleteDigit();
                break;
            default:
                break;

        }

        // Every handled key, including a rejected digit, reports the current count through
        // onCountChanged; for example pressing "3" on "12" reports 123.
        if (resultCallback != null && countText.length() > 0) {
            try {
                int count = Integer.parseInt(this.countText);
                resultCallback.onCountChanged(count);
                SLog.info(TAG, LogMessages.formatCartV("数量-非称重菜-修改结果："+count));
            } catch (NumberFormatException e) {
                SLog.error(TAG, "修改数量 result 解析错误", e);
            }
        }
    }

    /**
     * 追加数字
     */
    private void appendDigit(String digit) {

        if (countText.length() >= maxDigits) {
            ToastUtils.show("仅允许输入五位整数位");
            return;
        }

        // The candidate string is tested before countText changes: "200" plus "1" gives 2001,
        // which is over 2000, so a toast is shown and the count stays 200.
        String textWithAppend = MessageFormat.format("{0}{1}", countText, digit);
        if (Integer.parseInt(textWithAppend) >  2000) {
            ToastUtils.show(getResources().getString(R.string.v2_amount_not_more_than_two_thousand));
            return;
        }

        // 此处补充逻辑：如果原值为0，则直接覆盖（终端效果是首次点击数字键盘，直接设置数量）
        if (countText.equals("0")) {
            // A zero count is replaced rather than extended, so no leading zero appears: "0" plus
            // "7" becomes "7", while "0" plus "0" stays "0".
            if (digit.equals("0")) {
                return; // digit为0时数量仍为零
            }
            countText = digit;
        } else {
            countText = MessageFormat.format("{0}{1}", countText, digit);
        }
    }

    /**
     * 删除一位字符（从后向前）
     */
    private void deleteDigit() {
        // Removing the only remaining digit falls back to "0" instead of an empty string: "5"
        // becomes "0", while "12" becomes "1".
        if (countText.length() == 0 || countText.length() == 1) {
            countText = "0";
        } else {
            countText = countText.substring(0, countText.length() - 1);
        }
    }

}
