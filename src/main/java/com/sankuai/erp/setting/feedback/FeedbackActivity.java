/*
 * Shows the feedback screen full screen and puts the feedback fragment into its container.
 */
package com.sankuai.erp.setting.feedback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.sankuai.erp.setting.R;

/**
 * 问题反馈页面：全屏承载 FeedbackFragment（反馈网页）
 */
public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        setContentView(R.layout.setting_activity_feedback);
        // This runs only on first creation, because after a recreation the fragment manager
        // restores the existing fragment, and replacing it would drop that instance's state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.setting_feedback_container, FeedbackFragment.newInstance(), FeedbackFragment.TAG);
            // Allowing state loss lets the commit go ahead after the state has been saved, where a
            // plain commit would throw.
            transaction.commitAllowingStateLoss();
        }
    }
}
