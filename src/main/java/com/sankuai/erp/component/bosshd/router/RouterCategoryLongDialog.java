/*
 * Registers CategoryLongDialog with the component router as BossHdDishCatOpCCP in the bosshd
 * group, adding no behavior.
 */
package com.sankuai.erp.component.bosshd.router;

import com.sankuai.erp.component.bosshd.dish.category.CategoryLongDialog;
import com.sankuai.erp.componentcenter.annotation.Route;

@Route(group = "com.sankuai.erp.component.bosshd",
        name = "BossHdDishCatOpCCP")
public final class RouterCategoryLongDialog extends CategoryLongDialog {
}
