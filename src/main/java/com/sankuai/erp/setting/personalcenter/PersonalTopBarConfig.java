/*
 * Supplies the fixed list of top bar items for the personal center. One instance is created on the
 * first getInstance call. Its constructor fills the list once, in display order: printer, order,
 * help center, internet restaurant, personal center.
 */
package com.sankuai.erp.setting.personalcenter;

import com.sankuai.erp.widget.view.topbar.TopBarItemFactory;
import com.sankuai.erp.widget.view.topbar.TopBarItemTO;

import java.util.ArrayList;
import java.util.List;

public class PersonalTopBarConfig implements TopBarItemFactory {

    public static PersonalTopBarConfig INSTANCE = null;

    private List<TopBarItemTO> topBarItems;

    public static TopBarItemFactory getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PersonalTopBarConfig();
        }
        return INSTANCE;
    }

    private PersonalTopBarConfig() {
        topBarItems = new ArrayList<>();
        topBarItems.add(TopBarItemTO.TOPBAR_ITEM_PRINTER);
        topBarItems.add(TopBarItemTO.TOPBAR_ITEM_ORDER);
        topBarItems.add(TopBarItemTO.TOPBAR_ITEM_HELPCENTER);
        topBarItems.add(TopBarItemTO.TOPBAR_ITEM_INTERNETRESTAURANT);
        topBarItems.add(TopBarItemTO.TOPBAR_ITEM_PERSONALCENTER);
    }

    @Override
    public List<TopBarItemTO> getItems() {
        // Returns the instance's own list, so any change a caller makes is seen by every later
        // caller.
        return topBarItems;
    }
}
