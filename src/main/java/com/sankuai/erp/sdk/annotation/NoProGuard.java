package com.sankuai.erp.sdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 混淆规则
 */
@Retention(RetentionPolicy.CLASS)
@Target(value = {ElementType.TYPE})
public @interface NoProGuard {
}
