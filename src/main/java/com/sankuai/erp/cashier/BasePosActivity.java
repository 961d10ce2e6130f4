package com.sankuai.erp.cashier;

import com.sankuai.erp.platform.ui.BaseActivity;

/**
 * 收银页面（自检、打印诊断等）的 Activity 基类，带页面统计
 */
public class BasePosActivity extends BaseActivity {
}
