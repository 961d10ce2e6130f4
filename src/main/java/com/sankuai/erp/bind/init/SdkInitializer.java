/*
 * Initializes the app's SDKs in a fixed order: environment settings, BaseConfig, the account SDK,
 * then BindSdk with the same online flag. setupEPassport sets up the union ID, builds an
 * account-only login theme without registration and records the build's brand. It then selects the
 * SDK environment and installs the SDK with DefaultRequiredParams.
 */
package com.sankuai.erp.bind.init;

import android.app.Application;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.theme.EPassportTheme;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.net.AppConfigUtil;
import com.sankuai.erp.bind.net.BrandHolder;
import com.sankuai.erp.bind.utils.UnionIdInitializer;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.platform.BaseConfig;

public class SdkInitializer {

    public static void initSdk(Application application, boolean isOnline) {
        AppConfigUtil.applyEnvironments();
        // BaseConfig is set up before setupEPassport, whose DefaultRequiredParams reads its UUID
        // from BaseConfig.
        BaseConfig.init(application);
        setupEPassport(application, isOnline);
        BindSdk.getInstance().init(application, isOnline);
    }

    private static void setupEPassport(Application application, boolean isOnline) {
        UnionIdInitializer.init(application);

        EPassportTheme ePassportTheme = new EPassportTheme.Builder()
                .loginType(EPassportTheme.LoginType.ACCOUNT)
                .showRegister(false)
                .backgroundColor(R.color.color_transparent) // 设置背景颜色
                .loginButtonBackground(R.drawable.bind_v2_button_bg_selector_1) // 设置登录按钮背景
                .checkedDrawable(R.drawable.widget_checkbox_checked) // 设置选中按钮图片
                .uncheckedDrawable(R.drawable.widget_checkbox_normal) // 设置反选按钮图片
                .keyboardBackgroundColor(R.color.bind_keyboard_view_bg) // 设置键盘布局背景颜色
                .gradientButton(true) // 设置按钮是否是渐变色。true表示是，false表示纯色
                .actionColor(R.color.widgetBrandColor) // 设置点击操作按钮触发的颜色
                .build();
        BrandHolder.setBrand(PosBuildConfig.INSTANCE.BRAND_IDENTIFY);
        // Online selects environment 1, otherwise 4, and the environment is set before install.
        int mEnv = isOnline ? 1 : 4;                //设置SDK环境
        EPassportSDK.getInstance().setEnv(mEnv);
        EPassportSDK.getInstance().install(application, ePassportTheme, new DefaultRequiredParams());
        // 设置账号密码登录是否提供记住密码的入口
        EPassportSDK.getInstance().showKeepPassword(false);
    }
}
