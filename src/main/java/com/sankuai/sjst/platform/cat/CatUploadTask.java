/*
 * Immutable holder for one monitoring record: its data type, a numeric level and the content
 * string already built, all set once in the constructor.
 */
package com.sankuai.sjst.platform.cat;

/**
 * 一条待上报的监控数据
 */
public class CatUploadTask {

    private final CatDataType type;

    private final int level;

    private final String content;

    public CatUploadTask(CatDataType type, int level, String content) {
        this.type = type;
        this.level = level;
        this.content = content;
    }

    public CatDataType getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public String getContent() {
        return content;
    }
}
