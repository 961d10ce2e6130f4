package com.sankuai.sjst.print.service.impl;

import com.sankuai.sjst.print.service.IPrintInitService;

import javax.inject.Singleton;

/**
 * 打印初始化服务
 */
@Singleton
public class PrintInitServiceImpl implements IPrintInitService {
}
