package com.alvador.campus.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.webview.CommonWebActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import campus.server.CampusServer;
import com.hyphenate.chat.EMRestService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

/**
 * The start command: the real Application and launcher under Robolectric, then steps.
 * <pre>
 * mvn -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false -Dsteps='click 同意; tab 2; shot home'
 * mvn -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false -DstepsFile=steps.txt
 * </pre>
 * Steps (';' or new line between them, '#' starts a comment line): route &lt;path-or-code&gt; [k=v…],
 * click / longclick &lt;id-name or visible text&gt;, type &lt;id-name&gt; &lt;text or sms:phone&gt;,
 * swipe &lt;id-name&gt; up|down|left|right, notification [word], allow, deny, pick &lt;n&gt;, open &lt;uri&gt;, back,
 * tab &lt;index&gt;, wait &lt;ms&gt;, js &lt;handler&gt; &lt;json&gt;, shot &lt;name&gt; (target/shots/&lt;name&gt;.png);
 * &lt;id-name&gt;#&lt;n&gt; names the n-th view inside that one.
 * -Dmanufacturer=Xiaomi: a vendor's device; -Ddebug=true: the app's debug switch on, its log printed.
 * Not a test: surefire's default includes (*Test) leave it out of the normal run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunner.RunnerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class AppRunner {

    /**
     * The app's Application (through TestCampusApplication's resets), with the server stand-in started first and the app's own host
     * setting (KvStore key_url_constant, read by UrlConstants.loadHost at start) pointing at it.
     */
    public static class RunnerApplication extends TestCampusApplication {
        @Override
        public void onCreate() {
            if (System.getProperty("manufacturer") != null) {
                // a vendor's device (-Dmanufacturer=Xiaomi): PushInit picks that vendor's push agent
                ShadowBuild.setManufacturer(System.getProperty("manufacturer"));
            }
            String baseUrl = Server.start();
            if (baseUrl != null) {
                reopenStores(this);
                storeHost(this, baseUrl);
                if (Boolean.getBoolean("debug")) {
                    // -Ddebug=true: the app's own debug switch (ten taps on the version row), its log printed
                    com.alvador.campus.android.utils.storage.KvStore.getDefault().putBoolean("key_debug", true);
                }
            }
            super.onCreate();
            Server.connectIm();
        }
    }

    /**
     * RunnerApplication with the privacy consent already given, so the steps after consent (IM,
     * push, web view) run at the start, as on a later launch.
     */
    public static class ConsentedApplication extends RunnerApplication {
        @Override
        public void onCreate() {
            // CacheStore writes through AppUtils' Application, still a former test's
            set(com.alvador.campus.android.utils.AppUtils.class, "application", this);
            com.alvador.campus.android.utils.CacheStore.getMultiProcess().putBoolean("needShowPrivacy", false);
            super.onCreate();
        }
    }

    /** KvStore.init(app, "app"); KvStore.getDefault().putString("key_url_constant", url) */
    static void storeHost(Application app, String url) {
        try {
            Class<?> kv = Class.forName("com.alvador.campus.android.utils.storage.KvStore");
            kv.getMethod("init", android.content.Context.class, String.class).invoke(null, app, "app");
            Object store = kv.getMethod("getDefault").invoke(null);
            kv.getMethod("putString", String.class, String.class).invoke(store, "key_url_constant", url);
        } catch (ReflectiveOperationException e) {
            System.out.println("host: KvStore is not in the build (" + e + ")");
        }
    }

    /**
     * The server stand-in (stubs/server) on a free loopback port; what it logs is printed after
     * each step.
     */
    static class Server {
        static CampusServer server;
        static final Queue<String> lines = new ConcurrentLinkedQueue<>();

        static String start() {
            try {
                server = new CampusServer();
                server.setLogSink(lines::add);
                return server.start(0).url();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        /** The server reports to the IM stand-in as a backend to its IM service (after the resets, which clear the IM data). */
        static void connectIm() {
            server.connectIm(new CampusServer.ImService() {
                @Override
                public void addFriend(String a, String b) {
                    EMRestService.addFriend(a, b);
                }

                @Override
                public void sendText(String from, String to, String text) {
                    EMRestService.sendText(from, to, text);
                }
            });
        }

        static List<String> log() {
            List<String> out = new ArrayList<>();
            String line;
            while ((line = lines.poll()) != null) {
                out.add(line);
            }
            return out;
        }
    }

    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The request code each activity was started with (-1: not for a result). */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /** The permission request waiting for allow / deny, and the activity that made it. */
    private Intent permissionRequest;
    private Activity permissionAsker;

    private Canvas frame;
    private int toastCount;
    private int logCount;
    private int logStart;

    /** What the check step and the taps found: a control 0 px, off the screen, covered or showing nothing, a step that failed. */
    protected final List<String> faults = new ArrayList<>();

    @Test
    public void run() throws Exception {
        walk(readSteps());
    }

    protected void walk(List<String> steps) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device's player plays any source: a 10 s clip, prepared at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        Robolectric.setupContentProvider(Gallery.class, "media");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        launch.setComponent(new ComponentName(app, info.activityInfo.name));
        start(launch);
        settle();
        print("start");
        for (String step : steps) {
            try {
                runStep(step);
            } catch (Throwable e) {
                faults.add("step failed: " + step + ": " + e);
                System.out.println("step failed: " + e);
                e.printStackTrace(System.out);
            }
            settle();
            print(step);
        }
    }

    private static List<String> readSteps() throws Exception {
        List<String> lines = new ArrayList<>();
        String file = System.getProperty("stepsFile");
        if (file != null) {
            lines.addAll(Arrays.asList(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).split("[;\n]")));
        }
        String steps = System.getProperty("steps");
        if (steps != null) {
            lines.addAll(Arrays.asList(steps.split("[;\n]")));
        }
        List<String> out = new ArrayList<>();
        for (String line : lines) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                out.add(line);
            }
        }
        return out;
    }

    private void runStep(String step) throws Exception {
        String[] parts = step.split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "route":
                route(arg);
                break;
            case "click":
            case "longclick":
                boolean hold = parts[0].equals("longclick");
                View target = find(arg, false);
                if (target == null) {
                    throw new IllegalArgumentException("no view " + arg);
                }
                if (!hold && !target.isClickable() && tap(target)) {
                    break; // a word over an icon: the finger lands on whatever takes the tap there
                }
                while (!(hold ? target.isLongClickable() : target.isClickable()) && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                if (!target.isEnabled()) {
                    System.out.println("disabled: nothing happens");
                } else if (hold) {
                    target.performLongClick();
                } else {
                    View hit = target.getGlobalVisibleRect(new Rect()) ? hitAt(target) : null;
                    if (hit != null && inside(hit, target)) {
                        tap(target);
                    } else {
                        fault(target, "not reached by a touch, " + (hit == null ? "not on screen" : describe(hit) + " takes it"));
                        target.performClick();
                    }
                }
                break;
            case "swipe":
                String[] swipeArgs = arg.split("\\s+");
                View area = find(swipeArgs[0], true);
                if (area == null || swipeArgs.length < 2) {
                    throw new IllegalArgumentException("no view " + arg);
                }
                swipe(area, swipeArgs[1]);
                break;
            case "type":
                String[] typeArgs = arg.split("\\s+", 2);
                View field = find(typeArgs[0], true);
                if (!(field instanceof EditText)) {
                    throw new IllegalArgumentException("no text field " + typeArgs[0]);
                }
                String text = typeArgs.length > 1 ? typeArgs[1] : "";
                field.requestFocus(); // as a tap on the field does
                // sms:<phone> types the code that the server stand-in last sent to that phone
                ((EditText) field).setText(text.startsWith("sms:") ? Server.server.smsCode(text.substring(4)) : text);
                break;
            case "back":
                Dialog dialog = topDialog();
                View window = roots().get(0);
                if (dialog == null && window != top().getWindow().getDecorView()) {
                    // a popup window: the back key goes to it first
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "tab":
                TabLayout tabs = (TabLayout) findByClass(top().getWindow().getDecorView(), TabLayout.class);
                TabLayout.Tab tab = tabs == null ? null : tabs.getTabAt(Integer.parseInt(arg.trim()));
                if (tab == null) {
                    throw new IllegalArgumentException("no tab " + arg);
                }
                tab.select();
                break;
            case "wait":
                long until = System.currentTimeMillis() + Long.parseLong(arg.trim());
                while (System.currentTimeMillis() < until) {
                    Thread.sleep(20);
                    ShadowSystemClock.advanceBy(Duration.ofMillis(20));
                    settle(); // bounded: an endless animation, even a hidden view's, is always due
                }
                break;
            case "notification":
                notification(arg.trim());
                break;
            case "allow":
            case "deny":
                answerPermissions(parts[0].equals("allow"));
                break;
            case "pick":
                pick(Integer.parseInt(arg.trim()));
                break;
            case "open":
                RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(arg.trim()))
                        .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "js":
                String[] jsArgs = arg.split("\\s+", 2);
                js(jsArgs[0], jsArgs.length > 1 ? jsArgs[1] : null);
                break;
            case "shot":
                shot(arg.trim());
                break;
            case "check":
                check();
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** RouteNavigator.getInstance().builderFor(top).putString(k, v)….navigate(path) */
    private void route(String arg) throws Exception {
        String[] words = arg.split("\\s+");
        Class<?> navigator = Class.forName("app.router.RouteNavigator");
        Object builder = navigator.getMethod("builderFor", android.content.Context.class)
                .invoke(navigator.getMethod("getInstance").invoke(null), top());
        for (int i = 1; i < words.length; i++) {
            String[] kv = words[i].split("=", 2);
            builder.getClass().getMethod("putString", String.class, String.class)
                    .invoke(builder, kv[0], kv.length > 1 ? kv[1] : "");
        }
        Activity before = top();
        builder.getClass().getMethod("navigate", String.class).invoke(builder, words[0]);
        settle();
        if (top() == before) {
            System.out.println("route: nothing opened (is the route's page in the build?)");
        }
    }

    /**
     * As the page's bridge.callHandler(handler, json, callback) does: through the JsBridge
     * stand-in's callHandlerFromPage on the top CommonWebActivity's BridgeWebView; the answer is
     * printed. A bfs_* call: js CallBFS_Native {"methodName":"bfs_…","paramStr":"…"}.
     */
    private void js(String handler, String json) {
        Activity page = top();
        BridgeWebView web = page instanceof CommonWebActivity
                ? (BridgeWebView) findByClass(page.getWindow().getDecorView(), BridgeWebView.class) : null;
        if (web == null) {
            throw new IllegalStateException("no web page on top");
        }
        web.callHandlerFromPage(handler, json, data -> System.out.println("js answer: " + data));
    }

    /** A finger's tap at the middle of the view's part on screen, through its window's view tree. */
    private static boolean tap(View v) {
        Rect shown = new Rect();
        if (!v.getGlobalVisibleRect(shown)) {
            return false;
        }
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, shown.exactCenterX(), shown.exactCenterY(), 0);
            v.getRootView().dispatchTouchEvent(ev);
            ev.recycle();
        }
        return true;
    }

    /**
     * A finger drag over the view's part on screen, from 80% to 20% of its height (up) or width
     * (left), or back (down, right): MotionEvents through its window's view tree, one frame apart.
     */
    private static void swipe(View area, String direction) {
        Rect shown = new Rect();
        area.getGlobalVisibleRect(shown);
        boolean sideways = direction.equals("left") || direction.equals("right");
        float start = direction.equals("up") || direction.equals("left") ? 0.8f : 0.2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float at = start + (1 - 2 * start) * Math.min(i, 10) / 10f;
            MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, sideways ? shown.left + shown.width() * at : shown.exactCenterX(),
                    sideways ? shown.exactCenterY() : shown.top + shown.height() * at, 0);
            area.getRootView().dispatchTouchEvent(ev);
            ev.recycle();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * As the system's permission dialog's buttons: grants the asked permissions (allow) or not,
     * then hands the answer to the activity that asked.
     */
    private void answerPermissions(boolean allow) {
        Intent request = permissionRequest;
        if (request == null) {
            throw new IllegalStateException("no permission asked");
        }
        permissionRequest = null;
        String[] names = request.getStringArrayExtra(PERMISSION_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        shadowOf(permissionAsker).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(PERMISSION_NAMES, names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /**
     * As the system's notification shade: taps the newest notification the app posted (its content
     * PendingIntent), or the newest whose title or text has the word.
     */
    private static void notification(String word) throws PendingIntent.CanceledException {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification newest = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            String shown = n.extras.get(Notification.EXTRA_TITLE) + ": " + n.extras.get(Notification.EXTRA_TEXT);
            newest = shown.contains(word) && (newest == null || n.when > newest.when) ? n : newest;
        }
        if (newest == null) {
            throw new IllegalStateException("no notification");
        }
        System.out.println("notification: " + newest.extras.get(Notification.EXTRA_TITLE) + ": " + newest.extras.get(Notification.EXTRA_TEXT));
        newest.contentIntent.send();
    }

    /** In the picture picker: ticks the first n pictures of its grid, then its confirm button. */
    private void pick(int n) throws Exception {
        View grid = find("recycler", true);
        if (!(grid instanceof ViewGroup) || ((ViewGroup) grid).getChildCount() < n) {
            throw new IllegalStateException("no " + n + " pictures to pick");
        }
        for (int i = 0; i < n; i++) {
            find(((ViewGroup) grid).getChildAt(i), "btnCheck", true, true).performClick();
            settle();
        }
        find("ps_complete_select", true).performClick();
    }

    /**
     * The device's gallery (MediaStore, authority "media"): three small pictures in DCIM/Camera,
     * listed in pages as the media provider lists them, opened as files.
     */
    public static class Gallery extends ContentProvider {
        private static final String[] COLUMNS = {"_id", "_data", "mime_type", "width", "height", "_size",
                "bucket_id", "bucket_display_name", "_display_name", "date_added", "duration", "orientation"};
        private final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
            dir.mkdirs();
            int[] colours = {0xFF4A90D9, 0xFF7ED321, 0xFFF5A623};
            for (int colour : colours) {
                File file = new File(dir, "IMG_" + (files.size() + 1) + ".jpg");
                // a number on a colour: the picker leaves out files under 1 KB
                Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
                picture.eraseColor(colour);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(0xFFFFFFFF);
                paint.setTextSize(200);
                new Canvas(picture).drawText(String.valueOf(files.size() + 1), 90, 220, paint);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                files.add(file);
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal cancel) {
            // a page: "android:query-arg-sql-limit" = "<limit> offset <offset>"
            String page = args == null ? null : args.getString("android:query-arg-sql-limit");
            String[] words = page == null ? new String[]{String.valueOf(files.size()), "0"} : page.trim().split("\\s+offset\\s+");
            return rows(projection, Integer.parseInt(words[1].trim()), Integer.parseInt(words[0].trim()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // no thumbnails made yet: a viewer falls back to the picture itself
            return rows(projection, 0, uri.getPath().contains("thumbnails") ? 0 : files.size());
        }

        private Cursor rows(String[] projection, int offset, int limit) {
            String[] columns = projection == null ? COLUMNS : projection;
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = offset; i < Math.min(files.size(), offset + limit); i++) {
                File f = files.get(i);
                List<Object> row = Arrays.asList(i + 1, f.getPath(), "image/jpeg", 300, 300, f.length(), 1, "Camera",
                        f.getName(), f.lastModified() / 1000, 0, 0);
                Object[] values = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    int at = Arrays.asList(COLUMNS).indexOf(columns[c]);
                    values[c] = at < 0 ? null : row.get(at);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static View findByClass(View v, Class<?> cls) {
        if (cls.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findByClass(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // --- activities -------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    /**
     * Starts what the app asked to start and winds down what it finished, handing its result to
     * the activity below when it was started for one; a permission request waits for allow / deny.
     * The controllers idle the main looper to its end, which an endless animation (a hidden view's
     * too) never reaches, as its frames move the clock on: the choreographer holds frames meanwhile.
     */
    private void followActivities() throws ClassNotFoundException {
        ShadowChoreographer.setPaused(true);
        try {
            followPaused();
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    private void followPaused() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivity.IntentForResult started;
        while (top() != null && (started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            Intent next = started.intent;
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                permissionRequest = next;
                permissionAsker = top();
                System.out.println("permission asked: " + String.join(", ", next.getStringArrayExtra(PERMISSION_NAMES)));
                continue;
            }
            if (next.getComponent() == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
                if (info == null) {
                    System.out.println("not started (no activity): " + next);
                    continue;
                }
                next.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            }
            start(next);
            requestCodes.put(top(), started.requestCode);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                stack.remove(i);
                Integer requestCode = requestCodes.remove(c.get());
                c.pause().stop().destroy();
                if (i == stack.size() && !stack.isEmpty()) {
                    if (requestCode != null && requestCode >= 0) {
                        shadowOf(top()).internalCallDispatchActivityResult(null, requestCode,
                                shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                    }
                    stack.get(stack.size() - 1).resume();
                }
            }
        }
    }

    /** Runs what is due on the main thread; bounded, since an endless animation is always due. */
    private void settle() throws ClassNotFoundException {
        for (int i = 0; i < 5; i++) {
            for (int n = 0; n < 2000 && !shadowOf(Looper.getMainLooper()).isIdle(); n++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            followActivities();
            drawFrame();
            if (ShadowChoreographer.getNextVsyncTimeNanos() != 0) {
                ShadowSystemClock.advanceBy(ShadowChoreographer.getFrameDelay()); // the frame held while following
            }
        }
    }

    /** As a device draws its frames: what moves while it is drawn (a pager turning its page) goes on. */
    private void drawFrame() {
        if (frame == null) {
            DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
            frame = new Canvas(Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888));
        }
        for (View root : roots()) {
            if (root.isDirty()) {
                root.draw(frame);
            }
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    // --- windows and views -------------------------------------------------------------------

    /** The shown dialogs of the top activity (its window token's; one under it is covered). */
    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && (top() == null || d.getWindow().getAttributes().token == top().getWindow().getAttributes().token)) {
                shown.add(d);
            }
        }
        return shown;
    }

    private Dialog topDialog() {
        List<Dialog> shown = dialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /**
     * Top-most window first: the shown dialogs and the windows added over the top activity's (popup
     * windows), newest first, then the top activity.
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        View decor = top() == null ? null : top().getWindow().getDecorView();
        List<View> dialogs = new ArrayList<>();
        for (Dialog d : dialogs()) {
            dialogs.add(d.getWindow().getDecorView());
        }
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        List<View> added = windows.getViews();
        boolean above = true;
        for (int i = added.size() - 1; i >= 0; i--) {
            View v = added.get(i);
            above &= v != decor;
            if (v != decor && v.getVisibility() == View.VISIBLE && (above || dialogs.contains(v))) {
                roots.add(v);
            }
        }
        if (decor != null) {
            roots.add(decor);
        }
        return roots;
    }

    private String windowName(View root) {
        for (Dialog d : dialogs()) {
            if (d.getWindow().getDecorView() == root) {
                return "dialog " + d.getClass().getSimpleName();
            }
        }
        return "window " + root.getClass().getSimpleName();
    }

    /** &lt;key&gt;#&lt;n&gt;: the n-th view (from 1) inside the one the key names, such as a picture of a grid. */
    private View find(String key, boolean idOnly) {
        String[] nth = key.split("#(?=\\d+$)");
        View v = findView(nth[0], idOnly);
        int n = nth.length > 1 ? Integer.parseInt(nth[1]) : 0;
        return n == 0 ? v : v instanceof ViewGroup && ((ViewGroup) v).getChildCount() >= n ? ((ViewGroup) v).getChildAt(n - 1) : null;
    }

    /** The view on screen first (a list on a pager's other page is not); for a click, then one off screen. */
    private View findView(String key, boolean idOnly) {
        for (boolean onScreen : idOnly ? new boolean[] {true} : new boolean[] {true, false}) {
            for (View root : roots()) {
                View v = find(root, key, idOnly, onScreen);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static View find(View v, String key, boolean idOnly, boolean onScreen) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        boolean match = key.equals(idName(v))
                || !idOnly && v instanceof TextView && key.equals(String.valueOf(((TextView) v).getText()).trim());
        if (match && (!onScreen || v.getGlobalVisibleRect(new Rect()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key, idOnly, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f && (v.getId() >>> 24) != 0x01) { // the app's ids and the system's (content)
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) { // the texts on screen only
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                String id = idName(v);
                out.add((id != null ? id + "=" : "") + t.toString().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private void print(String step) {
        System.out.println("== " + step);
        Activity top = top();
        System.out.println("top: " + (top == null ? "(none)" : top.getClass().getName()));
        for (View root : roots()) {
            List<String> texts = new ArrayList<>();
            texts(root, texts);
            boolean page = top != null && root == top.getWindow().getDecorView();
            System.out.println((page ? "texts" : windowName(root)) + ": " + String.join(" | ", texts));
        }
        if (ShadowToast.shownToastCount() > toastCount) {
            toastCount = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logCount < logs.size(); logCount++) {
            // the app's logger draws a box per message: the message's first line follows the box's last divider
            ShadowLog.LogItem item = logs.get(logCount);
            if (item.tag.startsWith("BFS") && (item.msg.startsWith("├") || item.msg.startsWith("┌"))) {
                logStart = logCount + 1;
            } else if (item.tag.startsWith("BFS") && item.msg.startsWith("└") && logStart < logCount) {
                System.out.println("log " + item.tag.substring(3).replaceFirst("^-", "") + ": " + logs.get(logStart).msg.substring(2));
            }
        }
        for (String line : Server.log()) {
            System.out.println("server: " + line);
        }
    }

    // --- the check step --------------------------------------------------------------------

    /**
     * Prints each control and text of the top window with its size and place; a fault where one is
     * 0 px, off the screen or cut off (a scrolling parent aside), under the status bar of a page drawn
     * beneath it, covered where a finger taps it, shows no word or picture, or has its background's colour.
     */
    private void check() {
        View root = roots().get(0);
        // a page drawn under a see-through status bar: what shows there lies under the bar
        boolean underBar = root == top().getWindow().getDecorView()
                && (root.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
        int bar = root.getResources().getDimensionPixelSize(root.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        List<View> views = new ArrayList<>();
        shownViews(root, views);
        for (View v : views) {
            boolean control = v.isClickable() || v.isLongClickable();
            if (!control && !(v instanceof TextView && ((TextView) v).getText().length() > 0)) {
                continue;
            }
            int[] at = new int[2];
            v.getLocationInWindow(at);
            Rect place = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
            Rect shown = new Rect();
            boolean visible = v.getGlobalVisibleRect(shown);
            System.out.println("view " + describe(v) + " " + place.toShortString());
            // out of sight: the outermost view that is, and how its parent's shown part leaves it out
            View out = v;
            boolean empty = v.getWidth() == 0 || v.getHeight() == 0;
            while (!visible && out.getParent() instanceof View && !((View) out.getParent()).getGlobalVisibleRect(new Rect())) {
                out = (View) out.getParent();
                empty |= out.getWidth() == 0 || out.getHeight() == 0;
            }
            Rect room = new Rect();
            if (out.getParent() instanceof View) {
                ((View) out.getParent()).getGlobalVisibleRect(room);
            }
            out.getLocationInWindow(at);
            boolean sideways = visible ? shown.width() < v.getWidth() : at[0] + out.getWidth() <= room.left || at[0] >= room.right;
            boolean down = visible ? shown.height() < v.getHeight() : !sideways;
            View cover = control && visible ? hitAt(v) : null; // what a finger's tap on it reaches
            if (empty) {
                // an empty text is one that code fills; a word over a hidden icon goes with it
                if (control ? !(v instanceof TextView && ((TextView) v).getText().length() == 0) : !overHiddenPicture(v)) {
                    fault(v, "0 px");
                }
            } else if (sideways && !scrolls(out, true) || down && !scrolls(out, false)) {
                fault(v, "off the screen or cut off at " + place.toShortString() + " in " + root.getWidth() + "x" + root.getHeight());
            } else if (underBar && visible && shown.exactCenterY() < bar && !scrolledUp(v)) {
                fault(v, "under the status bar (" + bar + " px) at " + place.toShortString());
            } else if (control && visible && v.isEnabled() && !inside(cover, v) && !underFloatingButton(v, cover)
                    && !"touch_outside".equals(idName(v))) { // a bottom sheet's tap-outside area lies under the sheet
                fault(v, "covered by " + describe(cover));
            } else if (control && !showsSomething(v)) {
                fault(v, "shows no word or picture");
            } else if (v instanceof TextView && (((TextView) v).getCurrentTextColor() & 0xFFFFFF) == backgroundColour(v)) {
                fault(v, "text in its background's colour");
            }
        }
    }

    private void fault(View v, String what) {
        String fault = top().getClass().getSimpleName() + ": " + describe(v) + ": " + what;
        System.out.println("fault: " + fault);
        StringBuilder chain = new StringBuilder("  chain:");
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            View pv = (View) p;
            // each parent with its size, V / H where it scrolls that way
            chain.append(" < ").append(describe(pv).replaceAll(" '.*", "")).append(pv.getWidth()).append('x').append(pv.getHeight())
                    .append(pv.canScrollVertically(1) ? "V" : "").append(pv.canScrollHorizontally(1) || pv.canScrollHorizontally(-1) ? "H" : "");
        }
        System.out.println(chain);
        faults.add(fault);
    }

    private static void shownViews(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                shownViews(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static String describe(View v) {
        if (v == null) {
            return "nothing";
        }
        String id = idName(v);
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        return v.getClass().getSimpleName() + (id != null ? "/" + id : "") + text;
    }

    /** Whether a parent that scrolls that way (a list, a pager, a scroll view) may hold the view partly out of sight. */
    private static boolean scrolls(View v, boolean sideways) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            View parent = (View) p;
            if (sideways ? parent.canScrollHorizontally(1) || parent.canScrollHorizontally(-1)
                    : parent.canScrollVertically(1) || parent.canScrollVertically(-1) || parent instanceof CoordinatorLayout) {
                return true;
            }
        }
        return false;
    }

    /** The view that a finger's touch at the middle of the view's part on screen goes to. */
    private static View hitAt(View v) {
        Rect shown = new Rect();
        v.getGlobalVisibleRect(shown);
        return hit(v.getRootView(), shown.exactCenterX(), shown.exactCenterY());
    }

    /** As a window hands a touch on: the top-most child (by z) under it first, down to one that takes touches. */
    private static View hit(View v, float x, float y) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) {
                children.add(g.getChildAt(i));
            }
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View c = children.get(i);
                float cx = x + g.getScrollX() - c.getLeft() - c.getTranslationX();
                float cy = y + g.getScrollY() - c.getTop() - c.getTranslationY();
                if (c.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()) {
                    View found = hit(c, cx, cy);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        boolean list = v instanceof RecyclerView || v instanceof ScrollView || v instanceof NestedScrollView;
        return v.isClickable() || v.isLongClickable() || list ? v : null;
    }

    private static boolean inside(View v, View ancestor) {
        while (v != null && v != ancestor) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v != null;
    }

    private static boolean showsSomething(View v) {
        Drawable background = v.getBackground();
        if (background != null && !(background instanceof RippleDrawable) && background.getAlpha() > 0) {
            return true;
        }
        if (v instanceof TextView && (((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null)
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null
                || v instanceof CompoundButton && ((CompoundButton) v).getButtonDrawable() != null) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = ((ViewGroup) v).getChildAt(i);
                if (c.getVisibility() == View.VISIBLE && showsSomething(c)) {
                    return true;
                }
            }
        }
        return !(v instanceof TextView || v instanceof ImageView || v instanceof ViewGroup); // a view that draws itself
    }

    /** Whether a parent list or a collapsing header has moved the view up from where it starts. */
    private static boolean scrolledUp(View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (((View) p).canScrollVertically(-1) || p instanceof AppBarLayout && ((View) p).getTop() < 0) {
                return true;
            }
        }
        return false;
    }

    /** A button floating over a list: the list's rows scroll out from under it. */
    private static boolean underFloatingButton(View v, View cover) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if ((((View) p).canScrollVertically(1) || ((View) p).canScrollVertically(-1)) && cover != null && !inside(cover, (View) p)) {
                return true;
            }
        }
        return false;
    }

    /** A word laid over an icon takes the icon's size: none while code hides the icon. */
    private static boolean overHiddenPicture(View v) {
        ViewGroup parent = v.getParent() instanceof ViewGroup ? (ViewGroup) v.getParent() : null;
        for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof ImageView && parent.getChildAt(i).getVisibility() == View.GONE) {
                return true;
            }
        }
        return false;
    }

    private static Rect bounds(View v) {
        return new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /** The colour of the nearest plain background behind the view (RGB), or -1. */
    private static int backgroundColour(View v) {
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            ViewGroup parent = v.getParent() instanceof ViewGroup ? (ViewGroup) v.getParent() : null;
            for (int i = 0; parent != null && parent.getChildAt(i) != v; i++) {
                View below = parent.getChildAt(i);
                if (below instanceof ImageView && below.getVisibility() == View.VISIBLE && Rect.intersects(bounds(below), bounds(v))) {
                    return -1; // a word over a picture
                }
            }
            Drawable d = v.getBackground();
            if (d instanceof ColorDrawable && ((ColorDrawable) d).getAlpha() == 255) {
                return ((ColorDrawable) d).getColor() & 0xFFFFFF;
            }
            if (d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null) {
                return ((GradientDrawable) d).getColor().getDefaultColor() & 0xFFFFFF;
            }
        }
        return -1;
    }

    private void shot(String name) throws Exception {
        DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        int w = screen.widthPixels, h = screen.heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            boolean dialog = top() == null || i < roots.size() - 1;
            boolean popup = dialog && windowName(root).startsWith("window");
            if (dialog && !popup) {
                canvas.drawARGB(0x80, 0, 0, 0);
            }
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            root.measure(View.MeasureSpec.makeMeasureSpec(w, popup && lp.width != ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, dialog ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            int save = canvas.save();
            if (popup) {
                // a popup window sits where its window's x / y put it (from the top left, or the right)
                boolean right = (Gravity.getAbsoluteGravity(lp.gravity, root.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
                canvas.translate(right ? w - root.getMeasuredWidth() - lp.x : lp.x, lp.y);
            } else if (dialog) {
                int gravity = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                float free = h - root.getMeasuredHeight();
                canvas.translate(0, gravity == Gravity.BOTTOM ? free : gravity == Gravity.TOP ? 0 : free / 2f);
            }
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        File dir = new File("target/shots");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("shot: " + file.getAbsolutePath());
    }
}
