/*
 * Holds one static method with an empty body; calling it does nothing.
 */
package com.sankuai.erp.cashier.decca.util;

public class DeccaUiRefresher {
    public static void noOp() {

    }
}
