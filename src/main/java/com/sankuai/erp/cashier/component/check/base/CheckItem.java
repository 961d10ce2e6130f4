/*
 * Mutable record for one self-check entry, holding the reflected Method, its owning
 * CheckRepairable module, display text, flags and pass result. Lombok @Data generates accessors,
 * equals, hashCode and toString over all of these fields.
 */
package com.sankuai.erp.cashier.component.check.base;

import java.lang.reflect.Method;

import lombok.Data;

@Data
public class CheckItem {

    private Method method;

    private CheckRepairable checkModule;

    //id不能重复
    private int id;

    //事件处理类
    private Class<?> cls;

    //是否支持自动跳转
    private boolean autoFix;

    //是否允许忽略
    private boolean allowSkip;

    //是否通过自检
    private boolean isSuccess;

    private String info;

    private String failMsg;

    private String tip;

    private int icon;

    private boolean important;

    private String repairAction;

    /**
     * Starts as true. For boolean fields named isX, Lombok's accessors are isFirst() and
     * setFirst(), and likewise isSuccess() and setSuccess().
     */
    private boolean isFirst = true;

}
