/*
 * Maps scale types to parser instances and models to types, so a connection can pick the parser
 * for a configured type or model. getParserByModel goes from model to type to parser; a model with
 * no type yields a null type, which the null key resolves to a CommonParser. Both maps are filled
 * once in the static block and only read afterwards.
 */
package com.sankuai.erp.device.serial.weight.connection;

import com.sankuai.erp.device.serial.weight.WeightModelEnum;
import com.sankuai.erp.device.serial.weight.WeightTypeEnum;
import com.sankuai.erp.device.serial.weight.parser.AbstractParser;
import com.sankuai.erp.device.serial.weight.parser.Acs30abParser;
import com.sankuai.erp.device.serial.weight.parser.AcsPbxOs2xParser;
import com.sankuai.erp.device.serial.weight.parser.AcsWspParser;
import com.sankuai.erp.device.serial.weight.parser.Bpsc01Parser;
import com.sankuai.erp.device.serial.weight.parser.CommonParser;
import com.sankuai.erp.device.serial.weight.parser.DingJianParser;
import com.sankuai.erp.device.serial.weight.parser.LengthCheckedParser;
import com.sankuai.erp.device.serial.weight.parser.TailParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析器注册
 *
 */
class ParserRegistry {
    /**
     * Each parser is created once and the same object is returned to every caller asking for its
     * type.
     */
    private final static Map<WeightTypeEnum, AbstractParser> PARSERS_BY_TYPE;
    /**
     * Several models share a type: DAHUA_30AB.ACTIVE_MODE resolves to DAHUA_15Ab and so to a
     * CommonParser, while KAISHI_PR_PLUS.ACTIVE_MODE resolves to KAISHI_PR and only its
     * RESPONSE_MODE reaches an Acs30abParser.
     */
    private final static Map<WeightModelEnum, WeightTypeEnum> TYPE_BY_MODEL;

    static {
        PARSERS_BY_TYPE = new HashMap<WeightTypeEnum, AbstractParser>();
        // CommonParser 公共解析器
        PARSERS_BY_TYPE.put(null, new CommonParser());
        // HashMap accepts the null key added just above; it makes getParser(null) and lookups for
        // unmapped models return a CommonParser instead of null.
        PARSERS_BY_TYPE.put(WeightTypeEnum.DAHUA_15Ab, new CommonParser());
        PARSERS_BY_TYPE.put(WeightTypeEnum.KAISHI_PR, new CommonParser());
        PARSERS_BY_TYPE.put(WeightTypeEnum.KAISHI_PR_PLUS, new Acs30abParser());
        PARSERS_BY_TYPE.put(WeightTypeEnum.KAIFENG_AB, new LengthCheckedParser());
        PARSERS_BY_TYPE.put(WeightTypeEnum.YOUSHENG_AB, new TailParser());
        PARSERS_BY_TYPE.put(WeightTypeEnum.DINGJIAN_PBX, new DingJianParser());
        PARSERS_BY_TYPE.put(WeightTypeEnum.DAHUA_30AB, new Acs30abParser());
        PARSERS_BY_TYPE.put(WeightTypeEnum.DINGJIAN_OS2CX, new AcsPbxOs2xParser());
        PARSERS_BY_TYPE.put(WeightTypeEnum.TAIHENG_ACS, new AcsWspParser());
        PARSERS_BY_TYPE.put(WeightTypeEnum.BPS_C01, new Bpsc01Parser());

        TYPE_BY_MODEL = new HashMap<WeightModelEnum, WeightTypeEnum>();
        TYPE_BY_MODEL.put(WeightModelEnum.DAHUA_15Ab.ACTIVE_MODE, WeightTypeEnum.DAHUA_15Ab);
        TYPE_BY_MODEL.put(WeightModelEnum.DAHUA_15Ab.RESPONSE_MODE, WeightTypeEnum.DAHUA_30AB);
        TYPE_BY_MODEL.put(WeightModelEnum.KAISHI_PR.ACTIVE_MODE, WeightTypeEnum.KAISHI_PR);
        TYPE_BY_MODEL.put(WeightModelEnum.KAISHI_PR_PLUS.ACTIVE_MODE, WeightTypeEnum.KAISHI_PR);
        TYPE_BY_MODEL.put(WeightModelEnum.KAISHI_PR_PLUS.RESPONSE_MODE, WeightTypeEnum.KAISHI_PR_PLUS);
        TYPE_BY_MODEL.put(WeightModelEnum.KAIFENG_AB.ACTIVE_MODE, WeightTypeEnum.KAIFENG_AB);
        TYPE_BY_MODEL.put(WeightModelEnum.YOUSHENG_AB.ACTIVE_MODE, WeightTypeEnum.YOUSHENG_AB);
        TYPE_BY_MODEL.put(WeightModelEnum.DINGJIAN_PBX.ACTIVE_MODE, WeightTypeEnum.DINGJIAN_PBX);
        TYPE_BY_MODEL.put(WeightModelEnum.DAHUA_30AB.ACTIVE_MODE, WeightTypeEnum.DAHUA_15Ab);
        TYPE_BY_MODEL.put(WeightModelEnum.DAHUA_30AB.RESPONSE_MODE, WeightTypeEnum.DAHUA_30AB);
        TYPE_BY_MODEL.put(WeightModelEnum.DINGJIAN_OS2CX.RESPONSE_MODE, WeightTypeEnum.DINGJIAN_OS2CX);
        TYPE_BY_MODEL.put(WeightModelEnum.DINGJIAN_OS2CX.ACTIVE_MODE, WeightTypeEnum.DINGJIAN_OS2CX);
        TYPE_BY_MODEL.put(WeightModelEnum.TAIHENG_ACS.ACTIVE_MODE, WeightTypeEnum.TAIHENG_ACS);
        TYPE_BY_MODEL.put(WeightModelEnum.BPS_C01.ACTIVE_MODE, WeightTypeEnum.BPS_C01);
    }

    /**
     * Returns null for a non-null type outside the ten listed, since only the null key acts as a
     * default.
     */
    public static synchronized AbstractParser getParser(WeightTypeEnum weightType) {
        return PARSERS_BY_TYPE.get(weightType);
    }

    /**
     * Trace: DAHUA_15Ab.RESPONSE_MODE maps to DAHUA_30AB and then to an Acs30abParser; a model
     * missing from TYPE_BY_MODEL gives a null type and so the CommonParser.
     */
    public static synchronized AbstractParser getParserByModel(WeightModelEnum weightModel) {
        WeightTypeEnum weightTypeEnum = getTypeByModel(weightModel);
        return PARSERS_BY_TYPE.get(weightTypeEnum);
    }

    private static WeightTypeEnum getTypeByModel(WeightModelEnum weightModel) {
        return TYPE_BY_MODEL.get(weightModel);
    }
}
