/*
 * Raw staff entry as delivered; StaffConfig copies all four fields into an immutable form.
 */
package com.sankuai.erp.component.configcenter.to;

import lombok.Data;

/**
 * 员工配置
 */
@Data
public class StaffInfoConfigTO {
    private int staffId;
    private int bizAccId;
    private String name;
    private String bizAcctLogin;
}
