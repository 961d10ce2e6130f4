/*
 * Lists, for each scale model, the data modes it supports. Each nested enum implements the shared
 * interface and gives every constant a mode label, a numeric code (0 for the auto-sending mode, 1
 * for the request-reply mode) and brand text. EScaleManager connects by one of these constants,
 * logs its toString, records getBrand as the monitor brand and model, and records getCode as the
 * data model. A caller picks the model by choosing the nested enum and the mode by choosing the
 * constant, so a model with no RESPONSE_MODE cannot be put into reply mode.
 */
package com.sankuai.erp.device.serial.weight;

/**
 * 电子秤数据模式
 */

public interface WeightModelEnum {
    /**
     * Code and ordinal line up here: ACTIVE_MODE is ordinal 0 with code 0, and RESPONSE_MODE is
     * ordinal 1 with code 1.
     */
    enum DAHUA_15Ab implements WeightModelEnum {
        ACTIVE_MODE("自动吐数模式", 0),
        RESPONSE_MODE("应答模式", 1);

        private int code;
        private String type;

        DAHUA_15Ab(String type, int code) {
            this.code = code;
            this.type = type;
        }

        @Override
        public String getType() {
            return this.type;
        }

        @Override
        public int getCode() {
            return this.code;
        }

        @Override
        public String toString() {
            // There is no separator between the model name and the label, so ACTIVE_MODE prints as
            // "DAHUA_15Ab自动吐数模式".
            return "DAHUA_15Ab" + getType();
        }

        @Override
        public String getBrand() {
            // The same text for both modes, and the same as WeightTypeEnum.DAHUA_15Ab's type, so
            // monitor brand entries agree whichever connect path a caller uses.
            return "大华：ACS_15Ab";
        }
    }

    /**
     * Only one mode, so this model can be connected only in auto-sending mode.
     */
    enum DINGJIAN_PBX implements WeightModelEnum {
        ACTIVE_MODE("自动吐数模式", 0);
        private int code;
        private String type;

        DINGJIAN_PBX(String type, int code) {
            this.code = code;
            this.type = type;
        }

        @Override
        public String getType() {
            return this.type;
        }

        @Override
        public int getCode() {
            return this.code;
        }

        @Override
        public String toString() {
            return "DINGJIAN_PBX" + getType();
        }

        @Override
        public String getBrand() {
            return "顶尖：Aclax_PBX";
        }
    }

    enum DAHUA_30AB implements WeightModelEnum {
        ACTIVE_MODE("自动吐数模式", 0),
        RESPONSE_MODE("应答模式", 1);
        private int code;
        private String type;

        DAHUA_30AB(String type, int code) {
            this.code = code;
            this.type = type;
        }

        @Override
        public String getType() {
            return this.type;
        }

        @Override
        public int getCode() {
            return this.code;
        }

        @Override
        public String toString() {
            return "DAHUA_30AB" + getType();
        }

        @Override
        public String getBrand() {
            return "大华：ACS_30AB";
        }
    }

    enum KAISHI_PR_PLUS implements WeightModelEnum {
        ACTIVE_MODE("自动吐数模式", 0),
        RESPONSE_MODE("应答模式", 1);

        private int code;
        private String type;

        KAISHI_PR_PLUS(String type, int code) {
            this.code = code;
            this.type = type;
        }

        @Override
        public String getType() {
            return this.type;
        }

        @Override
        public int getCode() {
            return this.code;
        }

        @Override
        public String toString() {
            return "KAISHI_PR_PLUS" + getType();
        }

        @Override
        public String getBrand() {
            return "凯氏：CAS_PR_PLUS";
        }
    }

    enum KAISHI_PR implements WeightModelEnum {
        ACTIVE_MODE("自动吐数模式", 0);

        private int code;
        private String type;

        KAISHI_PR(String type, int code) {
            this.code = code;
            this.type = type;
        }

        @Override
        public String getType() {
            return this.type;
        }

        @Override
        public int getCode() {
            return this.code;
        }

        @Override
        public String toString() {
            return "KAISHI_PR" + getType();
        }

        @Override
        public String getBrand() {
            return "凯氏：CAS_PR";
        }
    }

    /**
     * When connected by model, KAIFENG_AB and YOUSHENG_AB keep the caller's connect type. Only the
     * WeightTypeEnum path forces USB for them.
     */
    enum KAIFENG_AB implements WeightModelEnum {
        ACTIVE_MODE("自动吐数模式", 0);

        private int code;
        private String type;

        KAIFENG_AB(String type, int code) {
            this.code = code;
            this.type = type;
        }

        @Override
        public String getType() {
            return this.type;
        }

        @Override
        public int getCode() {
            return this.code;
        }

        @Override
        public String toString() {
            return "KAIFENG_AB" + getType();
        }

        @Override
        public String getBrand() {
            return "凯丰：CAS_AB";
        }
    }

