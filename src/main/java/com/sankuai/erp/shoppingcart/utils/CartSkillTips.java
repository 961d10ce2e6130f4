/*
 * Keeps a saved on/off switch for the cart skill tips and builds the fixed list of tips. The
 * switch is stored in PreferenceHelper under a single key: hideSkillTips writes true,
 * showSkillTips writes false and isSkillHidden reads the value back. getSkillTips returns a new
 * list on each call, always with three items in this order: printer not printing, quick dish
 * editing, reversing a checkout. Each item has an icon, a question as its title and numbered steps
 * as its content.
 */
package com.sankuai.erp.shoppingcart.utils;

import com.sankuai.erp.shoppingcart.PreferenceHelper;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.bean.CartSkillItem;

import java.util.ArrayList;
import java.util.List;

public final class CartSkillTips {

    // 技能提示是否已被隐藏
    private static final String SKILL_HIDE_KEY = "SP_KEY_CART_SKILL_HIDE";

    /**
     * Holds only static members and is never instantiated.
     */
    private CartSkillTips() {
    }

    public static boolean isSkillHidden() {
        return PreferenceHelper.getBoolean(SKILL_HIDE_KEY);
    }

    public static void showSkillTips() {
        PreferenceHelper.setBoolean(SKILL_HIDE_KEY, false);
    }

    public static void hideSkillTips() {
        PreferenceHelper.setBoolean(SKILL_HIDE_KEY, true);
    }

    public static List<CartSkillItem> getSkillTips() {
        // A fresh list is built on each call, so a caller can change it without affecting other
        // callers.
        List<CartSkillItem> tips = new ArrayList<CartSkillItem>();
        tips.add(buildPrinterTip());
        tips.add(buildQuickEditTip());
        tips.add(buildAntiCheckoutTip());

        return tips;
    }

    private static CartSkillItem buildPrinterTip() {
        return CartSkillItem.builder()
                .icon(R.drawable.cart_skill_printer_not_work)
                .title("打印机不出单应该怎么恢复？")
                .content("1.尝试重新连接网络\n2.重启pos机、重启打印机\n3.更新软件版本或者重新安装")
                .build();
    }

    private static CartSkillItem buildQuickEditTip() {
        return CartSkillItem.builder()
                .icon(R.drawable.cart_skill_quick_edit_dish)
                .title("如何快速编辑菜品？")
                .content("1.长按菜品卡片维持2秒，会出现操作弹窗\n2.点击弹窗中【编辑菜品】即可按需要修改")
                .build();
    }

    private static CartSkillItem buildAntiCheckoutTip() {
        return CartSkillItem.builder()
                .icon(R.drawable.cart_skill_anti_checkout)
                .title("如何操作反结账？")
                .content("1.订单支付后，点击画面右上角【订单】入口\n2.选中订单后，点击【反结账】即可")
                .build();
    }
}
