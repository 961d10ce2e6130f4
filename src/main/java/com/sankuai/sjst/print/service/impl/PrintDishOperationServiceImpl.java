package com.sankuai.sjst.print.service.impl;

import com.sankuai.sjst.print.service.IPrintDishOperationService;

import javax.inject.Singleton;

/**
 * 菜品操作单打印服务
 */
@Singleton
public class PrintDishOperationServiceImpl implements IPrintDishOperationService {
}
