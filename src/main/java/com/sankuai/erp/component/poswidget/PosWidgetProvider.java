/*
 * Base class for a widget. Subclasses fill mWidgetInfo in initWidgetInfo, supply the view in
 * provideWidget, and may override the empty lifecycle callbacks that
 * PosWidgetManger.updatePosWidget invokes. The component name from the widget info is the key the
 * manager stores the provider under.
 */
package com.sankuai.erp.component.poswidget;

import android.content.ComponentName;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.view.View;

@Keep
public abstract class PosWidgetProvider {

    protected PosWidgetInfo mWidgetInfo;


    /**
     * initWidgetInfo runs from this base constructor, before subclass field initializers and
     * constructor bodies. It must therefore set mWidgetInfo without relying on subclass state.
     */
    public PosWidgetProvider() {
        initWidgetInfo();
    }

    protected abstract void initWidgetInfo();

    public PosWidgetInfo getWidgetInfo() {
        return mWidgetInfo;
    }

    /**
     * Returns null when initWidgetInfo left mWidgetInfo null.
     */
    public @Nullable ComponentName getComponentName() {
        return getWidgetInfo() == null ? null : getWidgetInfo().configure;
    }


    public abstract View provideWidget();

    /*
     * 以下回调由 PosWidgetManger#updatePosWidget 统一调用.
     */

    /**
     * 更新Widget信息
     */
    public void onUpdate(Context context, PosWidgetManger manager) {
    }


    /**
     * 恢复Widget信息
     */
    public void onRestore(Context context) {
    }


    public void onDelete(Context context) {
    }

    public void onDisable(Context context) {
    }

    public void onEnable(Context context) {
    }

}
