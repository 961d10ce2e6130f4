/*
 * Holds a public static signing key constant next to a private log tag.
 */
package com.sankuai.erp.cashier.component.net;

import mt.protect.ProtectOptions;

/**
 * 基础配置参数
 */

@ProtectOptions
public class ApiSignatureConfig {
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static final String TAG = "SignatureInterceptor";
}
