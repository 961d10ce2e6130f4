package com.sankuai.sjst.print.syn.service.impl;

import com.sankuai.sjst.print.syn.service.IPrintReceiptSynService;

import javax.inject.Singleton;

/**
 * 小票同步服务
 */
@Singleton
public class PrintReceiptSynServiceImpl implements IPrintReceiptSynService {
}