    enum YOUSHENG_AB implements WeightModelEnum {
        ACTIVE_MODE("自动吐数模式", 0);

        private int code;
        private String type;

        YOUSHENG_AB(String type, int code) {
            this.code = code;
            this.type = type;
        }

        @Override
        public String getType() {
            return this.type;
        }

        @Override
        public int getCode() {
            return this.code;
        }

        @Override
        public String toString() {
            return "YOUSHENG_AB" + getType();
        }

        @Override
        public String getBrand() {
            return "友声：ACS_15A";
        }
    }

    /**
     * 顶尖OS2CX
     */
    enum DINGJIAN_OS2CX implements WeightModelEnum {
        /**
         * RESPONSE_MODE is declared first, so its ordinal 0 does not match its code 1; read the
         * mode value with getCode, not ordinal. EScaleManager replaces any OS2CX constant with
         * RESPONSE_MODE before connecting.
         */
        RESPONSE_MODE("应答模式", 1),
        ACTIVE_MODE("自动吐数模式", 0);

        private int code;
        private String type;

        DINGJIAN_OS2CX(String type, int code) {
            this.code = code;
            this.type = type;
        }

        @Override
        public String getType() {
            return this.type;
        }

        @Override
        public int getCode() {
            return this.code;
        }

        @Override
        public String toString() {
            return "DINGJIAN_OS2CX" + getType();
        }

        @Override
        public String getBrand() {
            // The same brand for both modes, so the brand recorded before and after
            // EScaleManager's swap to RESPONSE_MODE stays equal.
            return "顶尖：ACS_PBX_OS2CX";
        }
    }

    /**
     * 台衡ACS(自动吐数模式)
     */
    enum TAIHENG_ACS implements WeightModelEnum {
        ACTIVE_MODE("自动吐数模式", 0);

        private int code;
        private String type;

        TAIHENG_ACS(String type, int code) {
            this.code = code;
            this.type = type;
        }

        @Override
        public String getType() {
            return this.type;
        }

        @Override
        public int getCode() {
            return this.code;
        }

        @Override
        public String getBrand() {
            // Unlike the earlier models, the brand is built from the model name plus the mode
            // label. It therefore differs per mode and does not match WeightTypeEnum.TAIHENG_ACS's
            // type text.
            return "TAIHENG_ACS" + getType();
        }

        @Override
        public String toString() {
            return "TAIHENG_ACS" + getType();
        }
    }

    /**
     * MT-A4一体秤
     */
    enum BPS_C01 implements WeightModelEnum {
        ACTIVE_MODE("自动吐数模式", 0);

        private int code;
        private String type;

        BPS_C01(String type, int code) {
            this.code = code;
            this.type = type;
        }

        @Override
        public String getType() {
            return this.type;
        }

        @Override
        public int getCode() {
            return this.code;
        }

        @Override
        public String toString() {
            // toString and getBrand differ here: toString adds "_MT-A4", giving
            // "BPS_C01_MT-A4自动吐数模式" against "BPS_C01自动吐数模式".
            return "BPS_C01_MT-A4" + getType();
        }

        @Override
        public String getBrand() {
            return "BPS_C01" + getType();
        }
    }

    /**
     * 壹加一一体秤
     */
    enum C_P8W implements WeightModelEnum {
        /**
         * As with OS2CX, response mode is ordinal 0 but code 1. EScaleManager does not force a
         * mode for this model.
         */
        RESPONSE_MODE("应答模式", 1),
        ACTIVE_MODE("自动吐数模式", 0);

        private int code;
        private String type;

        C_P8W(String type, int code) {
            this.code = code;
            this.type = type;
        }

        @Override
        public String getType() {
            return this.type;
        }

        @Override
        public int getCode() {
            return this.code;
        }

        @Override
        public String toString() {
            return "C_P8W" + getType();
        }

        @Override
        public String getBrand() {
            // The brand includes the mode label, so the two modes record different brands.
            return "C_P8W" + getType();
        }
    }

    /**
     * 龙飞一体秤
     */
    enum LF_ACS15C2 implements WeightModelEnum {
        ACTIVE_MODE("自动吐数模式", 0);

        private final int code;
        private final String type;

        LF_ACS15C2(String type, int code) {
            this.code = code;
            this.type = type;
        }

        @Override
        public String getType() {
            return this.type;
        }

        @Override
        public int getCode() {
            return this.code;
        }

        @Override
        public String toString() {
            return "LF_ACS15C2" + getType();
        }

        @Override
        public String getBrand() {
            return "LF_ACS15C2" + getType();
        }
    }

    /**
     * The readable mode label, for example 应答模式 for the response mode.
     */
    String getType();

    /**
     * 0 for auto-sending and 1 for response in every constant here. EScaleManager stores it as the
     * monitor dataModel.
     */
    int getCode();

    /**
     * Either fixed brand text or, for the later models, the model name followed by the mode label.
     */
    String getBrand();
}
