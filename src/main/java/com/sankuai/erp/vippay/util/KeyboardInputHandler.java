/*
 * Applies on-screen keyboard keys to an EditText. Number keys insert at the cursor, delete removes
 * the selection or the character before the cursor, and clear empties the field. Every text
 * change, whether from keys or typing, calls onInputChanged, which is an empty hook. Subclasses
 * can override it and maxLength.
 */
package com.sankuai.erp.vippay.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.sankuai.erp.vippay.widget.VipCheckoutKeyboard;

import java.text.MessageFormat;

public class KeyboardInputHandler implements VipCheckoutKeyboard.KeyboardListener {

    public static final String EMPTY_TEXT = "";
    public static final int MAX_LENGTH = 50;

    private EditText editText;

    public KeyboardInputHandler(EditText editText) {
        this.editText = editText;
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        });
    }

    @Override
    public void onNumberClick(CharSequence text) {
        Editable editable = editText.getText();
        // Checks the current length plus one, so with the limit of 50 a field holding 49
        // characters accepts a key and one holding 50 does not.
        int length = editText.length() + 1;
        if (length > maxLength()) {
            return;
        }

        int start = editText.getSelectionStart();
        int end = start + text.length();
        editable.insert(start, text);
        // Moves the cursor only if the new end lies within the text.
        if (end <= editText.getText().toString().length()) {
            editText.setSelection(end);
        }
    }

    @Override
    public void onClear() {
        editText.setText(EMPTY_TEXT);
    }

    @Override
    public void onDelete() {
        Editable editable = editText.getText();
        String oldString = editable.toString();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();

        // With a collapsed cursor, "1234" with the cursor at 2 becomes "134" with the cursor at 1.
        // At position 0 nothing happens.
        if (start == end && start > 0) {
            editText.setText(MessageFormat.format("{0}{1}", oldString.subSequence(0, start - 1), oldString.substring(start, oldString.length())));
            editText.setSelection(start - 1);
        } else if (start != end) {
            editText.setText(MessageFormat.format("{0}{1}", oldString.subSequence(0, start), oldString.substring(end, oldString.length())));
            editText.setSelection(start);
        }
    }

    public void onInputChanged() {

    }

    public int maxLength() {
        return MAX_LENGTH;
    }
}
