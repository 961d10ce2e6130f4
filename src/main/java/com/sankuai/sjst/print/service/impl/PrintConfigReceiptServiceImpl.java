package com.sankuai.sjst.print.service.impl;

import com.sankuai.sjst.print.service.IPrintConfigReceiptService;

import javax.inject.Singleton;

/**
 * 小票打印配置服务
 */
@Singleton
public class PrintConfigReceiptServiceImpl implements IPrintConfigReceiptService {
}
