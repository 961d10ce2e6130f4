/*
 * Shows a popup numeric keypad that types into an EditText supplied through setEditText, and
 * passes that text to an OnSureListener when the confirm view is tapped. The constructor inflates
 * the layout, binds the RecyclerView and confirm view with ButterKnife, then builds twelve
 * KeyItems for KeyboardAdapter to lay out in a three-column grid. Key taps return through
 * keyClickListener, which edits the target's Editable at its cursor; confirm taps go through
 * onClick. setEditText must be called before any key or confirm tap, because both paths use
 * editText without a null check.
 */
package com.sankuai.erp.module.vip2.widget.keyboard;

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

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.util.ClickThrottle;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.module.vip2.widget.keyboard.KeyboardAdapter.KeyItem;
import com.sankuai.erp.module.vip2.widget.keyboard.KeyboardAdapter.OnKeyClickListener;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class InputPopupWindow extends PopupWindow implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mKeyboardNumbers;
    @BindView(R.id.sure)
    TextView mSure;

    private Context context;
    private EditText editText;
    /**
     * Filled once by initKeyItems in row order; with three columns the twelve keys form the rows 1
     * 2 3, 4 5 6, 7 8 9 and blank 0 delete.
     */
    private List<KeyItem> keyItems = new ArrayList<>();

    /**
     * 点击确认的时候的回调
     */
    public interface OnSureListener {
        void onSure(String s);
    }

    private OnSureListener sureListener;

    /**
     * Edits the target text in place at its cursor. getSelectionStart can return -1 when there is
     * no selection, so the index is clamped into 0..length before use. Blank keys match neither
     * branch and change nothing.
     */
    private OnKeyClickListener keyClickListener = new OnKeyClickListener() {
        @Override
        public void onKeyClick(KeyItem keyItem) {
            Editable text = editText.getText();
            int index = editText.getSelectionStart();
            int beforeTextLength = text.length();
            if (keyItem.type == KeyItem.TYPE_DIGIT) {
                if (index < 0) index = 0;
                if (index > text.length()) index = text.length();
                text.insert(index, keyItem.text);
                // The cursor moves past the new text only if the text actually grew, which is not
                // the case when an input filter drops the insert. Example: with "12" and the
                // cursor at 1, pressing 5 gives "152" and cursor 2.
                if (beforeTextLength < text.length()) {
                    //插入成功
                    index += keyItem.text.length();
                }
                // Clamped again because setSelection throws for an index past the end of the text.
                if (index > text.length()) index = text.length();
                editText.setSelection(index);
            } else if (keyItem.type == KeyItem.TYPE_DELETE_KEY) {
                if (index < 0) index = 0;
                if (index > text.length()) index = text.length();
                // Deletes the character left of the cursor, like backspace, and does nothing at
                // position 0. Example: "152" with the cursor at 2 becomes "12" with the cursor at
                // 1.
                if (index > 0) {
                    text.delete(index - 1, index);
                    editText.setSelection(index - 1);
                }
            }
        }
    };

    public InputPopupWindow(Context context) {
        this.context = context;
        View mContentView = LayoutInflater.from(context).inflate(R.layout.vip2_search_input_popupwindow, null, false);
        mContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setContentView(mContentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable works with setOutsideTouchable so that a touch outside the popup
        // dismisses it.
        this.setBackgroundDrawable(new BitmapDrawable());
        // Not focusable, so focus stays with the window underneath and the target EditText keeps
        // its own focus while keys are typed.
        this.setFocusable(false);
        this.setOutsideTouchable(true);
        // Binding has to come before initKeyboard, which uses both bound fields.
        ButterKnife.bind(this, mContentView);
        initKeyboard();
    }

    /**
     * 设置键盘输入的目标输入框
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setSureText(String sureText) {
        mSure.setText(sureText);
    }

    public void hideSure() {
        mSure.setVisibility(View.GONE);
    }

    /**
     * 设置确定的监听
     */
    public void setOnSureListener(OnSureListener sureListener) {
        this.sureListener = sureListener;
    }

    private void initKeyboard() {
        initKeyItems();
        final KeyboardAdapter adapter = new KeyboardAdapter(context);
        adapter.setItems(keyItems);
        adapter.setListener(this.keyClickListener);
        // Three spans, matching the three keys per row built by initKeyItems.
        mKeyboardNumbers.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mKeyboardNumbers.addItemDecoration(new DividerDecoration(context,
                context.getResources().getDrawable(R.drawable.vip2_list_divider)));
        mKeyboardNumbers.setAdapter(adapter);

        mSure.setOnClickListener(this);
    }

    private void initKeyItems() {
        KeyItem item = new KeyItem();
        item.type = KeyItem.TYPE_DIGIT;
        item.text = "1";
        keyItems.add(item);

        item = new KeyItem();
        item.type = KeyItem.TYPE_DIGIT;
        item.text = "2";
        keyItems.add(item);

        item = new KeyItem();
        item.type = KeyItem.TYPE_DIGIT;
        item.text = "3";
        keyItems.add(item);

        item = new KeyItem();
        item.type = KeyItem.TYPE_DIGIT;
        item.text = "4";
        keyItems.add(item);

        item = new KeyItem();
        item.type = KeyItem.TYPE_DIGIT;
        item.text = "5";
        keyItems.add(item);

        item = new KeyItem();
        item.type = KeyItem.TYPE_DIGIT;
        item.text = "6";
        keyItems.add(item);

        item = new KeyItem();
        item.type = KeyItem.TYPE_DIGIT;
        item.text = "7";
        keyItems.add(item);

        item = new KeyItem();
        item.type = KeyItem.TYPE_DIGIT;
        item.text = "8";
        keyItems.add(item);

        item = new KeyItem();
        item.type = KeyItem.TYPE_DIGIT;
        item.text = "9";
        keyItems.add(item);

        item = new KeyItem();
        item.type = KeyItem.TYPE_BLANK;
        item.text = "";
        keyItems.add(item);

        item = new KeyItem();
        item.type = KeyItem.TYPE_DIGIT;
        item.text = "0";
        keyItems.add(item);

        item = new KeyItem();
        item.type = KeyItem.TYPE_DELETE_KEY;
        keyItems.add(item);
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.tryAcquire()) return;
        if (v.getId() == R.id.sure) {
            // An empty target shows a prompt toast and leaves the popup open. Otherwise the
            // listener, if one is set, receives the text, and then the popup is dismissed.
            if (editText.length() == 0) {
                ToastHelper.showToastFor(this, context.getString(R.string.vip2_inputcardid));
                return;
            }
            if (sureListener != null) sureListener.onSure(editText.getText().toString());
            dismiss();
        }
    }

    /**
     * 重置搜索框
     */
    public void clearInput() {
        // Requires setEditText to have been called first.
        editText.setText("");
    }
}
