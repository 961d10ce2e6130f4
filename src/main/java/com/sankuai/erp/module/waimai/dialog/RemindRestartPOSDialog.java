/*
 * A DefaultWaimaiDialog whose only change is the content layout it supplies for the POS restart
 * reminder.
 */
package com.sankuai.erp.module.waimai.dialog;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.waimai.platform.base.DefaultWaimaiDialog;

/**
 * 提醒重启POS的对话框
 */
public class RemindRestartPOSDialog extends DefaultWaimaiDialog {

    private static final String TAG = "RemindRestartPOSDialog";

    @Override
    protected int getContentLayoutId() {
        return R.layout.waimai_dialog_content_remind_restart;
    }
}
