/*
 * Shows that ClickUtils.setClickListener drops a repeat click. Two performClick calls with no time
 * passing between them raise the counter only once.
 */
package com.alvador.campus.android.utils;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickUtilsTest {

    @Test
    public void secondClickWithinIntervalIsDropped() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda change the count, since a captured local must be
        // effectively final.
        int[] clicks = {0};
        ClickUtils.setClickListener(view, v -> clicks[0]++);

        view.performClick();
        view.performClick();

        assertEquals(1, clicks[0]);
    }
}
