/*
 * Minimal presenter for the outer settings screen; it only binds the given non-null view through
 * BasePresenter and adds no behavior.
 */
package com.sankuai.erp.module.waimai.setting;

import android.support.annotation.NonNull;

import com.sankuai.erp.waimai.platform.base.mvp.BasePresenter;

class SettingPresenter extends BasePresenter<SettingContract.SettingView> implements SettingContract.SettingPresenter {

    SettingPresenter(@NonNull SettingContract.SettingView view) {
        super(view);
    }
}
