/*
 * Edits the mantissa discount rules and oddment type of a BusinessSetting held in memory,
 * mirroring each change in the view, while load and save come from BusinessSettingBasePresenter.
 * The screen must hand over the setting with setSetting first. Until then, the add, remove, type
 * and duplicate methods do nothing or return false.
 */
package com.sankuai.erp.component.bosshd.shop.business.contact.presenter;

import com.sankuai.erp.component.bosshd.shop.business.contact.OminousMantissaContact;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessOminousMantissaDiscount;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSetting;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.ArrayList;

public class OminousMantissaPresenter extends BusinessSettingBasePresenter implements OminousMantissaContact.OminousMantissaPresenterContract {

    /**
     * mantissaView keeps the narrower view type, so the rule callbacks need no cast of the base
     * view field.
     */
    private OminousMantissaContact.OminousMantissaView mantissaView;
    /**
     * Set only through setSetting; rule edits change this object's list in place, so the same
     * object can later be passed to save.
     */
    private BusinessSetting setting;

    public OminousMantissaPresenter(OminousMantissaContact.OminousMantissaView view) {
        super(view);
        mantissaView = view;
    }

    @Override
    public void setSetting(BusinessSetting setting) {
        this.setting = setting;
    }

    @Override
    public BusinessSetting getSetting() {
        return setting;
    }

    @Override
    public boolean hasDuplicateMantissa(BusinessOminousMantissaDiscount mantissa, int value) {
        if (setting == null) {
            return false;
        }

        if (CollectionUtils.isEmpty(setting.ominousMantissaDiscounts)) {
            return false;
        }

        // Compares by reference, so the rule being edited never counts against itself. With rules
        // at 4 and 7, checking the 4-rule against 7 gives true, and checking it against 4 gives
        // false.
        for (BusinessOminousMantissaDiscount item : setting.ominousMantissaDiscounts) {
            if (item != mantissa &&
                    item.mantissa == value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addRule(BusinessOminousMantissaDiscount mantissa) {
        if (setting == null) {
            return;
        }

        // A null list is created on the first add, so the rule can be appended.
        if (setting.ominousMantissaDiscounts == null) {
            setting.ominousMantissaDiscounts = new ArrayList<>();
        }

        setting.ominousMantissaDiscounts.add(mantissa);
        mantissaView.addOminousMantissaRuleView(mantissa);
        mantissaView.setConfig(true);
    }

    @Override
    public void updateRule(BusinessOminousMantissaDiscount mantissa) {
        // Does not touch setting; it only refreshes the view and marks it as edited.
        mantissaView.updateOminousMantissaRuleView();
        mantissaView.setConfig(true);
    }

    @Override
    public void removeRule(BusinessOminousMantissaDiscount mantissa) {
        if (setting == null) {
            return;
        }

        if (!CollectionUtils.isEmpty(setting.ominousMantissaDiscounts)) {
            // List.remove drops the first element equal to mantissa. The view row is removed and
            // marked edited whether or not an element matched.
            setting.ominousMantissaDiscounts.remove(mantissa);
            mantissaView.removeOminousMantissaRuleView(mantissa);
            mantissaView.setConfig(true);
        }
    }

    @Override
    public void setOddmentType(int type, boolean isEditConfig) {
        if (setting == null) {
            return;
        }
        setting.oddmentType = type;
        // Unlike the rule methods, the edit flag comes from the caller, so setting the type can
        // leave the view unmarked.
        mantissaView.setConfig(isEditConfig);
    }

}
