/*
 * Declares a settings screen contract: the view adds updateViewFull, which takes a whole
 * BusinessSettingModel instead of only the BusinessSetting, and the presenter adds loadFullData
 * beside the inherited load and save.
 */
package com.sankuai.erp.component.bosshd.shop.business.contact;

import com.sankuai.erp.component.bosshd.shop.business.contact.presenter.ContactPresenter;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSetting;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSettingModel;

public interface BusinessSettingContact {
    interface BusinessSettingView extends com.sankuai.erp.component.bosshd.shop.business.contact.view.BusinessSettingView<BusinessSetting> {
        void updateViewFull(BusinessSettingModel data);
    }

    interface BusinessSettingPresenterContract extends ContactPresenter<BusinessSetting> {
        void loadFullData();
    }
}
