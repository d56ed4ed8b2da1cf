package com.brivirel.gm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivirel.server.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The start command (README): starts the program in Robolectric the way Android starts it, the manifest's
 * Application and then its launcher activity, against the local server. It lets the start run for a few
 * seconds (the platform start, the remote config), follows the screens the launcher opens in the app (on
 * a first start, the onboarding offer), and for each screen prints its visible texts and saves it as
 * target/start-&lt;screen&gt;.png. Run with {@code mvn -o -q -B test -Dtest=StartMain}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {

    private static final int SETTLE_MILLIS = 5000;

    private static LocalServer server;

    /** Runs before Robolectric creates the Application, so the program's hosts point at the local server. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(Paths.get("stubs/server"), 0);
        server.pointHosts();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> launcher = null;
        while (intent != null) {
            Class<? extends Activity> screenClass =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screenClass, intent).setup();
            if (launcher == null) launcher = controller;
            show(controller.get());
            intent = nextScreenOfTheApp(controller.get(), app.getPackageName());
        }
        if (launcher != null) {
            // The screens it opened are closed: the launcher comes back to the front.
            launcher.pause().resume();
            show(launcher.get());
        }
    }

    /** Lets the screen settle, prints its texts and saves it. */
    private static void show(Activity screen) throws Exception {
        for (int waited = 0; waited < SETTLE_MILLIS; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View view = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(view);
        save(view, Paths.get("target", "start-" + screen.getClass().getSimpleName() + ".png"));
    }

    /** The next activity of the app that the screen opened, if any (system screens are not followed). */
    private static Intent nextScreenOfTheApp(Activity screen, String packageName) {
        Intent started;
        while ((started = shadowOf(screen).getNextStartedActivity()) != null) {
            if (started.getComponent() != null && packageName.equals(started.getComponent().getPackageName())) {
                return started;
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private static void save(View view, Path png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        Files.createDirectories(png.getParent());
        try (OutputStream out = new FileOutputStream(png.toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (saved " + png + ")");
    }
}
