/*
 * Drives the whole app as a user would in Robolectric, keeping its own stack of
 * ActivityControllers instead of a real task stack. step is the heartbeat every action ends with:
 * it advances the main looper 100 ms, draws the top window, opens any screen the app started,
 * remembering who asked for a result, records intents for other apps, and removes finished screens
 * while delivering their results and resuming the one below. open follows the manifest's
 * singleTask and singleTop modes. find, tap and type look on the showing dialog first, then a
 * showing popup, then the screen. The until methods call step repeatedly with a 20 s wall-clock
 * limit. The constructor has to run before any screen starts, since it points preferences and
 * server URLs at this run.
 */
package com.hikvision.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.mobile.view.impl.LoginActivity;
import com.hikvision.mobile.view.impl.MainActivity;
import com.hikvision.mobile.view.impl.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user would, in Robolectric against the stub server: it opens each screen the
 * app starts, goes back to the screen below when one finishes, and taps and types by view id.
 */
public class AppRun {

    /**
     * The stub server for this run; stop shuts it down.
     */
    public final StubServer server;
    /** The intents the app sent outside itself (links, dialling, sharing). */
    public final List<Intent> outside = new ArrayList<Intent>();
    /**
     * Controllers from bottom to top; the last one is the screen on top.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();
    /**
     * The screen last removed from the stack, so screen() still answers once the app has closed.
     */
    private Activity lastScreen;
    /**
     * Reused for every drawn frame and remade only when the window's size changes.
     */
    private android.graphics.Bitmap frame;
    /** The screens started for a result: who asked, with which Intent. */
    private final java.util.Map<Activity, Object[]> resultTo = new java.util.HashMap<Activity, Object[]>();

    public AppRun() throws Exception {
        // The app keeps its context in statics, as one process would; each test has a new one.
        java.lang.reflect.Field prefsContext = com.hikvision.mobile.util.PrefsUtil.class.getDeclaredField("appContext");
        prefsContext.setAccessible(true);
        prefsContext.set(null, RuntimeEnvironment.getApplication());
        // The three URL properties below all point at this one server and are set before launch.
        server = new StubServer().start(0);
        System.setProperty("app.server.url", server.url());
        System.setProperty("app.notice.url", server.url());
        System.setProperty("app.ezopen.url", server.url());
    }

    /** Starts the app from its launcher as it starts after its first run. */
    public AppRun relaunch() {
        // FirstInstall is written as "false" before the welcome screen starts.
        com.hikvision.mobile.util.PrefsUtil.putPreference("FirstInstall", "false");
        return launch();
    }

