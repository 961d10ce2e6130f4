/*
 * Flow layout that places child views left to right and wraps to a new row when the next child
 * would overflow the width. onMeasure and onLayout walk the children with the same running-width
 * rule, and each row takes the height of the child that started it. Children come from a
 * BaseTagAdapter: setAdapter attaches it, and refresh rebuilds every child from its items.
 */
package com.sankuai.erp.checkout.campaign.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签的展示容器
 */
public class TagContainer extends ViewGroup {

    /**
     * Source of the tag views; it stays null until setAdapter gets a non-null adapter, and refresh
     * does nothing before then.
     */
    private BaseTagAdapter adapter;

	public TagContainer(Context context){
		super(context);		
	}
	
	public TagContainer(Context context,  AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//获取整个Layout容器的可用宽度
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		//获取子元素的个数
		int childCount = getChildCount();

		int lineWidth = 0;//当前行的总宽度
		int totalHeigt = 0;//累加总高度
		// Example: with width 300 and three visible children 120 wide, the first starts row one
		// and the second fits at 240. The third reaches 360, so it starts row two, and the height
		// is the first child's height plus the third's.
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
            if(childView.getVisibility() != GONE) {
                //测量child,在这句之后才能getMeasuredxxx否则为0
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                int childWidth = childView.getMeasuredWidth();
                int childHeight = childView.getMeasuredHeight();

                lineWidth += childWidth;
                if(lineWidth > sizeWidth || i == 0){
                    //行宽超出可用宽度或child是第一个元素时换行
                    totalHeigt += childHeight;
                    lineWidth = childWidth;
                }
            }
			
		}
		//宽度取可用宽度,高度为各行高度之和
		setMeasuredDimension(sizeWidth, totalHeigt);
	}



	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		//获取子元素的个数
		int childCount = getChildCount();
		//获取Layout的总宽度
		int sizeWidth = getMeasuredWidth();

		int lineWidth = 0;
		int totalHeight = 0;
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			int childWidth = childView.getMeasuredWidth();
			int childHeight = childView.getMeasuredHeight();
			lineWidth += childWidth;
			// Uses the same rule as onMeasure, so the rows line up with the measured height. Each
			// child spans from lineWidth minus its width to lineWidth, so a row's first child
			// starts at x 0.
			if(lineWidth > sizeWidth || i == 0){
				//换行
				lineWidth = childWidth;
				totalHeight += childHeight;
			}
			//child元素进行定位
			childView.layout(lineWidth - childWidth, totalHeight - childHeight, lineWidth, totalHeight);
		}
	}

	/**
	 * Ignores null, so an existing adapter cannot be cleared this way. Otherwise it gives the
	 * adapter a reference to this container and builds the views at once.
	 */
	public void setAdapter(BaseTagAdapter adapter) {
		if(adapter == null) {
			return;
		}
		this.adapter = adapter;
		this.adapter.setContainer(this);
		refresh();
	}

	/**
	 * Removes all current children and adds one view per adapter item, in order; does nothing
	 * without an adapter or with a null item list.
	 */
	public void refresh() {
		if(adapter == null || adapter.getItems() == null) {
			return;
		}
		removeAllViews();
		for(int i = 0; i < adapter.getItems().size(); i++) {
			addView(adapter.createView(i));
		}
	}

}
