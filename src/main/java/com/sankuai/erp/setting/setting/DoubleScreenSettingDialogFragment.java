/*
 * A routed settings dialog that shows the double-screen layout under its title and nothing else.
 * It keeps no state of its own, so saving does nothing and it never reports unsaved changes to the
 * base dialog.
 */
package com.sankuai.erp.setting.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.setting.R;

@Route(
        group = "com.sankuai.erp.component.setting",
        name = "dualscreen"
)
public class DoubleScreenSettingDialogFragment extends BaseSettingDialogFragment {

    /**
     * 创建DoubleScreenSettingDialogFragment的新实例。
     *
     * @return 双屏参数的设置弹框
     */
    public static DoubleScreenSettingDialogFragment newInstance() {
        return new DoubleScreenSettingDialogFragment();
    }

    /**
     * 创建内容视图。
     *
     * @return 内容视图
     */
    @Override
    View createContentView() {
        setTitle(R.string.setting_double_screen_setting);
        Context context = getContext();
        // Inflated without a parent, so the layout params of the XML root are not applied to the
        // returned view.
        return LayoutInflater.from(context).inflate(R.layout.fragment_setting_double_screen, null);
    }

    /**
     * 保存用户的设置更改。
     */
    @Override
    void saveChanges() {
    }

    /**
     * 指示用户是否有未保存的设置更改。
     *
     * @return 如果有未保存的设置更改，则为 {@code true}；否则 {@code false}
     */
    @Override
    boolean hasUnsavedChanges() {
        return false;
    }

}
