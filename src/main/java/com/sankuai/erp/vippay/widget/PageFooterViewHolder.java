/*
 * Inflates the page footer layout without a parent and binds the page_footer and
 * page_footer_parent views into public fields. Callers reach the inflated tree through rootView.
 */
package com.sankuai.erp.vippay.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.widget.view.PageLayout;

public class PageFooterViewHolder{

    public View rootView;
    @BindView(R.id.page_footer)
    public PageLayout mPageFooter;
    @BindView(R.id.page_footer_parent)
    public View mPageLayout;

    public PageFooterViewHolder(Context context) {
        // With a null parent, the root's layout_ attributes are not applied until a caller adds
        // rootView to a container.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.vippay_page_info_footer, null, false);
        ButterKnife.bind(this, rootView);
    }
}
