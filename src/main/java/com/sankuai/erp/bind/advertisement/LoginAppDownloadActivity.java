/*
 * Shows a full-screen page that hosts DownloadBossFragment in its container.
 */
package com.sankuai.erp.bind.advertisement;

import android.os.Bundle;
import android.view.WindowManager;

import com.sankuai.erp.bind.BaseBindActivity;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.options.DownloadBossFragment;

/**
 * 登录页的应用下载推荐：全屏展示下载管家应用的二维码页
 */
public class LoginAppDownloadActivity extends BaseBindActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bind_activity_app_download);
        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            // commitAllowingStateLoss lets the change run even after state was saved, at the cost
            // of not being restored from it.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.bind_app_download_container, new DownloadBossFragment())
                    .commitAllowingStateLoss();
        }
    }
}
