/*
 * Constant string keys in two groups, spec and taste, with one page key and three action keys in
 * each group.
 */
package com.sankuai.erp.component.bosshd.dish.property;

public interface PropertyTrackKeys {
    String SPEC_PAGE = "c_hddishspec";
    String SPEC_SELECT_TAG = "b_hddishspecselecttag";
    String SPEC_ADD = "b_hddishspecadd";
    String SPEC_SAVE = "b_hddishspecsave";
    String TASTE_PAGE = "c_hddishtaste";
    String TASTE_SELECT_TAG = "b_hddishtasteselecttag";
    String TASTE_ADD = "b_hddishtasteadd";
    String TASTE_SAVE = "b_hddishtastesave";
}
