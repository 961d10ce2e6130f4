package com.sankuai.erp.waimai.platform.bean;

/**
 * 外卖平台的打印机绑定状态: platform 3 美团, 4 饿了么; status 1 绑定, 0 解绑
 */
public class PrinterBindStatusVO {
    private int platform;
    private int status;

    public PrinterBindStatusVO(int platform, int status) {
        this.platform = platform;
        this.status = status;
    }
}
