package com.sankuai.sjst.platform.to.envdata;

/**
 * 门店环境配置（按模块存为 JSON）
 */
public class EnvDataTO {

    /**
     * 经营设置
     */
    public BusinessConfigTO businessConfig;
}
