/*
 * Shows a fixed "not supported" screen from its layout, and at view creation fills one reminder
 * text with the app name from resources.
 */
package com.sankuai.erp.module.waimai.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.waimai.platform.base.BasePosFragment;

public class NonsupportFragment extends BasePosFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.waimai_fragment_nonsupport;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        final TextView tvRemind = view.findViewById(R.id.waimai_nonsupport_remind_3_tips);
        // The format string has a single %s, which is filled with the brand_app_name string
        // resource, so the sentence takes its app name from resources instead of a literal.
        tvRemind.setText(String.format("告别外卖商家端 %s帮你完成", getResources().getString(R.string.brand_app_name)));
        return view;
    }
}
