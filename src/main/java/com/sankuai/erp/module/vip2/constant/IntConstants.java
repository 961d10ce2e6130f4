/*
 * Named int constants, each name spelling out its own value.
 */
package com.sankuai.erp.module.vip2.constant;

public class IntConstants {

    public final static int VALUE_1 = 1;

    public final static int VALUE_121060 = 121060;

    public final static int VALUE_21910 = 21910;
}
