/*
 * Full-screen activity that hosts InputIpAddressFragment in its container and finishes itself when
 * the fragment reports going back or a completed connection. It also reads the SOURCE extra to
 * record whether it was opened from the main POS login.
 */
package com.sankuai.erp.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.sankuai.erp.platform.util.ActivityUtils;

/**
 * 输入主机IP的界面容器
 */
public class InputIpAddressActivity extends BaseBindActivity
        implements InputIpAddressFragment.ConnectedListener,
        InputIpAddressFragment.BackListener {

    /**
     * 携带的参数的key，标志从何处入口
     */
    public static final String SOURCE = "source";

    /**
     * 是否从登录页面跳转而来
     */
    private boolean isFromMainPosLogin;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bind_ip_activity);
        init();
    }

    private void init() {
        // A fragment already in the container, such as one restored after recreation, is reused as
        // is; the back and connected listeners are set only on a fragment created here.
        InputIpAddressFragment fragment = (InputIpAddressFragment) getSupportFragmentManager()
                .findFragmentById(R.id.input_ip_fragment_container);
        if (fragment == null) {
            fragment = InputIpAddressFragment.newInstance(true);
            fragment.setBackListener(this);
            fragment.setConnectedListener(this);
            ActivityUtils.addFragment(getSupportFragmentManager(),
                    fragment, R.id.input_ip_fragment_container);
        }
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false when the extra is absent.
            isFromMainPosLogin = intent.getBooleanExtra(SOURCE, false);
        }
    }

    @Override
    public void onNavigateBack() {
        // Both callbacks simply finish the activity, so going back and connecting close it the
        // same way.
        finish();
    }

    @Override
    public void afterConnected() {
        finish();
    }
}
