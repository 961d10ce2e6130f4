package com.sankuai.erp.cashier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.sankuai.erp.component.bosshd.TextToastShadow;
import com.sankuai.erp.platform.AppEnvironment;
import com.sankuai.erp.platform.component.envconfig.EnvCache;
import com.sankuai.erp.platform.component.envconfig.EnvConfig;
import com.sankuai.erp.platform.component.envconfig.EnvEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

/**
 * Starts the program with Robolectric as its host (the README's start command, not a test):
 * builds the Application that the manifest names, launches the launcher activity, follows each
 * activity that the start chain opens, and writes a PNG of every screen it reaches to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ProgramStart.DevelopBuild.class, qualifiers = "w1280dp-h800dp-land-mdpi", shadows = TextToastShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProgramStart {
    /**
     * The develop build of the manifest's Application: the app's own environment switch (test
     * mode) is on, so its server environment can be chosen; the release build keeps its hosts.
     */
    public static class DevelopBuild extends SignedApplication {
        @Override
        public void onCreate() {
            AppEnvironment.enableTestMode();
            super.onCreate();
        }
    }

    private static final int MAX_SCREENS = 12;
    private static final String[] PORT_SETTINGS = {"localserver.port", "localserver.socket.port"};
    private static final String[] testPorts = new String[PORT_SETTINGS.length];
    private static boolean agreed;
    /** The last activity that the program opened. */
    protected static String reached;

    /**
     * The start reaches the servers that the README's command started, on the ports that the
     * settings' defaults name, not the ones that the build reserves for the tests (surefire's argLine).
     */
    @BeforeClass
    public static void settingsDefaults() {
        for (int i = 0; i < PORT_SETTINGS.length; i++) {
            testPorts[i] = System.clearProperty(PORT_SETTINGS[i]);
        }
        BoardSerialPorts.create(); // the board's serial devices (customer display, scale), where the machine has none
    }

    @AfterClass
    public static void restoreTestPorts() {
        for (int i = 0; i < PORT_SETTINGS.length; i++) {
            if (testPorts[i] != null) {
                System.setProperty(PORT_SETTINGS[i], testPorts[i]);
            }
        }
        BoardSerialPorts.remove();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName());
        // What the device's user and installer do: grant the permissions the manifest asks for, and
        // have the local server's container app (a host program, a plain stand-in here) installed
        // at the version this build ships in res/raw, and the second-screen app (another program of
        // the device, at a version that is woken as a foreground service).
        PackageManager pm = app.getPackageManager();
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        PackageInfo container = new PackageInfo();
        container.packageName = "com.sankuai.ijetty.container";
        container.versionCode = WelComeActivity.POS_VERSION_CODE;
        container.applicationInfo = new ApplicationInfo();
        container.applicationInfo.packageName = container.packageName;
        shadowOf(pm).installPackage(container);
        PackageInfo screen = new PackageInfo();
        screen.packageName = "com.sankuai.erp.dual.screen";
        screen.versionCode = 20300;
        screen.applicationInfo = new ApplicationInfo();
        screen.applicationInfo.packageName = screen.packageName;
        shadowOf(pm).installPackage(screen);
        ShadowSettings.setCanDrawOverlays(true);
        // the installer's folder of the package's native libraries (SoLoader reads it)
        app.getApplicationInfo().nativeLibraryDir = new File(app.getApplicationInfo().dataDir, "lib").getPath();
        pm.getApplicationInfo(app.getPackageName(), 0).nativeLibraryDir = app.getApplicationInfo().nativeLibraryDir;
        ShadowBuild.setSerial("POS00000001"); // the device's serial number, which binding sends
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (File volume : new File[] {Environment.getExternalStorageDirectory(), Environment.getDataDirectory()}) {
            ShadowStatFs.registerStats(volume, 1 << 20, 1 << 19, 1 << 19); // 4 GB, half of it free
        }
        // On a develop build (test mode) the tester first picks the cloud stand-in's environment
        // (assets/env.json's first entry) on the environment screen, ConfigureActivity: what that
        // choice does. A release build has no such screen and keeps its hosts.
        if (AppEnvironment.isTestMode() && EnvConfig.getProvider() != null) {
            EnvEntity standIn = EnvConfig.getProvider().getEntities().get(0);
            if (EnvConfig.getProvider().applyConfig(EnvConfig.getAppContext(), standIn)) {
                EnvCache.saveEntity(standIn);
            }
            System.out.println("[start] environment " + standIn.getAuthor());
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        ShadowLog.stream = new PrintStream(new FileOutputStream(new File(dir, "log.txt")), true);
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            String name = intent.getComponent().getClassName();
            System.out.println("[start] opens " + name);
            reached = name;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            settle(5);
            File png = new File(dir, n + "-" + type.getSimpleName() + ".png");
            draw(activity.getWindow().getDecorView(), png);
            dump(activity.getWindow().getDecorView(), new File(dir, n + "-" + type.getSimpleName() + ".txt"));
            System.out.println("[start] screen " + png.getPath());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                png = new File(dir, n + "-" + type.getSimpleName() + "-dialog.png");
                draw(dialog.getWindow().getDecorView(), png);
                System.out.println("[start] dialog " + dialog.getClass().getName() + " " + png.getPath());
            }
            for (String step = actAsUser(activity); step != null; step = actAsUser(activity)) {
                png = new File(dir, n + "-" + type.getSimpleName() + "-" + step + ".png");
                draw(activity.getWindow().getDecorView(), png);
                dump(activity.getWindow().getDecorView(), new File(dir, n + "-" + type.getSimpleName() + "-" + step + ".txt"));
                System.out.println("[start] " + step + ": screen " + png.getPath()
                        + (ShadowToast.getLatestToast() != null ? ", toast \"" + ShadowToast.getTextOfLatestToast() + "\"" : ""));
            }
            // A screen that works on its own (the self-check) opens the next one when it is done.
            for (int waited = 0; waited < 60; waited++) {
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent == null) {
                    intent = shadowOf(app).getNextStartedActivity();
                }
                if (intent != null || activity.isFinishing()) {
                    break;
                }
                settle(1);
            }
            if (intent == null) {
                png = new File(dir, n + "-" + type.getSimpleName() + "-last.png");
                draw(activity.getWindow().getDecorView(), png);
                dump(activity.getWindow().getDecorView(), new File(dir, n + "-" + type.getSimpleName() + "-last.txt"));
                System.out.println("[start] stays on " + type.getSimpleName() + ": screen " + png.getPath());
            }
            if (intent != null && intent.getComponent() == null) {
                intent.setComponent(intent.resolveActivity(app.getPackageManager()));
                if (intent.getComponent() == null) {
                    System.out.println("[start] no activity of the program answers " + intent);
                    intent = null;
                }
            }
        }
    }

    /**
     * What the shop's cashier does on a screen that waits for a person: taps "登录" on the welcome
     * page, and on the login page types the cloud stand-in's seeded account (tenant 1, cashier,
     * 123456) and taps "登录"; on the agreement page that the server asks for, the shop's owner
     * reads it and taps "同意". Answers the step taken, or null when the screen asks for nothing.
     */
    private static String actAsUser(Activity activity) throws InterruptedException {
        View login = find(activity, "login_ll");
        View commit = find(activity, "commit_btn");
        View tenant = find(activity, "tenant_id_ict");
        if (commit != null && tenant != null && commit.isShown()) {
            if (((android.widget.TextView) tenant).length() > 0) {
                return null;
            }
            ((android.widget.TextView) tenant).setText("1");
            ((android.widget.TextView) find(activity, "account_id_ict")).setText("cashier");
            ((android.widget.TextView) find(activity, "password_ppit")).setText("123456");
            commit.performClick();
            settle(10);
            return "login";
        }
        View agree = find(activity, "supplementary_agree_btn");
        if (agree != null && agree.isShown() && !agreed) {
            agreed = true;
            agree.performClick();
            settle(2);
            return "agree";
        }
        if (login != null && login.isShown() && commit == null) {
            login.performClick();
            settle(2);
            return "welcome";
        }
        return null;
    }

    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
    }

    /** Lets the main thread and the app's background work (network calls) run for some seconds. */
    private static void settle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Writes the view tree of a screen (class, id, size, visibility, text) beside its PNG. */
    private static void dump(View root, File txt) throws Exception {
        try (PrintWriter out = new PrintWriter(txt, "UTF-8")) {
            dump(root, "", out);
        }
    }

    private static void dump(View view, String indent, PrintWriter out) {
        String id = "";
        try {
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            id = "#" + view.getId();
        }
        String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        out.println(indent + view.getClass().getSimpleName() + " " + id + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE") + text);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static void draw(View root, File png) throws Exception {
        int w = root.getResources().getDisplayMetrics().widthPixels;
        int h = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
