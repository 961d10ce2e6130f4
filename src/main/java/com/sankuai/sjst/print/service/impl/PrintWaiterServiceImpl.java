package com.sankuai.sjst.print.service.impl;

import com.sankuai.sjst.print.service.IPrintWaiterService;

import javax.inject.Singleton;

/**
 * 服务员端打印服务
 */
@Singleton
public class PrintWaiterServiceImpl implements IPrintWaiterService {
}
