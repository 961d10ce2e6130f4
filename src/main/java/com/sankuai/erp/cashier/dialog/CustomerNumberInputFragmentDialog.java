/*
 * Shows a dialog where the diner count is entered on a 12-cell grid keypad instead of the system
 * keyboard. The caller builds it with newInstance and the chained setters. initView fills in the
 * preset text and title and wires the buttons, and grid taps go through onItemClick to appendDigit
 * or deleteLastDigit. The open buttons pass the entered text to OnNumberConfirmListener with a
 * flag for also ordering dishes. The text survives recreation through the saved state bundle.
 */
package com.sankuai.erp.cashier.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.platform.util.GsonUtils;

import java.util.Locale;

/**
 * Desc: 用户手动输入就餐人数弹窗
 */

public class CustomerNumberInputFragmentDialog extends BaseFragmentDialog
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final String KEY_CUSTOMER_NUMBER = "customer_number";

    @BindView(R.id.gv_number)
    GridView mGridViewNumber;
    @BindView(R.id.tv_number)
    EditText mTextViewNumber;
    @BindView(R.id.tv_hint)
    TextView mTopTitle;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.bt_tableOpen)
    Button mBtTableOpen;
    @BindView(R.id.bt_tableOpenAndDishOrder)
    Button mBtTableOpenAndDishOrder;
    private String presetNumber; // 输入框的预设文本
    private String title;
    /**
     * True only after setPresetNumber, so the preset is shown but the first keypad tap wipes it
     * instead of appending to it.
     */
    private boolean clearOnFirstInput; // 是否在首次输入时自动清空输入框
    private OnNumberConfirmListener listener;

    public static CustomerNumberInputFragmentDialog newInstance() {
        CustomerNumberInputFragmentDialog dialog = new CustomerNumberInputFragmentDialog();
        dialog.setArguments(new Bundle());
        dialog.clearOnFirstInput = false;
        return dialog;
    }

    /**
     * 设置输入框中的预设文本
     * @param number the number to set
     */
    public CustomerNumberInputFragmentDialog setPresetNumber(String number) {
        this.presetNumber = number;
        // Marking the preset for clearing means that, for example, preset "2" followed by a tap on
        // 5 gives "5", not "25".
        this.clearOnFirstInput = true;
        return this;
    }

    /**
     * 设置标题
     * @param title title
     */
    public CustomerNumberInputFragmentDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置输入完成后的回调接口
     * @param listener listener
     */
    public CustomerNumberInputFragmentDialog setOnConfirmListener(OnNumberConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the text is read back from the bundle. The title comes from the field, so it
        // appears only if setTitle was called on this instance.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_CUSTOMER_NUMBER)) {
                String customerNumber = savedInstanceState.getString(KEY_CUSTOMER_NUMBER);
                mTextViewNumber.setText(customerNumber);
                if (title != null && title.length() > 0) {
                    mTopTitle.setText(title);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored before super, so the typed number is in the bundle that onViewCreated reads back.
        outState.putString(KEY_CUSTOMER_NUMBER, mTextViewNumber.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initView(View view) {
        mTextViewNumber.setText(presetNumber);
        if (title != null && title.length() > 0) {
            mTopTitle.setText(title);
        }
        mIvClose.setOnClickListener(this);
        mBtTableOpen.setOnClickListener(this);
        mBtTableOpenAndDishOrder.setOnClickListener(this);
        setupNumberGrid();
        // TYPE_NULL keeps the system keyboard from entering text, leaving the grid as the only
        // input path, and requestFocus puts focus on the field.
        mTextViewNumber.setInputType(InputType.TYPE_NULL);
        mTextViewNumber.requestFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.platform_custom_number_input_dialog;
    }

    private void setupNumberGrid() {
        mGridViewNumber.setAdapter(new NumberPadAdapter());
        mGridViewNumber.setOnItemClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Plain open confirms with isAddOrder false. Open-and-order confirms with true, but
        // returns early and leaves the dialog open when the text is empty. Every other path
        // reaches dismissAllowingStateLoss, including the close icon and a null listener.
        if (view == mBtTableOpen) {
            if (listener != null) {
                listener.onConfirm(this, mTextViewNumber.getText().toString(), false);
            }
        }
        if (view == mBtTableOpenAndDishOrder) {
            if (listener != null) {
                EventTracker.trackEvent("TableFragment", "DINNER_TABLE_OPEN", "click");
                String s = mTextViewNumber.getText().toString();
                // Only this button refuses empty input, so plain open can confirm an empty string.
                if (GsonUtils.isEmpty((CharSequence) s)) {
                    return;
                }
                listener.onConfirm(this, mTextViewNumber.getText().toString(), true);
            }
        }
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Runs before the key is handled, so even a delete tap on a preset only clears it: "12"
        // becomes "" and deleteLastDigit then finds nothing to remove.
        if (clearOnFirstInput) {
            mTextViewNumber.setText("");
            clearOnFirstInput = false;
        }
        // Positions 0 to 8 are digits 1 to 9, 10 is 0 and 11 is delete. Position 9 is a blank cell
        // that changes nothing.
        if (position < 9) {
            appendDigit(position + 1);
        } else if (position == 10) {
            appendDigit(0);
        } else if (position == 11) {
            deleteLastDigit();
        }

        // Moves the cursor behind the last character after setText has replaced the text.
        mTextViewNumber.setSelection(mTextViewNumber.getText().length());
        EventTracker.trackEvent("TableFragment", "DINNER_TABLE_CUSTOMER_NUM", "click");
    }

    private void appendDigit(int digit) {
        String currentText = mTextViewNumber.getText().toString();
        // Caps input at four characters: "1234" plus 5 stays "1234", while "123" plus 4 becomes
        // "1234".
        if (!TextUtils.isEmpty(currentText) && currentText.length() >= 4) {
            return;
        }
        // Callers pass only 0 to 9, so this range check always passes for them. The format joins
        // text and digit, so "12" and 3 give "123".
        if (digit <= 9 && digit >= 0) {
            mTextViewNumber.setText(String.format(Locale.CHINA, "%1$s%2$d", currentText, digit));
        }
    }

    private void deleteLastDigit() {
        String currentText = mTextViewNumber.getText().toString();
        // Empty text is left alone. Otherwise one trailing character is removed, so "123" becomes
        // "12".
        if (TextUtils.isEmpty(currentText)) {
            return;
        }
        String newText = currentText.substring(0, currentText.length() - 1);
        mTextViewNumber.setText(newText);
    }

    /**
     * Desc: 自定义的就餐人数输入监听接口
     */
    public interface OnNumberConfirmListener {
        /**
         * 回调方法
         * @param dialog CustomerNumberInputFragmentDialog.this
         * @param number the number inputted
         */
        void onConfirm(DialogFragment dialog, String number, boolean isAddOrder);
    }

    /**
     * Desc: 自定义的网格数字,和删除键adapter
     */
    private static class NumberPadAdapter extends BaseAdapter {

        /**
         * The twelve cells are nine digits, then a blank, zero and delete, in that order.
         */
        private static final int ITEM_COUNT = 12;

        @Override
        public int getCount() {
            return ITEM_COUNT;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NumberPadAdapter.ViewHolder holder;
            View view;
            // Reuses a recycled cell and its ViewHolder from the tag, so findViewById runs only
            // when a cell is first inflated.
            if (null == convertView) {
                holder = new NumberPadAdapter.ViewHolder();
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.platform_custom_item_number, parent, false);
                holder.deleteIcon = (ImageView) view.findViewById(R.id.iv_icon);
                holder.numberText = (TextView) view.findViewById(R.id.tv_number);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (NumberPadAdapter.ViewHolder) view.getTag();
            }
            // digitText stays null for positions 9 and 11. Position 9 therefore shows an empty
            // text cell, while 11 hides the text and shows the delete icon.
            String digitText = null;
            if (position < 9) {
                digitText = String.valueOf(position + 1);
            } else if (position == 10) {
                digitText = "0";
            }
            if (position == 11) {
                holder.numberText.setVisibility(View.GONE);
                holder.deleteIcon.setVisibility(View.VISIBLE);
                holder.deleteIcon.setImageResource(R.mipmap.platform_ic_black_delete);
            } else {
                // Both visibilities are set on every call because a recycled view may have been
                // the delete cell.
                holder.numberText.setVisibility(View.VISIBLE);
                holder.deleteIcon.setVisibility(View.GONE);
            }
            holder.numberText.setText(digitText);
            return view;
        }

        static class ViewHolder {
            ImageView deleteIcon;
            TextView numberText;
        }
    }
}
