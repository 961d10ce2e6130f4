/*
 * Fullscreen host activity that creates FindAccountFragment once and hands it the launch type
 * taken from its intent.
 */
package com.sankuai.erp.bind.findaccount;

import android.os.Bundle;
import android.view.WindowManager;

import com.sankuai.erp.bind.BaseBindActivity;
import com.sankuai.erp.bind.R;

/**
 * 找回密码 / 找回商户号页面：承载账号服务的找回流程（FindAccountFragment）。
 * launch_type 为 2 时找回账号密码，为 3 时找回商户号；找回成功后以 RESULT_OK 返回 "login" 和 "tenant"。
 */
public class POSFindPasswordActiviry extends BaseBindActivity {

    public static final String KEY_LAUNCH_TYPE = "launch_type";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bind_activity_find_password);
        // Runs only on first creation: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            FindAccountFragment fragment = new FindAccountFragment();
            Bundle args = new Bundle();
            // An intent with no launch_type falls back to 2.
            args.putInt(KEY_LAUNCH_TYPE, getIntent().getIntExtra(KEY_LAUNCH_TYPE, 2));
            fragment.setArguments(args);
            // Allows the commit even after state is saved, accepting that the transaction may be
            // lost if the activity is restored.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.bind_find_password_container, fragment)
                    .commitAllowingStateLoss();
        }
    }
}
