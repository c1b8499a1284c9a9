/*
 * Pins which strings PhoneUtils.isValidPhone accepts and which it refuses.
 */
package com.alvador.campus.android.utils.phone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneUtilsTest {

    @Test
    public void acceptsMobileNumbersAndServicePrefixesOnly() {
        assertTrue(PhoneUtils.isValidPhone("13812345678"));
        // A fourteen-digit number starting 106 passes, so the length is not fixed for every
        // prefix. An eleven-digit number starting 128 fails, ten digits fail, and null returns
        // false without throwing.
        assertTrue(PhoneUtils.isValidPhone("10612345678901"));
        assertFalse(PhoneUtils.isValidPhone("12812345678"));
        assertFalse(PhoneUtils.isValidPhone("1381234567"));
        assertFalse(PhoneUtils.isValidPhone(null));
    }
}
