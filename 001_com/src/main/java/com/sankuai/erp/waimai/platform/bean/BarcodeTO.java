package com.sankuai.erp.waimai.platform.bean;

import lombok.Data;

@Data
public class BarcodeTO {
}
