package com.alvador.campus.android.partner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.R;
import com.alvador.campus.android.app.TestLogin;
import com.alvador.campus.android.bean.bean.partner.PartnerBean;
import com.alvador.campus.android.utils.ViewIds;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import app.router.RouteNavigator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared by the partner tests (run with AppRunner.ConsentedApplication, so the start's PartnerInit
 * preloads the cities and types): the server's request log, the partner pages, routes, rows,
 * dialogs and toasts.
 */
public final class PartnerTestKit {

    /** Number of requests the server answered on a path (e.g. "GET /sc-user/partner/page"). */
    public static int requests(String methodAndPath) {
        int n = 0;
        for (String line : TestLogin.server().log()) {
            if (line.startsWith(methodAndPath + " ")) {
                n++;
            }
        }
        return n;
    }

    /** Number of requests on a path the server answered with success (code 200). */
    public static int served(String methodAndPath) {
        int n = 0;
        for (String line : TestLogin.server().log()) {
            if (line.startsWith(methodAndPath + " -> 200")) {
                n++;
            }
        }
        return n;
    }

    /** The partner posts a list page (广场, 我申请的, 我发布的) holds, in order. */
    public static List<PartnerBean> posts(View page) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        List<PartnerBean> out = new ArrayList<>();
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            if (item instanceof PartnerBean) {
                out.add((PartnerBean) item);
            }
        }
        return out;
    }

    /** The ids of the posts a list page holds, in order. */
    public static List<String> postIds(View page) {
        List<String> out = new ArrayList<>();
        for (PartnerBean bean : posts(page)) {
            out.add(bean.getPartnerPostId());
        }
        return out;
    }

    /** Opens the partner home by its route and waits for the page of the tab to list its posts. */
    public static View openPartnerTab(String tabTitle, Class<? extends Fragment> page, int posts) {
        FragmentActivity home = openRoute("/partner/home");
        if (tabTitle != null) {
            clickText(home.getWindow().getDecorView(), tabTitle);
        }
        View root = fragment(home, page).getView();
        TestLogin.waitFor(() -> posts(root).size() == posts);
        return root;
    }

    /** As the discover entrance does: the route, then the page it started. */
    public static FragmentActivity openRoute(String path) {
        RouteNavigator.getInstance().builder().navigate(path);
        return (FragmentActivity) startNext();
    }

    /** Starts the activity the app asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity startNext() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    public static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * Lays the view out again at its size: under Robolectric the windows here are not visible
     * (window visibility GONE), so layout requests after the first pass wait for this.
     */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /** The bound row at the position, after a layout pass. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The top dialog still showing, or null. */
    public static Dialog topDialog() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                shown.add(d);
            }
        }
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** Taps the first shown view with this text (or its clickable parent). */
    public static void clickText(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no view with text " + text);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(ViewIds.TOAST_TEXT)).getText().toString();
    }

    private PartnerTestKit() {
    }
}
