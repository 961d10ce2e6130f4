/*
 * String constants for a message component: its package and class names, a media player class
 * name, and keys for a message window manager and its confirm, cancel and show signals.
 */
package com.sankuai.erp.component.service;

public class MessageComponentConstants {

    public static final String PACKAGE_NAME = "com.sankuai.erp.component.service";

    public static final String MESSAGE_COMPONENT_CLASS = "com.sankuai.erp.component.service.MessageComponent";
    public static final String MUSIC_PLAYER_CLASS = "com.sankuai.erp.cashier.media.MusicPlayer";

    public static final String MESSAGE_WINDOW_MANAGER_NAME = "MessageWindowManager";//Manager标识
    public static final String WINDOW_CONFIRM_NAME = "WINDOW_MESSAGE_CONFIRM";//窗口确认标识
    public static final String WINDOW_CANCEL_NAME = "WINDOW_MESSAGE_CANCEL";//窗口取消标识
    public static final String WINDOW_SHOW_NAME = "WINDOW_MESSAGE_SHOW";//窗口需要显示标识


}
