/*
 * Holds an attribute name and its option texts. The constructor wraps the given list in an
 * unmodifiable view, so getValues callers cannot change it, but changes to the source list still
 * show through.
 */
package com.sankuai.erp.component.configcenter.dish;

import java.util.Collections;
import java.util.List;

import lombok.Getter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@FieldDefaults(makeFinal = true)
@Getter
@ToString
public class DishAttribute {

    /**
     * 属性名.
     */
    String name;

    /**
     * 属性选项.
     */
    List<String> values;

    DishAttribute(String name, List<String> values) {
        this.name = name;
        this.values = Collections.unmodifiableList(values);
    }
}
