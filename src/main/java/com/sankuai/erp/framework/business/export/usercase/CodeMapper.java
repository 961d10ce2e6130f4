/*
 * Declares a two-way mapping between int codes, with one method for each direction.
 */
package com.sankuai.erp.framework.business.export.usercase;

public interface CodeMapper {
    int mapToCode(int originalCode);

    int mapFromCode(int code);
}
