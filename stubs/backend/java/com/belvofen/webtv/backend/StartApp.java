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
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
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
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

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
        tvBoxDecoders();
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

    /**
     * The decoders a TV box has (H.264, H.265, AAC, AC-3, E-AC-3) in Robolectric's codec list, each
     * passing its input through, so that ExoPlayer selects and renders a stream's tracks.
     * Robolectric empties the list after each test, so each test adds them again.
     */
    public static void tvBoxDecoders() {
        for (String mime : new String[] {"video/avc", "video/hevc", "audio/mp4a-latm", "audio/ac3", "audio/eac3"}) {
            MediaFormat format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, mime);
            CodecProfileLevel[] levels = new CodecProfileLevel[0];
            int[] colors = new int[0];
            if (mime.startsWith("video/")) {
                format.setInteger(MediaFormat.KEY_WIDTH, 3840);
                format.setInteger(MediaFormat.KEY_HEIGHT, 2160);
                colors = new int[] {CodecCapabilities.COLOR_FormatYUV420Flexible};
                levels = mime.equals("video/avc")
                        ? levels(CodecProfileLevel.AVCLevel52, CodecProfileLevel.AVCProfileBaseline, CodecProfileLevel.AVCProfileMain, CodecProfileLevel.AVCProfileHigh)
                        : levels(CodecProfileLevel.HEVCMainTierLevel51, CodecProfileLevel.HEVCProfileMain, CodecProfileLevel.HEVCProfileMain10);
            }
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                    .setName("tvbox.decoder." + mime.substring(6))
                    .setIsVendor(true)
                    .setIsHardwareAccelerated(true)
                    .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                            .setMediaFormat(format)
                            .setProfileLevels(levels)
                            .setColorFormats(colors)
                            .build())
                    .build());
            ShadowMediaCodec.addDecoder(mime, new ShadowMediaCodec.CodecConfig(1 << 19, 1 << 19, (in, out) -> out.put(in)));
        }
    }

    private static CodecProfileLevel[] levels(int level, int... profiles) {
        CodecProfileLevel[] levels = new CodecProfileLevel[profiles.length];
        for (int i = 0; i < profiles.length; i++) {
            levels[i] = new CodecProfileLevel();
            levels[i].profile = profiles[i];
            levels[i].level = level;
        }
        return levels;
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
