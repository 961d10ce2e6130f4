/*
 * Declares the contract for editing mantissa discount rules inside a BusinessSetting. The
 * presenter changes the rule list and the oddment type, then calls back into the view to add,
 * remove or refresh rule rows and to set the edit-config flag.
 */
package com.sankuai.erp.component.bosshd.shop.business.contact;

import com.sankuai.erp.component.bosshd.shop.business.contact.presenter.ContactPresenter;
import com.sankuai.erp.component.bosshd.shop.business.contact.view.BusinessSettingView;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessOminousMantissaDiscount;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSetting;

public interface OminousMantissaContact {
    interface OminousMantissaView extends BusinessSettingView<BusinessSetting> {
        void addOminousMantissaRuleView(BusinessOminousMantissaDiscount item);

        void removeOminousMantissaRuleView(BusinessOminousMantissaDiscount item);

        void updateOminousMantissaRuleView();

        /**
         * OminousMantissaPresenter passes true after each rule add, update or removal, and passes
         * the caller's own flag from setOddmentType.
         */
        void setConfig(boolean isEditConfig);
    }

    interface OminousMantissaPresenterContract extends ContactPresenter<BusinessSetting> {
        boolean hasDuplicateMantissa(BusinessOminousMantissaDiscount businessOminousMantissa, int mantissa);

        void addRule(BusinessOminousMantissaDiscount businessOminousMantissa);

        void updateRule(BusinessOminousMantissaDiscount businessOminousMantissa);

        void removeRule(BusinessOminousMantissaDiscount businessOminousMantissa);

        void setOddmentType(int oddmentType, boolean isEditConfig);

        void setSetting(BusinessSetting setting);

        BusinessSetting getSetting();
    }
}
