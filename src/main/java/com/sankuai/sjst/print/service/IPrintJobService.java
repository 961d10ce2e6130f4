package com.sankuai.sjst.print.service;

/**
 * 打印任务
 */
public interface IPrintJobService {

    /**
     * 加入一条待打印任务，返回任务 id
     */
    long addJob(String type, String content);
}
