/*
 * Strings joined into the agreement web page address: the platform query value, a base address
 * resolved per environment, and two paths.
 */
package com.sankuai.erp.cashier.component.check.SupplementaryAgreement;

public class AgreementConstants {
    /**
     * h5链接
     */
    public static final String PLATFORM = "pos";
    public static final String BASE_URL = "https://admin-erp.example/";
    public static final String PROTOCOL_EXTRA_PATH = "/common/agreement/protocol_extra";  // 协议补签H5页面路径
    public static final String WAIMAI_PATH = "/mobile/protocol/waimai";
}
