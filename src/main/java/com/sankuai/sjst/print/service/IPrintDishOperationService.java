package com.sankuai.sjst.print.service;

/**
 * 菜品操作单打印服务
 */
public interface IPrintDishOperationService {
}
