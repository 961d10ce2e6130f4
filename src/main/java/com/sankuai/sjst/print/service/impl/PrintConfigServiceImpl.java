package com.sankuai.sjst.print.service.impl;

import com.sankuai.sjst.print.service.IPrintConfigService;

import javax.inject.Singleton;

/**
 * 打印配置服务
 */
@Singleton
public class PrintConfigServiceImpl implements IPrintConfigService {
}
