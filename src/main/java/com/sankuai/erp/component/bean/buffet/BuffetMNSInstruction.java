/*
 * Data holder for a buffet instruction message: message id, integer type, table id and table name.
 * Lombok generates getters, setters, toString, equals and hashCode from all four fields. tableId
 * is a boxed Integer and may be null, unlike type.
 */
package com.sankuai.erp.component.bean.buffet;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@NoProGuard
@ToString
@EqualsAndHashCode
public class BuffetMNSInstruction {
    /**
     * 消息ID
     */
    @Setter
    @Getter
    public String messageId;

    /**
     * 消息类型
     */
    @Setter
    @Getter
    public int type;

    /**
     * 桌台ID
     */
    @Setter
    @Getter
    public Integer tableId;

    /**
     * 桌台名
     */
    @Setter
    @Getter
    public String tableName;
}
