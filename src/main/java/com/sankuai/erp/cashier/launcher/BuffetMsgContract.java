/*
 * Builds a fixed lookup table once, in a static initializer, when the class is first loaded; the
 * class cannot be instantiated.
 */
package com.sankuai.erp.cashier.launcher;

import android.util.SparseIntArray;

import com.sankuai.erp.cashier.FragmentSwitcher;

/**
 * 启动器图标类型（LaunchItem.launchIconType）到主页 Fragment key（FragmentSwitcher.KEY_*）的对应表。
 * LauncherPresenter.jumpToFragment 用它把点击的图标换成 LauncherEvent 的 fragmentKey；
 * 没有登记的类型得到 0（KEY_NONE）。
 */
public final class BuffetMsgContract {

    /**
     * SparseIntArray.get on a missing key returns 0, which is how unlisted types reach KEY_NONE;
     * for example icon type 9 has no entry and yields 0.
     */
    public static final SparseIntArray FRAGMENT_KEYS = new SparseIntArray();

    static {
        // Keys are launch icon types and values are FragmentSwitcher keys; putting the same icon
        // type twice would overwrite the earlier entry.
        FRAGMENT_KEYS.put(0, FragmentSwitcher.KEY_DINNER);          // 桌台（正餐）
        FRAGMENT_KEYS.put(1, FragmentSwitcher.KEY_SNACK);           // 快餐
        FRAGMENT_KEYS.put(2, FragmentSwitcher.KEY_ONLINE_BUFFET);   // 微餐厅
        FRAGMENT_KEYS.put(3, FragmentSwitcher.KEY_ROTA);            // 交接班
        FRAGMENT_KEYS.put(4, FragmentSwitcher.KEY_ORDER);           // 订单
        FRAGMENT_KEYS.put(5, FragmentSwitcher.KEY_PRINT);           // 打印
        FRAGMENT_KEYS.put(6, FragmentSwitcher.KEY_VIP);             // 会员
        FRAGMENT_KEYS.put(7, FragmentSwitcher.KEY_MORE);            // 更多
        FRAGMENT_KEYS.put(8, FragmentSwitcher.KEY_STOCK);           // 库存
        FRAGMENT_KEYS.put(10, FragmentSwitcher.KEY_SETTING);        // 设置
        FRAGMENT_KEYS.put(11, FragmentSwitcher.KEY_WAIMAI);         // 外卖
        FRAGMENT_KEYS.put(12, FragmentSwitcher.KEY_RESERVED_18);    // 网上餐厅（MainActivity 另开页面）
        FRAGMENT_KEYS.put(13, FragmentSwitcher.KEY_HELP_CENTER);    // 帮助中心
        FRAGMENT_KEYS.put(14, FragmentSwitcher.KEY_CALL_FOR_MEAL);  // 取餐叫号
        FRAGMENT_KEYS.put(15, FragmentSwitcher.KEY_RESERVED_21);    // 经营报表（MainActivity 另开页面）
        FRAGMENT_KEYS.put(16, FragmentSwitcher.KEY_RESERVED_22);    // 配件商城（MainActivity 另开页面）
    }

    private BuffetMsgContract() {
    }
}
