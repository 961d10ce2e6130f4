/*
 * Registers AreaEditDialogFragment with the component router as BossHdAreaAddCCP in the bosshd
 * group, adding no behavior.
 */
package com.sankuai.erp.component.bosshd.router;

import com.sankuai.erp.component.bosshd.table.dialog.AreaEditDialogFragment;
import com.sankuai.erp.componentcenter.annotation.Route;

@Route(group = "com.sankuai.erp.component.bosshd",
        name = "BossHdAreaAddCCP")
public final class RouterAreaEditDialogFragment extends AreaEditDialogFragment {
}
