/*
 * Holds one list row and caches its child views by id, so repeated lookups skip findViewById; the
 * setters look up a view and return this holder for chaining.
 */
package com.sankuai.erp.shoppingcart.widgets.recyclerview;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter通用的ViewHolder类
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    //按id缓存已查找过的view
    private SparseArray<View> viewCache;

    public CommonViewHolder(View itemView) {
        super(itemView);
        viewCache = new SparseArray<>();
    }

    /**
     * 通过view的id获取对应的控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int viewId) {
        // A missing id stores null, which reads back as a miss, so that id is looked up again on
        // every call.
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        // The cast is unchecked: a view of another type fails with ClassCastException where the
        // result is assigned.
        return (T) view;
    }

    /**
     * 为TextView设置字符串
     */
    public CommonViewHolder setText(@IdRes int viewId, String content) {
        // An id with no view in this row makes this call throw NullPointerException.
        TextView textView = findView(viewId);
        textView.setText(content);
        return this;
    }

    public CommonViewHolder setText(@IdRes int viewId, CharSequence content) {
        TextView textView = findView(viewId);
        textView.setText(content);
        return this;
    }

    /**
     * 为ImageView设置图片
     */
    public CommonViewHolder setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        ImageView imageView = findView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    /**
     * 为TextView设置字符串颜色
     */
    public CommonViewHolder setTextColor(@IdRes int viewId, @ColorInt int color) {
        TextView textView = findView(viewId);
        textView.setTextColor(color);
        return this;
    }

}
