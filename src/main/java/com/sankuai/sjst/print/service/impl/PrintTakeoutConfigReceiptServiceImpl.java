package com.sankuai.sjst.print.service.impl;

import com.sankuai.sjst.print.service.IPrintTakeoutConfigReceiptService;

import javax.inject.Singleton;

/**
 * 外卖小票打印配置服务
 */
@Singleton
public class PrintTakeoutConfigReceiptServiceImpl implements IPrintTakeoutConfigReceiptService {
}
