package com.sankuai.erp.cashier.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.WelComeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;

/**
 * The file provider (PosFileProvider): on a device without the local server's container app, the
 * welcome page exports the container APK from its raw resource and hands it to the installer as a
 * content URI of the app's provider, which the installer can read. A sandbox of its own: the
 * welcome page's start state stays there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, instrumentedPackages = "com.sankuai.erp.cashier.bind.sandbox")
@LooperMode(LooperMode.Mode.PAUSED)
public class ContainerInstallTest {
    private ActivityController<WelComeActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void missingContainerIsHandedToTheInstallerThroughTheProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // as on a device, the app's external files (Android/data/<package>) lie on the external storage
        File android = app.getExternalFilesDir(null);
        while (!"Android".equals(android.getName())) {
            android = android.getParentFile();
        }
        ShadowEnvironment.setExternalStorageDirectory(android.getParentFile().toPath());

        controller = Robolectric.buildActivity(WelComeActivity.class).setup();
        Intent install = null;
        for (int i = 0; i < 500 && install == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri apk = install.getData();
        assertEquals("content", apk.getScheme());
        assertEquals(app.getPackageName() + ".provider.files", apk.getAuthority());

        // what the installer reads: the container APK as the build ships it
        long shipped;
        try (InputStream in = app.getResources().openRawResource(R.raw.ijetty3220701x)) {
            shipped = count(in);
        }
        try (InputStream in = app.getContentResolver().openInputStream(apk)) {
            assertEquals(shipped, count(in));
        }
    }

    private static long count(InputStream in) throws Exception {
        long n = 0;
        byte[] buffer = new byte[8192];
        for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
            n += read;
        }
        return n;
    }
}
