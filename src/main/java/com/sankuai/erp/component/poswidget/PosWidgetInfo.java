/*
 * Carries the component name under which the manager stores a provider.
 */
package com.sankuai.erp.component.poswidget;

import android.content.ComponentName;
import android.support.annotation.Keep;

@Keep
public class PosWidgetInfo {

    /* 包名 + 类名 */
    public ComponentName configure;

}
