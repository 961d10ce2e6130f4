/*
 * Shows a numeric keypad dialog that edits a number, kept as text in an EditText with the system
 * keyboard turned off. Chained setters configure the title, unit, icon, limits and a preset before
 * showing. initView reads them once, fills the field and attaches a 12-cell NumberPadAdapter.
 * onItemClick turns each cell position into appendInput, a clear or deleteLastChar, and
 * appendInput enforces the length, leading-zero, single-dot and decimal-digit rules. The confirm
 * button passes the non-empty text to OnNumberConfirmListener, and the negative button passes an
 * empty string through the same callback. Dismissing after either is left to the listener.
 */
package com.sankuai.erp.cashier.component.weidget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.platform.ui.BaseFragmentDialog;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.widget.util.DialogUtils;

import java.text.MessageFormat;

/**
 * 通用数字输入对话框
 */
public class CommonNumberInputDialog extends BaseFragmentDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    // UI
    @BindView(R.id.tv_input_num)
    protected EditText mTvInputNum;
    @BindView(R.id.gv_number)
    protected GridView mGvNumber;

    @BindView(R.id.bt_input_num_confirm)
    protected Button mBtInputNumConfirm;

    @Nullable
    @BindView(R.id.bt_input_num_negative)
    protected Button mBtInputNumNegative;

    @Nullable
    @BindView(R.id.tv_hint_image)
    protected ImageView mTitleImageView;
    @Nullable
    @BindView(R.id.tv_input_unit)
    protected TextView mUnitTextView;

    /**
     * The close icon and title are required bindings and are used without null checks.
     */
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Every character counts toward the limit, including the decimal point. With 5, "123.4" is
     * already full.
     */
    private static final int DEFAULT_MAX_LENGTH = 5;
    // 默认preset相关
    private static final int PRESET_UNDEFINED = -1;
    private String title;
    private String confirmText;
    // default为负值
    private int titleImageRes = -1;
    private String unit;
    // 是否显示关闭图标，默认显示
    private boolean closeVisible = true;
    // 是否显示负按钮，默认关闭
    private boolean negativeVisible = false;

    // 是否可以使用小数点，默认关闭
    private boolean decimalEnabled = false;
    private int maxLength = DEFAULT_MAX_LENGTH;
    /**
     * Any negative value means no preset. initView shows presetValue only when it is zero or more,
     * and otherwise falls back to presetText.
     */
    private int presetValue = PRESET_UNDEFINED;
    private String presetText = "";
    private OnNumberConfirmListener listener;

    /**
     * Set by both preset setters, so the first keypad press wipes the preset instead of appending
     * to it. That press then clears the flag.
     */
    private boolean replaceOnNextInput;

    /**
     * Read only in onCreateDialog, so it must be set before the Dialog is created.
     */
    private boolean cancelable;
    /**
     * 小数点精度
     */
    private int decimalDigits = 2;

    /*************************************创建***********************************************/

    public static CommonNumberInputDialog findOrCreate(FragmentManager manager, String tag) {
        // Returns the dialog already added under tag, keeping its earlier settings. If there is
        // none, it returns a fresh instance with defaults.
        CommonNumberInputDialog inputDialog = (CommonNumberInputDialog) manager.findFragmentByTag(tag);
        if (inputDialog == null) {
            inputDialog = newInstance();
        }
        return inputDialog;
    }

    public static CommonNumberInputDialog newInstance() {
        CommonNumberInputDialog inputDialog = new CommonNumberInputDialog();
        // All settings live in fields, not in this arguments Bundle, so a fragment recreated by
        // the system comes back with default settings.
        Bundle args = new Bundle();
        inputDialog.setArguments(args);
        inputDialog.replaceOnNextInput = false;
        return inputDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DialogUtils.centerDialogFragment(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Applies cancelable here, when the Dialog is created, so later setter calls do not change
        // it.
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    @Override
    protected void initView(View contentView) {
        // presetValue takes priority over presetText. With neither set, the field starts empty
        // rather than "0".
        if (presetValue >= 0) {// 初始化预设值
            displayNumber(presetValue);
        } else if (!TextUtils.isEmpty(presetText)) {
            setPresetText(presetText);
        } else {
            setPresetText("");
        }

        // 标题内容
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            mBtInputNumConfirm.setText(confirmText);
        }

        // 数字
        mGvNumber.setAdapter(new NumberPadAdapter(decimalEnabled, clearEnabled));
        mGvNumber.setOnItemClickListener(this);

        // 头部
        mIvClose.setOnClickListener(this);
        if (mBtInputNumNegative != null) {
            mBtInputNumNegative.setOnClickListener(this);
            // The negative button is wired and shown only if the layout has it. Otherwise the flag
            // is ignored.
            mBtInputNumNegative.setVisibility(negativeVisible ? View.VISIBLE : View.GONE);
        }
        mIvClose.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        if (mTitleImageView != null) {
            // Only the exact value -1 counts as unset. Any other value is used as a background
            // resource id.
            if (titleImageRes == -1) {
                mTitleImageView.setVisibility(View.GONE);
            } else {
                mTitleImageView.setVisibility(View.VISIBLE);
                mTitleImageView.setBackgroundResource(titleImageRes);
            }
        }

        if (mUnitTextView != null) {
            mUnitTextView.setText(TextUtils.isEmpty(unit) ? "" : unit);
        }

        // 底部确认按钮
        mBtInputNumConfirm.setOnClickListener(this);
        // 禁止系统键盘
        mTvInputNum.setInputType(InputType.TYPE_NULL);
        // EditText获得焦点
        mTvInputNum.requestFocus();
    }

    // 键盘点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        // Any key wipes the preset first, including delete. Delete then finds empty text and puts
        // back "0".
        if (replaceOnNextInput) {
            mTvInputNum.setText("");
            replaceOnNextInput = false;
        }

        // Positions 0–8 are the digits 1–9, 9 is the dot or clear key, 10 is 0 and 11 is delete.
        // The dot takes priority over clear when both are enabled, and position 9 does nothing
        // when neither is.
        if (i < 9) {
            appendInput(String.valueOf(i + 1));
        } else if (i == 9 && decimalEnabled) {
            // 小数点
            appendInput(".");
        } else if (i == 9 && clearEnabled) {
            // 清空
            mTvInputNum.setText("");
        } else if (i == 10) {
            // 0
            appendInput("0");
        } else if (i == 11) {
            // 删除
            deleteLastChar();
        }
        // 保持在最后的位置
        mTvInputNum.setSelection(mTvInputNum.getText().length());
    }

    @Override
    public void onClick(View v) {
        if (v == mBtInputNumConfirm) {
            // 确定
            confirmInput();
        }

        // mBtInputNumNegative may be null when the layout lacks it. The comparison then fails and
        // the click falls through to the close check.
        if (v == mBtInputNumNegative) {
            onNegativeInput();
        } else if (v == mIvClose) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Reads the bound field directly, so it works only after the view is bound.
     */
    public String getInputText() {
        return mTvInputNum.getText().toString();
    }

    /********************************事件分发及button type**********************************/

    /**
     * 确认输入
     */

    protected void confirmInput() {
        // Nothing is reported without a listener, and empty text is ignored. The listener
        // therefore never gets "" from confirm.
        if (listener != null) {
            if (mTvInputNum.getText().length() < 1) {
                return;
            }
            listener.onConfirm(this, mTvInputNum.getText().toString());
        }
    }

    /**
     * 取消输入
     */

    protected void onNegativeInput() {
        if (listener != null) {
            // Both paths share onConfirm, so an empty string is how a listener tells the negative
            // action apart from a confirmed value.
            listener.onConfirm(this, "");
        }
    }

    /*******************************EditText相关操作**********************/
    // float型数字转string，并格式化
    public void showNumber(float number) {
        // Formats with PriceFormatUtil and sets the text directly. maxLength is checked only in
        // appendInput, so it does not limit this text.
        mTvInputNum.setText(PriceFormatUtil.format(number));
    }

    // float型数字转string，并格式化
    public void displayNumber(float number) {
        mTvInputNum.setText(PriceFormatUtil.format(number));
    }

    /*****************************************数字编辑部分******************************************/

    public void setPresetText(String text) {
        // The cursor is moved to the end only for non-empty text, since an empty field has nowhere
        // else for it to go.
        mTvInputNum.setText(text);
        if (!TextUtils.isEmpty(text)) {
            mTvInputNum.setSelection(text.length());
        }

    }

    /**
     * 拼接输入的内容
     */
    protected void appendInput(String content) {
        // Works on the current text as a string. Length is checked before the zero rules, so at
        // maxLength even a digit that would replace a lone "0" is refused.
        String currentInputNum = mTvInputNum.getText().toString();
        // 长度已经达到上限
        if (currentInputNum.length() >= maxLength) {
            return;
        }

        // 当前为0
        if (currentInputNum.equals("0")) {
            // A lone "0" is replaced by a following digit ("0" then "5" gives "5"), a dot makes it
            // "0.", and another 0 is ignored, so leading zeros never build up.
            if (content.equals("0")) {
                // 再次输入0
                return;
            } else if (content.equals(".")) {
                // 输入小数点
                mTvInputNum.setText(MessageFormat.format("{0}{1}", currentInputNum, content));
            } else {
                // 输入非零数字替换初始为零的情况
                mTvInputNum.setText(content);
            }
            // 当前已存在小数点
        } else if (currentInputNum.contains(".")) {
            if (content.equals(".")) {
                // 不能再次输入小数点
                return;
            }

            // 小数位数未达到精度时才允许追加
            if (currentInputNum.indexOf(".") + decimalDigits > currentInputNum.length() - 1) {
                // A digit is added only while fewer than decimalDigits digits follow the dot. With
                // 2, "1.2" gives 1+2 > 2 and becomes "1.23". Then "1.23" gives 1+2 > 3, which is
                // false, so a third decimal is dropped.
                mTvInputNum.setText(MessageFormat.format("{0}{1}", currentInputNum, content));
            }
        } else {
            // Plain append when there is no dot and the text is not "0". An empty field with "."
            // becomes ".", since only "0" gets the leading-zero handling.
            mTvInputNum.setText(MessageFormat.format("{0}{1}", currentInputNum, content));
        }
    }

    /*****************************************数字获取设置方法************************************/

    private void deleteLastChar() {
        String currentInputNum = mTvInputNum.getText().toString();
        // Deleting the last remaining character, or deleting from empty, resets the field to
        // getDefaultValue() instead of leaving it blank. "12" becomes "1", then "0".
        if (currentInputNum.length() == 0 || currentInputNum.length() == 1) {
            mTvInputNum.setText(getDefaultValue());
            return;
        }

        String result = currentInputNum.substring(0, currentInputNum.length() - 1);
        mTvInputNum.setText(result);
    }

    @NonNull
    protected String getDefaultValue() {
        return "0";
    }

    /**********************************可供设值的属性**************************************/
    public CommonNumberInputDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonNumberInputDialog setTitleImageRes(int titleImageRes) {
        this.titleImageRes = titleImageRes;
        return this;
    }

    public CommonNumberInputDialog setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public CommonNumberInputDialog setCloseVisible(boolean closeVisible) {
        this.closeVisible = closeVisible;
        return this;
    }

    /**
     * 设置小数点精度
     *
     * @param decimalDigits 小数点精度
     * @return 当前对话框
     */
    public CommonNumberInputDialog setDecimalDigits(int decimalDigits) {
        // Read by appendInput on every key press, so a change takes effect with the next digit
        // typed.
        this.decimalDigits = decimalDigits;
        return this;
    }

    /**
     * Read in initView when the keypad adapter is built, so it must be set before the dialog is
     * shown.
     */
    private boolean clearEnabled = false;

    public CommonNumberInputDialog setClearEnabled(boolean clearEnabled) {
        this.clearEnabled = clearEnabled;
        return this;
    }

    public CommonNumberInputDialog setDecimalEnabled(boolean decimalEnabled) {
        this.decimalEnabled = decimalEnabled;
        return this;
    }

    public CommonNumberInputDialog setNegativeVisible(boolean negativeVisible) {
        this.negativeVisible = negativeVisible;
        return this;
    }

    public CommonNumberInputDialog setCanceledOnTouchOutside(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CommonNumberInputDialog setTarget(Fragment target) {
        // Registers the target fragment with request code 0.
        setTargetFragment(target, 0);
        return this;
    }

    public CommonNumberInputDialog setListener(OnNumberConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public CommonNumberInputDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public CommonNumberInputDialog setMaxLength(int maxLength) {
        // Limits only keypad input through appendInput, not presets or showNumber.
        this.maxLength = maxLength;
        return this;
    }

    public CommonNumberInputDialog setPresetValue(int presetValue) {
        this.presetValue = presetValue;
        // Arms the replace flag so the preset is wiped by the first keypad press.
        replaceOnNextInput = true;
        return this;
    }

    public CommonNumberInputDialog setPresetTextValue(String presetText) {
        this.presetText = presetText;
        // Same replace behaviour as setPresetValue, but for a text preset. initView uses it only
        // when presetValue is negative.
        replaceOnNextInput = true;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.platform_common_number_input_dialog;
    }

    /*******************************************键盘Adapter*****************************************/

    private static class NumberPadAdapter extends BaseAdapter {
        /**
         * Both flags are fixed when the adapter is built. Position 9 draws the dot when showDot is
         * set, otherwise the clear label when showClear is set.
         */
        private boolean showDot = false;

        private boolean showClear = false;

        public NumberPadAdapter(boolean showDot, boolean showClear) {
            this.showDot = showDot;
            this.showClear = showClear;
        }

        @Override
        public int getCount() {
            // Always 12 cells: nine digits, the special key, 0 and delete. onItemClick relies on
            // this order.
            return ITEM_COUNT;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for every cell. Clicks are handled by position only.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NumberPadAdapter.ViewHolder viewHolder;
            // Recycled cells reuse the ViewHolder stored in the tag, so each branch below sets the
            // visibility of both views again.
            if (convertView == null) {
                viewHolder = new NumberPadAdapter.ViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.platform_item_number, null);
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
                viewHolder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (NumberPadAdapter.ViewHolder) convertView.getTag();
            }

            String value = "";
            if (position < 9) {
                value = String.valueOf(position + 1);
            } else if (position == 10) {
                value = "0";
            } else if (position == 11) {
                value = "";
            }

            // 特殊位置处理
            if (position == 9) {
                viewHolder.numberView.setVisibility(View.GONE);
                viewHolder.iconView.setVisibility(View.VISIBLE);
                if (showDot) {
                    viewHolder.iconView.setImageResource(R.drawable.platform_dot);
                } else if (showClear) {
                    viewHolder.numberView.setVisibility(View.VISIBLE);
                    viewHolder.numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    // The clear key shows its label as text at 24 sp, with numberView made visible
                    // again above.
                    value = "清空";
                }
            } else if (position == 11) {
                viewHolder.numberView.setVisibility(View.GONE);
                viewHolder.iconView.setVisibility(View.VISIBLE);
                viewHolder.iconView.setImageResource(R.mipmap.platform_ic_black_delete);
            } else {
                viewHolder.numberView.setVisibility(View.VISIBLE);
                viewHolder.iconView.setVisibility(View.GONE);
            }

            // value stays "" for positions 9 and 11 unless the clear label was set.
            viewHolder.numberView.setText(value);
            return convertView;
        }

        private static final int ITEM_COUNT = 12;

        static class ViewHolder {
            TextView numberView;
            ImageView iconView;
        }
    }

    /**
     * Called from both buttons. Text is never empty from confirm and always empty from the
     * negative button.
     */
    public interface OnNumberConfirmListener {
        void onConfirm(CommonNumberInputDialog inputDialog, String text);
    }

}
