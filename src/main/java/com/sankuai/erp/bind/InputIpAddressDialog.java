/*
 * Dialog that collects a master POS IP in four separate number fields, pre-fills them from
 * MasterIpStore, and passes the joined address to a DeviceBindPresenter created in onViewCreated.
 * A single TextWatcher shared by all four fields keeps the connect button enabled only when every
 * field has text, trims a third digit that fails segment validation, and moves focus forward once
 * a field holds three characters. The presenter reports back through the AccountView methods,
 * which open MessageDialog prompts whose buttons call the confirm, dismiss and master-changed
 * listeners set by the host.
 */
package com.sankuai.erp.bind;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.sankuai.erp.bind.widget.LoadingDialog2;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.Releasable;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.FragmentUtils;
import com.sankuai.erp.platform.util.GsonUtils;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.bind.utils.MasterIpStore;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.util.DialogUtils;

import java.util.Locale;

/**
 * 输入主机IP连接的Dialog
 */
public class InputIpAddressDialog extends DialogFragment implements
        TextWatcher, View.OnClickListener,
        BindAccountContract.AccountView, BaseView {

    /**
     * Used as an index, not a length check: afterTextChanged deletes the character at index 2,
     * cutting an invalid three-digit segment such as "256" back to "25".
     */
    private static final int MAX_IP_SEGMENT_LENGTH = 2;
    private EditText ipField1;
    private EditText ipField2;
    private EditText ipField3;
    private EditText ipField4;
    private ImageView closeIcon;
    private Button connectButton;
    private Button cancelButton;

    /**
     * Built in onViewCreated; setPresenter goes to attachPresenter, whose body does nothing, so
     * the value passed in is not stored here.
     */
    private BindAccountContract.AccountPresenter presenter;

    private ConnectListener connectListener;
    private CloseListener closeListener;
    private ConfirmListener confirmListener;

    /**
     * Created on the first showLoading call and reused afterwards, so its text stays the message
     * from that first call; a later showLoading("B") still shows the first text.
     */
    private LoadingDialog2 loadingDialog;

    @Override
    public void setPresenter(@NonNull BindAccountContract.AccountPresenter presenter) {
        attachPresenter(presenter);
    }

    public interface ConnectListener {
        void onConnect();
    }

    public interface CloseListener {
        void onClose();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * setCancelable(false) means the back key and outside touches do not close the dialog; only
     * the close and cancel buttons or code calling dismiss do.
     */
    public static InputIpAddressDialog newInstance() {
        InputIpAddressDialog inputIpAddressDialog = new InputIpAddressDialog();
        inputIpAddressDialog.setCancelable(false);
        return inputIpAddressDialog;
    }

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because bindViews looks up every child view through it.
        rootView = inflater.inflate(R.layout.bind_ip_dialog, container);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        setupWindow();
        presenter = new DeviceBindPresenter(this);
        loadSavedIp();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the dialog is re-centred each time it becomes visible.
        DialogUtils.centerDialogFragment(this);
    }

    private void bindViews() {
        ipField1 = rootView.findViewById(R.id.ip_num1);
        ipField2 = rootView.findViewById(R.id.ip_num2);
        ipField3 = rootView.findViewById(R.id.ip_num3);
        ipField4 = rootView.findViewById(R.id.ip_num4);
        closeIcon = rootView.findViewById(R.id.iv_dialog_close);
        connectButton = rootView.findViewById(R.id.btn_connect);
        cancelButton = rootView.findViewById(R.id.btn_cancle);

        ipField1.addTextChangedListener(this);
        ipField2.addTextChangedListener(this);
        ipField3.addTextChangedListener(this);
        ipField4.addTextChangedListener(this);

        closeIcon.setOnClickListener(this);
        connectButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void setupWindow() {
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Running pending transactions commits the add at once, so the fragment is in the manager
        // by the time show returns.
        manager.executePendingTransactions();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        int id = super.show(transaction, tag);
        // getFragmentManager is null until the fragment is attached, hence the check; the
        // back-stack id from super is returned unchanged.
        if (getFragmentManager() != null) {
            getFragmentManager().executePendingTransactions();
        }
        return id;
    }

    public void setConnectListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(View v) {
        // One fixed guard key covers all three buttons, so a quick second tap on any of them
        // inside the guard window is ignored.
        if (!ClickGuard.isClickAllowed("click:button-click")) {
            return;
        }

        int id = v.getId();
        if (id == R.id.btn_connect) {
            String inputIP = buildIpAddress();

            // buildIpAddress returns null when any segment fails validation; the toast is shown
            // and the presenter is never called.
            if (inputIP == null) {
                ToastUtils.show(R.string.bind_ip_error_msg);
                return;
            }
            // The confirm listener fires straight after the connect request is issued, before the
            // presenter reports any result.
            presenter.connectByIp(inputIP, true);

            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        } else if (id == R.id.iv_dialog_close || id == R.id.btn_cancle) {
            // The host is told about closing before the dialog is dismissed.
            if (closeListener != null) {
                closeListener.onClose();
            }
            dismiss();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A single watcher serves all four fields, so it rechecks every field rather than just s.
        // For example, "192", "168", "1" and "" leave the button disabled.
        boolean isIpAllFilled = (!GsonUtils.isEmpty(ipField1.getText())
                && !GsonUtils.isEmpty(ipField2.getText()))
                && !GsonUtils.isEmpty(ipField3.getText())
                && !GsonUtils.isEmpty(ipField4.getText());

        connectButton.setEnabled(isIpAllFilled);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // Only a three-character value is checked. Deleting inside afterTextChanged fires the
        // watcher again with two characters, which skips this branch and only moves focus.
        if (s.toString().length() == 3
                && !NetworkUtils.isValidSegment(s.toString())) {
            s.delete(MAX_IP_SEGMENT_LENGTH, MAX_IP_SEGMENT_LENGTH + 1);
        }
        moveFocusOnFull();
    }

    private void moveFocusOnFull() {
        // Scans for the focused field holding three characters. Focus moves on only when the next
        // field is empty, so editing a full field never jumps over filled ones, and the fourth
        // field has no next field to move to.
        EditText[] ips = new EditText[]{ipField1, ipField2, ipField3, ipField4};
        for (int i = 0; i < ips.length; i++) {
            EditText ipField = ips[i];

            String numString = ipField.getText().toString();
            if (ipField.hasFocus() && numString.length() == 3) {
                int nextIndex = i + 1;
                if (nextIndex < ips.length) {
                    // For example, with "168" typed in the focused second field and the third
                    // field empty, focus moves to the third field.
                    if (TextUtils.isEmpty(ips[nextIndex].getText().toString())) {
                        ips[nextIndex].requestFocus();
                    }
                }
            }
        }
    }

    public void attachPresenter(@NonNull BindAccountContract.AccountPresenter presenter) {

    }

    @Override
    public void showPoiName(String poiName) {
        // The POI name is formatted into the reconfirm text with a fixed locale. The single button
        // leads straight to showConnectSuccessDialog, with no further presenter call.
        MessageDialog.builder().message(String.format(Locale.CHINA, getString(R.string.bind_connect_pos_reconfirm), poiName))
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .singleButton(true)
                .leftText(getString(R.string.bind_text_confirm_connect))
                .leftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        showConnectSuccessDialog();
                    }
                })
                .build(getContext())
                .show();
    }

    @Override
    public void showRetryOption(boolean reTry) {
        // The prompt opens only when FragmentUtils.canShow allows the "InvalidIpDialog" tag on the
        // child fragment manager.
        if (FragmentUtils.canShow(getChildFragmentManager(), "InvalidIpDialog")) {
            MessageDialog.builder().title(getString(R.string.bind_ip_invalid_propt_title))
                    .message(getString(R.string.bind_ip_invalid_propt_msg))
                    .canceledOnTouchOutside(false)
                    .singleButton(true)
                    .leftText(getString(R.string.bind_i_know))
                    .leftClickListener(new LeftClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                            // With reTry false the button also disconnects through the presenter;
                            // with reTry true it only closes the prompt.
                            if (!reTry) {
                                presenter.disconnect();
                            }
                        }
                    })
                    .build(getContext())
                    .show();
        }
    }

    @Override
    public void showSameDeviceTip() {
        MessageDialog.builder()
                .canceledOnTouchOutside(false)
                .singleButton(true)
                .cancelable(false)
                .message(getString(R.string.bind_master_pos_changed_hint))
                .leftText(getString(R.string.bind_i_know))
                .leftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        // The tip passes this dialog to the host and leaves it open; without a
                        // listener the button only closes the tip.
                        if (masterChangedListener != null) {
                            masterChangedListener.onMasterChanged(InputIpAddressDialog.this);
                        }
                    }
                }).build(getContext())
                .show();
    }

    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    @Override
    public void showLoading(String loadingMessage) {
        // A detached fragment has no context, so nothing is shown.
        if (getContext() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext(), loadingMessage);
        }

        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            // Exceptions from dismissing, for example when the loading window is already gone, are
            // logged rather than thrown.
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    public void showConnectSuccessDialog() {
        // The activity is captured before dismiss() at the end of this method, because it is read
        // later, when the button is pressed. The success prompt is built first, then this dialog
        // closes, so only the prompt stays on screen.
        final Activity hostActivity = getActivity();
        MessageDialog.builder().canceledOnTouchOutside(false)
                .cancelable(false)
                .singleButton(true)
                .message(getString(R.string.bind_connect_pos_success))
                .leftText(getString(R.string.bind_i_know))
                .leftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        // A confirm listener takes priority; the dismiss callback runs only when
                        // none is set and the captured activity is neither finishing nor
                        // destroyed.
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        } else if (hostActivity != null
                                && !hostActivity.isFinishing()
                                && !hostActivity.isDestroyed()
                                && dismissListener != null) {
                            dismissListener.onDismiss(InputIpAddressDialog.this);
                        }
                    }
                })
                .build(getContext())
                .show();
        dismiss();
    }

    private void notifyDismissListener() {
        // Skips the callback once the host activity is detached, finishing or destroyed.
        if (isActivityGone()) {
            return;
        }

        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    private boolean isActivityGone() {
        // True when the fragment is detached (no activity) or its activity is finishing or
        // destroyed.
        return getActivity() == null
                || getActivity().isFinishing()
                || getActivity().isDestroyed();
    }

    /**
     * IP输入自动填充
     */
    private void loadSavedIp() {
        String masterIp = MasterIpStore.getMasterIp();
        if (NetworkUtils.isValidIp(masterIp)) {
            connectButton.setEnabled(true);
            String[] splits = masterIp.split("\\.");
            ipField1.setText(splits[0]);
            ipField2.setText(splits[1]);
            ipField3.setText(splits[2]);
            ipField4.setText(splits[3]);
        } else {
            // With no valid saved IP the button starts disabled; typing into all four fields
            // enables it through onTextChanged.
            connectButton.setEnabled(false);
        }
    }

    private String buildIpAddress() {
        String ipSegment1 = ipField1.getText().toString();
        String ipSegment2 = ipField2.getText().toString();

        String ipSegment3 = ipField3.getText().toString();
        String ipSegment4 = ipField4.getText().toString();

        String inputIP = null;

        if (NetworkUtils.isValidSegments(ipSegment1, ipSegment2, ipSegment3, ipSegment4)) {
            inputIP = ipSegment1 + "." + ipSegment2 + "." + ipSegment3 + "." + ipSegment4;
        }
        return inputIP;
    }

    /**
     * 连接成功弹窗关闭后的回调
     */
    public interface DismissCallback {

        /**
         * 弹窗已关闭
         *
         * @param dialogFragment 当前弹窗
         */
        void onDismiss(DialogFragment dialogFragment);
    }

    /**
     * Read only by the showSameDeviceTip button; when it is null that button just closes the tip.
     */
    private MasterChangedListener masterChangedListener;

    public void setMasterChangedListener(MasterChangedListener masterChangedListener) {
        this.masterChangedListener = masterChangedListener;
    }

    /**
     * 主机变化的监听器
     */
    public interface MasterChangedListener {

        /**
         * 主机变更
         *
         * @param inputIpAddressDialog 当前弹窗
         */
        void onMasterChanged(DialogFragment inputIpAddressDialog);
    }

    /**
     * Called from showConnectSuccessDialog when no confirm listener is set, and from
     * notifyDismissListener.
     */
    private DismissCallback dismissListener;

    public void setDismissListener(DismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDestroyView() {
        // Errors thrown while the parent tears down the view are logged rather than allowed to
        // crash.
        try {
            super.onDestroyView();
        } catch (Exception e) {
            Logger2.error("", e.getMessage(), e);
        }
    }
}
