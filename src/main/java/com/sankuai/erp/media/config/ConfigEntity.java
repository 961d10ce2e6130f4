/*
 * Holds the assets folder name and the word-to-file map that Gson fills from JSON by field name,
 * plus a single static instance shared through AssetVoiceConfig.
 */
package com.sankuai.erp.media.config;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.util.HashMap;

/**
 * 语音配置映射关系的实体类
 */
@NoProGuard
public class ConfigEntity {
    // 音频文件所在assets下的目录名
    private String assetsdirectory;

    // 关键字和音频文件的映射关系
    private HashMap<String, String> wordmapping;

    public String getAssetsDirectory() {
        return assetsdirectory;
    }

    public HashMap<String, String> getWordVoiceMapping() {
        return wordmapping;
    }

    public static ConfigEntity mConfigEntity;
}
