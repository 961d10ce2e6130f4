package com.sankuai.erp.core.utils;

public class StringUtils2 {
}
