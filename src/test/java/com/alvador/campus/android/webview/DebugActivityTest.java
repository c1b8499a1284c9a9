/*
 * Checks the debug screen's environment buttons. A click sets the host UrlConstants reports,
 * stores it in the default KvStore under key_url_constant, and rebuilds derived page addresses
 * such as aboutUrl. It also gives the chosen button the primary background and the other the
 * secondary one. Clicking the default button reverses both the stored host and the highlight.
 */
package com.alvador.campus.android.webview;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.utils.storage.KvStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.url.ColorRes2;
import app.url.UrlConstants;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class DebugActivityTest {

    @Test
    public void envButtonsSwitchAndStoreTheHost() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        activity.findViewById(WebViewIdRes.sitEnv).performClick();
        assertEquals("https://staging.campus.example", UrlConstants.getHost());
        assertEquals("https://staging.campus.example", KvStore.getDefault().getString("key_url_constant"));
        // the web pages follow the host
        assertEquals("https://staging.campus.example/sc-h5/#/about", UrlConstants.aboutUrl);
        assertEquals(ColorRes2.primaryBackground, background(activity, WebViewIdRes.sitEnv));
        assertEquals(ColorRes2.secondaryBackground, background(activity, WebViewIdRes.defaultEnv));
        // Switching back shows that the highlight moves, so only one environment is marked at a
        // time.
        activity.findViewById(WebViewIdRes.defaultEnv).performClick();
        assertEquals("https://www.campus.example", KvStore.getDefault().getString("key_url_constant"));
        assertEquals(ColorRes2.primaryBackground, background(activity, WebViewIdRes.defaultEnv));
        assertEquals(ColorRes2.secondaryBackground, background(activity, WebViewIdRes.sitEnv));
    }

    /** The colour the environment button shows (the selected one stands out). */
    private static int background(DebugActivity activity, int buttonId) {
        // The cast assumes each button's background is a plain ColorDrawable; any other drawable
        // makes this throw.
        return ((ColorDrawable) activity.findViewById(buttonId).getBackground()).getColor();
    }
}
