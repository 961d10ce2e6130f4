package com.sankuai.sjst.print.service;

/**
 * 服务员端打印服务
 */
public interface IPrintWaiterService {
}
