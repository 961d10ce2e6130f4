package com.sankuai.sjst.print.syn.service;

/**
 * 打印配置同步服务
 */
public interface IPrintConfigSynService {
}
