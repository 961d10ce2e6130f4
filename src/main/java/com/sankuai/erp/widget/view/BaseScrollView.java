/*
 * A ScrollView that picks its layer type by platform API level. Each of its three constructors
 * calls the same helper right after the superclass constructor, so every way of creating it gets
 * the same rendering setup.
 */
package com.sankuai.erp.widget.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class BaseScrollView extends ScrollView {

    public BaseScrollView(Context context) {
        super(context);
        initLayerType();
    }

    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayerType();
    }

    public BaseScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayerType();
    }


    /**
     *  5.0版本以下设置软件加速
     *
     */
    private void initLayerType(){
        // LOLLIPOP is API 21. A device on API 19 gets a software layer with no paint, while API 21
        // and above keep the default layer type.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }


}
