/*
 * Registers TableOpDialogFragment with the component router as BossHdTableOpCCP in the bosshd
 * group, adding no behavior.
 */
package com.sankuai.erp.component.bosshd.router;

import com.sankuai.erp.component.bosshd.table.dialog.TableOpDialogFragment;
import com.sankuai.erp.componentcenter.annotation.Route;

@Route(group = "com.sankuai.erp.component.bosshd",
        name = "BossHdTableOpCCP")
public final class RouterTableOpDialogFragment extends TableOpDialogFragment{
}
