/*
 * Loads a JSON asset into the shared static ConfigEntity when an instance is constructed, then
 * answers both VoiceConfig queries from that static entity. A constructor must therefore run
 * before either getter is used. Each new instance re-reads the asset and replaces the entity seen
 * by all instances.
 */
package com.sankuai.erp.media.config;

import android.content.Context;

import com.sankuai.erp.media.util.JsonHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * 音频映射资源文件实现类
 */
public class AssetVoiceConfig implements VoiceConfig {
    public AssetVoiceConfig(Context context) {
        // 读取关键字文件并将其解析为JSON对象
        String jsonContext = readAssetAsString(context, "voice_mapping.json");
        // JsonHelper returns null on malformed JSON or null input, so the static entity can be
        // null after this assignment.
        ConfigEntity.mConfigEntity = JsonHelper.fromJson(jsonContext, ConfigEntity.class);
    }

    @Override
    public String getAssetsDirectory() {
        return ConfigEntity.mConfigEntity.getAssetsDirectory();
    }

    @Override
    public HashMap<String,String> getWordVoiceMapping(){
        return ConfigEntity.mConfigEntity.getWordVoiceMapping();
    }

    /**
     * @param fileName 资源文件名称
     * @return String 转换成String 字符串
     */
    public static String readAssetAsString(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is null when opening the asset fails, so it only needs closing if
            // construction succeeded.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }
}
