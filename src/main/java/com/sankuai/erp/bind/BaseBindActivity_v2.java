/*
 * Base activity that wraps every content view inside the bind_base_keyboard_activity layout, so a
 * subclass's screen sits in the fl_content frame next to a keyboard_view. Every setContentView
 * overload builds the wrapper, adds the caller's view at MATCH_PARENT, then looks up the keyboard
 * view. That lookup is why onEditTextCreatedHook must be called only after setContentView. The
 * hook creates one PosKeyboardHelper per activity, binds the given fields and, on confirm, moves
 * input to the next field. Loading-dialog and lifecycle handling follow the same pattern as
 * BaseBindActivity, and an unconsumed down touch hides the soft keyboard.
 */
package com.sankuai.erp.bind;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.sankuai.erp.bind.widget.LoadingDialog2;
import com.sankuai.erp.bind.widget.PosKeyboardHelper;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.ui.BaseActivity;
import com.sankuai.erp.widget.util.KeyboardHelper;
import com.sankuai.erp.widget.view.PosKeyboardView;

import java.lang.ref.WeakReference;

/**
 * activity基类
 */

public class BaseBindActivity_v2 extends BaseActivity implements BaseView {
    private PosKeyboardView myKeyboardView;
    private PosKeyboardHelper mKeyboardUtil;
    private FrameLayout fl_container;

    /*---弹窗--*/
    private LoadingDialog2 mLoadingDialog;

    private InputMethodManager manager;

    @Override
    public void setContentView(int layoutResID) {
        // The wrapper is set as content first so that fl_content can be found through the window.
        super.setContentView(com.sankuai.erp.bind.R.layout.bind_base_keyboard_activity);
        fl_container = findViewById(com.sankuai.erp.bind.R.id.fl_content);
        // Inflated with a null parent, so layout_* attributes on the caller's root are not
        // applied; the MATCH_PARENT params below stand in for them.
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        fl_container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initKeyboardView();
    }

    @Override
    public void setContentView(View view) {
        View contentView = LayoutInflater.from(this).inflate(com.sankuai.erp.bind.R.layout.bind_base_keyboard_activity, null);
        fl_container = contentView.findViewById(com.sankuai.erp.bind.R.id.fl_content);
        // The passed view must not already have a parent, or addView throws IllegalStateException.
        fl_container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(contentView);
        initKeyboardView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        View contentView = LayoutInflater.from(this).inflate(com.sankuai.erp.bind.R.layout.bind_base_keyboard_activity, null);
        fl_container = contentView.findViewById(com.sankuai.erp.bind.R.id.fl_content);
        fl_container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The given layoutParams apply to the wrapper, while the caller's view always fills
        // fl_content.
        super.setContentView(contentView, layoutParams);
        initKeyboardView();
    }

    private void initKeyboardView() {
        // Runs after the wrapper is in the window, since findViewById searches the activity's
        // content.
        myKeyboardView = findViewById(R.id.keyboard_view);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ACTIVITY_WEAK_REFERENCE = new WeakReference<>(this);
    }

    /*---BaseView--*/
    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    @Override
    public void showLoading(String text) {
        // A finishing or destroyed activity has no live window for the dialog.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog2(this, text);
        }
        mLoadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            onStateNotSaved();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled, so the keyboard is hidden once per gesture, and
        // Activity.onTouchEvent is reached only for touches that no view consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A focused view without a window token cannot be used to hide the input method, so
            // that case is skipped.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    protected String getRenderKey() {
        return this.getClass().getSimpleName();
    }

    public void onEditTextCreatedHook(Context context, final EditText... editTexts) {
        // An empty call returns without creating the helper or changing its listener.
        if (editTexts.length <= 0) {
            return;
        }
        // The helper is created once; the first field of the first call becomes its initial target
        // and takes focus, and the context is used only here. Later calls just bind more fields.
        if (mKeyboardUtil == null) {
            mKeyboardUtil = new PosKeyboardHelper(myKeyboardView, context, editTexts[0]);
            editTexts[0].requestFocus();
        }
        for (EditText editText : editTexts) {
            mKeyboardUtil.bindEditTexts(editText);
        }
        // The listener is replaced on each call, so confirm walks only the array from the latest
        // call. Example with fields A, B, C: helper on B binds and focuses C; helper on C does
        // nothing, since the loop never checks the last index.
        mKeyboardUtil.setListener(new KeyboardHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (editTexts != null) {
                    for (int i = 0; i < editTexts.length; i++) {
                        if (i < editTexts.length - 1) {
                            if (mKeyboardUtil.editText == editTexts[i]) {
                                mKeyboardUtil.bindEditText(editTexts[i + 1]);
                                editTexts[i + 1].requestFocus();
                                break;
                            }
                        }
                    }
                }
            }
        });

    }
}
