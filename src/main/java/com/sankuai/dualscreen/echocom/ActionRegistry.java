/*
 * Keeps one process-wide map from integer command ids to broadcast action names, each built as a
 * fixed prefix plus the decimal id, and turns such names back into ids. The sender and the
 * receiving proxy share this singleton, so a registration or removal by either one is seen by the
 * other.
 */
package com.sankuai.dualscreen.echocom;

import android.util.SparseArray;

/**
 * 注册的指令
 * <p>
 * 使用单例模式
 */
class ActionRegistry {

    private final static String ACTION_PREFIX = "com.sankuai.dualscreen.action.";

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM's
     * class-initialization lock gives a single instance even when first calls run concurrently.
     */
    private static class InstanceHolder {
        static ActionRegistry INSTANCE = new ActionRegistry();
    }

    static ActionRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ActionRegistry() {

    }

    private final SparseArray<String> actions = new SparseArray<>();

    public SparseArray<String> getActions() {
        return actions;
    }

    /**
     * 注册一个指令
     */
    void registerAction(int action) {

        String actionName = ACTION_PREFIX + action;
        // append works like put for ids that are already present, so registering the same id twice
        // just rewrites the same name.
        actions.append(action, actionName);
    }

    public void registerActions(int[] actions) {

        for (int action : actions) {
            registerAction(action);
        }
    }

    void unregisterAction(int action) {

        actions.remove(action);
    }

    String getAction(int action) {
        return actions.get(action);
    }

    public boolean isEmpty() {

        return actions.size() == 0;
    }

    public int size() {
        return actions.size();
    }

    public void clear() {
        actions.clear();
    }

    /**
     * 从action名中解析出指令编号
     */
    int parseActionId(String actionName) {

        // Null or empty names give 0. Otherwise the prefix length is cut off and the rest is
        // parsed, so prefix + "7" gives 7, and a remainder that is not a number throws
        // NumberFormatException.
        if (actionName == null || actionName.isEmpty()) {
            return 0;
        }
        String actionId = actionName.substring(ACTION_PREFIX.length());
        return Integer.valueOf(actionId);
    }
}
