/*
 * Serializable holder for a page token and its signing key, with accessors generated by Lombok's
 * @Data.
 */
package com.sankuai.erp.business.envdata.setting;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 线上业务页面的鉴权信息：token 与签名密钥
 */
@Data
@NoArgsConstructor
public class OnlineBusinessTokenTO implements Serializable {

    private String token;

    private String signKey;
}
