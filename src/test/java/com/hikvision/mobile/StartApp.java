/*
 * Runs the app from its launcher in Robolectric against a stub server and follows it screen by
 * screen for up to a minute. Each pass of the loop idles the main looper, then builds and shows
 * any activity the app asked to start. Failing that, it logs a newly showing dialog, stops at the
 * screen named by start.until, or taps the next name from start.tap that is on screen. show, texts
 * and tap print what each screen shows and what was tapped. save draws the last screen into a PNG,
 * which is why the class runs in native graphics mode.
 */
package com.hikvision.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.mobile.view.impl.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stub server, points the app's settings at it and runs the
 * launcher in Robolectric as a phone would, opening each screen the app starts. It prints every
 * screen with the texts it shows, taps the views named in -Dstart.tap when they show (ivClose:
 * leave the first-run guide), stops at the screen named in -Dstart.until (LoginActivity) and saves
 * a picture of the last screen to target/start/last-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from stub.port and defaults to 0; the three URL properties set next all
        // point the app at this server.
        StubServer server = new StubServer().start(Integer.getInteger("stub.port", 0));
        System.setProperty("app.server.url", server.url());
        System.setProperty("app.notice.url", server.url());
        System.setProperty("app.ezopen.url", server.url());
        String until = System.getProperty("start.until", "LoginActivity");
        // The names are copied into an ArrayList because tap removes each name once used, and the
        // list from Arrays.asList cannot shrink.
        List<String> taps = new ArrayList<String>(Arrays.asList(System.getProperty("start.tap", "ivClose").split(",")));

        Activity screen = show(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        Dialog dialog = null;
        // Sleeping and idling the looper on each pass let both clock time and queued work advance;
        // the loop ends after 60 seconds even if the target screen never shows.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Robolectric does not start activities by itself, so the intents the app started are
            // taken from the application shadow and built here, as a phone would.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // The class comes from the intent's component; asSubclass throws if it is not an
                // Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = show(Robolectric.buildActivity(type, next).setup().get());
            } else if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != dialog
                    && ShadowDialog.getLatestDialog().isShowing()) {
                // Remembering the dialog means each dialog is printed only once.
                dialog = ShadowDialog.getLatestDialog();
                System.out.println("[dialog] " + texts(dialog.getWindow().getDecorView()));
            } else if (screen.getClass().getSimpleName().equals(until)) {
                break;
            } else {
                // At most one view is tapped per pass.
                tap(screen, taps);
            }
        }
        // One more second of idling lets the last screen settle before it is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save(screen.getWindow().getDecorView(), new File("target/start/last-screen.png"));
        server.stop();
    }

    private static Activity show(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[screen] " + screen.getClass().getSimpleName() + ": " + texts(screen.getWindow().getDecorView()));
        return screen;
    }

    /** Taps the first named view that shows, once. */
    private static void tap(Activity screen, List<String> taps) {
        for (String name : taps) {
            int id = screen.getResources().getIdentifier(name, "id", screen.getPackageName());
            // getIdentifier returns 0 for an unknown name, and such names are skipped without a
            // lookup.
            View view = id == 0 ? null : screen.findViewById(id);
            if (view != null && view.isShown()) {
                System.out.println("[tap] " + name);
                AppRun.assertCanTap(name, view);
                view.performClick();
                // Removing the name means each is tapped at most once; removing it inside the loop
                // is harmless because the method returns at once.
                taps.remove(name);
                return;
            }
        }
    }

    /**
     * Collects text depth-first. A view that is not VISIBLE, checked on the view itself, drops its
     * whole subtree.
     */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<String>();
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static void save(View view, File file) throws Exception {
        file.getParentFile().mkdirs();
        // Math.max keeps each side at least 1, since createBitmap refuses a zero width or height,
        // as a view that was never laid out would have.
        Bitmap picture = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality argument of 100 does not change the output.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("[picture] " + file.getAbsolutePath());
    }
}
