/*
 * Registers TableEditDialogFragment with the component router as BossHdTableAddCCP in the bosshd
 * group, adding no behavior.
 */
package com.sankuai.erp.component.bosshd.router;

import com.sankuai.erp.component.bosshd.table.dialog.TableEditDialogFragment;
import com.sankuai.erp.componentcenter.annotation.Route;

@Route(group = "com.sankuai.erp.component.bosshd",
        name = "BossHdTableAddCCP")
public final class RouterTableEditDialogFragment extends TableEditDialogFragment {
}