    /** Starts the app from its launcher. */
    public AppRun launch() {
        open(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        return this;
    }

    /** Opens a screen with the Intent its caller would send (or brings back the one its launch mode reuses). */
    public Activity open(Intent intent) {
        // The current top, before any change, decides which screens get paused and stopped.
        ActivityController<? extends Activity> top = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        int kept = reused(intent);
        if (kept >= 0) {
            // singleTask or singleTop: the screens above it close, and it gets the Intent.
            ActivityController<? extends Activity> screen = screens.get(kept);
            // When the reused screen is the top one it is only paused before its new Intent, as
            // Android pauses it before onNewIntent.
            if (screen == top) {
                top.pause();
            }
            // Example: stack Main, A, B with a singleTask Intent for Main; B, the top, is paused,
            // stopped, finished and destroyed, A, already stopped, is only finished and destroyed,
            // then Main gets the Intent, restarts and resumes.
            while (screens.size() > kept + 1) {
                ActivityController<? extends Activity> above = screens.remove(screens.size() - 1);
                if (above == top) {
                    above.pause().stop();
                }
                above.get().finish();
                above.destroy();
            }
            screen.newIntent(intent);
            (screen == top ? screen : screen.restart()).resume();
            shadowOf(Looper.getMainLooper()).idle();
            return screen();
        }
        // A top that is already finishing is not paused or stopped here; step removes it later.
        if (top != null && !top.get().isFinishing()) {
            top.pause().stop();
        }
        try {
            // The Intent must name its component; the class comes from that name.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs the screen through create, start and resume.
            screens.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Runs work the new screen posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return screen();
    }

    /** The open screen that the Intent's launch mode (manifest) reuses, or -1. */
    private int reused(Intent intent) {
        int mode;
        try {
            // The launch mode comes from the manifest; an unknown component gives -1, so a new
            // screen is built.
            mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return -1;
        }
        // Searches from the top; singleTask reuses a match at any depth, singleTop only a match on
        // top, and a finishing screen is never reused.
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity screen = screens.get(i).get();
            if (screen.getClass().getName().equals(intent.getComponent().getClassName()) && !screen.isFinishing()
                    && (mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK
                    || mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP && i == screens.size() - 1)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Turns the phone on its side: the screen on top takes the new orientation itself where its
     * manifest says so, else it is made again from its saved state.
     */
    public void turn() {
        // Adds the landscape qualifier to the configuration for everything after this call.
        RuntimeEnvironment.setQualifiers("+land");
        // Only the top screen takes the change; step then runs what it posts.
        screens.get(screens.size() - 1).configurationChange();
        step();
    }

    /** The screen on top, or the last one when the app has closed. */
    public Activity screen() {
        // Never null once a screen has opened, as lastScreen takes over when the stack is empty.
        return screens.isEmpty() ? lastScreen : screens.get(screens.size() - 1).get();
    }

    /** Runs the app for a while of its own clock (and a little real time for the server). */
    public void run(Duration time) {
        // Each step is 100 ms, so times round up: 200 ms runs two steps, 250 ms three.
        for (long step = 0; step < time.toMillis(); step += 100) {
            step();
        }
    }

    /** Runs the app until the screen on top is of the given type. */
    public <T extends Activity> T until(Class<T> type) {
        // The limit is 20 s of wall clock, not of the looper's clock; a finishing screen of the
        // type does not count.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            if (type.isInstance(screen()) && !screen().isFinishing()) {
                return type.cast(screen());
            }
            step();
        }
        // The failure names the type waited for and the screen on top.
        fail("never reached " + type.getSimpleName() + ", on " + screen().getClass().getSimpleName());
        return null;
    }

    /** Runs the app until a view with the id shows. */
    public View untilShown(String id) {
        // A view with the id that exists but is not shown keeps the loop going.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; step()) {
            View view = find(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        fail("never showed " + id + " on " + screen().getClass().getSimpleName());
        return null;
    }

    /** Runs the app until the condition holds. */
    public void until(String what, java.util.function.BooleanSupplier done) {
        // The condition is checked before the first step, so one that already holds returns
        // without running the app.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); step()) {
            if (System.currentTimeMillis() > end) {
                fail("never: " + what);
            }
        }
    }

    /** Taps a row of a list (or of the list inside a pull-to-refresh view). */
    public void tapItem(String id, int position) {
        tapItem(id, 0, position);
    }

    /** Taps a row of the n-th list with the id, e.g. of a view pager's second page. */
    public void tapItem(String id, int n, int position) {
        View view = find(id, n);
        // A pull-to-refresh wrapper is unwrapped to its inner list; any other view must be an
        // AbsListView.
        android.widget.AbsListView list = view instanceof com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase
                ? ((com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase<?>) view).getRefreshableView()
                : (android.widget.AbsListView) view;
        // Header rows shift positions, so position 0 is the first data row; e.g. with one header
        // the row clicked is 1.
        int row = position + (list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0);
        assertCanTap(id, view);
        // The click is given a row view fresh from the adapter, not the one on screen, together
        // with the adapter's item id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
        step();
    }

    /** Taps the view; one that is disabled or not clickable takes no tap, as on a phone. */
    public void tap(String id) {
        tap(id, 0);
    }

    /** Taps the n-th view with the id, e.g. a row's button in a list. */
    public void tap(String id, int n) {
        View view = find(id, n);
        // A missing view fails with its id as the message.
        assertNotNull(id, view);
        assertCanTap(id, view);
        // A view that is disabled or not clickable is still checked as shown, but the click is
        // skipped; step runs either way.
        if (view.isEnabled() && view.isClickable()) {
            view.performClick();
        }
        step();
    }

    /**
     * A phone's user can tap only what shows: a view on screen, with a size, inside its window, that
     * shows a word or a picture of its own or of a child.
     */
    public static void assertCanTap(String id, View view) {
        // Starts as the view's whole area in its own coordinates.
        android.graphics.Rect shown = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        // The user scrolls to it first, where the screen scrolls.
        view.requestRectangleOnScreen(shown, true);
        // getGlobalVisibleRect is false when the view is clipped away entirely, and on success
        // rewrites the rect to its on-screen part, which the message shows.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(shown)) {
            fail(id + " does not show (" + view.getWidth() + "x" + view.getHeight() + ", shown " + view.isShown() + ", on screen " + shown + ")");
        }
        if (!showsSomething(view)) {
            fail(id + " shows neither a word nor a picture");
        }
    }

    private static boolean showsSomething(View view) {
        // A child that is invisible, gone or without size shows nothing, so it does not count
        // toward its parent either.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        // Text, an edit field's hint, an image that is not a plain colour, a non-colour
        // background, or any list, surface or web view counts as showing something.
        if (view instanceof TextView && (((TextView) view).getText().length() > 0 || view instanceof EditText && ((TextView) view).getHint() != null)
                || view instanceof android.widget.ImageView && isPicture(((android.widget.ImageView) view).getDrawable())
                || isPicture(view.getBackground()) || view instanceof android.widget.AdapterView
                || view instanceof android.view.SurfaceView || view instanceof android.webkit.WebView) {
            return true;
        }
        // Otherwise any child showing something makes the whole group count.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsSomething(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isPicture(android.graphics.drawable.Drawable drawable) {
        // getCurrent picks the drawable actually drawn, e.g. the current state of a state list.
        android.graphics.drawable.Drawable shown = drawable == null ? null : drawable.getCurrent();
        // A plain colour is not a picture.
        return shown != null && !(shown instanceof android.graphics.drawable.ColorDrawable);
    }

    /**
     * Checks the view can be tapped, then sets the text directly on the view itself or on the
     * first EditText inside it, without key events.
     */
    public void type(String id, String text) {
        View view = find(id);
        assertNotNull(id, view);
        assertCanTap(id, view);
        EditText field = view instanceof EditText ? (EditText) view : firstEditText(view);
        field.setText(text);
        step();
    }

    /**
     * Drags a finger down the view (to refresh) or, after scrolling its list to the end, up it (to
     * load more).
     */
    public void pull(String id, boolean down) {
        // A refresh that just ended scrolls its header away first, as a user would wait for.
        run(Duration.ofMillis(800));
        View view = find(id);
        assertNotNull(id, view);
        // Loading more needs the list's end on screen: the last row is selected, then the list is
        // scrolled far past any real length.
        if (!down && view instanceof com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase) {
            android.widget.AbsListView list = ((com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase<?>) view).getRefreshableView();
            list.setSelection(list.getCount() - 1);
            step();
            list.scrollListBy(100000);
            step();
        }
        float x = view.getWidth() / 2f;
        // Down starts a quarter of the way down and moves 600 px lower; up starts at three
        // quarters and moves 600 px higher.
        float from = down ? view.getHeight() / 4f : view.getHeight() * 3 / 4f;
        drag(view, x, from, x, from + (down ? 600 : -600));
    }

    /** Drags a finger across the view, from one point to another, in 20 moves of 10 ms. */
    public void drag(View view, float fromX, float fromY, float toX, float toY) {
        long start = android.os.SystemClock.uptimeMillis();
        // All events share the down time as their start, with event times 10 ms apart.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 10 * i, android.view.MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 20, fromY + (toY - fromY) * i / 20, 0));
        }
        // The lift comes 50 ms after the last move, at 250 ms.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 250, android.view.MotionEvent.ACTION_UP, toX, toY, 0));
        step();
    }

