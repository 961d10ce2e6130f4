/*
 * Shows a fixed appointment-guide screen from one layout, and `createBinding` returns null rather
 * than a `BindCallback`.
 */
package com.sankuai.erp.bind.options;

import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.R;

public class AppointmentGuideFragment extends BaseBindFragment{

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_appoint_guide_fragment;
    }

    @Override
    protected BindCallback createBinding() {
        return null;
    }

}
