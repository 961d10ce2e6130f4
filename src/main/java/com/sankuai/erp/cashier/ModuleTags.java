/*
 * Groups fixed module name strings in a nested holder class, one each for the SDK, config center,
 * table, stock and rota modules.
 */
package com.sankuai.erp.cashier;

/**
 * 模块静态常量类
 */

public class ModuleTags {
  public static final class ModuleNames {
    public static final String POS_SDK = "PosSDK";
    public static final String POS_CONFIG_CENTER = "PosConfigCenter";
    public static final String POS_TABLE = "PosTable";
    public static final String POS_STOCK = "PosStock";
    public static final String POS_ROTA = "PosRota";
  }

}
