/*
 * Base for event listeners keyed by one group and several actions; EventCenter files a weak
 * reference to the listener under each group#action pair at registration and later calls handle
 * for matching sends.
 */
package com.sankuai.erp.componentcenter.api;

import java.util.Arrays;

/**
 * Desction:   业务层事件监听器接口，主业务模块通过发布此接口的子类来分发事件
 * 业务模块通过注册监听此接口来接受事件
 */
public abstract class CCPEvent {
    
    /**
     * 组件的分组名称
     */
    private String mGroup;
    
    /**
     * 组件的响应方法列表
     */
    private String[] mActions;
    
    public CCPEvent(String group, String... actions) {
        mGroup = group;
        mActions = actions;
    }
    
    public String getGroup() {
        return mGroup;
    }
    
    public String[] getActions() {
        return mActions;
    }
    
    @Override
    public String toString() {
        return "CCPEventInterface{" +
                "mGroup='" + mGroup + '\'' +
                ", mActions=" + Arrays.toString(mActions) +
                '}';
    }
    
    /**
     * Runs on the main thread, posted by EventCenter.send with the sent action and body passed
     * unchanged.
     */
    protected abstract void handle(String action, Object json);
    
}
