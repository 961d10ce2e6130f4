/*
 * Fragment whose only behaviour is to supply the buffet_dc_detail_empty_view layout to
 * BaseFragment.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.platform.ui.BaseFragment;

public class DcDetailEmptyViewFragment extends BaseFragment {
    public static final String TAG = "DcDetailEmptyViewFragme";

    @Override
    protected int getLayoutResId() {
        return R.layout.buffet_dc_detail_empty_view;
    }
}
