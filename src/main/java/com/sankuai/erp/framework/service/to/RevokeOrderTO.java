/*
 * Lombok bean holding the same three values that revokeOrder takes as separate query parameters.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 撤单
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RevokeOrderTO implements Serializable {

    private String orderId;

    private int orderVersion;

    private String reason;
}
