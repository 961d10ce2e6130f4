/*
 * Supplies the current time to the calculation engine through a host implementation.
 */
package com.sankuai.sjst.ls;

/**
 * 计算引擎的时间来源，由宿主实现（活动的生效日期、时段、星期按它判断）
 */
public interface DateInterface {

    long getTime();
}
