/*
 * Contract for voice settings: an assets folder name and a word-to-audio-file mapping.
 */
package com.sankuai.erp.media.config;

import java.util.HashMap;

/**
 * 音频配置抽象接口
 */
public interface VoiceConfig {
    /**
     * 获取音频文件在资源目录下的文件夹名称
     *
     * @return String
     */
    String getAssetsDirectory();

    HashMap<String, String> getWordVoiceMapping();
}
