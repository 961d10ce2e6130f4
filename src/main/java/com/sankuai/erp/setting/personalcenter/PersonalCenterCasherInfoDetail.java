/*
 * A small popup dialog that shows the device name stored in default shared preferences, labelled
 * by whether this POS is the master, along with the local IPv4 address and the app key. onCreate
 * loads the preferences that initView later reads, so initView depends on onCreate having run
 * first. Window placement is split across two lifecycle callbacks: onActivityCreated removes
 * dimming and centres the window. onStart runs after it and sets a transparent background,
 * wrap-content size and a top-right gravity with pixel offsets.
 */
package com.sankuai.erp.setting.personalcenter;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sankuai.erp.component.posruntime.AppConfig;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.platform.ui.BaseFragmentDialog;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.setting.R;

public class PersonalCenterCasherInfoDetail extends BaseFragmentDialog {
    /**
     * Default shared preferences, loaded in onCreate and read once in initView for the device
     * name.
     */
    private SharedPreferences preferences;
    private TextView casherIdView;
    private TextView ipAddressView;
    private TextView buildView;
    public static PersonalCenterCasherInfoDetail newInstance() {
        return new PersonalCenterCasherInfoDetail();
    }

    /*-----------------------------窗口调整----------------------------------------*/

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialogWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Replaces the centre gravity set in onActivityCreated, which runs before onStart;
            // with TOP|RIGHT gravity, x and y act as offsets from the top-right corner.
            window.setGravity(Gravity.TOP | Gravity.RIGHT);
            params.x = getResources().getDimensionPixelOffset(R.dimen.xn21);
            params.y = getResources().getDimensionPixelOffset(R.dimen.yn432);
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogEnabled(true);
        //两个参数1和0分别是style和theme
        setStyle(STYLE_NO_TITLE, 0);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        Window dialogWindow = getDialogWindow();
        if (dialogWindow != null) {
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogWindow.setGravity(Gravity.CENTER);
        }
    }
    /*-----------------------------初始化----------------------------------------*/

    @Override
    protected int getLayoutId() {
        return R.layout.personalcenter_casher_info_detail;
    }

    @Override
    protected void initView(View view) {
        casherIdView = view.findViewById(R.id.tv_casher_id);
        ipAddressView = view.findViewById(R.id.tv_ip_address);
        buildView = view.findViewById(R.id.tv_biuld);
        // A missing key yields an empty string, so the label still appears with nothing after the
        // colon.
        String casherId = preferences.getString("device_name", "");
        boolean masterPos = PosPreferences.isMasterPos(getContext());
        if (!masterPos) {
            casherIdView.setText(getString(R.string.sub_menu_master_slave_title) + "：" + casherId);
        } else {
            casherIdView.setText(getString(R.string.v2_sub_menu_about_mainpos) + "：" + casherId);
        }
        String ip = NetworkUtils.getLocalIpv4Address();
        // Concatenating null would print the word null, so a single space is used when no address
        // is found; the app key below follows the same rule.
        if (ip == null) {
            ip = " ";
        }
        ipAddressView.setText(getString(R.string.ip_address) + ip);
        String appKey = AppConfig.getInstance().getAppKey();
        if (appKey == null) {
            appKey = " ";
        }
        buildView.setText(getString(R.string.build) + appKey);

    }

    /*-----------------------------功能逻辑----------------------------------------*/
    public Window getDialogWindow() {
        // Returns null when the fragment has no activity or no dialog yet; both window callbacks
        // skip their work in that case.
        return getActivity() == null || getDialog() == null ? null : getDialog().getWindow();
    }
}
