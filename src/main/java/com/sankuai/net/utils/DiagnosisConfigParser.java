/*
 * Turns a JSON array string into a list of DiagnosisConfigVO using a fresh Gson per call, and
 * returns null rather than throwing when the input cannot be used.
 */
package com.sankuai.net.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sankuai.diagnosis.support.DiagnosisConfigVO;

import java.util.List;

/**
 * 解析诊断 sop 配置（DiagnosisConfigVO 的 JSON 数组）。
 */
public final class DiagnosisConfigParser {

    private DiagnosisConfigParser() {
    }

    /**
     * 格式错误或为空时返回 null。
     */
    public static List<DiagnosisConfigVO> parseDiagnosisConfig(String json) {
        if (StringUtils2.isEmpty(json)) {
            return null;
        }
        try {
            // A JSON literal null also yields null, and an empty array yields an empty list.
            return new Gson().fromJson(json, new TypeToken<List<DiagnosisConfigVO>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
