/*
 * Checks SettingMinorModeActivity's password flow. Entering the same password twice in the confirm
 * dialog turns minor mode on and starts MinorModeActivity. Calling PasswordDialog.verifyPassword
 * with a stored password refuses a wrong entry and keeps its dialog open.
 */
package com.alvador.campus.android.setting;

import static com.alvador.campus.android.user.UserTestKit.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.setting.dialog.PasswordDialog;
import com.alvador.campus.android.utils.CacheStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.user.session.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class SettingMinorModeActivityTest {

    /**
     * Reads the input of whichever dialog opened last, so it is called again for each entry in
     * case the second entry uses a new dialog.
     */
    private static EditText passwordField() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(SettingViewIds.passwordInputId);
    }

    @Test
    public void passwordSetTwiceTurnsMinorModeOn() {
        SettingMinorModeActivity activity = Robolectric.buildActivity(SettingMinorModeActivity.class).setup().get();
        activity.findViewById(SettingIds.confirmButton).performClick();
        // The first entry sets the password and the second one confirms it. Matching four-digit
        // entries are enough, with no button press.
        passwordField().setText("1234");
        passwordField().setText("1234");
        assertTrue(UserSession.isMinorMode());
        assertEquals(MinorModeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() {
        // With a password already stored, the dialog checks entries against it.
        CacheStore.getMultiProcess().putString("KEY_MINOR_MODE_PASSWORD", "1234");
        SettingMinorModeActivity activity = Robolectric.buildActivity(SettingMinorModeActivity.class).setup().get();
        boolean[] passed = {false};
        // The callback only sets a flag, so the test can tell whether the check passed.
        PasswordDialog.verifyPassword(activity, () -> passed[0] = true);
        passwordField().setText("9999");
        // A wrong entry must not run the callback and must leave the dialog open for another try.
        assertFalse(passed[0]);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
