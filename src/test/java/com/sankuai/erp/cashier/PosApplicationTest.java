package com.sankuai.erp.cashier;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class PosApplicationTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void applicationOfTheManifestStarts() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DevelopApplication);
        assertSame(app, PosApplication.getInstance());
    }

    @Test
    public void apkHeaderCheckRefusesAFileThatIsNotAZip() throws Exception {
        PosApplication app = (PosApplication) RuntimeEnvironment.getApplication();
        app.getApplicationInfo().sourceDir = write("MZ\u0003\u0004rest").getPath();
        assertFalse(app.isApkValid());
        app.getApplicationInfo().sourceDir = write("PK\u0003\u0004rest").getPath();
        assertTrue(app.isApkValid());
    }

    private File write(String header) throws Exception {
        File f = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(header.getBytes("ISO-8859-1"));
        }
        return f;
    }
}
