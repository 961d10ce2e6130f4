/*
 * Exercises printer management against the local server inside Robolectric. The add and list
 * helpers call PrintServiceBusiness and use idleUntil to wait for the asynchronous callback to
 * fill an AtomicReference. The tests then check the listing, a refused add, the default config,
 * and the records of a test print. The UI tests build a FragmentActivity, show a dialog or
 * fragment, and drive it through tap, which clicks a visible view and drains the main looper so
 * that the next page is laid out before it is read. Each test that calls PrinterProxy.init calls
 * release in a finally block, because the proxy is a shared singleton whose state would otherwise
 * reach later tests.
 */
package com.sankuai.erp.cashier.print.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.print.PrintServiceBusiness;
import com.sankuai.erp.cashier.print.bean.ActionTO;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintDefaultConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintRecordResponseTo;
import com.sankuai.erp.cashier.print.constant.PrintActionEnum;
import com.sankuai.erp.cashier.print.net.PrintServiceClient;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.cashier.print.record.PrintRecordFragment;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.core.net.IpAddressHelper;
import com.sankuai.erp.standin.printer.NetworkPrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Printer management on the master POS's local server: a printer added as the add-printer dialog
 * adds it (PrintConfigPresenter -> PrintServiceBusiness) is in the printer list, and its test print
 * shows in its print records (and on the 打印记录 page); the add-printer guide's pages; the default config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrinterConfigTest extends AppLocalServerSupport {

    @Test
    public void addedPrinterIsListedAndItsTestPrintIsInItsRecords() throws Exception {
        // add returns the callback's Boolean, so true here means the local server accepted the
        // config before the list is read.
        assertTrue(add(printer("收银台", "192.168.1.50:9100")));
        PrintConfigTO added = null;
        // Scans the whole list rather than taking its last entry, because configs added elsewhere
        // may already be present; if names repeat, the last match wins.
        for (PrintConfigTO config : list()) {
            if ("收银台".equals(config.getName())) {
                added = config;
            }
        }
        assertNotNull(added);
        // The puid is compared as one string, host and port together, exactly as it was sent.
        assertEquals("192.168.1.50:9100", added.getPuid());

        AtomicReference<List<String>> jobs = new AtomicReference<>();
        // testPrint emits the created job ids; waiting until the subscriber stores them ensures
        // the records query below runs only after the job exists.
        PrintServiceClient.getInstance().testPrint(added.getConfigId()).subscribe(jobs::set);
        idleUntil(() -> jobs.get() != null);
        AtomicReference<PrintRecordResponseTo> records = new AtomicReference<>();
        // The config was created in this test, so its records should hold only the test print: a
        // total count of 1, with a first job id equal to the first id that testPrint returned.
        PrintServiceClient.getInstance().fetchPrintRecords(added.getConfigId(), 1, 20).subscribe(records::set);
        idleUntil(() -> records.get() != null);
        assertEquals(1, records.get().getTotalCount());
        assertEquals(jobs.get().get(0), records.get().getPrintJobList().get(0).getJobId());
    }

    /** A printer the local server refuses (no name) comes back as a failed add, and the list stays without it. */
    @Test
    public void refusedPrinterIsReportedAsNotAdded() throws Exception {
        // Counting before the add makes the check hold however many configs earlier tests left
        // behind.
        int before = list().size();
        // A name of a single space is what the server refuses; add returns only once the callback
        // fires, so the refusal must arrive as false.
        assertFalse(add(printer(" ", "192.168.1.51:9100")));
        assertEquals(before, list().size());
    }

    /** The default config (Thrift) that the printer's config dialog needs lists each category's receipts and defaults. */
    @Test
    public void defaultConfigListsTheReceiptsOfEachCategory() throws Exception {
        AtomicReference<PrintDefaultConfigTO> defaults = new AtomicReference<>();
        // The callback fills the reference on another path; idleUntil drives the main looper until
        // it is set.
        PrintServiceBusiness.getInstance().loadDefaultConfig(defaults::set);
        idleUntil(() -> defaults.get() != null);
        boolean checkout = false;
        // OR-accumulates over every action, so the check passes when any one action is the POS pay
        // receipt in category 1, whatever the order.
        for (ActionTO action : defaults.get().getActions()) {
            checkout |= action.getAction() == PrintActionEnum.PRINT_ACTION_POS_PAY.getCode() && action.getCate() == 1;
        }
        assertTrue(checkout);
        assertEquals(3, defaults.get().getDefaultConfigs().size());
    }

    /**
     * 手动添加打印机 → 网络打印机: the guide's 已连接，下一步 can be tapped; an IP with an empty part is refused (the page stays); the full IP
     * goes on to the printer's info page and its plan page, whose 保存 hands the new printer on.
     */
    @Test
    @Config(application = SignedApplication.class)
    public void manualAddGuideTakesAFullIpOnly() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before the activity is created, because AppCompat widgets inflated by
        // the dialog require an AppCompat theme.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = controller.setup().visible().get();
        AtomicReference<PrintConfigTO> saved = new AtomicReference<>();
        PrintAddContainerDialog dialog = PrintAddContainerDialog.newInstance();
        // Only the saved config is recorded; selection and errors are ignored, so a failure in the
        // guide shows up as a null saved value at the end.
        dialog.attachPresenter(new PrintConfigCallback() {
            @Override
            public void onConfigSelected(PrintConfigTO config) {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onConfigSaved(PrintConfigTO config) {
                saved.set(config);
            }
        });
        // Showing commits the dialog fragment asynchronously; idling lets it attach and lay out
        // before its window is read.
        dialog.showDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        View window = dialog.getDialog().getWindow().getDecorView();
        tap(window, R.id.v_method_net);
        View ensure = window.findViewById(R.id.fl_ensure);
        // Checks that confirm is actually shown with a size, not merely present in the hierarchy,
        // so a user could tap it.
        assertTrue(ensure.isShown() && ensure.getWidth() > 0 && ensure.getHeight() > 0);
        tap(window, R.id.fl_ensure);
        // The last part is left empty so the first confirm can be checked for refusal.
        String[] ip = {"127", "0", "0", ""};
        int[] fields = {R.id.et_ip_0, R.id.et_ip_1, R.id.et_ip_2, R.id.et_ip_3};
        for (int i = 0; i < fields.length; i++) {
            TextView field = window.findViewById(fields[i]);
            assertTrue(field.isShown() && field.getWidth() > 0);
            field.setText(ip[i]);
        }
        // With one part empty, the tap must not advance: the info page's puid field is still
        // absent from the window.
        tap(window, R.id.fl_ensure);
        assertNull(window.findViewById(R.id.et_print_puid_input));
        ((TextView) window.findViewById(R.id.et_ip_3)).setText("1");
        // With all four parts filled, confirm advances, and the puid field shows the parts joined
        // by dots.
        tap(window, R.id.fl_ensure);
        assertEquals("127.0.0.1", ((TextView) window.findViewById(R.id.et_print_puid_input)).getText().toString());
        // Next leads to the plan page; after OK, the saved puid is the entered IP with port 9100
        // appended, and the name comes from the info page.
        tap(window, R.id.btn_next);
        ((TextView) window.findViewById(R.id.et_input_print_name)).setText("吧台");
        tap(window, R.id.btn_ok);
        assertEquals("127.0.0.1:9100", saved.get().getPuid());
        assertEquals("吧台", saved.get().getName());
        // Moves the activity through its end states so it is torn down before the next test.
        controller.pause().stop().destroy();
    }

    /** 打印记录: the records page lists the selected printer's jobs (the test print of 前台打印机). */
    @Test
    @Config(application = SignedApplication.class)
    public void recordsPageListsThePrintersJobs() throws Exception {
        AtomicReference<List<String>> jobs = new AtomicReference<>();
        // Creates one job on p1 first, so the records page has exactly one entry to list.
        PrintServiceClient.getInstance().testPrint("p1").subscribe(jobs::set);
        idleUntil(() -> jobs.get() != null);
        PrinterProxy.getInstance().init(RuntimeEnvironment.getApplication());
        try {
            // Waits for the proxy's configs to load before the page is added, so the page starts
            // with configs in place.
            idleUntil(() -> !PrinterProxy.getInstance().getConfigs().isEmpty());
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
            controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            FragmentActivity activity = controller.setup().visible().get();
            PrintRecordFragment page = new PrintRecordFragment();
            // commitNow attaches the fragment synchronously, so getView is non-null on the next
            // line.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            RecyclerView history = page.getView().findViewById(R.id.print_lv_record_fragment_hository_list);
            // The adapter is filled asynchronously; the wait succeeds only when it holds exactly
            // one item.
            idleUntil(() -> history.getAdapter().getItemCount() == 1);
            controller.pause().stop().destroy();
        } finally {
            // release runs even when a wait or assertion fails, so the singleton's state does not
            // leak into later tests.
            PrinterProxy.getInstance().release();
        }
    }

    /** 修改IP: without a Wi-Fi gateway (a wired till) the free address offered for the printer is in this device's own network. */
    @Test
    @Config(application = SignedApplication.class)
    public void modifyIpOffersAnAddressInTheTillsNetwork() {
        PrinterProxy.getInstance().init(RuntimeEnvironment.getApplication());
        try {
            String own = IpAddressHelper.getLocalIp();
            String offered = PrinterProxy.getInstance().acquireValidIp();
            // Compares everything before the last dot, so only the final part of the address may
            // differ; for example, a.b.c.5 and a.b.c.77 match.
            assertEquals(own.substring(0, own.lastIndexOf('.')), offered.substring(0, offered.lastIndexOf('.')));
        } finally {
            PrinterProxy.getInstance().release();
        }
    }

    /**
     * 修改IP on the bound printer (the network printer stand-in at 127.0.0.1): the dialog's 打印机品牌 lists the brand that
     * the SDK can change, and 确认IP with the printer's current IP hands the stand-in the offered address; 修改IP成功 comes
     * from the printer's answer.
     */
    @Test
    @Config(application = SignedApplication.class)
    public void modifyIpChangesTheBoundPrintersAddress() throws Exception {
        // Port 0 lets the printer bind any free port; the file in a fresh temp directory is where
        // the address it is told to take ends up, and it is read back at the end.
        NetworkPrinter printer = NetworkPrinter.start(0, Files.createTempDirectory("printer").resolve("printed.bin"));
        // The port is published before PrinterProxy.init and cleared in finally, so later tests do
        // not pick it up.
        System.setProperty("printer.port", String.valueOf(printer.port()));
        PrinterProxy.getInstance().init(RuntimeEnvironment.getApplication());
        try {
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
            controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            FragmentActivity activity = controller.setup().visible().get();
            PrintManagerFragment page = new PrintManagerFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            // Opens the brand dialog directly, with the brands the proxy offers and the new
            // address to assign.
            page.showIpChangeBrands(PrinterProxy.getInstance().getIpChangeBrands(), "10.9.0.150");
            shadowOf(Looper.getMainLooper()).idle();
            View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            tap(window, R.id.print_brand_spinner);
            ((TextView) window.findViewById(R.id.print_old_ip)).setText("127.0.0.1");
            tap(window, R.id.print_btn_base_dialog_confirm);
            // The toast appears only after the printer answers, so the test waits for it before
            // reading its text.
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("修改IP成功", ShadowToast.getTextOfLatestToast());
            // The new address read back as ASCII from the printer's file shows that the change
            // request reached the printer.
            assertEquals("10.9.0.150", new String(Files.readAllBytes(printer.address()), StandardCharsets.US_ASCII));
            controller.pause().stop().destroy();
        } finally {
            PrinterProxy.getInstance().release();
            System.clearProperty("printer.port");
            printer.stop();
        }
    }

    /**
     * Asserts the view is shown with a width before clicking, so tapping a hidden or unlaid-out
     * view fails the test; idling afterwards runs the work the click posted.
     */
    private static void tap(View window, int id) {
        View view = window.findViewById(id);
        assertTrue(view.isShown() && view.getWidth() > 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the minimal config that the add path takes: only name and puid vary, while category,
     * type and width are fixed at 1, 1 and 80.
     */
    private static PrintConfigTO printer(String name, String puid) {
        PrintConfigTO config = new PrintConfigTO();
        config.setName(name);
        config.setCate(1);
        config.setType(1);
        config.setWidth(80);
        config.setPuid(puid);
        return config;
    }

    /**
     * Idles until the add callback fires; unboxing the stored Boolean returns the server's answer.
     */
    private static boolean add(PrintConfigTO config) throws Exception {
        AtomicReference<Boolean> result = new AtomicReference<>();
        PrintServiceBusiness.getInstance().addConfig(config, result::set);
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    /**
     * Uses the same wait pattern to return the current config list.
     */
    private static List<PrintConfigTO> list() throws Exception {
        AtomicReference<List<PrintConfigTO>> result = new AtomicReference<>();
        PrintServiceBusiness.getInstance().loadPrintConfigs(result::set);
        idleUntil(() -> result.get() != null);
        return result.get();
    }
}
