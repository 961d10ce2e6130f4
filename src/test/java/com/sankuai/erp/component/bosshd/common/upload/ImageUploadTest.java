/*
 * Writes a small file into a temporary folder, hands its file Uri to ImageUploader.uploadImages
 * together with a recording dish-edit view, and waits through BossHdStandIn until the view is
 * given an address. It then reads that address over plain HTTP and checks that the bytes served
 * equal the bytes written. The test therefore covers both the upload and the link it hands back.
 * BossHdStandIn.start runs before each test, so the back office is signed in and its hosts point
 * at the local HTTP server before any upload.
 */
package com.sankuai.erp.component.bosshd.common.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.net.Uri;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishDetailsV2;
import com.sankuai.erp.component.bosshd.dish.bean.printer.PrinterConfigQueryTO;
import com.sankuai.erp.component.bosshd.dish.bean.unit.DishUnitResponseV2;
import com.sankuai.erp.component.bosshd.dish.modifydish.DishEditContract;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/**
 * A dish picture chosen on the dish dialog is uploaded with the back office's upload ticket, and
 * the dialog is given the picture's address, which serves that picture, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = TextToastShadow.class,
        instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class ImageUploadTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the picture
     * file never outlives the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * JUnit builds a new test instance for each test, so this view's link starts null every time.
     */
    private final Dialog dialog = new Dialog();

    @Before
    public void setUp() throws Exception {
        // Must run before the upload, because the back office's client fixes its addresses on
        // first use and they have to point at BossHdStandIn's server by then.
        BossHdStandIn.start();
    }

    @Test
    public void pictureIsUploadedAndShown() throws Exception {
        File picture = folder.newFile("dish.png");
        // These exact bytes are the expected body at the end; the check compares them byte for
        // byte with what the address serves.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13};
        Files.write(picture.toPath(), png);
        ImageUploader.uploadImages(Collections.singletonList(Uri.fromFile(picture)), dialog);
        // The upload finishes on the client's threads and reports through the main looper, which
        // await idles while polling. await gives up after about 10 s without failing, which is why
        // the next line asserts the link.
        BossHdStandIn.await(() -> dialog.link != null);

        assertNotNull(dialog.link);
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        // The address is read with a plain URL stream, outside the app's client, so passing proves
        // the address itself serves the file.
        try (InputStream in = new URL(dialog.link).openStream()) {
            // Copies one byte at a time until read returns -1 at end of stream.
            for (int b = in.read(); b != -1; b = in.read()) {
                shown.write(b);
            }
        }
        assertArrayEquals(png, shown.toByteArray());
    }

    /**
     * Records only onImageUploaded; every other callback does nothing, and isAlive always answers
     * true, so the view never reports itself gone.
     */
    private static class Dialog implements DishEditContract.DishEditView {
        /**
         * volatile because the callback can set it on another thread than the one polling it in
         * await.
         */
        volatile String link;

        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void showDishDetails(DishDetailsV2 dish) { }
        @Override public void onDishLoaded() { }
        @Override public void onLoadDishDetailsFailed() { }
        @Override public void showUnits(DishUnitResponseV2 units) { }
        @Override public void showCategories(List<DishCateV2> categories) { }
        @Override public void showWaiMaiCategories(List<String> cateNames) { }
        @Override public void onWaiMaiCategoryLoadFailed() { }
        @Override public void showPrinters(List<PrinterConfigQueryTO> printers) { }
        @Override public void refreshSideDishes() { }
        @Override public void setWaiMaiEditable(boolean editable) { }
        @Override public void onImageUploaded(String imgUrl) { link = imgUrl; }
        @Override public void showDishImage(String imageUrl) { }
        @Override public void onValidateStart() { }
        @Override public void showSaveLoading() { }
        @Override public void hideSaveLoading() { }
        @Override public void onSaveResult(boolean success, String message, int actionCode) { }
        @Override public void onDeleteResult(boolean success) { }
        @Override public void showToast(int resId) { }
        @Override public boolean isDrinkStore() { return false; }
        @Override public boolean isPrinterChecked() { return false; }
        @Override public boolean hasUnsavedChanges() { return false; }
    }
}
