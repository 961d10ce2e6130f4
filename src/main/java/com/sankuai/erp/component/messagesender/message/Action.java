/*
 * Names for message actions, grouped by area. Module lists the areas a message can concern, and
 * each other nested enum lists the actions within one area. An action is passed as the Enum part
 * of MessageAction, and nothing in the types ties an action enum to its module.
 */
package com.sankuai.erp.component.messagesender.message;

public interface Action {

    /**
     * Only this value takes part in MessageAction equality, so it alone decides which registered
     * handlers receive a message.
     */
    enum Module {
        ORDER,
        TABLE,
        STOCK,
        PRINT,
        CONFIG,
        APP_LIFE_CYCLE,
        MAIN_ACTIVITY_LIFE_CYCLE,
        SHOPPING_CART_LIFE_CYCLE,
        LS_ORDER
    }

    /**
     * Constant names such as UPDATE recur across enums, but each one is a distinct constant of its
     * own enum type.
     */
    enum Order {
        UPDATE,
        DISH,
        PAY,
        CHANGE_ODDMENT,
        CHANGE_ODDMENT_SECOND,
        DISCOUNT,
        PRE_ORDER,
        CHECK_OUT,
        CANCEL_ORDER,
        MERGE,
        BE_MERGED,
        BACK_ORDER,
        ANTI_ORDER,
        VIP,
        PICKUP,
        VIP_PAY,
    }

    enum Table {
        REFRESH,
        UPDATE,
        CLEAR_SELECTED,
        SELECTED,
        MERGE,
        TRANSFER,
        TRANSFER_DISH
    }

    enum Stock {
        UPDATE
    }

    enum Print {
        PRINTER_STATUS
    }

    enum Config {
        UPDATE,
        DEGRADED,
        PRINTER,
        MENU,
        TABLE,
        CAMPAIGN,
        CRM,
        PAY,
        ONLINE_BUSINESS,
        DEBTOR,
        SECONDARY_SCREEN,
        BUSINESS,
        PERMISSION,
        STAFF,
        POI_BUSINESS,
        POI_INFO,
    }

    enum AppLifeCycle {
        CREATE,
        EXIT,
    }

    enum MainActivityLifeCycle {
        CREATE,
        START,
        RESUME,
        PAUSE,
        STOP,
        DESTROY,
    }

    enum ShoppingCartLifeCycle {
        CREATE,
        LOAD_ORDER,
        CLOSE,
        DESTROY,
    }


}
