/*
 * Tests the consent prompt that HomeActivity shows on a fresh start. The first test agrees, then
 * checks that the prompt closes, consent is no longer pending and home stays open with its five
 * tabs. It then starts home again and expects no prompt. The second test exits from the prompt and
 * expects home to finish. Main-looper idles after each start or click let posted work, such as
 * showing or dismissing the dialog, run before the asserts.
 */
package com.alvador.campus.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.alvador.campus.android.app.dialog.PrivacyDialog;
import com.alvador.campus.android.utils.AppUtils;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Yields the latest dialog only while it is a showing PrivacyDialog, so a dismissed prompt or
     * any other dialog reads as null.
     */
    private static Dialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof PrivacyDialog && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void firstStartAsksForConsentOnce() {
        // Uses instanceof because the runner may install a CampusApplication subclass.
        assertTrue(RuntimeEnvironment.getApplication() instanceof CampusApplication);
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = privacyDialog();
        assertTrue(dialog != null);

        dialog.findViewById(R.id.tvAgreement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(AppUtils.shouldShowPrivacy());
        assertFalse(first.get().isFinishing());
        assertEquals(5, ((TabLayout) first.get().findViewById(R.id.homeTabLayout)).getTabCount());

        first.pause().stop().destroy();
        ShadowDialog.reset();
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(privacyDialog());
    }

    @Test
    public void exitFromConsentClosesHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        privacyDialog().findViewById(R.id.tvExit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        // Exiting leaves consent pending, so the next start asks again.
        assertTrue(AppUtils.shouldShowPrivacy());
    }
}
