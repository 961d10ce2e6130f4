/*
 * Inflates the page footer layout without a parent and binds its PageFooterLayout, exposing both
 * the root view and the field so the footer can be placed elsewhere.
 */
package com.sankuai.erp.module.vip.client.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.widget.PageFooterLayout;

public class PageFooterViewHolder {

    // 分页展示
    @BindView(R.id.page_footer)
    public PageFooterLayout mPageFooter;

    public View rootView;

    public PageFooterViewHolder(Context context){
        // No parent is given, so the root's layout params from the XML are not applied here.
        rootView = LayoutInflater.from(context).inflate(R.layout.v_page_info_footer, null, false);
        ButterKnife.bind(this, rootView);
    }
}
