/*
 * Shows a popup numeric keypad that types into an attached EditText and hands the entered text to
 * a listener on confirm. The constructor inflates the layout, binds the views and builds a
 * twelve-key grid. A RecyclerView adapter forwards key taps to keyClickListener, which edits the
 * EditText's Editable at its cursor. The confirm button goes through onClick, which reports the
 * text and dismisses the popup. setEditText must be called before any key or confirm tap, because
 * both read editText without a null check.
 */
package com.sankuai.erp.module.vip.widget.keyboard;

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

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.module.vip.util.ToastUtils;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class InputPopupWindow extends PopupWindow implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mKeyboardNumbers;
    @BindView(R.id.sure)
    TextView mSure;

    private Context context;

    /**
     * Key definitions in grid order. populateKeys fills this list once, and it is then handed to
     * the adapter, which holds the same list.
     */
    private List<KeyboardAdapter.KeyItem> keys = new ArrayList<>();

    /**
     * Target field for every key and for confirm. It is set through setEditText.
     */
    private EditText editText;
    private SureListener sureListener;

    public InputPopupWindow(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.v_search_input_popupwindow, null, false);
        //指定窗口的大小
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //设置弹出窗体的视图
        setContentView(view);
        //设置弹出窗体的宽和高
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a touch outside the window
        // dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        // The popup is not focusable, so it does not take focus and the EditText keeps its cursor
        // while keys are tapped.
        setFocusable(false);
        setOutsideTouchable(true);

        // Binding must come before setupKeyboard, which uses mKeyboardNumbers and mSure.
        ButterKnife.bind(this, view);
        setupKeyboard();
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }


    public void setSureText(String sureText) {
        mSure.setText(sureText);
    }


    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * setupKeyboard registers it.
     */
    private KeyboardAdapter.OnItemClickListener2 keyClickListener = new KeyboardAdapter.OnItemClickListener2() {
        @Override
        public void onItemClick(KeyboardAdapter.KeyItem item) {
            Editable editable = editText.getText();
            // The cursor position is clamped to the range 0..length before it is used in each
            // branch below.
            int start = editText.getSelectionStart();
            int lastLength = editable.length();

            if (item.type == KeyboardAdapter.KeyItem.TYPE_DIGIT) {
                if (start < 0) {
                    start = 0;
                }
                if (start > editable.length()) {
                    start = editable.length();
                }
                editable.insert(start, item.text);
                int newLength = editable.length();
                // The cursor advances only if the text actually grew. An input filter that rejects
                // the digit leaves both length and cursor unchanged. Example: "12" with the cursor
                // at 1, tap "5", gives "152" with the cursor at 2.
                if (lastLength < newLength) {
                    start += item.text.length();
                }
                if (start > editable.length()) {
                    start = editable.length();
                }
                editText.setSelection(start);

            } else if (item.type == KeyboardAdapter.KeyItem.TYPE_DELETE) {
                if (start < 0) {
                    start = 0;
                }
                if (start > editable.length()) {
                    start = editable.length();
                }
                // Removes the character before the cursor, and does nothing at position 0.
                // Example: "152" with the cursor at 3 becomes "15" with the cursor at 2.
                if (start > 0) {
                    editable.delete(start - 1, start);
                    editText.setSelection(start - 1);
                }
            } else if (item.type == KeyboardAdapter.KeyItem.TYPE_CLEAR){
                clearInput();
            }
        }
    };

    private void setupKeyboard() {

        populateKeys();

        KeyboardAdapter adapter = new KeyboardAdapter(context);
        adapter.setItems(keys);
        adapter.setOnItemClickListener(keyClickListener);

        // With three columns the twelve keys form four rows: 1-3, 4-6, 7-9, then clear, 0 and
        // delete.
        mKeyboardNumbers.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mKeyboardNumbers.addItemDecoration(new DividerDecoration(
                context, context.getResources().getDrawable(R.drawable.v_list_divider)));
        mKeyboardNumbers.setAdapter(adapter);

        // Confirm clicks are handled by this popup's own onClick.
        mSure.setOnClickListener(this);
    }

    private void populateKeys() {

        KeyboardAdapter.KeyItem key1 = new KeyboardAdapter.KeyItem();
        key1.type = KeyboardAdapter.KeyItem.TYPE_DIGIT;
        key1.text = "1";
        keys.add(key1);
        KeyboardAdapter.KeyItem key2 = new KeyboardAdapter.KeyItem();
        key2.type = KeyboardAdapter.KeyItem.TYPE_DIGIT;
        key2.text = "2";
        keys.add(key2);
        KeyboardAdapter.KeyItem key3 = new KeyboardAdapter.KeyItem();
        key3.type = KeyboardAdapter.KeyItem.TYPE_DIGIT;
        key3.text = "3";
        keys.add(key3);

        KeyboardAdapter.KeyItem key4 = new KeyboardAdapter.KeyItem();
        key4.type = KeyboardAdapter.KeyItem.TYPE_DIGIT;
        key4.text = "4";
        keys.add(key4);
        KeyboardAdapter.KeyItem key5 = new KeyboardAdapter.KeyItem();
        key5.type = KeyboardAdapter.KeyItem.TYPE_DIGIT;
        key5.text = "5";
        keys.add(key5);
        KeyboardAdapter.KeyItem key6 = new KeyboardAdapter.KeyItem();
        key6.type = KeyboardAdapter.KeyItem.TYPE_DIGIT;
        key6.text = "6";
        keys.add(key6);

        KeyboardAdapter.KeyItem key7 = new KeyboardAdapter.KeyItem();
        key7.type = KeyboardAdapter.KeyItem.TYPE_DIGIT;
        key7.text = "7";
        keys.add(key7);
        KeyboardAdapter.KeyItem key8 = new KeyboardAdapter.KeyItem();
        key8.type = KeyboardAdapter.KeyItem.TYPE_DIGIT;
        key8.text = "8";
        keys.add(key8);
        KeyboardAdapter.KeyItem key9 = new KeyboardAdapter.KeyItem();
        key9.type = KeyboardAdapter.KeyItem.TYPE_DIGIT;
        key9.text = "9";
        keys.add(key9);

        //清空 0 退格
        KeyboardAdapter.KeyItem key10 = new KeyboardAdapter.KeyItem();
        key10.type = KeyboardAdapter.KeyItem.TYPE_CLEAR;
        key10.text = "清空";
        keys.add(key10);
        KeyboardAdapter.KeyItem key11 = new KeyboardAdapter.KeyItem();
        key11.type = KeyboardAdapter.KeyItem.TYPE_DIGIT;
        key11.text = "0";
        keys.add(key11);
        // The delete key carries no text, because the adapter shows an icon for it instead of a
        // label.
        KeyboardAdapter.KeyItem key12 = new KeyboardAdapter.KeyItem();
        key12.type = KeyboardAdapter.KeyItem.TYPE_DELETE;
        keys.add(key12);
    }

    @Override
    public void onClick(View v) {
        // The throttle drops rapid repeated clicks.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        //确定
        if (v.getId() == R.id.sure) {
            // Empty input shows a prompt and keeps the popup open. Otherwise the text is reported,
            // if a listener is set, and the popup is dismissed.
            if (editText.length() == 0) {
                ToastUtils.showToastFor(this, "请输入手机号或卡号");
            } else {
                if (sureListener != null) {
                    sureListener.onSure(editText.getText().toString());
                }

                this.dismiss();
            }
        }
    }

    public interface SureListener {
        void onSure(String content);
    }

    /**
     * Called by the clear key, and can also be called from outside.
     */
    public void clearInput(){
        editText.setText("");
    }
}
