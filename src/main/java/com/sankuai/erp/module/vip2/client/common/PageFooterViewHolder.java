/*
 * Inflates the paging footer layout and exposes its root view, the PageLayout control and three
 * dividers bound by ButterKnife. It is a plain holder, not a RecyclerView ViewHolder.
 */
package com.sankuai.erp.module.vip2.client.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.widget.view.PageLayout;

public class PageFooterViewHolder {

    public View rootView;

    @BindView(R.id.page_footer)
    public PageLayout mPageFooter;

    @BindView(R.id.divider1)
    protected View divider1;

    @BindView(R.id.divider2)
    protected View divider2;

    @BindView(R.id.divider3)
    protected View divider3;

    public PageFooterViewHolder(Context context) {
        // With a null parent, the layout root's layout_ attributes are not turned into
        // LayoutParams.
        rootView = LayoutInflater.from(context).inflate(R.layout.vip2_page_info_footer, null, false);
        ButterKnife.bind(this, rootView);
    }


    public void setDividersVisible(boolean needShow) {
        // INVISIBLE rather than GONE keeps the dividers' space, so the footer does not shift when
        // they are hidden.
        if (needShow) {
            divider1.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
        } else {
            divider1.setVisibility(View.INVISIBLE);
            divider2.setVisibility(View.INVISIBLE);
            divider3.setVisibility(View.INVISIBLE);
        }
    }
}
