/*
 * Static helpers that navigate by dispatching host router paths chosen from a business type and a
 * target.
 */
package com.sankuai.erp.shoppingcart.inf;

import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.platform2.hostrouter.HostRouter;

public class RouterHelper {

    /**
     * Business type 2 takes the dinner paths and any other value takes the snack paths; targets 1,
     * 2 and 3 pick table, menu and checkout, but snack has no table path, so target 1 there, or
     * any other target, dispatches nothing.
     */
    public static void routeTo(int businessType, int target) {
        if (businessType == 2) { //正餐
            if (target == 1) {
                HostRouter.getInstance().dispatch("/dinner/router_table");
            } else if (target == 2) {
                HostRouter.getInstance().dispatch("/dinner/router_dish_menu");
            } else if (target == 3) {
                HostRouter.getInstance().dispatch("/dinner/router_checkout");
            }
        } else { //快餐
            if (target == 2) { //点餐页
                HostRouter.getInstance().dispatch("/snack/router_dish_menu");
            } else if (target == 3) { //结账页面
                HostRouter.getInstance().dispatch("/snack/router_checkout");
            }
        }
    }

    /**
     * 至桌台页面，清除已选桌位
     */
    public static void routeToTable() {
        HostRouter.getInstance().dispatch("/dinner/router_table");
        // Sent as a separate message to the table module after the dispatch.
        PosMessageSender.sendMessage(MessageAction.create(Action.Module.TABLE, Action.Table.CLEAR_SELECTED));
    }
}
