/*
 * Maps card data to layout resource ids, and layout ids back to view holder classes. One integer
 * therefore serves both as the RecyclerView view type and as the layout to inflate. Items ask for
 * their layout through getLayoutForConfig or getLayoutForCard, and CardAdapter later passes that
 * id to createHolder.
 */
package com.sankuai.erp.cashier.print.widget.multirsv;

import android.view.View;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.widget.multirsv.holder.CardViewHolder;
import com.sankuai.erp.cashier.print.widget.multirsv.holder.ConfigCardViewHolder;
import com.sankuai.erp.cashier.print.widget.multirsv.holder.LoadingCardViewHolder;
import com.sankuai.erp.cashier.print.widget.multirsv.holder.NullCardViewHolder;
import com.sankuai.erp.cashier.print.widget.multirsv.holder.PrinterCardViewHolder;

/**
 * CardTyped 实例与CardAdapter对应ViewHolder映射的工厂。
 */
public class CardHolderFactory {

    private static final int NULL_LAYOUT = R.layout.print_config_card_null;
    private static final int COMMON_LAYOUT = R.layout.print_config_card_common;
    private static final int PRINTER_LAYOUT = R.layout.print_config_card_printer;
    private static final int SCHEME_LAYOUT = R.layout.print_config_card_scheme;

    /**
     * 获取配置布局类型
     */
    public int getLayoutForConfig(PrintConfigTO config) {

        // A missing config, or one with no config id, is shown as a printer card; only configs
        // that carry an id get the scheme layout.
        if (config == null) {
            return PRINTER_LAYOUT;
        }

        if (config.getConfigId() == null) {
            return PRINTER_LAYOUT;
        }

        return SCHEME_LAYOUT;
    }

    public int getLayoutForCard(CardItem item) {
        // Switching on a null type throws NullPointerException, so each CardItem needs a type.
        // TYPE_CONFIG and TYPE_PRINTER fall through to the null layout, so a CardItem with either
        // type is drawn as an empty card.
        switch (item.getType()) {
            case TYPE_NULL:
                return NULL_LAYOUT;
            case TYPE_ADD:
            case TYPE_SEARCH:
            case TYPE_SEARCHING:
                return COMMON_LAYOUT;
        }

        return NULL_LAYOUT;
    }

    public CardViewHolder createHolder(int viewType, View view, CardAdapter.CardClickListener listener) {

        CardViewHolder holder;

        if (viewType == NULL_LAYOUT) {
            holder = new NullCardViewHolder(view, listener);
        } else if (viewType == COMMON_LAYOUT) {
            holder = new LoadingCardViewHolder(view, listener);
        } else if (viewType == SCHEME_LAYOUT) {
            holder = new ConfigCardViewHolder(view, listener);
        } else if (viewType == PRINTER_LAYOUT) {
            holder = new PrinterCardViewHolder(view, listener);
        } else {
            holder = new NullCardViewHolder(view, listener);
        }

        return holder;
    }
}
