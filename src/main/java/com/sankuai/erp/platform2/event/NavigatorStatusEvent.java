/*
 * Event flag for whether the navigator is shown. The accessors are hand-written as getIsShow and
 * setIsShow, and Lombok adds equals, hashCode and toString.
 */
package com.sankuai.erp.platform2.event;

import android.support.annotation.Keep;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * navigator 显示隐藏事件
 *
 */

@ToString
@EqualsAndHashCode
@Keep
public class NavigatorStatusEvent {

    private boolean isShow;

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
