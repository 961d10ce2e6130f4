/*
 * Fragment that only shows the buffet_fragment_nonsupport layout and has no logic of its own.
 */
package com.sankuai.erp.module.buffet.orderreceiving;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.module.buffet.orderreceiving.base.BasePosFragment;

public class BuffetNonsupportFragment extends BasePosFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.buffet_fragment_nonsupport;
    }
}
