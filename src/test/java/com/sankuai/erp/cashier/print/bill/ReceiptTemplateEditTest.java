package com.sankuai.erp.cashier.print.bill;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.component.check.PermissionConverter;

import com.sankuai.erp.cashier.print.bean.PrintBillControlElement;
import com.sankuai.erp.cashier.print.bean.PrintBillCustomTO;
import com.sankuai.erp.cashier.print.bean.PrintBillItemVO;
import com.sankuai.erp.cashier.print.bill.model.PrintBillModel;
import com.sankuai.erp.cashier.print.bill.view.PrintBillCustomEditView;
import com.sankuai.erp.cashier.print.widget.PrintConfigLabelItem;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.PosPermissionConfigTO;
import com.sankuai.erp.permission.PermissionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The receipt template editor (the print page's receipt tab, PrintBillPresenterImpl on the local
 * server): a receipt's custom settings load into the editor, an element switched off there is saved
 * with the template and is off when the template is loaded again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReceiptTemplateEditTest extends AppLocalServerSupport {

    @Test
    public void elementSwitchedOffIsSavedWithTheTemplate() throws Exception {
        Editor editor = new Editor();
        PrintBillPresenterImpl presenter = new PrintBillPresenterImpl(editor);
        presenter.initModel(RuntimeEnvironment.getApplication());
        PrintBillItemVO receipt = new PrintBillItemVO("cashier", 1, "结账单");
        presenter.loadCustomBill(receipt);
        idleUntil(() -> editor.shown != null);
        assertEquals(receipt, editor.shown);

        presenter.updateElementVisibility(new PrintBillControlElement().setName("桌号")
                .setIds(Collections.singletonList("tableNo")).setShow(false));
        presenter.saveConfig(null);
        idleUntil(() -> editor.refreshed);

        AtomicReference<PrintBillCustomTO> saved = new AtomicReference<>();
        PrintBillModel.getInstance().loadCustomTemplate(1, saved::set);
        idleUntil(() -> saved.get() != null);
        assertTrue(saved.get().getSettings().get("tableNo").getHide());
    }

    /** The tab as a person with 打印管理 opens it: the first receipt (预结单) is chosen, its preview shows its elements in lines, the panel their switches. */
    @Test
    public void tabShowsTheChosenReceipt() throws Exception {
        permissions("{\"accountRoles\":{\"100\":[{\"id\":3}]},\"rolePermissions\":{\"3\":[{\"operation\":\"2001\"}]}}");
        try {
            PrintBillModel.getInstance().loadDefaultBills();
            idleUntil(() -> PrintBillModel.getInstance().getDefaultBills(null) != null);
            ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
            PrintBillFragment tab = new PrintBillFragment();
            page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            ViewGroup preview = tab.getView().findViewById(R.id.print_pbpv_bill_preview);
            idleUntil(() -> preview.getChildCount() == 3);
            assertEquals("桌号", ((TextView) preview.getChildAt(0)).getText().toString());
            // one line each, one under another, on the 1280x800 screen
            tab.getView().measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            tab.getView().layout(0, 0, 1280, 800);
            assertTrue(preview.getChildAt(2).getWidth() > 0);
            ViewGroup options = tab.getView().findViewById(R.id.print_ll_bill_element_option_content);
            assertEquals(2, options.getChildCount());
            page.pause().stop().destroy();
        } finally {
            permissions("{\"accountRoles\":{},\"rolePermissions\":{}}");
        }
    }

    private static void permissions(String config) {
        PermissionManager.getInstance().initData(PermissionConverter.convertPermissions(
                new Gson().fromJson(config, PosPermissionConfigTO.class)));
    }

    /** A picture picked for the receipt (its logo) is uploaded by the local server, which answers where it is served. */
    @Test
    public void pickedPictureIsUploaded() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
        File picture = File.createTempFile("logo", ".png");
        picture.deleteOnExit();
        Files.write(picture.toPath(), png);
        PrintBillPresenterImpl presenter = new PrintBillPresenterImpl(new Editor());
        presenter.initModel(RuntimeEnvironment.getApplication());
        AtomicReference<String> src = new AtomicReference<>();
        presenter.uploadImage(picture.getAbsolutePath(), src::set);
        idleUntil(() -> src.get() != null);

        assertTrue(src.get(), src.get().startsWith("http://"));
        assertArrayEquals(png, HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(src.get())).build(),
                HttpResponse.BodyHandlers.ofByteArray()).body());
    }

    /** The tab's element editor lays out at the screen's size, its text field (a PrintConfigEditItem) with it. */
    @Test
    public void elementEditorLaysOut() {
        View editor = new PrintBillCustomEditView(RuntimeEnvironment.getApplication());
        editor.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        editor.layout(0, 0, 1280, editor.getMeasuredHeight());
        assertTrue(editor.findViewById(R.id.print_et_config_more_content).getWidth() > 0);
    }

    /** A label row given no options (a null list, which setData takes) can still be disabled. */
    @Test
    public void labelRowWithNoOptionsCanBeDisabled() {
        PrintConfigLabelItem row = new PrintConfigLabelItem(RuntimeEnvironment.getApplication());
        row.setData(null, 0);
        row.setLabelsEnable(false);
    }

    /** The editor page as the presenter sees it. */
    private static class Editor implements PrintBillContract.PrintBillView {
        volatile PrintBillItemVO shown;
        volatile boolean refreshed;

        @Override public void showBillPreview(PrintBillItemVO vo) { shown = vo; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showControlGroups(PrintBillItemVO vo) { }
        @Override public void refreshView() { refreshed = true; }
        @Override public String getString(int resId) { return getContext().getString(resId); }
        @Override public void hideLoading() { }
        @Override public void showInfo(String message) { }
        @Override public void showMessage(String msg, boolean cancelAble) { }
        /** The print pages answer true once the page is gone; this one stays. */
        @Override public boolean isViewAttached() { return false; }
    }
}
