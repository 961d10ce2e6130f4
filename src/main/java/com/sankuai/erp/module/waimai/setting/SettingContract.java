/*
 * Minimal presenter and view pair for the outer settings screen, built on the platform MVP
 * interfaces with no extra methods.
 */
package com.sankuai.erp.module.waimai.setting;

import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;

public interface SettingContract {

    interface SettingPresenter extends IPresenter<SettingView> {

    }

    interface SettingView extends MvpView<SettingPresenter> {

    }

}
