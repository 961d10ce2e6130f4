package com.sankuai.sjst.print.service;

/**
 * 外卖小票打印配置服务
 */
public interface IPrintTakeoutConfigReceiptService {
}
