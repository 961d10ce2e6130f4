/*
 * Binds a list of FuncItem entries into one fixed row layout. Each row gets the entry's name in a
 * text view and the entry's selected flag on that view's selected state.
 */
package com.sankuai.erp.module.waimai.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;

/**
 * 设置功能列表适配器
 */

public class WaimaiSettingFuncAdapter extends SingleLayoutAdapter {
    private static final String TAG = "WaimaiSettingFuncAdapte";

    @Override
    protected void convert(BaseViewHolder2 holder, Object item, int position) {
        // Every element of datas must be a FuncItem, since anything else fails this cast.
        bindItem(holder, (FuncItem) item, position);
    }

    public WaimaiSettingFuncAdapter(Context context, @LayoutRes int layoutRes, List datas) {
        super(context, layoutRes, datas);
    }

    protected void bindItem(BaseViewHolder2 holder, FuncItem item, int position) {
        // setText2 returns the holder, so findView fetches the same name view and sets its
        // selected state.
        holder.setText2(R.id.waimai_setting_func_name, item.name)
                .findView(R.id.waimai_setting_func_name).setSelected(item.selected);
    }

    /**
     * Mutable row model; a change to selected shows on screen only when the row is bound again.
     */
    public static final class FuncItem {
        private String name;
        private boolean selected;

        public FuncItem(String name, boolean selected) {
            this.name = name;
            this.selected = selected;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
