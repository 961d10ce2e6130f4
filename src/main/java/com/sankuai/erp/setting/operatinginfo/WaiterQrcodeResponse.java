/*
 * Payload of the waiter QR code request; the fragment reads only qrcodeUrl.
 */
package com.sankuai.erp.setting.operatinginfo;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

@NoProGuard
public class WaiterQrcodeResponse {

    public String downloadUrl;

    public String qrcodeUrl;

}
