/*
 * Per-item-type handler that TopBarAdapter finds by view type; it receives throttled clicks and
 * every long click, together with the item.
 */
package com.sankuai.erp.widget.view.topbar;

import android.view.View;

import com.sankuai.erp.widget.base.AdapterDelegate;

/**
 * 需要实现的AdapterDelegate与ItemViewClickListener的逻辑
 */

public abstract class TopBarItemViewDelegate implements AdapterDelegate<TopBarItemTO> {

    public abstract void onItemClick(View view, TopBarItemTO topBarItemTO);

    public abstract void onItemLongClick(View view, TopBarItemTO topBarItemTO);

}
