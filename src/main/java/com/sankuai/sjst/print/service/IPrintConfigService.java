package com.sankuai.sjst.print.service;

/**
 * 打印配置服务
 */
public interface IPrintConfigService {
}
