package com.alvador.campus.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvador.campus.android.webview.CommonWebActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

/**
 * The start command: the real Application and launcher under Robolectric, then steps.
 * <pre>
 * mvn -q -o test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false -Dsteps='click 同意; tab 2; shot home'
 * mvn -q -o test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false -DstepsFile=steps.txt
 * </pre>
 * Steps (';' or new line between them, '#' starts a comment line): route &lt;path-or-code&gt; [k=v…],
 * click &lt;id-name or visible text&gt;, type &lt;id-name&gt; &lt;text or sms:phone&gt;, back, tab &lt;index&gt;,
 * wait &lt;ms&gt;, js &lt;handler&gt; &lt;json&gt;, shot &lt;name&gt; (target/shots/&lt;name&gt;.png).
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
            String baseUrl = Server.start();
            if (baseUrl != null) {
                reopenStores(this);
                storeHost(this, baseUrl);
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

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    private int toastCount;

    @Test
    public void run() throws Exception {
        List<String> steps = readSteps();
        Application app = RuntimeEnvironment.getApplication();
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
            lines.addAll(Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8));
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
                View target = find(arg, false);
                if (target == null) {
                    throw new IllegalArgumentException("no view " + arg);
                }
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                break;
            case "type":
                String[] typeArgs = arg.split("\\s+", 2);
                View field = find(typeArgs[0], true);
                if (!(field instanceof EditText)) {
                    throw new IllegalArgumentException("no text field " + typeArgs[0]);
                }
                String text = typeArgs.length > 1 ? typeArgs[1] : "";
                // sms:<phone> types the code that the server stand-in last sent to that phone
                ((EditText) field).setText(text.startsWith("sms:") ? Server.server.smsCode(text.substring(4)) : text);
                break;
            case "back":
                Dialog dialog = topDialog();
                if (dialog != null) {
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
                    ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                    followActivities();
                }
                break;
            case "js":
                String[] jsArgs = arg.split("\\s+", 2);
                js(jsArgs[0], jsArgs.length > 1 ? jsArgs[1] : null);
                break;
            case "shot":
                shot(arg.trim());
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

    /** Starts what the app asked to start and winds down what it finished. */
    private void followActivities() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
                if (info == null) {
                    System.out.println("not started (no activity): " + next);
                    continue;
                }
                next.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            }
            start(next);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                stack.remove(i);
                c.pause().stop().destroy();
                if (i == stack.size() && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).resume();
                }
            }
        }
    }

    private void settle() throws ClassNotFoundException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            followActivities();
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    // --- windows and views -------------------------------------------------------------------

    private static List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                shown.add(d);
            }
        }
        return shown;
    }

    private static Dialog topDialog() {
        List<Dialog> shown = dialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** Top-most window first: the dialogs (newest first), then the top activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> shown = dialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            roots.add(shown.get(i).getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    private View find(String key, boolean idOnly) {
        for (View root : roots()) {
            View v = find(root, key, idOnly);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View find(View v, String key, boolean idOnly) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (key.equals(idName(v))) {
            return v;
        }
        if (!idOnly && v instanceof TextView && key.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key, idOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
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
        List<Dialog> shown = dialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            List<String> texts = new ArrayList<>();
            texts(shown.get(i).getWindow().getDecorView(), texts);
            System.out.println("dialog " + shown.get(i).getClass().getSimpleName() + ": " + String.join(" | ", texts));
        }
        if (top != null) {
            List<String> texts = new ArrayList<>();
            texts(top.getWindow().getDecorView(), texts);
            System.out.println("texts: " + String.join(" | ", texts));
        }
        if (ShadowToast.shownToastCount() > toastCount) {
            toastCount = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (String line : Server.log()) {
            System.out.println("server: " + line);
        }
    }

    private void shot(String name) throws Exception {
        int w = 1080, h = 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            boolean dialog = top() == null || i < roots.size() - 1;
            if (dialog) {
                canvas.drawARGB(0x80, 0, 0, 0);
            }
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, dialog ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, root.getMeasuredHeight());
            int save = canvas.save();
            if (dialog) {
                int gravity = ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK;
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
