/*
 * Lets the user type a host IP into four segment fields and connect to it, either inside a host
 * activity or embedded. onViewCreated creates a DeviceBindPresenter, binds the views, prefills a
 * saved master IP, attaches a PosKeyboardHelper to the host activity's keyboard view, and starts a
 * keyboard visibility observer. One TextWatcher serves all four fields: it enables connect only
 * when every field has text, trims an invalid three-character segment, and moves focus forward. A
 * connect click validates the segments and calls presenter.connectByIp with false. The presenter
 * answers through showPoiName, showConnectSuccess and showRetryOption, and each of these opens a
 * MessageDialog.
 */
package com.sankuai.erp.bind;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.bind.utils.MasterIpStore;
import com.sankuai.erp.bind.widget.PosKeyboardHelper;
import com.sankuai.erp.platform.Releasable;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.KeyboardVisibilityObserver;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.util.KeyboardHelper;
import com.sankuai.erp.widget.view.PosKeyboardView;

import java.util.Locale;

/**
 * 输入主机IP的界面
 */
public class InputIpAddressFragment extends BasePosFragment
        implements TextWatcher, View.OnClickListener, BindAccountContract.AccountFullView,
        KeyboardVisibilityObserver.OnVisibilityChangedListener {

    /**
     * Index of the third character. Deleting [2, 3) trims "300" to "30".
     */
    private static final int MAX_IP_SEGMENT_LENGTH = 2;

    /**
     * 参数key，代表是在Activity中，或者是内部显示
     */
    private static final String KEY_IN_ACTIVITY_ARG = "KEY_IS_IN_ACTIVITY";

    /**
     * Created in onViewCreated and used by onClick, the dialog callbacks and onDestroyView. It
     * stays valid until onDestroyView detaches its view.
     */
    private BindAccountContract.AccountPresenter presenter;

    /**
     * Both listeners are optional. While one is null, its event is ignored.
     */
    private BackListener backListener;
    private ConnectedListener connectedListener;

    @Override
    public void setPresenter(@NonNull BindAccountContract.AccountPresenter presenter) {
        attachPresenter(presenter);
    }

    /**
     * Bound in bindViews. All four fields share this fragment as their TextWatcher, so an edit in
     * any of them re-evaluates the whole address.
     */
    EditText ipField1;
    EditText ipField2;
    EditText ipField3;
    EditText ipField4;

    Button connectButton;
    ImageView backIcon;
    TextView subTitle;
    ViewGroup rootLayout;
    /**
     * Looked up in the host activity, not in this fragment's layout.
     */
    PosKeyboardView keyboardView;

    /**
     * Created in bindViews, so it exists before onResume calls showFor on it.
     */
    PosKeyboardHelper keyboardHelper;
    KeyboardVisibilityObserver visibilityWatcher;

    /**
     * @param fromActivity 是否在Activity中显示
     */
    public static InputIpAddressFragment newInstance(boolean fromActivity) {
        // The flag lives in the arguments bundle, so it is restored with the fragment after
        // recreation.
        InputIpAddressFragment fragment = new InputIpAddressFragment();
        // Reading the flag back in bindViews depends on this bundle. A fragment built without
        // newInstance behaves as embedded.
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IN_ACTIVITY_ARG, fromActivity);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        // The layout must contain every id that bindViews looks up, or findViewById returns null
        // and the listener setup fails.
        return R.layout.bind_ip_connect;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One presenter per view. It is detached in onDestroyView.
        presenter = new DeviceBindPresenter(this);
        bindViews();
        // Runs after bindViews, so subTitle and rootLayout are bound before onVisibilityChanged
        // can use them.
        initVisibilityWatcher();
    }

    /**
     * 初始化键盘弹出监听器
     */
    private void initVisibilityWatcher() {
        visibilityWatcher = new KeyboardVisibilityObserver();
        visibilityWatcher.observeFragment(this);
        visibilityWatcher.setListener(this);
    }

    private void bindViews() {
        ipField1 = rootView.findViewById(R.id.ip_num1);
        ipField2 = rootView.findViewById(R.id.ip_num2);
        ipField3 = rootView.findViewById(R.id.ip_num3);
        ipField4 = rootView.findViewById(R.id.ip_num4);
        connectButton = rootView.findViewById(R.id.bt_connect_pos);
        backIcon = rootView.findViewById(R.id.back_icon);
        subTitle = rootView.findViewById(R.id.sub_title);
        rootLayout = rootView.findViewById(R.id.ip_fragment_root);

        connectButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);

        ipField1.addTextChangedListener(this);
        ipField2.addTextChangedListener(this);
        ipField3.addTextChangedListener(this);
        ipField4.addTextChangedListener(this);

        // Read while the views are bound, so the back icon and the initial focus are set before
        // the first frame is drawn.
        Bundle arguments = getArguments();
        // Missing arguments count as embedded mode: the back icon is hidden and no initial focus
        // is requested.
        if (arguments != null && arguments.getBoolean(KEY_IN_ACTIVITY_ARG)) {
            ipField1.requestFocus();

            //如果切换到了activity中，返回按钮显示，否则隐藏
            backIcon.setVisibility(View.VISIBLE);
        } else {
            backIcon.setVisibility(View.GONE);
        }
        // Runs after the text watchers are attached, so the prefilled text also passes through
        // onTextChanged and afterTextChanged.
        fillSavedIp();

        // The keyboard view comes from the host activity's layout, not the fragment's. The
        // activity must be attached and must contain keyboard_view.
        keyboardView = getActivity().findViewById(R.id.keyboard_view);
        keyboardHelper = new PosKeyboardHelper(keyboardView, getActivity(), ipField1);
        // All four fields are registered, so the custom keyboard types into whichever of them has
        // focus.
        keyboardHelper.registerEditTexts(ipField1, ipField2, ipField3, ipField4);
        keyboardHelper.setConfirmListener(new KeyboardHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Keyboard confirm goes through the same click path, including validation and the
                // click guard, and only when connect is enabled.
                if (connectButton.isEnabled()) {
                    connectButton.performClick();
                }
            }
        });
    }

    @Override
    public void onResume() {
        // onViewCreated has already run by now, so keyboardHelper is not null.
        super.onResume();
        // Keyboard is shown for the first field on every resume.
        keyboardHelper.showFor(ipField1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached only after the view is torn down by super.
        presenter.detachView();
    }

    /**
     * IP输入自动填充
     */
    private void fillSavedIp() {
        // The stored value is checked with isValidIp before it is split. Any value that check
        // rejects leaves the fields empty and connect disabled.
        String masterIp = MasterIpStore.getMasterIp();
        if (NetworkUtils.isValidIp(masterIp)) {
            connectButton.setEnabled(true);
            String[] splits = masterIp.split("\\.");
            ipField1.setText(splits[0]);
            ipField2.setText(splits[1]);
            ipField3.setText(splits[2]);
            ipField4.setText(splits[3]);
        } else {
            connectButton.setEnabled(false);
        }
    }

    @Override
    public void showRetryOption(boolean retry) {
        // Not cancelable and not closed by an outside touch, so the button is the only way to
        // dismiss it.
        MessageDialog.builder().title(getString(R.string.bind_ip_invalid_propt_title))
                .message(getString(R.string.bind_ip_invalid_propt_msg))
                .leftText(getString(R.string.bind_i_know))
                .singleButton(true)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .leftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        // Unlike the dialog version, acknowledging here always disconnects.
                        presenter.disconnect();
                    }
                })
                .build(getContext())
                .show();
    }

    @Override
    public void showSameDeviceTip() {
        //什么都不需要做
    }

    @Override
    public void showPoiName(String poiName) {
        // Built but not shown until the cancel listener below is attached. poiName is inserted
        // with Locale.CHINA formatting.
        Dialog messageDialog = MessageDialog.builder().cancelable(false)
                .singleButton(true)
                .leftText(getString(R.string.bind_text_confirm_connect))
                .message(String.format(Locale.CHINA, getString(R.string.bind_connect_pos_reconfirm), poiName))
                .leftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        // The success dialog opens only after this confirmation is accepted.
                        showConnectSuccess();
                    }
                })
                .build(getContext());
        // If this confirmation is cancelled, the connection is dropped.
        messageDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                presenter.disconnect();
            }
        });
        messageDialog.show();
    }

    /**
     * Locked the same way as the retry prompt, so the user must press the button. That press is
     * what sets the result and notifies connectedListener.
     */
    public void showConnectSuccess() {
        MessageDialog.builder().canceledOnTouchOutside(false)
                .cancelable(false)
                .singleButton(true)
                .leftText(getString(R.string.bind_i_know))
                .message(getString(R.string.bind_connect_pos_success))
                .leftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // The result is set before afterConnected. InputIpAddressActivity finishes
                        // there, and the result must exist before finish to reach the caller.
                        setResultToLogin();
                        dialog.dismiss();
                        if (connectedListener != null) {
                            connectedListener.afterConnected();
                        }
                    }
                }).build(getContext())
                .show();
    }

    private void setResultToLogin() {
        Intent intent = new Intent();
        // With no attached activity, no result is set and nothing signals the skip.
        intent.putExtra("to", "to_login_new");
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses isFilled instead of a blank check, so a field holding only spaces still counts as
        // filled. Segment validity is checked later, in buildIpAddress.
        boolean isIpAllFilled = isFilled(ipField1)
                && isFilled(ipField2)
                && isFilled(ipField3)
                && isFilled(ipField4);
        connectButton.setEnabled(isIpAllFilled);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A cleared field returns early, so clearing never moves focus.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // Only three-character segments are checked. The trim re-enters this watcher at length 2,
        // which skips the check.
        if (s.toString().length() == 3
                && !NetworkUtils.isValidSegment(s.toString())) {
            // Deleting one character edits s in place and triggers the watchers again before this
            // call continues.
            s.delete(MAX_IP_SEGMENT_LENGTH, MAX_IP_SEGMENT_LENGTH + 1);
        }
        // Runs for every non-empty edit. Typing "192" into the focused first field, while the
        // second is empty, moves focus to the second.
        moveFocusOnFull();
    }

    /**
     * Looks only at the focused field. A full field that lacks focus is ignored, and focus never
     * jumps into a field that already has text.
     */
    private void moveFocusOnFull() {
        EditText[] ips = new EditText[]{ipField1, ipField2, ipField3, ipField4};
        for (int i = 0; i < ips.length; i++) {
            EditText ipField = ips[i];

            String numString = ipField.getText().toString();
            if (ipField.hasFocus() && numString.length() == 3) {
                int nextIndex = i + 1;
                if (nextIndex < ips.length) {
                    if (TextUtils.isEmpty(ips[nextIndex].getText().toString())) {
                        ips[nextIndex].requestFocus();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A refused click returns here with no toast. This also covers the keyboard confirm path,
        // which goes through performClick.
        if (!ClickGuard.isClickAllowed("click:button-click")) {
            return;
        }
        int id = v.getId();
        if (id == R.id.bt_connect_pos) {
            // Returns null when isValidSegments rejects any segment. The toast is then the only
            // feedback and no request is sent.
            String inputIP = buildIpAddress();

            if (inputIP == null) {
                ToastUtils.show(R.string.bind_ip_error_msg);
                return;
            }
            // False here and true in InputIpAddressDialog.
            presenter.connectByIp(inputIP, false);
        } else if (id == R.id.back_icon) {
            // Only notifies the listener. The fragment does not navigate or close itself.
            if (backListener != null) {
                backListener.onNavigateBack();
            }
        }
    }

    /**
     * 点击返回监听器
     */
    public interface BackListener {
        void onNavigateBack();
    }

    /**
     * 连接成功监听器
     */
    public interface ConnectedListener {
        void afterConnected();
    }

    /**
     * Replaces any previous listener. Passing null turns off back notifications.
     */
    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Read only when the success dialog's button is pressed, so it can be set at any time before
     * then.
     */
    public void setConnectedListener(ConnectedListener connectedListener) {
        this.connectedListener = connectedListener;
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
     * Only the empty string counts as unfilled. Any other text, including spaces, enables connect.
     */
    private boolean isFilled(EditText ipField) {
        // Compares the field's text with the empty string, so only a truly empty field counts as
        // unfilled.
        return !"".equals(ipField.getText().toString());
    }


    @Override
    public void onVisibilityChanged(boolean visible) {
        // Slides the root up by the subtitle's on-screen y while the keyboard shows, and back to 0
        // when it hides. With y = 240 the layout moves to -240 over 200 ms.
        int[] location = new int[2];
        // Gets the subtitle's position in screen coordinates, so y includes everything above the
        // fragment, such as a status bar.
        subTitle.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // Starts a fresh animation on each change, so a quick show and hide ends at whichever
        // state came last.
        rootLayout.animate().translationY(visible ? -y : 0).setDuration(200);
    }

    public void attachPresenter(@NonNull BindAccountContract.AccountPresenter presenter) {

    }
}
