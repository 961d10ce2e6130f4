package com.sankuai.sjst.platform.cat;

import com.sankuai.sjst.platform.common.log.LogFactory;

import org.apache.logging.log4j.Logger;

/**
 * 监控上报。
 * Stand-in for the maker's monitoring upload (no monitoring server here): each task is written
 * to the log instead of being sent.
 */
public class CatDataUploadManager {

    private static final Logger LOGGER = LogFactory.getLogger(CatDataUploadManager.class);

    private static final CatDataUploadManager INSTANCE = new CatDataUploadManager();

    private CatDataUploadManager() {
    }

    public static CatDataUploadManager getInstance() {
        return INSTANCE;
    }

    public void addTask(CatUploadTask task) {
        LOGGER.debug("cat {} level {}: {}", task.getType(), task.getLevel(), task.getContent());
    }
}
