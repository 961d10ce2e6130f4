package com.sankuai.sjst.print.service;

/**
 * 打印服务
 */
public interface IPrintService {
}
