/*
 * Registers TableAreaOpDialogFragment with the component router under BossHdTableAreaOpCCP in the
 * bosshd group, adding no behavior.
 */
package com.sankuai.erp.component.bosshd.router;

import com.sankuai.erp.component.bosshd.table.dialog.TableAreaOpDialogFragment;
import com.sankuai.erp.componentcenter.annotation.Route;

@Route(group = "com.sankuai.erp.component.bosshd",
        name = "BossHdTableAreaOpCCP")
public final class RouterTableAreaOpDialogFragment extends TableAreaOpDialogFragment{
}
