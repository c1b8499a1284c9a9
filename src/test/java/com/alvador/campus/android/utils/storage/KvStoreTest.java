/*
 * Shows that KvStore keeps its multi-process store and its default store as separate key spaces
 * once it has been initialised with a name.
 */
package com.alvador.campus.android.utils.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KvStoreTest {

    @Test
    public void multiProcessStoreKeepsValuesApartFromDefaultStore() {
        // init runs before any getter is used, so both stores exist for the calls below.
        KvStore.init(RuntimeEnvironment.getApplication(), "app");

        KvStore.getMultiProcess().putString("user_login_token", "t1");
        KvStore.getMultiProcess().putBoolean("minor_mode", true);

        assertEquals("t1", KvStore.getMultiProcess().getString("user_login_token"));
        assertTrue(KvStore.getMultiProcess().getBoolean("minor_mode", false));
        assertFalse(KvStore.getDefault().containsKey("minor_mode"));

        KvStore.getMultiProcess().remove("user_login_token");
        // Once the key is removed, getStringOrDefault returns the supplied default rather than the
        // old token.
        assertEquals("", KvStore.getMultiProcess().getStringOrDefault("user_login_token", ""));
    }
}
