/*
 * Holds the display and behaviour settings for one launcher icon: a type code, image resource,
 * label, open flag, red-dot and corner-badge options, and whether jumping to its page hides the
 * launcher. Lombok generates getters, setters and value-based equals/hashCode over all these
 * fields, so two items with identical settings compare equal.
 */
package com.sankuai.erp.cashier.launcher;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 启动器图标项
 */
@Getter
@Setter
@EqualsAndHashCode
public class LaunchItem {
    // 启动器图标类型
    int launchIconType;
    // 启动器图标资源Id
    int launchIconResId;
    // 启动器图标文字
    String launchIconName;
    // 是否是开放的
    boolean launchIconIsOpen = true;
    // 是否显示小红点
    boolean isShowRedHint;
    // 是否显示右上角角标
    boolean isShowSubIcon = false;
    // 右上角角标的资源Id
    int launchSubIconResId;
    // 跳转目标页面时，是否自动隐藏启动器
    @Setter
    boolean autoHideLauncher = true;

    /**
     * The open and auto-hide flags keep their true defaults here, while the red dot and corner
     * badge stay off.
     */
    LaunchItem(int launchIconType, int launchIconResId, String launchIconName) {
        this.launchIconType = launchIconType;
        this.launchIconResId = launchIconResId;
        this.launchIconName = launchIconName;
    }

    LaunchItem(int launchIconType, int launchIconResId, String launchIconName,
               boolean launchIconIsOpen) {
        this(launchIconType, launchIconResId, launchIconName);
        this.launchIconIsOpen = launchIconIsOpen;
    }

    /**
     * The only public constructor. Each constructor chains to the shorter one and then overrides
     * one default, so (15, res, name, true, false) yields an open item whose autoHideLauncher is
     * false.
     */
    public LaunchItem(int launchIconType, int launchIconResId, String launchIconName, boolean launchIconIsOpen, boolean autoHideLauncher) {
        this(launchIconType, launchIconResId, launchIconName, launchIconIsOpen);
        this.autoHideLauncher = autoHideLauncher;
    }

    @Override
    public String toString() {
        // Lists every field. LauncherPresenter.jumpToFragment writes this string to the trace log
        // before deciding whether to jump.
        return "LaunchItemVO(launchIconType=" + launchIconType
                + ", launchIconResId=" + launchIconResId
                + ", launchIconName=" + launchIconName
                + ", launchIconIsOpen=" + launchIconIsOpen
                + ", isShowRedHint=" + isShowRedHint
                + ", isShowSubIcon=" + isShowSubIcon
                + ", launchSubIconResId=" + launchSubIconResId
                + ", autoHideLauncher=" + autoHideLauncher + ")";
    }
}
