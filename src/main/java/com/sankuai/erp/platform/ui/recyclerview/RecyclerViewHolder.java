/*
 * Wraps a row view and remembers findViewById results per id, with chained setters for TextView
 * text and color built on that cache.
 */
package com.sankuai.erp.platform.ui.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 通用 ViewHolder，按 id 缓存子 View
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // The first lookup for an id searches the row's view tree and later ones read the
        // SparseArray. An id that is not found stores null, so it is searched again on the next
        // call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public RecyclerViewHolder setTextColor(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
        return this;
    }
}
