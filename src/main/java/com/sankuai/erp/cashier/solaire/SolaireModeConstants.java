/*
 * Named values for the Solaire mode field, which starts at 0 in SolaireInfo.
 */
package com.sankuai.erp.cashier.solaire;

/**
 * 描述：Solaire模式常量
 */

public class SolaireModeConstants {

    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;

}
