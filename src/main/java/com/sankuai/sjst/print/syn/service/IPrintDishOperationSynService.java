package com.sankuai.sjst.print.syn.service;

/**
 * 菜品操作单同步服务
 */
public interface IPrintDishOperationSynService {
}
