/*
 * Shows a popup numeric keypad that types into an EditText it does not own. The constructor
 * inflates the layout, binds the grid and confirm button through ButterKnife, and fills a
 * three-column grid with twelve keys handed to KeyboardAdapter. Each key tap comes back through
 * keyClickListener, which edits the field's text at its cursor. The confirm button passes the
 * field's text to an OnSureListener and dismisses the popup. setInputField must be called before
 * any key, the confirm button or clearInput is used, since all of them read inputField.
 */
package com.sankuai.erp.onlinepay.widget.keyboard;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.onlinepay.R;
import com.sankuai.erp.onlinepay.R2;
import com.sankuai.erp.onlinepay.util.ClickThrottle;
import com.sankuai.erp.onlinepay.util.ToastUtil;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class InputPopupWindow extends PopupWindow implements View.OnClickListener {
    
    @BindView(R2.id.recyclerView)
    RecyclerView mKeyboardNumbers;
    @BindView(R2.id.sure)
    TextView mSure;

    private Context context;

    public interface OnSureListener {
        void onSure(String str);
    }

    /**
     * Key list built once by populateKeys and handed to the adapter as is; its order is the grid
     * order, read left to right in rows of three.
     */
    private List<KeyboardAdapter.KeyItem> keys = new ArrayList<>();
    private EditText inputField;

    /**
     * Inserts or deletes one character at the field's cursor. The cursor is first clamped into
     * 0..length, because getSelectionStart returns -1 when the field has no selection.
     */
    private KeyboardAdapter.ItemClickListener keyClickListener = new KeyboardAdapter.ItemClickListener() {
        @Override
        public void onItemClick(KeyboardAdapter.KeyItem item) {
            Editable editable = inputField.getText();
            int start = inputField.getSelectionStart();
            int before = editable.length();
            switch (item.type) {
                case KeyboardAdapter.KeyItem.TYPE_KEY:
                    if (start < 0) {
                        start = 0;
                    }
                    if (start > editable.length()) {
                        start = editable.length();
                    }
                    editable.insert(start, item.value);
                    int length = editable.length();
                    // The cursor moves past the inserted text only if the length actually grew.
                    // Example: "12" with the cursor at 1, key "5" gives "152" with the cursor at
                    // 2, just after the 5.
                    if (before < length) {
                        start += item.value.length();
                    }
                    if (start > length) {
                        start = length;
                    }
                    inputField.setSelection(start);
                    break;
                case KeyboardAdapter.KeyItem.TYPE_DELETE:
                    if (start < 0) {
                        start = 0;
                    }
                    if (start > editable.length()) {
                        start = editable.length();
                    }
                    // Removes the character before the cursor and steps the cursor back; at
                    // position 0 the key does nothing. Example: "152" with the cursor at 2 becomes
                    // "12" with the cursor at 1.
                    if (start > 0) {
                        editable.delete(start - 1, start);
                        inputField.setSelection(start - 1);
                    }
                    break;
            }
        }
    };

    private OnSureListener sureListener;

    private void populateKeys() {
        KeyboardAdapter.KeyItem item = new KeyboardAdapter.KeyItem();
        item.type = KeyboardAdapter.KeyItem.TYPE_KEY;
        item.value = "1";
        keys.add(item);

        item = new KeyboardAdapter.KeyItem();
        item.type = KeyboardAdapter.KeyItem.TYPE_KEY;
        item.value = "2";
        keys.add(item);

        item = new KeyboardAdapter.KeyItem();
        item.type = KeyboardAdapter.KeyItem.TYPE_KEY;
        item.value = "3";
        keys.add(item);

        item = new KeyboardAdapter.KeyItem();
        item.type = KeyboardAdapter.KeyItem.TYPE_KEY;
        item.value = "4";
        keys.add(item);

        item = new KeyboardAdapter.KeyItem();
        item.type = KeyboardAdapter.KeyItem.TYPE_KEY;
        item.value = "5";
        keys.add(item);

        item = new KeyboardAdapter.KeyItem();
        item.type = KeyboardAdapter.KeyItem.TYPE_KEY;
        item.value = "6";
        keys.add(item);

        item = new KeyboardAdapter.KeyItem();
        item.type = KeyboardAdapter.KeyItem.TYPE_KEY;
        item.value = "7";
        keys.add(item);

        item = new KeyboardAdapter.KeyItem();
        item.type = KeyboardAdapter.KeyItem.TYPE_KEY;
        item.value = "8";
        keys.add(item);

        item = new KeyboardAdapter.KeyItem();
        item.type = KeyboardAdapter.KeyItem.TYPE_KEY;
        item.value = "9";
        keys.add(item);

        // The tenth slot is a blank key, so that 0 sits in the middle column of the last row,
        // between the blank and the delete key.
        item = new KeyboardAdapter.KeyItem();
        item.type = KeyboardAdapter.KeyItem.TYPE_EMPTY;
        item.value = "";
        keys.add(item);

        item = new KeyboardAdapter.KeyItem();
        item.type = KeyboardAdapter.KeyItem.TYPE_KEY;
        item.value = "0";
        keys.add(item);

        // The delete key has no value; the adapter shows an icon for it instead of text.
        item = new KeyboardAdapter.KeyItem();
        item.type = KeyboardAdapter.KeyItem.TYPE_DELETE;
        keys.add(item);
    }
    
    public InputPopupWindow(Context context) {
        this.context = context;
        
        View view = LayoutInflater.from(context).inflate(R.layout.pay_record_search_input_popupwindow, null, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is set together with setOutsideTouchable so that touches outside the popup
        // can dismiss it. setFocusable(false) leaves input focus and the caret on the EditText
        // being typed into.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(false);
        setOutsideTouchable(true);
        // Binding must come before initKeyboard, which uses the bound grid and button.
        ButterKnife.bind(this, view);
        initKeyboard();
    }

    public void setInputField(EditText inputField) {
        this.inputField = inputField;
    }

    public void setSureText(String text) {
        mSure.setText(text);
    }
    
    public void hideSureButton(){
        mSure.setVisibility(View.GONE);
    }

    public void setSureListener(OnSureListener sureListener) {
        this.sureListener = sureListener;
    }

    private void initKeyboard() {
        populateKeys();
        KeyboardAdapter keyboardAdapter = new KeyboardAdapter(context);

        keyboardAdapter.setItems(keys);
        keyboardAdapter.setClickListener(keyClickListener);

        // Three columns turn the twelve keys into four rows: 1-3, 4-6, 7-9, then blank, 0 and
        // delete.
        mKeyboardNumbers.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mKeyboardNumbers.addItemDecoration(new DividerDecoration(context,
                context.getResources().getDrawable(R.drawable.pay_record_list_divider)));
        mKeyboardNumbers.setAdapter(keyboardAdapter);

        mSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps refused by ClickThrottle are ignored.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        if (v.getId() == R.id.sure) {
            // An empty field shows a toast asking for a phone or card number and keeps the popup
            // open. Otherwise the text goes to the listener, if one is set, and the popup closes
            // whether or not a listener exists.
            if (inputField.length() == 0) {
                ToastUtil.showToast(context, "请输入手机号或卡号");
                return;
            }
            if (sureListener != null) {
                sureListener.onSure(inputField.getText().toString());
            }
            dismiss();
        }
    }

    /**
     * Empties the bound field; the popup itself keeps no text of its own.
     */
    public void clearInput() {
        inputField.setText("");
    }
}
