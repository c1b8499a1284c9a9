/*
 * Checks that the app's start, under the consented Application, fills the partner option cache
 * with cities and partner types. It then checks that a later init call reloads only the part whose
 * stored copy was removed, judged by counting the server's requests.
 */
package app.partner;

import com.alvador.campus.android.app.AppRunner;

import com.alvador.campus.android.app.TestLogin;

import static com.alvador.campus.android.app.TestLogin.waitFor;
import static com.alvador.campus.android.partner.PartnerTestKit.requests;
import static org.junit.Assert.assertEquals;

import com.alvador.campus.android.utils.storage.KvStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.partner.cache.PartnerOptionCache;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.ConsentedApplication.class)
public class CampusInitializerTest {

    @Test
    public void startPreloadsOptionsAndOnlyAnEmptyCacheLoadsAgain() {
        PartnerOptionCache cache = PartnerOptionCache.getInstance();
        // The preload finishes asynchronously, so both caches are polled until filled before they
        // are read.
        waitFor(() -> !cache.isCityCacheEmpty() && !cache.isPartnerTypeCacheEmpty());
        assertEquals("杭州市", cache.loadCityList().get(2).getCityList().get(0).getName());
        assertEquals("羽毛球", cache.loadPartnerTypes().get(0).getSubType().get(0).getText());

        // Removing only the stored city list leaves the partner types in place, so init should
        // fetch cities alone.
        KvStore.getMultiProcess().remove("all_city");
        CampusInitializer.getInstance().init(RuntimeEnvironment.getApplication());
        waitFor(() -> !cache.isCityCacheEmpty());
        // Gives any extra request a chance to arrive before the counts are read.
        TestLogin.settle(300);

        // One request from the start plus one from the reload.
        assertEquals(2, requests("GET /sc-base/city/all"));
        // the start's partner types and anonymous avatars, not the partner types again
        assertEquals(2, requests("GET /sc-base/config/frontend"));
    }
}
