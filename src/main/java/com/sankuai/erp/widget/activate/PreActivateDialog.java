/*
 * Takes a code typed into a text field and hands it to the builder's PreActivateListener, showing
 * a loading dialog while the answer is pending. The confirm button is grey while the field is
 * empty and turns to the brand colour once text is entered, and a click on it with empty text does
 * nothing. When ResultCallback.onResult arrives, both the loading dialog and this dialog close;
 * success then opens an ActivateSuccessDialog, and failure shows a fixed toast. onError only
 * closes the loading dialog and shows the given message, so this dialog stays open. The close and
 * left buttons report the no-tip checkbox state through onDismiss.
 */
package com.sankuai.erp.widget.activate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.dialog.BaseDialog2;

/**
 * Dialog for entering an activation code.
 */
public class PreActivateDialog extends BaseDialog2 {
    public static final String TAG60 = "WidgetPreActivateDialog";

    private TextView titleView;
    private TextView messageView;
    private ImageView closeButton;
    private Button leftButton;
    private Button rightButton;
    private LinearLayout noTipLayout;
    private EditText codeInput;
    private CheckBox noTipCheckBox;
    private TextView noTipText;
    private TextView buyText;

    /**
     * Set only through setCode. It is passed to ActivateSuccessDialog as its tips.
     */
    private String code;

    /**
     * Kept so that onCreate can remove an earlier watcher before adding a new one, which stops
     * edits from being handled twice if onCreate runs again.
     */
    private TextWatcher textWatcher;

    private PreActivateBuilder builder;

    /**
     * Separate from builder.listener. This callback is only handed on to the ActivateSuccessDialog
     * opened after a successful submit.
     */
    private ActivateSuccessDialog.SuccessCallback listener;

    /**
     * Created lazily on the first submit and reused for later ones.
     */
    private ActivateLoadingDialog loadingDialog;

