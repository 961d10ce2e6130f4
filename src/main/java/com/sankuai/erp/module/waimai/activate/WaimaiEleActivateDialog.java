/*
 * Shows a dialog where a takeaway activation code is typed and submitted, driven by a
 * WaimaiEleActivatePresenter created in onPrepareArguments. onContentInflated wires the cancel
 * icon, the two buttons and a text watcher that greys or colours the confirm button, then fills
 * optional prompt texts from default SharedPreferences. The presenter calls back into showLoading
 * and hideLoading around the request, into updateButtons to hide the keyboard and close this
 * dialog, and into inflateTitle to open a success dialog that uses the listener supplied through
 * setActivateSuccessListener.
 */
package com.sankuai.erp.module.waimai.activate;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.fragment.WaimaiProtocolEnum;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.waimai.platform.base.DefaultWaimaiDialog;
import com.sankuai.erp.waimai.platform.base.mvp.BaseMvpDialogFragment;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.widget.WaimaiActivateLoadingDialog;
import com.sankuai.erp.widget.activate.ActivateSuccessDialog;

/**
 * @Description 弹出激活码输入框Dialog
 */

public class WaimaiEleActivateDialog extends BaseMvpDialogFragment<ActivateContract.IActivatePresenter>
        implements ActivateContract.ActivateView {
    public static final String TAG = "WaimaiEleActivateDialog";
    public static final String TIPS_TEXT_KEY = "pos.mcc.eleActivateTipsText";
    public static final String CLICK_TEXT_KEY = "pos.mcc.eleActivateClickText";
    private EditText activateCodeInput;
    private ActivateSuccessDialog.SuccessCallback dialogListener;
    /**
     * Assigned in onPrepareArguments and used by the confirm click; it must be set before that
     * click happens.
     */
    private ActivateContract.IActivatePresenter presenter;
    /**
     * Created on first showLoading and reused afterwards.
     */
    private WaimaiActivateLoadingDialog loadingDialog4;
    private ImageView cancelIcon;
    /**
     * Kept so a later inflation can detach the earlier watcher before adding a new one.
     */
    private TextWatcher codeWatcher;

    private TextView tipsView;
    private ViewGroup clickContainer;
    private TextView clickView;
    private ImageView arrowIcon;

    @Override
    public ActivateContract.IActivatePresenter getPresenter() {
        // Builds a new presenter on each call instead of returning the presenter field.
        return inflateContent();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.waimai_dialog_activate;
    }

    @Override
    protected void onContentInflated(View view) {
        super.onContentInflated(view);
        cancelIcon = (ImageView) view.findViewById(R.id.ic_cancel);
        activateCodeInput = (EditText) view.findViewById(R.id.et_activate_code);
        tipsView = (TextView) view.findViewById(R.id.tv_activate_tips);
        clickContainer = (ViewGroup) view.findViewById(R.id.activate_click_container);
        clickView = (TextView) view.findViewById(R.id.tv_activate_click);
        arrowIcon = (ImageView) view.findViewById(R.id.iv_activate_arrow_right);
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Detaches any watcher kept from an earlier call before it is replaced below.
        if(codeWatcher != null) {
            activateCodeInput.removeTextChangedListener(codeWatcher);
        }

        // The button starts grey because the watcher only runs after the text changes.
        rightButton.setBackgroundColor(getResources().getColor(R.color.widgetDisableTextColor));
        codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the colour changes; the button stays clickable, so onRightClick repeats the
                // emptiness check itself.
                String code = s.toString();
                if (TextUtils.isEmpty(code)) {
                    rightButton.setBackgroundColor(getResources().getColor(R.color.widgetDisableTextColor));
                } else {
                    rightButton.setBackgroundColor(getResources().getColor(R.color.widgetBrandColor));
                }
            }
        };

        activateCodeInput.addTextChangedListener(codeWatcher);

        setListener(new DefaultWaimaiDialog.DialogClickListener() {

            @Override
            public void onLeftClick(View view) {
                dismiss();
            }

            @Override
            public void onRightClick(View view) {
                // An empty input sends nothing; whitespace such as " " is not empty and is
                // submitted as typed.
                String Code = activateCodeInput.getText().toString();
                if (TextUtils.isEmpty(Code)) {
                    return;
                }
                presenter.activate(activateCodeInput.getText().toString());
            }
        });

        loadPromptTexts();
    }

    /**
     * 加载提示文案
     */
    private void loadPromptTexts() {
        // Without a context, for example after detaching, the prompt views keep their layout
        // defaults.
        if (getContext() == null) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
        // A missing key reads as "", which hides the matching view below.
        String tips = preferences.getString(TIPS_TEXT_KEY, "");
        String cilc = preferences.getString(CLICK_TEXT_KEY, "");

        if (!TextUtils.isEmpty(tips)) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(tips);
        } else {
            tipsView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cilc)) {
            clickContainer.setVisibility(View.VISIBLE);
            clickView.setText(cilc);
            // Opens the purchase QR dialog with the Ele protocol, so it shows the Ele image.
            clickContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new BuyCodeDialog(getContext(), WaimaiProtocolEnum.ELE_POLICY_SERVICE).show();
                }
            });
        } else {
            clickContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Depends on activateCodeInput having been found in onContentInflated, otherwise there is
        // no field to focus.
        PriceFormatUtil.showKeyboard(activateCodeInput);
    }

    @Override
    protected void onPrepareArguments(Bundle args) {
        super.onPrepareArguments(args);
        // Creates the presenter that the confirm click uses.
        presenter = inflateContent();
    }


    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    public ActivateContract.IActivatePresenter inflateContent() {
        return new WaimaiEleActivatePresenter(this);
    }

    @Override
    public void updateButtons() {
        // Hides the keyboard before dismissing; the state-loss variant avoids an exception when
        // this runs from a network callback after state has been saved.
        PriceFormatUtil.hideKeyboard(activateCodeInput);
        dismissAllowingStateLoss();
    }

    @Override
    public void inflateTitle() {
        // dialogListener is passed as it is and stays null if setActivateSuccessListener was never
        // called.
        new ActivateSuccessDialog(getContext(), dialogListener).show();
    }

    public void setActivateSuccessListener(ActivateSuccessDialog.SuccessCallback listener) {
        this.dialogListener = listener;
    }

    @Override
    public void showLoading() {
        if (getContext() == null) {
            return;
        }

        // A second call while the dialog is visible does nothing, so repeated loading calls don't
        // stack dialogs.
        if (loadingDialog4 != null && loadingDialog4.isShowing()) {
            return;
        }

        if (loadingDialog4 == null) {
            loadingDialog4 = new WaimaiActivateLoadingDialog(getContext());
        }
        loadingDialog4.show();
    }

    @Override
    public void hideLoading() {
        // Safe to call before any showLoading, because a null or hidden dialog is skipped.
        if (loadingDialog4 != null && loadingDialog4.isShowing()) {
            loadingDialog4.dismiss();
        }
    }

    @Override
    protected int getTitleLayoutId() {
        return 0;
    }
}
