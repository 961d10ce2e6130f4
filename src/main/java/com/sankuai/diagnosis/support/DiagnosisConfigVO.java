/*
 * Models one device type's diagnosis setup: checks, a flat table of sop texts, trees of sop
 * references for each failing check and for the all-pass case, and card display flags. Trees name
 * texts only by sopId, so a reader looks each id up in sopList to get the text. Apart from photo
 * and childSop, nothing in these classes assigns the fields, so they are filled only by code that
 * writes fields directly.
 */
package com.sankuai.diagnosis.support;

import java.util.List;

/**
 * 一类设备的诊断配置（来自 sop 配置 JSON）：诊断项、失败时的处理步骤（sop）与展示开关。
 */
public class DiagnosisConfigVO {

    private String configId;
    // 设备图标（PNG），加载配置后设置，不来自 JSON
    private transient byte[] photo;
    private List<DiagnosisItem> diagnosisItem;
    private List<Sop> sopList;
    // 所有诊断项都通过时展示的 sop
    private List<DiagnosisSop> sopResultDefault;
    private ViewShowConfig viewShow;

    public String getConfigId() {
        return configId;
    }

    /**
     * Returns null until setPhoto runs; the field is transient, so Java serialization leaves it
     * out.
     */
    public byte[] getPhoto() {
        return photo;
    }

    public void setPhoto(byte[] photo) {
        this.photo = photo;
    }

    public List<DiagnosisItem> getDiagnosisItem() {
        return diagnosisItem;
    }

    public List<Sop> getSopList() {
        return sopList;
    }

    public List<DiagnosisSop> getSopResultDefault() {
        return sopResultDefault;
    }

    public ViewShowConfig getViewShow() {
        return viewShow;
    }

    /**
     * 诊断项：id、名称，以及该项异常时的 sop。
     */
    public static class DiagnosisItem {
        private String diagnosisItemId;
        private String value;
        private List<DiagnosisSop> sopForFail;

        public String getDiagnosisItemId() {
            return diagnosisItemId;
        }

        public String getValue() {
            return value;
        }

        public List<DiagnosisSop> getSopForFail() {
            return sopForFail;
        }
    }

    /**
     * sop 树的节点：引用 sopList 中的 sop，可有子节点。
     */
    public static class DiagnosisSop {
        private String sopId;
        private List<DiagnosisSop> childSop;

        public String getSopId() {
            return sopId;
        }

        public List<DiagnosisSop> getChildSop() {
            return childSop;
        }

        /**
         * The only setter on a tree node, so a subtree can be replaced after loading; childSop is
         * null if nothing supplies it.
         */
        public void setChildSop(List<DiagnosisSop> childSop) {
            this.childSop = childSop;
        }
    }

    /**
     * sop 文本。
     */
    public static class Sop {
        private String sopId;
        private String sop;

        public String getSopId() {
            return sopId;
        }

        public String getSop() {
            return sop;
        }
    }

    /**
     * 设备卡片上各部分是否展示（0 为默认）。
     */
    public static class ViewShowConfig {
        /**
         * Each flag is an int whose default of 0 also applies when the field is never filled.
         */
        private int showConnect;
        private int showDiagnosisInfo;
        private int showName;
        private int showCate;
        private int showPhoto;

        public int getShowConnect() {
            return showConnect;
        }

        public int getShowDiagnosisInfo() {
            return showDiagnosisInfo;
        }

        public int getShowName() {
            return showName;
        }

        public int getShowCate() {
            return showCate;
        }

        public int getShowPhoto() {
            return showPhoto;
        }
    }
}
