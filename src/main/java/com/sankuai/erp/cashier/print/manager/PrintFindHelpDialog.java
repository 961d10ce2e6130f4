/*
 * Dialog that helps when a printer cannot be found and offers two actions: changing the IP, which
 * is handed to an optional listener, and opening the system Bluetooth settings.
 */
package com.sankuai.erp.cashier.print.manager;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.base.PrintBaseDialogFragment;
import com.sankuai.erp.platform.util.ToastUtils;

public class PrintFindHelpDialog extends PrintBaseDialogFragment {
    public static final String TAG = "PrintFindHelpDialog";
    @BindView(R.id.print_tv_modify_ip)
    TextView modifyIPTv;
    @BindView(R.id.print_tv_set_bluetooth)
    TextView bluetoothSetTv;

    private OnModifyIpListener listener;

    /**
     * Implemented by the host to handle the IP action; the dialog does nothing else for it.
     */
    public interface OnModifyIpListener {
        void onModifyIpClick();
    }

    public void setOnModifyIpListener(OnModifyIpListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.print_dialog_content_cannot_find_help;
    }

    @Override
    protected void onViewReady() {
        setTitle(R.string.print_can_not_find);
    }

    @Override
    protected void onReleaseViews() {

    }

    @OnClick({R.id.print_tv_modify_ip, R.id.print_tv_set_bluetooth})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.print_tv_modify_ip) {
            // With no listener registered, a tap on the IP action is ignored.
            if (listener != null) {
                listener.onModifyIpClick();
            }
        } else if (id == R.id.print_tv_set_bluetooth) {
            try {
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                // resolveActivity guards against devices with no Bluetooth settings screen, where
                // startActivity would throw. The catch also covers getActivity() returning null
                // once the fragment is detached, and both cases show the same toast.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    getActivity().startActivity(intent);
                } else {
                    // 无法打开
                    ToastUtils.show(R.string.print_cannot_open_bluetooth_setting);
                }
            } catch (Exception e) {
                ToastUtils.show(R.string.print_cannot_open_bluetooth_setting);
            }
        }
    }

    @Override
    protected int getDialogWidth() {
        // The width is read in pixels from a dimension resource rather than fixed in code.
        return getResources().getDimensionPixelSize(R.dimen.xn600);
    }
}
