package com.sankuai.sjst.print.service;

/**
 * 小票打印配置服务
 */
public interface IPrintConfigReceiptService {
}
