package com.sankuai.sjst.print.syn.service;

/**
 * 小票同步服务
 */
public interface IPrintReceiptSynService {
}
