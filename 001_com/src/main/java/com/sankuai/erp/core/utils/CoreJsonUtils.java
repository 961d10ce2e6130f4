package com.sankuai.erp.core.utils;

public class CoreJsonUtils {
}
