/*
 * Pins ParseUtils fallbacks. Numeric text is read as a decimal and cut to a whole number. Null or
 * unparsable input returns the given default, and a bad colour string yields the app's default
 * colour.
 */
package com.alvador.campus.android.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParseUtilsTest {

    @Test
    public void numbersGoThroughDoubleAndFallBackToDefault() {
        assertEquals(3, ParseUtils.parseInt("3.9", 0));
        // "1e3" is read as the double 1000.0 and becomes 1000, so exponent forms are accepted.
        // "3.9" likewise drops its fraction to 3.
        assertEquals(1000, ParseUtils.parseInt("1e3", 0));
        assertEquals(7, ParseUtils.parseInt(null, 7));
        assertEquals(-1L, ParseUtils.parseLong("abc", -1L));
    }

    @Test
    public void invalidColorFallsBackToDefaultColor() {
        assertEquals(RuntimeEnvironment.getApplication().getColor(ColorResources.DEFAULT_COLOR), ParseUtils.parseColor("not-a-color"));
        // A valid hex colour comes back as its ARGB int with full alpha, 0xFFFF0000 for red.
        assertEquals(0xFFFF0000, ParseUtils.parseColor("#FF0000"));
    }
}
