/*
 * Lombok bean posted by openTable and rxOpenTable.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 开台
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OpenTableTO implements Serializable {

    private int tableId;

    private int customer;
}
