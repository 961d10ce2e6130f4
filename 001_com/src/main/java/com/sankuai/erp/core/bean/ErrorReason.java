package com.sankuai.erp.core.bean;

public class ErrorReason {
}
