package com.sankuai.erp.core.utils;

public class CommonUtils {
}