    /** The user leaves the app and comes back to the same screen. */
    public void comeBack() {
        // Runs the top screen through pause, stop, restart and resume.
        screens.get(screens.size() - 1).pause().stop().restart().resume();
        step();
    }

    public void back() {
        // Goes to the top screen; step then removes it if it finished and resumes the one below.
        screen().onBackPressed();
        step();
    }

    /** The view with the id on the dialog or popup on top, or else on the screen. */
    public View find(String id) {
        return find(id, 0);
    }

    /** The n-th view with the id (0 the first), on the dialog or popup on top, or else on the screen. */
    public View find(String id, int n) {
        // The id name is resolved in the top screen's package at run time.
        int res = screen().getResources().getIdentifier(id, "id", screen().getPackageName());
        List<View> found = new ArrayList<View>();
        Dialog dialog = dialog();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Views on the showing dialog hide those of the same id on a popup or the screen.
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), res, found);
        }
        // The latest popup is searched only when it is showing and the dialog had no match.
        if (found.isEmpty() && popup != null && popup.isShowing()) {
            collect(popup.getContentView(), res, found);
        }
        if (found.isEmpty()) {
            collect(screen().getWindow().getDecorView(), res, found);
        }
        // n counts in collect's depth-first order; an n past the matches gives null.
        return found.size() > n ? found.get(n) : null;
    }

    /**
     * Depth-first, parent before children, so a row's views come before the next row's.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    public String text(String id) {
        // The view must be a TextView.
        return ((TextView) find(id)).getText().toString();
    }

    /** The dialog showing on top, if any. */
    public Dialog dialog() {
        // Only the latest dialog is considered, and only while it shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public String toast() {
        // The latest toast of the test, even one shown before the current action.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Adds a record of a kind that devices or operators make, as the server's admin path does. */
    public void admin(String kind, String json) throws Exception {
        // A JSON POST to the server's /admin/add path with the kind as a query parameter.
        java.net.HttpURLConnection post = (java.net.HttpURLConnection)
                new java.net.URL(server.url() + "/admin/add?kind=" + kind).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        post.getOutputStream().write(json.getBytes("UTF-8"));
        // getResponseCode sends the request; any status but 200 fails the test.
        assertEquals(200, post.getResponseCode());
    }

    /** A camera enters the account as the add-device job adds it, with the device's verify code. */
    public void addCamera(String serial, String code) throws Exception {
        com.hikvision.dxopensdk.Reply added = new com.hikvision.dxopensdk.Reply();
        // Goes through the SDK directly, not through the app's screens; the reply's ok() result is
        // discarded.
        com.hikvision.dxopensdk.api.impl.DXOpenSDK.getInstance().addCamera(serial, code, added);
        added.ok();
    }

    /** The device makes an alarm (its picture is the server's, encrypted or not). */
    public void alarm(String serial, String time, int encrypted) throws Exception {
        // Channel 1 and type code 10000 are fixed, picUrl is empty and encrypted is written as a
        // plain number.
        admin("alarms", "{\"deviceSerial\":\"" + serial + "\",\"channelNo\":1,\"alarmTypeCode\":10000,"
                + "\"alarmTypeName\":\"移动侦测\",\"picUrl\":\"\",\"isEncrypt\":" + encrypted + ",\"alarmTime\":\"" + time + "\"}");
    }

    /** Starts the app and signs in through the sign-in form. */
    public MainActivity signIn(String account, String password) {
        // Starts past the first-run path and waits for the sign-in screen.
        relaunch().until(LoginActivity.class);
        MainActivity main = fillInSignIn(account, password);
        // The device list's first load ends before anything else is done, as it would for a user.
        until("the device list", () -> find("llNoDevices").isShown()
                || ((com.hikvision.mobile.widget.pulltorefresh.PullToRefreshBase<?>) find("prlvDeviceList")).getRefreshableView().getCount() > 0);
        return main;
    }

    /** Goes back to the main screen, signs out through the user centre and in again as another user. */
    public MainActivity signInAs(String account, String password) {
        // Goes back until the main screen is on top, where rlUserCenter is.
        while (!(screen() instanceof MainActivity)) {
            back();
        }
        tap("rlUserCenter");
        tap("btnLogout");
        tap("btnConfirm");
        until(LoginActivity.class);
        return fillInSignIn(account, password);
    }

    private MainActivity fillInSignIn(String account, String password) {
        // Waits until the sign-in button shows before typing.
        untilShown("btnLogin");
        type("etAccount", account);
        type("etPassword", password);
        tap("btnLogin");
        return until(MainActivity.class);
    }

    public void stop() {
        // Stops the stub server; the app's screens are left as they are.
        server.stop();
    }

    private void step() {
        try {
            // A little real time lets the server's threads answer.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Advances the main looper by 100 ms of its own clock and runs what is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Activity top = screen();
        if (top != null && !top.isFinishing()) {
            // The screen draws a frame the window's size, as a phone does, so that scrolls and slides
            // move on (a view outside the frame is not drawn and its slide stands still).
            View window = top.getWindow().getDecorView();
            // A bitmap of at least 1x1 is kept even when the window has no size yet.
            if (frame == null || frame.getWidth() != window.getWidth() || frame.getHeight() != window.getHeight()) {
                frame = android.graphics.Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()),
                        android.graphics.Bitmap.Config.ARGB_8888);
            }
            window.draw(new android.graphics.Canvas(frame));
        }
        // Read before the started Intent so it belongs to the screen that was on top during this
        // step.
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult =
                top == null ? null : shadowOf(top).getNextStartedActivityForResult();
        // Takes the next started Intent off the application's queue; one Intent is handled per
        // step.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            // An Intent naming a component is opened inside the app.
            open(next);
            // A request code of -1 or less is a plain start, so only a non-negative code records
            // the caller.
            if (forResult != null && forResult.requestCode >= 0) {
                resultTo.put(screen(), new Object[]{top, forResult.intent});
            }
        } else if (next != null) {
            // Another app handles it; the user then comes back.
            outside.add(next);
            // The top screen goes through a leave and return after another app had the Intent.
            screens.get(screens.size() - 1).pause().stop().restart().resume();
        }
        // Screens that finished go away; the one below the top comes back.
        boolean topGone = false;
        // Scans from the top so removal does not shift positions still to scan.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> done = screens.remove(i);
                lastScreen = done.get();
                // After removal, an index equal to the new size means the removed screen was the
                // top; only it is still resumed, so only it is paused and stopped.
                if (i == screens.size()) {
                    topGone = true;
                    done.pause().stop();
                }
                Object[] caller = resultTo.remove(done.get());
                if (caller != null) {
                    // The caller receives the finished screen's result code and result Intent with
                    // its original request.
                    shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1],
                            shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                }
                done.destroy();
            }
        }
        // Only when the top went away is the new top restarted and resumed.
        if (topGone && !screens.isEmpty()) {
            screens.get(screens.size() - 1).restart().resume();
        }
    }

    /**
     * Depth-first search for the first EditText inside the view; null when there is none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                EditText found = child instanceof EditText ? (EditText) child : firstEditText(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
