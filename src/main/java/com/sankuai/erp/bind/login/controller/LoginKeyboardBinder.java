/*
 * Connects the login form's text inputs to the on-screen POS keyboard through a PosKeyboardHelper
 * and controls what the keyboard's confirm key does. PosDefaultLoginAdapter calls setCommitButton
 * and then onInputsReady with its inputs. onInputsReady binds each input to the helper and sets
 * the commit button's enabled state from whether all inputs have text. It also installs a confirm
 * listener that moves focus forward and finally clicks the commit button.
 */
package com.sankuai.erp.bind.login.controller;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.sankuai.erp.bind.widget.PosKeyboardHelper;
import com.sankuai.erp.widget.util.KeyboardHelper;
import com.sankuai.erp.widget.view.PosKeyboardView;

/**
 * 登录界面的键盘绑定器
 */

public class LoginKeyboardBinder implements PosDefaultLoginAdapter.InputBindingListener {

    private PosKeyboardView keyboardView;
    private Button commitButton;
    private PosKeyboardHelper keyboardUtil;

    /**
     * Only this constructor supplies a helper. The other two leave keyboardUtil null, so
     * getKeyboardUtil or onInputsReady creates it on first use.
     */
    public LoginKeyboardBinder(PosKeyboardHelper keyboardUtil, PosKeyboardView view, Button commit) {
        this.keyboardUtil = keyboardUtil;
        this.keyboardView = view;
        this.commitButton = commit;
    }

    public LoginKeyboardBinder(PosKeyboardView view, Button commit) {
        this.keyboardView = view;
        this.commitButton = commit;
    }

    public LoginKeyboardBinder(PosKeyboardView view) {
        this.keyboardView = view;
    }

    @Override
    public void setCommitButton(Button button) {
        this.commitButton = button;
    }

    public PosKeyboardHelper getKeyboardUtil() {
        if (keyboardUtil == null) {
            // A helper created here starts with no editor, so onInputsReady later skips its own
            // creation step and does not focus the first input.
            keyboardUtil = new PosKeyboardHelper(keyboardView, keyboardView.getContext(), null);
        }
        return keyboardUtil;
    }

    @Override
    public void onInputsReady(final EditText... inputs) {
        if (inputs.length <= 0) {
            return;
        }
        // Creating the helper here binds it to the first input and focuses that input. When a
        // helper already exists, focus stays where it is.
        if (keyboardUtil == null) {
            keyboardUtil = new PosKeyboardHelper(keyboardView, keyboardView.getContext(), inputs[0]);
            inputs[0].requestFocus();
        }
        // With tenant and account filled and password empty this ends false, so the button starts
        // disabled.
        boolean allFilled = true;
        for (EditText e : inputs) {
            keyboardUtil.bindEditTexts(e);
            allFilled = allFilled && !TextUtils.isEmpty(e.getText());
        }
        
        if (commitButton != null) {
            commitButton.setEnabled(allFilled);
        }

        // 确认键：切换到下一个输入框，最后一个输入框时点击提交按钮
        keyboardUtil.setConfirmListener(new KeyboardHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                // With inputs tenant, account and password: if the helper's editor is account, i=1
                // matches and the keyboard moves to password. If it is password, no earlier index
                // matches, and at i=2 the commit button is clicked.
                if (inputs != null) {
                    for (int i = 0; i < inputs.length; i++) {
                        if (i < inputs.length - 1 && keyboardUtil.editText == inputs[i]) {
                            keyboardUtil.bindEditTexts(inputs[i + 1]);
                            inputs[i + 1].requestFocus();
                            break;
                        } else if (i == inputs.length - 1 && commitButton != null) {
                            commitButton.performClick();
                        }
                    }
                }
            }
        });
    }
}
