/*
 * Pairs the Ele settings presenter and view on the shared setting contract; the view adds
 * unbind-success display and a cid getter.
 */
package com.sankuai.erp.module.waimai.setting;

public interface EleSettingContract {

    interface EleSettingPresenter extends BassSettingContract.BaseSettingPresenter<EleSettingView> {

    }

    interface EleSettingView extends BassSettingContract.SettingView<EleSettingPresenter> {
        void showUnbindSuccess();

        String getCid();
    }

}
