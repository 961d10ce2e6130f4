package com.sankuai.sjst.print.service.impl;

import com.sankuai.sjst.print.service.IPrintService;

import javax.inject.Singleton;

/**
 * 打印服务
 */
@Singleton
public class PrintServiceImpl implements IPrintService {
}
