/*
 * Registers DishLongDialog with the component router as BossHdDishOpCCP in the bosshd group,
 * adding no behavior.
 */
package com.sankuai.erp.component.bosshd.router;

import com.sankuai.erp.component.bosshd.dish.modifydish.DishLongDialog;
import com.sankuai.erp.componentcenter.annotation.Route;

@Route(group = "com.sankuai.erp.component.bosshd",
        name = "BossHdDishOpCCP")
public final class RouterDishLongDialog extends DishLongDialog {
}
