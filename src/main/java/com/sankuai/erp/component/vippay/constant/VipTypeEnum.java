/*
 * Labels member card kinds and store-versus-chain membership with int types. The two groups share
 * the values 0 and 1.
 */
package com.sankuai.erp.component.vippay.constant;

/**
 * Discription:会员类型对象
 */
public enum VipTypeEnum {

    POTENCIAL_CARD(0, "潜在会员"),
    REAL_CARD(1, "微信卡"),
    WEIXIN_CARD(2, "实体卡"),
    VIRTUAL_CARD(5, "虚拟卡"),
    NORMAL(0, "本店会员"),
    CHAIN(1, "连锁会员");

    private int type;
    private String name;

    VipTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * The first match in declaration order wins, so 0 yields POTENCIAL_CARD's label and 1 yields
     * REAL_CARD's. NORMAL and CHAIN are never returned. An unmatched type gives a text with the
     * number appended.
     */
    public static String getNameFromType(int type){
        for(VipTypeEnum vte : values()){
            if(vte.getType() == type){
                return vte.getName();
            }
        }

        return "无此类型: "+ type;
    }

    /**
     * Folds any type into 0 or 1: 0 stays 0, and anything else, such as 5, becomes 1.
     */
    public static int getChainType(int type){
        return type == 0 ? NORMAL.type : CHAIN.type;
    }
}
