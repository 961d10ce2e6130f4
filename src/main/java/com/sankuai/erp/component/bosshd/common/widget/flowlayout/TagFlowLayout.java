/*
 * FlowLayout whose children are rebuilt from a TagAdapter. setAdapter, setOnAddClickListener and
 * the adapter's notifyDataChanged each remove every child and recreate one view per item. While an
 * add listener is set, an add tag follows the items. A click goes first to the OnTagClickListener,
 * and the layout toggles the tag through the adapter only when that listener is absent or returns
 * false.
 */
package com.sankuai.erp.component.bosshd.common.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 标签流式布局：按 TagAdapter 生成标签，点击标签回调 OnTagClickListener，未处理时切换标签的选中状态；
 * 设置了添加监听时，末尾显示一个添加标签
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private View.OnClickListener onAddClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            // Attaching lets the adapter's notifyDataChanged reach this layout.
            adapter.attach(this);
        }
        onDataChanged();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnAddClickListener(View.OnClickListener listener) {
        this.onAddClickListener = listener;
        onDataChanged();
    }

    @SuppressWarnings("unchecked")
    void onDataChanged() {
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                final int position = i;
                final View tagView = adapter.getView(this, i, adapter.getItem(i));
                // The selected state comes from the adapter, because the old views are discarded
                // on every rebuild.
                tagView.setSelected(adapter.isSelected(i, adapter.getItem(i)));
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returning true from the listener consumes the click and leaves the
                        // selection as it was.
                        if (onTagClickListener != null && onTagClickListener.onTagClick(v, position, TagFlowLayout.this)) {
                            return;
                        }
                        toggle(position, tagView);
                    }
                });
                addView(tagView);
            }
        }
        if (onAddClickListener != null) {
            TextView addView = new TextView(getContext());
            addView.setText("+ 新增");
            addView.setGravity(Gravity.CENTER);
            addView.setOnClickListener(onAddClickListener);
            addView(addView);
        }
    }

    @SuppressWarnings("unchecked")
    private void toggle(int position, View tagView) {
        if (adapter.isSelected(position, adapter.getItem(position))) {
            adapter.unSelected(position, tagView);
        } else {
            adapter.onSelected(position, tagView);
        }
        // The view follows what isSelected reports after the hook runs, so if the adapter keeps
        // its answer unchanged, the tag's state does not change.
        tagView.setSelected(adapter.isSelected(position, adapter.getItem(position)));
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
