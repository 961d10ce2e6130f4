package com.sankuai.sjst.print.syn.service.impl;

import com.sankuai.sjst.print.syn.service.IPrintDishOperationSynService;

import javax.inject.Singleton;

/**
 * 菜品操作单同步服务
 */
@Singleton
public class PrintDishOperationSynServiceImpl implements IPrintDishOperationSynService {
}
