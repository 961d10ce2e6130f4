package com.sankuai.erp.widget.activate;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.dialog.BaseDialog2;

/**
 * 激活弹窗
 */
public abstract class WidgetActivateDialog extends BaseDialog2 {

    public final static String TAG = "WidgetActivateDialog";

    /**
     * Passed on to the success dialog; it is read when a true result arrives, not when this dialog
     * is created.
     */
    private ActivateSuccessDialog.SuccessCallback successCallback;
    private ImageView closeIcon;
    private EditText activateCodeInput;
    private FrameLayout tipsContainer;
    private TextView tipsView;
    private Button leftButton;
    private Button rightButton;
    /**
     * Kept so that a repeated onCreate can remove the old watcher before adding a new one. Without
     * that, each edit would update the button once per watcher.
     */
    private TextWatcher textWatcher;
    /**
     * Created on the first activation and reused for later attempts.
     */
    private ActivateLoadingDialog loadingDialog;
    private String successTips;
    private String tips;
    /**
     * When set, this view replaces everything in the tips container, including the default tips
     * text.
     */
    private View customTipsView;

    public WidgetActivateDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_activate);
        closeIcon = (ImageView) findViewById(R.id.ic_cancel);
        activateCodeInput = (EditText) findViewById(R.id.et_activate_code);
        tipsContainer = (FrameLayout) findViewById(R.id.activate_tips_container);
        tipsView = (TextView) findViewById(R.id.activate_tips);
        // Empty or null tips keep the text that the layout defines.
        if (!TextUtils.isEmpty(tips)) {
            tipsView.setText(tips);
        }
        // Removing all views first ensures only the custom view is shown, instead of stacking it
        // on the default tips.
        if (customTipsView != null) {
            tipsContainer.removeAllViews();
            tipsContainer.addView(customTipsView);
        }
        leftButton = (Button)findViewById(R.id.btn_left);
        rightButton = (Button)findViewById(R.id.btn_right);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
            }
        });
        if (textWatcher != null) {
            activateCodeInput.removeTextChangedListener(textWatcher);
        }
        // The input starts empty, so the button starts in the disabled color. From then on,
        // updateButtonState recolors it after each edit.
        rightButton.setBackgroundColor(getContext().getResources().getColor(R.color.widgetDisableTextColor));
        activateCodeInput.addTextChangedListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                updateButtonState();
            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The button stays clickable while grey, so this check is the real gate. An empty
                // code or a false isActivateEnabled makes the tap do nothing.
                if (isActivateEnabled() && !TextUtils.isEmpty(activateCodeInput.getText().toString())) {
                    activate(activateCodeInput.getText().toString());
                }
            }
        });
        // Focuses the code field so the user can type without tapping it first.
        showKeyboard(activateCodeInput);
    }

    /**
     * A hook for subclasses. Returning false blocks activation and keeps the button grey whatever
     * is typed.
     */
    public boolean isActivateEnabled() {
        return true;
    }

    /**
     * Only the background color changes; the click handler repeats the same test before
     * activating.
     */
    public void updateButtonState() {
        if (isActivateEnabled() && !TextUtils.isEmpty(activateCodeInput.getText())) {
            rightButton.setBackgroundColor(getContext().getResources().getColor(R.color.widgetBrandColor));
        } else {
            rightButton.setBackgroundColor(getContext().getResources().getColor(R.color.widgetDisableTextColor));
        }
    }

    @Override
    public void show() {
       super.show();
    }

    @Override
    public void dismiss() {
        // hideKeyboard reads activateCodeInput, which onCreate assigns.
        super.dismiss();
        hideKeyboard(activateCodeInput);
    }

    /**
     * A new success dialog is built each time from the current callback and tips; no title is set
     * here.
     */
    private void showSuccessDialog() {
        ActivateSuccessDialog dialog = new ActivateSuccessDialog(getContext(), successCallback);
        dialog.setTips(successTips);
        dialog.show();
    }

    public void setSuccessCallback(final ActivateSuccessDialog.SuccessCallback successCallback) {
        this.successCallback = successCallback;
    }

    public void setSuccessTips(final String successTips) {
        this.successTips = successTips;
    }

    private void showLoading() {
        // Bails out without a context. If a loading dialog is already up, it also returns, so a
        // second tap shows no second spinner.
        if (getContext () == null) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ActivateLoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        // Only dismisses a loading dialog that is showing; calling it with none is harmless.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The private overload wraps the abstract one. It shows the loading dialog first, and then the
     * callback decides what follows.
     */
    private void activate(final String code) {
        showLoading();
        activate(code, new ActivateCallback() {
            @Override
            public void onResult(final boolean result) {
                hideLoading();
                // This dialog closes on any result, true or false. Only onError leaves it open.
                dismiss();
                if (result) {
                    showSuccessDialog();
                } else {
                    ToastUtils.show(null, "");
                }
            }

            @Override
            public void onError(final String msg) {
                // The try block keeps a failure while hiding the loading dialog from stopping the
                // error toast.
                try {
                    hideLoading();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                ToastUtils.show(null, msg);
            }
        });
    }

    /**
     * Implementations report back through the callback. Until onResult or onError is called, the
     * loading dialog stays on screen.
     */
    public abstract void activate(final String code, final ActivateCallback callback);


    /**
     * Works before or after onCreate: the view is stored for onCreate and also placed right away
     * if the container exists.
     */
    public void setCustomTips(final View view) {
        customTipsView = view;
        if (tipsContainer != null) {
            tipsContainer.removeAllViews();
            tipsContainer.addView(view);
        }
    }

    /**
     * Stores the text for onCreate and updates the view at once when it exists; a custom tips view
     * hides it.
     */
    public void setTips(final String tips) {
        this.tips = tips;
        if (tipsView != null) {
            tipsView.setText(tips);
        }
    }

    /**
     * Focus is requested at once, while the soft keyboard request is posted to run 666 ms later on
     * the field's message queue.
     */
    private static void showKeyboard(final EditText editText) {
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, 0);
                }
            }
        }, 666);
        editText.requestFocus();
    }

    /**
     * Closes the soft keyboard for the field's window token, if an input method manager is
     * available.
     */
    private static void hideKeyboard(final EditText editText) {
        InputMethodManager imm = (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null){
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public interface ActivateCallback {
        void onResult(boolean result);

        void onError(String msg);
    }

}
