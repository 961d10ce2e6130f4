package com.sankuai.sjst.print.syn.service.impl;

import com.sankuai.sjst.print.syn.service.IPrintConfigSynService;

import javax.inject.Singleton;

/**
 * 打印配置同步服务
 */
@Singleton
public class PrintConfigSynServiceImpl implements IPrintConfigSynService {
}
