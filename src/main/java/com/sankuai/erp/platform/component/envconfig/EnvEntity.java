/*
 * Immutable value object built with Lombok's builder, which also generates its getters and
 * toString; it has no setters.
 */
package com.sankuai.erp.platform.component.envconfig;

import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

/**
 * 一套测试环境配置：作者、功能说明与各服务的地址（key 为服务名）
 */
@Getter
@Builder
@ToString
public class EnvEntity {

    private String author;

    private String feature;

    private Map<String, String> hosts;
}