    private PreActivateDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_wm_pre_activate);

        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        closeButton = (ImageView) findViewById(R.id.ic_cancel);
        codeInput = (EditText) findViewById(R.id.et_activate_code);
        noTipLayout = (LinearLayout) findViewById(R.id.noTipLayout);
        noTipCheckBox = (CheckBox) findViewById(R.id.noTip_checkbox);
        noTipText = (TextView) findViewById(R.id.noTip);
        leftButton = (Button) findViewById(R.id.btn_left);
        rightButton = (Button) findViewById(R.id.btn_right);
        buyText = (TextView) findViewById(R.id.tv_activate_click);

        // Dismisses first, then reports whether the no-tip box is checked. The report is skipped
        // when the builder has no listener.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onDismiss(noTipCheckBox.isChecked());
                }
            }
        });

        if (textWatcher != null) {
            codeInput.removeTextChangedListener(textWatcher);
        }

        if (!TextUtils.isEmpty(builder.leftText)) {
            leftButton.setText(builder.leftText);
        }

        if (!TextUtils.isEmpty(builder.rightText)) {
            rightButton.setText(builder.rightText);
        }

        // Starts in the disabled colour because the field begins empty. Only the colour changes
        // here; the button stays clickable, and its click handler rejects empty input itself.
        rightButton.setBackgroundColor(getContext().getResources().getColor(R.color.widgetDisableTextColor));

        // Recolours the confirm button after every edit, including deletions.
        codeInput.addTextChangedListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton();
            }
        });

        buyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.onBuyClick();
                }
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onDismiss(noTipCheckBox.isChecked());
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored, so no loading dialog appears and nothing is submitted.
                if (TextUtils.isEmpty(codeInput.getText().toString())) {
                    return;
                }

                submitCode(codeInput.getText().toString());

            }
        });

        if (!TextUtils.isEmpty(builder.title)) {
            titleView.setText(builder.title);
        }

        if (!TextUtils.isEmpty(builder.message)) {
            messageView.setText(builder.message);
        }

        // The noTip flag only controls whether the checkbox row is visible; onDismiss still
        // reports the checkbox state either way.
        if (builder.noTip) {
            noTipLayout.setVisibility(View.VISIBLE);
        } else {
            noTipLayout.setVisibility(View.GONE);
        }

        // Tapping anywhere on the row toggles the checkbox, not just tapping the box itself.
        noTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noTipCheckBox.setChecked(!noTipCheckBox.isChecked());
            }
        });

        showKeyboard(codeInput);
    }



    /**
     * Colours the button by whether the field has text. For example, typing "A" gives the brand
     * colour, and deleting back to "" returns it to the disabled colour.
     */
    public void updateConfirmButton() {
        if (TextUtils.isEmpty(codeInput.getText())) {
            rightButton.setBackgroundColor(getContext().getResources().getColor(R.color.widgetDisableTextColor));
        } else {
            rightButton.setBackgroundColor(getContext().getResources().getColor(R.color.widgetBrandColor));
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hides the soft keyboard using the input field's window token after the dialog closes.
        hideKeyboard(codeInput);
    }

    /**
     * Opens ActivateSuccessDialog with the callback from setListener and the stored code field as
     * its tips.
     */
    private void showBuyDialog() {
        ActivateSuccessDialog dialog = new ActivateSuccessDialog(getContext(), listener);
        dialog.setTips(code);
        dialog.show();
    }

    public void setListener(ActivateSuccessDialog.SuccessCallback listener) {
        this.listener = listener;
    }



    public void setCode(String code) {
        this.code = code;
    }



    /**
     * Returns early when there is no context or the loading dialog is already showing, so repeated
     * submits do not stack loading dialogs.
     */
    private void showLoading() {
        if (getContext() == null) {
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
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows the loading dialog, then passes the code and a ResultCallback to the builder's
     * listener. What happens next is decided entirely by which callback method the listener calls.
     */
    private void submitCode(String code) {
        showLoading();

        if (builder.listener != null) {
            builder.listener.onSubmit(code, new ResultCallback() {
                @Override
                public void onResult(boolean isSuccess) {

                    hideLoading();
                    // This dialog closes before the success dialog opens, so the two are never on
                    // screen together.
                    dismiss();

                    if (isSuccess) {
                        showBuyDialog();
                    } else {
                        ToastUtils.show(null, "系统异常，请稍后重试");
                    }
                }

                @Override
                public void onError(String msg) {

                    // hideLoading is wrapped so that the error toast still appears even if closing
                    // the loading dialog throws.
                    try {
                        hideLoading();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    ToastUtils.show(null, msg);
                }
            });
        }
    }

    /**
     * Every setting is optional. Unset texts keep the layout's defaults, and noTip defaults to
     * false, which hides the checkbox row.
     */
    public static class PreActivateBuilder{
        private String title;
        private String message;
        private boolean noTip;
        private String leftText;
        private String rightText;
        private PreActivateListener listener;

        public PreActivateBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PreActivateBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public PreActivateBuilder setNoTip(boolean noTip) {
            this.noTip = noTip;
            return this;
        }

        public PreActivateBuilder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public PreActivateBuilder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public PreActivateBuilder setListener(PreActivateListener listener) {
            this.listener = listener;
            return this;
        }

        public Dialog create(Context context) {
            PreActivateDialog dialog = new PreActivateDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }


    }

    public void setBuilder(PreActivateBuilder builder) {
        this.builder = builder;
    }

    /**
     * onBuyClick comes from the buy text, onSubmit from the confirm button with non-empty text,
     * and onDismiss from the close or left button with the checkbox state.
     */
    public interface PreActivateListener{

         void onBuyClick();

         void onSubmit(String code, ResultCallback callback);

         void onDismiss(boolean noTip);

    }

    /**
     * onResult closes the loading dialog and this dialog; onError closes only the loading dialog.
     */
    public interface ResultCallback{

        void onResult(boolean isSuccess);

        void onError(String msg);
    }

    /**
     * Gives the field focus at once but posts the soft-input request with a 666 ms delay on the
     * view, so the request runs after the dialog's window is up.
     */
    private static void showKeyboard(final EditText editText) {
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != imm) {
                    imm.showSoftInput(editText, 0);
                }
            }
        }, 666);
        editText.requestFocus();
    }

    private static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

}
