package com.belvofen.webtv.backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belvofen.webtv.client.LauncherActivity;
import com.belvofen.webtv.client.MainApplication;
import com.belvofen.webtv.client.repository.PreferencesRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Locale;

/**
 * The start command (README), not a test: starts the stand-in backend, then runs the app the way
 * its host does here. Robolectric creates MainApplication (a TV screen, 1920x1080), the UI chosen
 * by the system property ui (simple, modern, future, ellas; none: the UI selector) is stored the
 * way the UI selector stores it, and LauncherActivity is started; each activity the app starts is
 * started in turn. Once the screen has settled, it prints the screen shown and saves a PNG of it
 * (Robolectric's native graphics) to target/start-UI.png (under -DbuildDir when given).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MainApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            String ui = System.getProperty("ui", "none").toLowerCase(Locale.ROOT);
            Application app = RuntimeEnvironment.getApplication();
            // Android creates the manifest's content providers (ContextProvider, androidx.startup's)
            // when the process starts; Robolectric leaves that to the caller.
            for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
            PreferencesRepository preferences = PreferencesRepository.Companion.getInstance(app);
            if (!backend.baseUrl().equals(app.getString(com.belvofen.webtv.client.R.string.default_endpoint))) {
                preferences.setEndpointUrl(backend.baseUrl());
            }
            preferences.setUiType(ui.equals("none") ? null : PreferencesRepository.UiType.valueOf(ui.toUpperCase(Locale.ROOT)));

            Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            // Inside the sandbox the clock is Robolectric's: each round sleeps 200 ms of real time
            // (for the network and Rx threads) and lets the main looper run 200 ms of its time.
            String shown = "";
            int unchanged = 0;
            for (int round = 0; round < Integer.getInteger("start.wait", 20) * 5 && unchanged < 15; round++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    screen = Robolectric.buildActivity(type, next).setup().get();
                }
                String now = describe(screen);
                unchanged = now.equals(shown) ? unchanged + 1 : 0;
                shown = now;
                Thread.sleep(200);
            }
            System.out.println("===== Screen shown (ui=" + ui + ") =====");
            System.out.println(shown);

            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("start.out", System.getProperty("buildDir", "target")), "start-" + ui + ".png");
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        } finally {
            backend.stop();
        }
    }

    /** The activity, its shown fragments and the texts on screen. */
    private static String describe(Activity activity) {
        StringBuilder text = new StringBuilder("Activity: ").append(activity.getClass().getName()).append('\n');
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                fragments(fragment, "  ", text);
            }
        }
        texts(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void fragments(Fragment fragment, String indent, StringBuilder text) {
        if (!fragment.isVisible()) return;
        text.append(indent).append("Fragment: ").append(fragment.getClass().getName()).append('\n');
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) fragments(child, indent + "  ", text);
    }

    private static void texts(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  [").append(view.getClass().getSimpleName()).append("] ")
                    .append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
