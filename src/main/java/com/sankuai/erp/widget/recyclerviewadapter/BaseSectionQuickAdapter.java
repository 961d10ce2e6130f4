/*
 * Extends the single-layout adapter so that rows whose item has isHeader set use a second layout
 * and are bound by convertHead. Other rows still go through convert.
 */
package com.sankuai.erp.widget.recyclerviewadapter;

import android.view.ViewGroup;

import com.sankuai.erp.widget.recyclerviewadapter.entity.SectionEntity;

import java.util.List;

/**
 * 分组列表适配器：分组头用 sectionHeadResId 布局，由 convertHead 绑定
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    protected static final int SECTION_HEADER_VIEW = 0x00000444;

    protected int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.mSectionHeadResId = sectionHeadResId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // An out-of-range index yields null, and so the ordinary type 0.
        T item = getItem(position);
        return item != null && item.isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            // Section-header holders still pass through onCreateViewHolder's data branch, so item
            // clicks fire on them too, with their data index.
            return createBaseViewHolder(parent, mSectionHeadResId);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            // Shifts by the top header row so the item index matches getItem.
            convertHead(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    protected abstract void convertHead(K helper, T item);
}
