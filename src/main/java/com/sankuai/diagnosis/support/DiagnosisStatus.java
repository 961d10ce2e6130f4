/*
 * Names the stages a diagnosis run can be in, each with the display text that getStatus returns.
 */
package com.sankuai.diagnosis.support;

/**
 * 诊断状态，status 为展示文本。
 */
public enum DiagnosisStatus {
    DIAGNOSIS_INIT("待诊断"),
    DIAGNOSIS_START("开始诊断"),
    DIAGNOSIS_ING("诊断中"),
    DIAGNOSIS_FINISH("诊断完成"),
    DIAGNOSIS_STOP("已停止"),
    DIAGNOSIS_CANCEL("已取消"),
    DIAGNOSIS_EXCEPTION("诊断异常");

    private final String status;

    DiagnosisStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
