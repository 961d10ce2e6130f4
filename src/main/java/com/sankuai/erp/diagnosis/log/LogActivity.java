/*
 * Shows a full-screen page without a title, holding the diagnosis log text built from the shared
 * diagnosis results, with a toolbar whose back button closes the page.
 */
package com.sankuai.erp.diagnosis.log;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.erp.diagnosis.R;
import com.sankuai.erp.diagnosis.utils.DiagnosisUtil;
import com.sankuai.erp.diagnosis.utils.StringUtils2;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 查看诊断日志
 * <p>
 */
public class LogActivity extends Activity {
    private TextView mTvLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去除信息栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The window features are requested before setContentView, which Android requires for
        // requestWindowFeature.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diagnosis_activity_log);

        // initView must run first because initData writes into mTvLog.
        initView();
        initData();
    }

    /**
     * 加载诊断日志内容
     */
    private void initData() {
        // The diagnosis_net string resource serves as the config id. An empty log, including the
        // empty string returned on any error, falls back to the no-log message, and the shown text
        // is also written to the warn log.
        String log = DiagnosisUtil.buildLogText(getString(R.string.diagnosis_net));
        if (StringUtils2.isEmpty(log)) {
            log = getString(R.string.diagnosis_no_log);
        }
        mTvLog.setText(log);
        Logger2.warn(log);
    }

    private void initView() {
        RelativeLayout layoutTop = findViewById(R.id.log_toolbar);
        ImageView imgBack = findViewById(R.id.img_diagnosis_back);
        TextView tvTitle = findViewById(R.id.tv_diagnosis_title);
        mTvLog = findViewById(R.id.tv_log);

        tvTitle.setText(R.string.diagnosis_log);
        // The toolbar background is a left-to-right gradient between the two given ARGB colours.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xFF00B0BE, 0xFF44D6C7});
        layoutTop.setBackground(gradientDrawable);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
