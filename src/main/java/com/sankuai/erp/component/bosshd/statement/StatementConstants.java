/*
 * Holds a request code and two help-page addresses; BalanceFragment opens faqUrlBalance from its
 * helper action.
 */
package com.sankuai.erp.component.bosshd.statement;

public class StatementConstants {

    public static final int requestCode = 21910;
    /**
     * faq详情页地址
     */
    public static final String faqUrlSettle = "https://help.example/FAQ/FAQDetail/3289";
    public static final String faqUrlBalance = "https://help.example/FAQ/FAQDetail/3290";
}
