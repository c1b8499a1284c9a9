package com.alvador.campus.android.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.alvador.campus.android.app.TestLogin;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.SelectorProviders;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Shared by the account / profile / settings tests: the activity a page started, the photo picker
 * and its result.
 */
public final class UserTestKit {

    private UserTestKit() {
    }

    /** The next activity started from the activity or the application, or null. */
    public static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * The picker refuses a call within 600 ms of its last accepted one (kept in a static across
     * tests, while the clock restarts for each test): moves the clock past it.
     */
    public static void allowPicker() {
        try {
            Field f = Class.forName("com.luck.picture.lib.utils.DoubleUtils").getDeclaredField("lastClickTime");
            f.setAccessible(true);
            long wait = Math.max(0, f.getLong(null) - android.os.SystemClock.elapsedRealtime()) + 2000;
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(wait));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** What the picker hands back when the user confirms one photo. */
    public static void pick(String name) throws Exception {
        TestLogin.waitFor(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(image.getAbsolutePath());
        media.setRealPath(image.getAbsolutePath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }
}
