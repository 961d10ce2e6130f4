package com.sankuai.sjst.print.service;

/**
 * 打印初始化服务
 */
public interface IPrintInitService {
}
