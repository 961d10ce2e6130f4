/*
 * Template for RelativeLayout-based composite views. The three-argument constructor inflates
 * getLayoutId into this view. It then calls initViews, bindListeners, onInitContext,
 * parseAttributes and loadData, always in that order. All of these hooks run inside the superclass
 * constructor, before any subclass field initializers, so subclass overrides must not depend on
 * such fields.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 组合控件基类，统一完成布局加载、控件初始化、监听绑定、属性解析和数据加载
 *
 */
public abstract class BaseRlCustomCompositeView extends RelativeLayout implements View.OnClickListener{
    public BaseRlCustomCompositeView(Context context) {
        this(context, null);
    }

    public BaseRlCustomCompositeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRlCustomCompositeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        inflate(context, getLayoutId(), this);
        initViews();
        bindListeners();
        onInitContext(context);
        parseAttributes(context,attrs);
        loadData();
    }

    /**
     * 属性解析
     */
    private void parseAttributes(Context context,AttributeSet attrs) {
        // getAttrs returns an empty array by default, so no attributes are read unless a subclass
        // supplies one. applyAttribute is called only for indices the XML actually set, and the
        // TypedArray must be recycled afterwards.
        TypedArray ta = context.obtainStyledAttributes(attrs, getAttrs());
        final int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            applyAttribute(ta.getIndex(i), ta);
        }
        ta.recycle();
    }

    protected int[] getAttrs(){
        return new int[0];
    }

    /**
     * 初始化数据放这里
     */
    protected abstract void loadData();

    protected abstract void initViews();

    protected abstract int getLayoutId();

    protected abstract void bindListeners();

    protected void onInitContext(Context context){}

    protected void applyAttribute(int index, TypedArray typedArray){
    }

    @Override
    public void onClick(View v) {

    }
}
