/*
 * Sets up the pay-center main screen: it inflates the layout, registers a log printer through
 * initLog, then attaches click listeners to the scan-code and refund buttons.
 */
package com.sankuai.erp.onlinepaycenter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.sankuai.erp.platform.component.log.Logger2;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before findViewById runs, or the button lookups below would
        // return null.
        setContentView(R.layout.activity_main_paycenter);
        // Logging is configured before any button is wired, so it is ready before the first click
        // can happen.
        initComponent();

        Button scanCode = findViewById(R.id.scan_code);
        scanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Button refund = findViewById(R.id.refund);
        refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 初始化各类组件
     */
    private void initComponent() {
        initLog();
    }

    /***
     * 初始化日志
     */
    private void initLog() {
        // Registers a printer whose write does nothing, so file output is dropped. It reports
        // logcat as enabled and 0 as its minimum level.
        Logger2.addPrinter(new Logger2.FilePrinter() {

            @Override
            public void write(String level, String msg) {

            }

            @Override
            public boolean isLogcatEnabled() {
                return true;
            }

            @Override
            public int getMinLevel() {
                return 0;
            }
        });
    }
}
