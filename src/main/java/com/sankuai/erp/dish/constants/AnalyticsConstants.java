/*
 * Holds the analytics strings for the dish module: event names, page ids prefixed c_ and button
 * ids prefixed b_. It also declares BidCodeProvider, through which a whole page's set of codes is
 * read by position.
 */
package com.sankuai.erp.dish.constants;

/**
 * 埋点常量
 */
public class AnalyticsConstants {

    /**
     * Each implementation gives twenty-three codes, read by number. Per the implementing classes'
     * comments, code 01 is the page cid and codes 02 to 23 are bids, so a code set can be swapped
     * as one object.
     */
    public interface BidCodeProvider {

        String getCode01();

        String getCode02();

        String getCode03();

        String getCode04();

        String getCode05();

        String getCode06();

        String getCode07();

        String getCode08();

        String getCode09();

        String getCode10();

        String getCode11();

        String getCode12();

        String getCode13();

        String getCode14();

        String getCode15();

        String getCode16();

        String getCode17();

        String getCode18();

        String getCode19();

        String getCode20();

        String getCode21();

        String getCode22();

        String getCode23();

    }

    /**
     * A plain name string, unlike the c_ and b_ ids further down.
     */
    public static final String FRAGMENT_FOOD_DINNER_CONTAINER = "FoodDinnerContainerFragment";

    public static final String EVENT_DINNER_ADD_DISH_ORDER_AND_PAY = "DINNER_ADDDISH_ORDERANDPAY";

    public static final String EVENT_DISH_MENU = "DISH_MENU";
    public static final String EVENT_PICK_DISH_COMBO_CLICK = "PICK_DISH_COMBO_CLICK";
    public static final String EVENT_PICK_DISH_CAMPAIGN_CLICK = "PICK_DISH_CAMPAIGN_CLICK";
    public static final String EVENT_DISH_WEIGHT_CLICK = "DISH_WEIGHT_CLICK";
    public static final String EVENT_PICK_DISH_CLICK = "PICK_DISH_CLICK";
    public static final String EVENT_PAGE_INDICATOR_CLICK = "PAGE_INDICATOR_CLICK";
    public static final String EVENT_PAGE_BID_TEMP_DISH_VIEW = "PAGE_BID_TEMP_DISH_VIEW";
    public static final String EVENT_TEMP_DISH_CLICK = "TEMP_DISH_CLICK";
    public static final String EVENT_SEARCH_DISH_CLICK = "SEARCH_DISH_CLICK";

    public static final String EVENT_DISH_CATEGORY_CLICK = "DISH_CATEGORY_CLICK";
    public static final String EVENT_DISH_CATEGORY_SWIPE = "DISH_CATEGORY_SWIPE";
    public static final String EVENT_DISH_CATEGORY_ADD_CLICK = "DISH_CATEGORY_ADD_CLICK";
    public static final String EVENT_DISH_CATEGORY_EDIT_CLICK_LONG = "DISH_CATEGORY_EDIT_CLICK_LONG";
    public static final String EVENT_DISH_ADD_CLICK = "DISH_ADD_CLICK";
    public static final String EVENT_DISH_EDIT_CLICK_LONG = "DISH_EDIT_CLICK_LONG";

    /**
     * Same value as ListBidCodes.CODE_01, so the container page id lives in two places and both
     * must change together.
     */
    public static final String CID_DISH_CONTAINER = "c_3rxvbjqf";
    public static final String BID_DISH_CONTAINER = "b_eny4z6pu";

    /**
     * Same value as ExposureBidCodes.CODE_01; the two must be kept in step.
     */
    public static final String CID_DISH_ADD = "c_3jv021ag";
    public static final String BID_DISH_ADD = "b_k6vf8adk";

    /**
     * The eco ids use c_eco_ and b_eco_ prefixes, and only the bids carry the _mc suffix.
     */
    public static final String CID_ECO_PRIMARY = "c_eco_69xchfs0";
    public static final String BID_ECO_PRIMARY_MC = "b_eco_60k0qul2_mc";

    public static final String CID_ECO_SECONDARY = "c_eco_p1wewspn";
    public static final String BID_ECO_SECONDARY_MC = "b_eco_t7z0m5t1_mc";

    /**
     * Only a cid is defined for the tertiary page; no matching bid constant exists here.
     */
    public static final String CID_ECO_TERTIARY = "c_eco_pvvjkazb";

}
