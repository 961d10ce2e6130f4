/*
 * Defines the level dialog's two sides: the presenter loads levels for a card type, and the view
 * shows them, shows an error, or shows loading through LoadingController.
 */
package com.sankuai.erp.module.vip2.client.home.dialog.levelinfo;

import com.sankuai.erp.component.vip.bean.result.VipLevelBean;
import com.sankuai.erp.module.vip2.base.DialogConstants;
import com.sankuai.erp.module.vip2.base.LoadingController;

import java.util.List;

interface LevelInfoContract {
    interface View2 extends LoadingController {
        void showLevels(List<VipLevelBean> levels);

        void showError(String msg);
    }

    interface Presenter extends DialogConstants {
        void loadLevels(int cardType);
    }

}
