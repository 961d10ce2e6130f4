/*
 * Serializes the receipt content to JSON with Gson and queues it through IPrintJobService, so the
 * id it returns is the print_job row key.
 */
package com.sankuai.sjst.print.service.impl;

import com.google.gson.Gson;
import com.sankuai.sjst.print.service.IPrintJobService;
import com.sankuai.sjst.print.service.IPrintReceiptService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 小票打印：内容转为 JSON 加入打印任务
 */
@Singleton
public class PrintReceiptServiceImpl implements IPrintReceiptService {

    /**
     * Gson instances are thread-safe, so this singleton can share one.
     */
    private static final Gson GSON = new Gson();

    @Inject
    IPrintJobService printJobService;

    @Override
    public long printReceipt(String receiptType, Object content) {
        // A null content is stored as the JSON text null.
        return printJobService.addJob(receiptType, GSON.toJson(content));
    }
}
