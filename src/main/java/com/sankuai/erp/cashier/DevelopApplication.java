package com.sankuai.erp.cashier;

/**
 * Declares no members, so it behaves exactly like PosApplication.
 */
public class DevelopApplication extends PosApplication {
}
