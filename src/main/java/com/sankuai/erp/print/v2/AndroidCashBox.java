/*
 * Opens the cash drawer built into the POS device, choosing a method from Build.MODEL: a vendor
 * SDK, a vendor service, a broadcast plus sysfs writes, or a timed GPIO pulse. It is used through
 * the single INSTANCE. The cash box SDK is initialised once when the class loads, and only on
 * models that match isMtCashBoxModel. Unless Build.MODEL is null, every open() call ends by
 * reporting the opening to the printer monitor.
 */
package com.sankuai.erp.print.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sankuai.erp.core.CashBox;
import com.sankuai.erp.core.Driver;
import com.sankuai.erp.core.PeriodicTask;
import com.sankuai.erp.core.TaskRunner;
import com.sankuai.erp.core.monitor.PrinterMonitorReporter;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.erp.print.utils.DeviceModelUtils;
import com.sankuai.erp.print.utils.DeviceResetUtils;
import com.sankuai.erp.print.utils.ShellUtils;
import com.sankuai.mtcashboxsdk.CashBoxSdk;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;
import com.telpo.tps550.api.moneybox.MoneyBox;

public class AndroidCashBox implements CashBox.PrinterService {
    private static final Logger2 logger = LoggerFactory2.getLogger("AndroidCashBox");
    /**
     * Static initializers run in source order, so this instance is built before the SDK init block
     * below; the constructor does no work, so that order has no effect.
     */
    static final AndroidCashBox INSTANCE = new AndroidCashBox();

    static {
        if (DeviceModelUtils.isMtCashBoxModel(Build.MODEL)) {
            CashBoxSdk.init();
        }
    }

    protected AndroidCashBox() {
    }

    @Override
    public boolean isAvailable(Driver driver) {
        // Returns true for any driver, including null, since the argument is not read.
        return true;
    }

    @Override
    public void open() {
        if (Build.MODEL == null) {
            return;
        }

        // The checks run in this order and only the first match fires, so a model that matches
        // several families uses the earliest branch.
        if (DeviceModelUtils.isMtCashBoxModel(Build.MODEL)) {
            openCashBox();
        } else if (DeviceModelUtils.isTelpoModel(Build.MODEL)) {
            openTelpoDrawer();
        } else if (DeviceModelUtils.isSunmiModel(Build.MODEL)) {
            openSunmiDrawer();
        } else if (DeviceModelUtils.isSaoBaoModel(Build.MODEL) || DeviceModelUtils.isSaoBaoDevice()) {
            openSaoBaoDrawer();
        } else if (DeviceModelUtils.isPulseDrawerModel(Build.MODEL)) {
            openPulseDrawer();
        } else if (DeviceModelUtils.isLandiModel(Build.MODEL)) {
            openLandiDrawer();
        } else if (DeviceModelUtils.isGpioDrawerModel(Build.MODEL)) {
            openGpioDrawer();
        }

        // Also reached when no branch matched, so a report does not prove that a drawer was
        // opened.
        PrinterMonitorReporter.getInstance().reportMoneyboxOpenByPos(Build.BRAND, Build.MODEL);
    }

    private void openCashBox() {
        CashBoxSdk.open();
    }

    private void openTelpoDrawer() {
        // Opens, holds for 500 ms, then closes, with the sequence wrapped in a PeriodicTask handed
        // to TaskRunner instead of being called inline.
        TaskRunner.execute(new PeriodicTask() {
            @Override
            public void run() {
                MoneyBox.open();
                CommonUtils.sleep(500L);
                MoneyBox.close();
            }
        });
    }

    private void openSunmiDrawer() {
        SunmiService.openDrawer();
    }

    private void openLandiDrawer() {
        LandiService.openDrawer();
    }

    private void openSaoBaoDrawer() {
        Context context = AndroidEnvironment.getContext();
        if (context == null) {
            logger.error("openPosDrawer CONTEXT is null");
            return;
        }

        // A failed broadcast is only logged; the shell pulse below still runs.
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.money_test.action");
            AndroidEnvironment.getContext().sendBroadcast(intent);
        } catch (Exception e) {
            logger.error("openSaoBaoDrawer()->sendBroadcast", e);
        }
        // Writes 0 and then 1 to the sysfs node with a 500 ms gap. Unlike the Telpo and GPIO
        // paths, this sleep runs inside open() itself.
        ShellUtils.execCommand("echo 0 > /sys/devices/platform/att_test/test");
        CommonUtils.sleep(500L);
        ShellUtils.execCommand("echo 1 > /sys/devices/platform/att_test/test");
    }

    private void openPulseDrawer() {
        TaskRunner.execute(new PeriodicTask() {
            @Override
            public void run() {
                DeviceResetUtils.openDrawer();
            }
        });
    }

    private void openGpioDrawer() {
        TaskRunner.execute(new PeriodicTask() {
            @Override
            public void run() {
                // Sets the GPIO node to 1 for 500 ms and then back to 0.
                ShellUtils.execCommand("echo 1 > /sys/class/neostra_gpioctl/dev/gpioctl \n");
                CommonUtils.sleep(500L);
                ShellUtils.execCommand("echo 0 > /sys/class/neostra_gpioctl/dev/gpioctl \n");
            }
        });
    }

}
