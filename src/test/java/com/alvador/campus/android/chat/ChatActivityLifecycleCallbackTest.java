/*
 * Checks that the app records a conversation load time in the multi-process KvStore when its
 * activity stops, and that a later stop records a new time only once more than two minutes have
 * passed. The test drives a plain AppCompatActivity through pause, stop, restart and resume, and
 * moves the app clock with reflection instead of waiting.
 */
package com.alvador.campus.android.chat;

import com.alvador.campus.android.app.AppRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.storage.KvStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** The app's lifecycle callback (registered at start) reloads conversations at most every two minutes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.ConsentedApplication.class)
public class ChatActivityLifecycleCallbackTest {

    /**
     * A value of zero means no load has been recorded, which the first assertion rules out.
     */
    private static long lastLoad() {
        return KvStore.getMultiProcess().getLong("IM_Last_Load_Time", 0L);
    }

    /** Moves the app's clock (AppUtils.getSyncTimeMillis) forward. */
    private static void advanceClock(long millis) throws ReflectiveOperationException {
        // The field is static, so null is the target; nothing here resets it, and the shift stays
        // in place for later code in the same JVM.
        Field start = AppUtils.class.getDeclaredField("startTimeMillis");
        start.setAccessible(true);
        start.setLong(null, start.getLong(null) + millis);
    }

    @Test
    public void switchingAfterTwoMinutesReloadsConversations() throws Exception {
        ChatTestKit.loginWithIm("13800000002");
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        screen.pause().stop();
        long first = lastLoad();
        assertTrue(first > 0);

        // 60 000 ms is under the two-minute limit, so this second stop must leave the stored time
        // unchanged.
        advanceClock(60 * 1000L);
        screen.restart().resume().pause().stop();
        assertEquals(first, lastLoad());

        // Another 120 000 ms makes 180 000 ms since the first load, so the next stop must store a
        // time of at least first + 180 000.
        advanceClock(2 * 60 * 1000L);
        screen.restart().resume().pause().stop();
        assertTrue(lastLoad() >= first + 3 * 60 * 1000L);
    }
}
