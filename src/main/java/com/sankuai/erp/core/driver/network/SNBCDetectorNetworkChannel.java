/*
 * Decodes a status reply into a DriverStatus and builds hardware info from NSD discovery records.
 * Open cover, cut error and missing paper return at once, while offline and recoverable conditions
 * are kept and may be overwritten by later bits. Hardware info comes from NsdCenter for NSD puids
 * that have a record; every other case goes to the base query.
 */
package com.sankuai.erp.core.driver.network;

import com.sankuai.erp.core.NsdCenter;
import com.sankuai.erp.core.bean.ConnectionParameter;
import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverModel;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.net.NetUtils;
import com.sankuai.erp.core.nsd.NsdPrintInfo;
import com.sankuai.erp.core.utils.ByteArrayUtils;
import com.sankuai.erp.core.utils.DriverTypeResolver;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * 网络 SNBC Detector 打印机状态通道
 */
class SNBCDetectorNetworkChannel extends NetworkConnection {

    private static final com.sankuai.print.log.Logger2 logger = LoggerFactory2.getLogger("SNBCDetectorNetworkChannel");

    SNBCDetectorNetworkChannel(String puid, ConnectionParameter connectionParam) {
        super(puid, connectionParam);
    }

    @Override
    protected DriverStatus parseStatus(byte[] feedbackBytes) {
        // Null means DISCONNECT; a non-null reply must hold at least three bytes or the indexing
        // below throws.
        DriverStatus status = DriverStatus.OK;
        if (feedbackBytes == null) {
            return DriverStatus.DISCONNECT;
        }
        // Later assignments override earlier ones: byte 0 = 0x90 sets bits 4 and 7, so OFFLINE
        // becomes RECOVERABLE_ERROR.
        if (ByteArrayUtils.isBitSet(feedbackBytes[0], 4)) {
            status = DriverStatus.OFFLINE;
        }
        // Open cover is tested before the byte 1 and byte 2 checks, so it wins over cut error and
        // missing paper.
        if (ByteArrayUtils.isBitSet(feedbackBytes[0], 6)) {
            return DriverStatus.OPEN_BOX;
        }
        if (ByteArrayUtils.isBitSet(feedbackBytes[0], 7)) {
            status = DriverStatus.RECOVERABLE_ERROR;
        }
        // Cut error returns ahead of the paper check even when both are flagged.
        if (ByteArrayUtils.isBitSet(feedbackBytes[1], 4)) {
            return DriverStatus.CUT_ERROR;
        }
        if (ByteArrayUtils.isBitSet(feedbackBytes[1], 6)) {
            status = DriverStatus.RECOVERABLE_ERROR;
        }
        if (ByteArrayUtils.isBitSet(feedbackBytes[1], 7)) {
            status = DriverStatus.RECOVERABLE_ERROR;
        }
        // Paper counts as missing only when bits 3 and 4 of byte 2 are both set; one alone is
        // ignored.
        if (ByteArrayUtils.isBitSet(feedbackBytes[2], 3) && ByteArrayUtils.isBitSet(feedbackBytes[2], 4)) {
            return DriverStatus.MISS_PAPER;
        }
        return status;
    }

    @Override
    protected Logger2 getLogger() {
        return logger;
    }

    @Override
    public DriverHardWareInfo queryDriverHardWareInfo() {
        // Only a puid resolved as NSD_DRIVER with a record in NsdCenter takes this path; without a
        // record it falls through to the base query.
        if (DriverType.NSD_DRIVER == DriverTypeResolver.resolve(this.puid)) {
            NsdPrintInfo nsdPrintInfo = NsdCenter.getPrintInfo(this.puid);
            if (nsdPrintInfo != null) {
                DriverHardWareInfo driverHardWareInfo = new DriverHardWareInfo();
                // The puid field is filled with the NSD record's ip, not this.puid.
                driverHardWareInfo.setPuid(nsdPrintInfo.getIp());
                // The MAC is looked up from this channel's ip field, not the NSD record's ip.
                driverHardWareInfo.setMac(NetUtils.getMacAddress(ip));
                DriverModel nsdDriverModel = nsdPrintInfo.getDriverModel();
                // A missing model or brand returns the partial info built so far; it does not fall
                // back to the base query.
                if (nsdDriverModel == null) {
                    return driverHardWareInfo;
                }
                // Both brand fields get the same brand value.
                driverHardWareInfo.setModelId(nsdDriverModel.getModel());
                DriverBrand nsdDriverBrand = nsdDriverModel.getBrand();
                if (nsdDriverBrand == null) {
                    return driverHardWareInfo;
                }
                driverHardWareInfo.setBrandName(nsdDriverBrand.getBrand());
                driverHardWareInfo.setCustomBrandName(nsdDriverBrand.getBrand());
                return driverHardWareInfo;
            }
        }
        // Non-NSD puids and NSD puids without a record end here.
        return super.queryDriverHardWareInfo();
    }
}
