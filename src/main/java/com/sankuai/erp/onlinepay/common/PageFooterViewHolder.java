/*
 * Inflates the page footer layout on its own and exposes the root view and the bound
 * PageFooterLayout.
 */
package com.sankuai.erp.onlinepay.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.onlinepay.R;
import com.sankuai.erp.module.waimai.widget.PageFooterLayout;

public class PageFooterViewHolder {
    public View rootView;
    @BindView(R.id.page_footer)
    public PageFooterLayout mPageFooter;

    public PageFooterViewHolder(Context context) {
        // Inflating with a null parent and false means the view is returned unattached, and the
        // caller adds it where it is needed.
        View view = LayoutInflater.from(context).inflate(R.layout.pay_record_page_info_footer, null, false);
        this.rootView = view;
        ButterKnife.bind(this, view);
    }
}
