/*
 * Supplies the items a CommonTopBar lists when its adapter is built.
 */
package com.sankuai.erp.widget.view.topbar;

import java.util.List;

/**
 * 提供TopBar要显示的Item列表
 */

public interface TopBarItemFactory {
    List<TopBarItemTO> getItems();
}
