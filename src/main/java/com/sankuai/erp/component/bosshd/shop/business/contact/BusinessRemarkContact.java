/*
 * Pairs a remark-editing view, which only reuses the generic settings view over BusinessSetting,
 * with a presenter contract. The presenter adds remark tabs, lookup by position, and adding,
 * removing and duplicate-checking of remark messages on top of the inherited load and save.
 */
package com.sankuai.erp.component.bosshd.shop.business.contact;

import com.sankuai.erp.component.bosshd.base.activity.TabItem;
import com.sankuai.erp.component.bosshd.shop.business.contact.presenter.ContactPresenter;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessRemark;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessRemarkMsg;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSetting;

import java.util.ArrayList;

public interface BusinessRemarkContact {
    interface RemarkView extends com.sankuai.erp.component.bosshd.shop.business.contact.view.BusinessSettingView<BusinessSetting> {
    }

    interface BusinessRemarkPresenterContract extends ContactPresenter<BusinessSetting> {
        ArrayList<TabItem> getRemarks();

        BusinessRemark getRemark(int position);

        void setSetting(BusinessSetting setting);

        boolean addRemarkMsg(BusinessRemark businessRemark, BusinessRemarkMsg remarkMsg);

        /**
         * positionV2 is passed as it stands, and the contract sets no range for it.
         */
        boolean hasDuplicateRemark(BusinessRemark businessRemark,int positionV2);

        boolean removeRemarkMsg(BusinessRemark businessRemark, BusinessRemarkMsg remarkMsg);

        BusinessSetting getSetting();
    }
}
