package com.sankuai.erp.core;

public interface JobStatusListener {
}
